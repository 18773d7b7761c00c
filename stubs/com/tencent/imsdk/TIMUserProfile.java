// Stand-in for the Tencent IM SDK's TIMUserProfile (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): a user's profile as kept by the in-memory TIMFriendshipManager.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {

    private final String mIdentifier;
    private final String mNickName;
    private final String mFaceUrl;
    private final Map<String, byte[]> mCustomInfo;

    TIMUserProfile(String identifier, String nickName, String faceUrl, Map<String, byte[]> customInfo) {
        mIdentifier = identifier;
        mNickName = nickName == null ? "" : nickName;
        mFaceUrl = faceUrl == null ? "" : faceUrl;
        mCustomInfo = customInfo == null ? new HashMap<>() : new HashMap<>(customInfo);
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    /**
     * The app's own profile fields by name (e.g. "Uid"), each as the bytes of its text.
     */
    public Map<String, byte[]> getCustomInfo() {
        return mCustomInfo;
    }
}

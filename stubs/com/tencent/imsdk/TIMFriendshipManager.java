// Stand-in for the Tencent IM SDK's TIMFriendshipManager (com.tencent.imsdk; the served imsdk needs its
// Android native library and the vendor's cloud): user profiles kept in memory. A user has a profile once
// they have set their own while logged in.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager sInstance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> mProfiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return sInstance;
    }

    /**
     * The profiles of users, in the order asked; an error when one of them has no profile. forceUpdate does
     * not matter here: every answer comes from memory.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        String unknown = null;
        synchronized (TIMManager.getInstance()) {
            for (String user : users) {
                TIMUserProfile profile = mProfiles.get(user);
                if (profile == null) {
                    unknown = user;
                    break;
                }
                profiles.add(profile);
            }
        }
        if (unknown != null) {
            callBack.onError(TIMManager.ERR_NO_SUCH_USER, "no profile for user " + unknown);
        } else {
            callBack.onSuccess(profiles);
        }
    }

    /**
     * The profile of user from memory, or null when the user has none.
     */
    public TIMUserProfile queryUserProfile(String user) {
        synchronized (TIMManager.getInstance()) {
            return mProfiles.get(user);
        }
    }

    /**
     * Sets the logged-in user's profile; callBack may be null.
     */
    public void modifySelfProfile(String nickName, String faceUrl, Map<String, byte[]> customInfo, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            if (callBack != null) {
                callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        synchronized (TIMManager.getInstance()) {
            mProfiles.put(user, new TIMUserProfile(user, nickName, faceUrl, customInfo));
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}

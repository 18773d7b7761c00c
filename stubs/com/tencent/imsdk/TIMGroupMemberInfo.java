// Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): one member of a group kept by the in-memory TIMGroupManager.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {

    private final String mUser;
    private final boolean mOwner;

    TIMGroupMemberInfo(String user, boolean owner) {
        mUser = user;
        mOwner = owner;
    }

    public String getUser() {
        return mUser;
    }

    @Override
    public String toString() {
        return "TIMGroupMemberInfo{user=" + mUser + (mOwner ? ", owner" : "") + "}";
    }
}

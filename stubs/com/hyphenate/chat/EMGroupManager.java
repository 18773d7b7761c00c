// Stand-in for the Hyphenate chat SDK's EMGroupManager (not served; the IM service cannot be
// reached here): no group is known here.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}

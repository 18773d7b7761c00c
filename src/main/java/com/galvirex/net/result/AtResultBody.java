/*
 * Holds the userEachother list from a response. Each entry gives a user's uid, nickname and large
 * icon, plus a selection flag.
 */
package com.galvirex.net.result;

import java.io.Serializable;
import java.util.List;

public class AtResultBody {
    public List<At> userEachother;

    public List<At> getUserEachother() {
        return userEachother;
    }

    public void setUserEachother(List<At> userEachother) {
        this.userEachother = userEachother;
    }

    /**
     * At is an inner, non-static class, so each At holds a reference to its enclosing
     * AtResultBody. Serializable is declared on At only, not on the outer class.
     */
    public class At implements Serializable {
        public String uid;
        public String nickname;
        public String icon_large;

        public String getIcon_large() { return icon_large; }

        public void setIcon_large(String icon_large) { this.icon_large = icon_large; }

        public String getNickname() { return nickname; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        public String getUid() { return uid; }

        public void setUid(String uid) { this.uid = uid; }

        public boolean isSelecter() { return isSelecter; }

        public void setSelecter(boolean selecter) { isSelecter = selecter; }

        public boolean isSelecter;
    }

}

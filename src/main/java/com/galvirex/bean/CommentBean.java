/*
 * Holds one comment record with its time, id, text and two nested user profiles. The String
 * getters turn null into an empty string, while the two profile getters return null when unset.
 */
package com.galvirex.bean;

public class CommentBean {
    private AuserInfo a_user_info;
    private long addtime;
    private int comId;
    private ComUserInfo com_user_info;
    private String content;

    /**
     * Boxes the primitive addtime, so an unset time reads as 0 and never as null.
     */
    public Long getAddtime() {
        return Long.valueOf(this.addtime);
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException instead of clearing the
     * time.
     */
    public void setAddtime(Long addtime) {
        this.addtime = addtime.longValue();
    }

    /**
     * Returns null when no profile was set, unlike the String getters in this class.
     */
    public AuserInfo getA_user_info() {
        return this.a_user_info;
    }

    public int getComId() {
        return this.comId;
    }

    public ComUserInfo getCom_user_info() {
        return this.com_user_info;
    }

    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    public void setA_user_info(AuserInfo auserInfo) {
        this.a_user_info = auserInfo;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public void setCom_user_info(ComUserInfo comUserInfo) {
        this.com_user_info = comUserInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Has the same three null-to-empty String fields as AuserInfo; the two types are separate but
     * behave identically.
     */
    public static class ComUserInfo {
        private String icon;
        private String nickname;
        private String uid;

        public String getIcon() {
            return this.icon == null ? "" : this.icon;
        }

        public String getNickname() {
            return this.nickname == null ? "" : this.nickname;
        }

        public String getUid() {
            return this.uid == null ? "" : this.uid;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Profile held in a_user_info; each of its getters returns an empty string in place of null.
     */
    public static class AuserInfo {
        private String icon;
        private String nickname;
        private String uid;

        public String getIcon() {
            return this.icon == null ? "" : this.icon;
        }

        public String getNickname() {
            return this.nickname == null ? "" : this.nickname;
        }

        public String getUid() {
            return this.uid == null ? "" : this.uid;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}

/*
 * Describes a created group with a group_id, a title and three participants, each given as a uid,
 * nickname and tencent_uid; the nested types are static, so they can be built without a
 * CreatGroup.
 */
package com.galvirex.modelv2;

public class CreatGroup {

    public String group_id;
    public String title;
    public ManagerBean manager;
    public HirerBean hirer;
    public DeveloperBean developer;

    /**
     * Embeds the participants through their own toString, which the nested classes do not
     * override, so each prints as its class name and hash code.
     */
    @Override
    public String toString() {
        return "CreatGroup{" +
                "title='" + title + '\'' +
                ", manager=" + manager +
                ", hirer=" + hirer +
                ", developer=" + developer +
                '}';
    }

    public static class ManagerBean {
        public String uid;
        public String nickname;
        public String tencent_uid;
    }

    public static class HirerBean {
        public String uid;
        public String nickname;
        public String tencent_uid;
    }

    public static class DeveloperBean {
        public String uid;
        public String nickname;
        public String tencent_uid;
    }
}

/*
 * Groups a Share, a User profile and a list of CircleInfo items, where each CircleInfo carries
 * counters, a title, images as ImgUrl wrappers, its own Share, and resource and author details.
 * Resources, ImgUrl and ResourcesTag are small nested holders, with ResourcesTag entries held in
 * Resources. String getters turn null into "" and List getters turn null into a new empty
 * ArrayList, while object getters such as getShare, getUser, getResources and getUser_info return
 * null untouched. Setters store what they receive without checks, and primitive fields read 0
 * until set.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class OverallSituationBean {

    /**
     * Both share and user stay null until their setters run; nothing in this class creates them.
     */
    private Share share;
    private User user;
    private List<CircleInfo> list;

    /**
     * The fallback list is created per call and never assigned to the field, so two calls return
     * different empty lists and additions to either are lost.
     */
    public List<CircleInfo> getList() {
        return null == list ? new ArrayList<>() : this.list;
    }

    public Share getShare() {
        return share;
    }

    public User getUser() {
        return user;
    }

    public void setList(List<CircleInfo> list) {
        this.list = list;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * User keeps its counters as int, with only logintime held as long; all of them read 0 until
     * set, so a stored 0 cannot be told apart from a missing value.
     */
    public static class User {

        private String uid;
        private String nickname;
        private String user_logo;
        /**
         * Held as long rather than int, so a value above Integer.MAX_VALUE (2147483647) is stored
         * without overflow.
         */
        private long logintime;
        private int dynamic_num;
        private int dynamic_zan_num;
        private int dynamic_view_num;
        private int check_followers;
        private int followers_my;
        private int my_followers;
        private String work_url;
        private int dynamic_experience;
        private int dynamic_rand;
        private String activity_text;

        /**
         * Only the String fields of User get the "" fallback; the int and long getters return
         * their raw values.
         */
        public String getActivity_text() {
            return null == activity_text ? "" : this.activity_text;
        }

        public int getCheck_followers() {
            return check_followers;
        }

        public int getDynamic_experience() {
            return dynamic_experience;
        }

        public int getDynamic_num() {
            return dynamic_num;
        }

        public int getDynamic_rand() {
            return dynamic_rand;
        }

        public int getDynamic_view_num() {
            return dynamic_view_num;
        }

        public int getDynamic_zan_num() {
            return dynamic_zan_num;
        }

        public int getFollowers_my() {
            return followers_my;
        }

        public long getLogintime() {
            return logintime;
        }

        public int getMy_followers() {
            return my_followers;
        }

        public String getNickname() {
            return null == nickname ? "" : this.nickname;
        }

        public String getUid() {
            return null == uid ? "" : this.uid;
        }

        public String getUser_logo() {
            return null == user_logo ? "" : this.user_logo;
        }

        public String getWork_url() {
            return null == work_url ? "" : this.work_url;
        }

        public void setActivity_text(String activity_text) {
            this.activity_text = activity_text;
        }

        public void setCheck_followers(int check_followers) {
            this.check_followers = check_followers;
        }

        public void setDynamic_experience(int dynamic_experience) {
            this.dynamic_experience = dynamic_experience;
        }

        public void setDynamic_num(int dynamic_num) {
            this.dynamic_num = dynamic_num;
        }

        public void setDynamic_rand(int dynamic_rand) {
            this.dynamic_rand = dynamic_rand;
        }

        public void setDynamic_view_num(int dynamic_view_num) {
            this.dynamic_view_num = dynamic_view_num;
        }

        public void setDynamic_zan_num(int dynamic_zan_num) {
            this.dynamic_zan_num = dynamic_zan_num;
        }

        public void setFollowers_my(int followers_my) {
            this.followers_my = followers_my;
        }

        public void setLogintime(long logintime) {
            this.logintime = logintime;
        }

        public void setMy_followers(int my_followers) {
            this.my_followers = my_followers;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setWork_url(String work_url) {
            this.work_url = work_url;
        }
    }

    /**
     * CircleInfo mixes types nested here (ImgUrl, and Share as referenced) with types from
     * CircleListBean for resources and user_info.
     */
    public static class CircleInfo {

        private int type;
        private int dynamicId;
        private int jump_type;
        private int c_num;
        private int z_num;
        private int is_zan;
        private String title;
        private String type_text;
        /**
         * Typed as CircleListBean.Resources, not the Resources class nested in this file, so an
         * OverallSituationBean.Resources instance cannot be passed to setResources.
         */
        private CircleListBean.Resources resources;
        private List<ImgUrl> img;
        private Share share;
        /**
         * Also a CircleListBean type; it stays null unless setUser_info is called.
         */
        private CircleListBean.UserInfo user_info;

        /**
         * A null img yields a new empty list on each call, so setImg must be called before added
         * images will stick.
         */
        public List<ImgUrl> getImg() {
            return null == img ? new ArrayList<>() : this.img;
        }

        public int getC_num() {
            return c_num;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        /**
         * is_zan is an int rather than a boolean, so callers compare it against numbers; the
         * setter does not check its value.
         */
        public int getIs_zan() {
            return is_zan;
        }

        public int getJump_type() {
            return jump_type;
        }

        /**
         * Returns the stored reference as is, possibly null, with no empty fallback like the one
         * the String getters use.
         */
        public CircleListBean.Resources getResources() {
            return resources;
        }

        public Share getShare() {
            return share;
        }

        public String getTitle() {
            return null == title ? "" : this.title;
        }

        /**
         * type is an int while type_text is a separate String; neither getter derives one from the
         * other.
         */
        public int getType() {
            return type;
        }

        public String getType_text() {
            return null == type_text ? "" : this.type_text;
        }

        public CircleListBean.UserInfo getUser_info() {
            return user_info;
        }

        public int getZ_num() {
            return z_num;
        }

        public void setC_num(int c_num) {
            this.c_num = c_num;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setImg(List<ImgUrl> img) {
            this.img = img;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        /**
         * The parameter is named resource but writes the resources field, replacing any earlier
         * value, null included.
         */
        public void setResources(CircleListBean.Resources resource) {
            this.resources = resource;
        }

        public void setShare(Share share) {
            this.share = share;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public void setUser_info(CircleListBean.UserInfo user_info) {
            this.user_info = user_info;
        }

        public void setZ_num(int z_num) {
            this.z_num = z_num;
        }
    }

    /**
     * Holds one resource's id, image, URL, title, price, text and form as Strings, status and
     * exist as ints, and a list of ResourcesTag names.
     */
    public static class Resources {

        private String resources_id;
        private String resources_img;
        private String resources_url;
        private String resources_title;
        /**
         * Price is kept as a String, so any arithmetic on it needs parsing by the caller; the
         * getter yields "" rather than null when the price was never set.
         */
        private String resources_price;
        private String resources_text;
        private String resources_form;
        /**
         * Both ints read 0 when never set, and their setters enforce no range.
         */
        private int resources_status;
        private int resources_exist;
        private List<ResourcesTag> resources_tag;

        /**
         * Returns a fresh empty list on null, which is not stored back into the field.
         */
        public List<ResourcesTag> getResources_tag() {
            return null == resources_tag ? new ArrayList<>() : this.resources_tag;
        }

        public int getResources_exist() {
            return resources_exist;
        }

        public String getResources_form() {
            return null == resources_form ? "" : this.resources_form;
        }

        public String getResources_id() {
            return null == resources_id ? "" : this.resources_id;
        }

        public String getResources_img() {
            return null == resources_img ? "" : this.resources_img;
        }

        public String getResources_price() {
            return null == resources_price ? "" : this.resources_price;
        }

        public int getResources_status() {
            return resources_status;
        }

        public String getResources_text() {
            return null == resources_text ? "" : this.resources_text;
        }

        public String getResources_title() {
            return null == resources_title ? "" : this.resources_title;
        }

        public String getResources_url() {
            return null == resources_url ? "" : this.resources_url;
        }

        public void setResources_exist(int resources_exist) {
            this.resources_exist = resources_exist;
        }

        public void setResources_form(String resources_form) {
            this.resources_form = resources_form;
        }

        public void setResources_id(String resources_id) {
            this.resources_id = resources_id;
        }

        public void setResources_img(String resources_img) {
            this.resources_img = resources_img;
        }

        public void setResources_price(String resources_price) {
            this.resources_price = resources_price;
        }

        public void setResources_status(int resources_status) {
            this.resources_status = resources_status;
        }

        public void setResources_tag(List<ResourcesTag> resources_tag) {
            this.resources_tag = resources_tag;
        }

        public void setResources_text(String resources_text) {
            this.resources_text = resources_text;
        }

        public void setResources_title(String resources_title) {
            this.resources_title = resources_title;
        }

        public void setResources_url(String resources_url) {
            this.resources_url = resources_url;
        }
    }

    /**
     * Wraps a single image string, so img lists hold objects with an img field rather than plain
     * Strings.
     */
    public static class ImgUrl {

        private String img;

        public String getImg() {
            return null == img ? "" : this.img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Holds one tag name; getName gives "" when the name was never set.
     */
    public static class ResourcesTag {

        private String name;

        public String getName() {
            return null == name ? "" : this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Models one page of feed entries: a list of CircleInfo items, a Header with share fields and
 * counters, and lastId and page values. Each CircleInfo links to an author UserInfo, a list of
 * ImgUrl images, an optional Resources block and a Share block; Tag and ResourcesTag carry only a
 * name. In every nested type, string getters return "" for null and list getters return a new
 * empty list for null. Object getters return whatever is stored, which may be null.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class CircleListBean {

    private List<CircleInfo> list;

    /**
     * Returns a new empty list when none is set. That list is not kept, so use setList to store
     * items.
     */
    public List<CircleInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    private Header header;
    /**
     * lastId and page default to 0 when absent, and nothing here derives one from the other or
     * from the list.
     */
    private int lastId;
    private int page;

    public Header getHeader() {
        return header;
    }

    public int getLastId() {
        return lastId;
    }

    public int getPage() {
        return page;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public void setList(List<CircleInfo> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Header's share fields repeat those of Share, but the two are distinct types, so a Header
     * cannot be passed where a Share is expected.
     */
    public static class Header {
        private String desc;
        private String icon;
        private String name;
        private String share_desc;
        private String share_icon;
        private String share_title;
        private String share_url;
        /**
         * total and view_num read 0 when unset.
         */
        private int total;
        private int view_num;

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getShare_desc() {
            return share_desc == null ? "" : share_desc;
        }

        public String getShare_icon() {
            return share_icon == null ? "" : share_icon;
        }

        public String getShare_title() {
            return share_title == null ? "" : share_title;
        }

        /**
         * Returns "" instead of null, so code that opens the share link must test for an empty
         * string rather than for null.
         */
        public String getShare_url() {
            return share_url == null ? "" : share_url;
        }

        public int getTotal() {
            return total;
        }

        public int getView_num() {
            return view_num;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }

    /**
     * This type is distinct from AricleBean.UserInfo despite the shared name. freework_level,
     * fw_freework_level and is_vip are ints, not booleans.
     */
    public static class UserInfo {

        /**
         * As with the outer list, a null tag list yields a new empty list, and changes made to it
         * are dropped.
         */
        public List<Tag> getTag() {
            return tag == null ? new ArrayList<>() : tag;
        }

        public int getFreework_level() {
            return freework_level;
        }

        public int getFw_freework_level() {
            return fw_freework_level;
        }

        public String getIcon_url() {
            return icon_url == null ? "" : icon_url;
        }

        /**
         * Stored as an int, so callers compare it with numbers; an unset value reads 0.
         */
        public int getIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        private List<Tag> tag;
        private int freework_level;
        private int fw_freework_level;
        private String icon_url;
        private int is_vip;
        private String nickname;
        private String uid;

        public void setFreework_level(int freework_level) {
            this.freework_level = freework_level;
        }

        public void setFw_freework_level(int fw_freework_level) {
            this.fw_freework_level = fw_freework_level;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTag(List<Tag> tag) {
            this.tag = tag;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Tag and ResourcesTag below are separate types with the same single field, so a list of one
     * cannot be assigned to a variable of the other.
     */
    public static class Tag {
        private String name;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Wraps one image string. getImg gives "" when it is unset, so a CircleInfo image list can
     * contain an empty entry.
     */
    public static class ImgUrl {
        private String img;

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Share holds four string fields, and each getter returns "" for null, so a missing share URL
     * comes back empty rather than null.
     */
    public static class Share {
        private String share_desc;
        private String share_icon;
        private String share_title;
        private String share_url;

        public String getShare_desc() {
            return share_desc == null ? "" : share_desc;
        }

        public String getShare_icon() {
            return share_icon == null ? "" : share_icon;
        }

        public String getShare_title() {
            return share_title == null ? "" : share_title;
        }

        public String getShare_url() {
            return share_url == null ? "" : share_url;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * Groups the resource fields of an entry: ints for resources_exist and resources_status,
     * strings for the rest, and a ResourcesTag list.
     */
    public static class Resources {
        private List<ResourcesTag> resources_tag;

        public List<ResourcesTag> getResources_tag() {
            return resources_tag == null ? new ArrayList<>() : resources_tag;
        }

        /**
         * Returns 0 when unset, the same as an explicit 0, so an absent value cannot be told apart
         * from a zero.
         */
        public int getResources_exist() {
            return resources_exist;
        }

        public String getResources_form() {
            return resources_form == null ? "" : resources_form;
        }

        public String getResources_id() {
            return resources_id == null ? "" : resources_id;
        }

        public String getResources_img() {
            return resources_img == null ? "" : resources_img;
        }

        /**
         * The price is kept as a string and reads "" when unset, so parse it only after checking
         * that it is not empty.
         */
        public String getResources_price() {
            return resources_price == null ? "" : resources_price;
        }

        public int getResources_status() {
            return resources_status;
        }

        public String getResources_text() {
            return resources_text == null ? "" : resources_text;
        }

        public String getResources_title() {
            return resources_title == null ? "" : resources_title;
        }

        public String getResources_url() {
            return resources_url == null ? "" : resources_url;
        }

        private int resources_exist;
        private String resources_form;
        private String resources_id;
        private String resources_img;
        private String resources_price;
        private int resources_status;
        private String resources_text;
        private String resources_title;
        private String resources_url;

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
     * Represents one feed entry with a title, type and type_text, the counters c_num and z_num,
     * the ints is_zan and jump_type, and the author, images, resources and share data.
     */
    public static class CircleInfo {
        private String title;
        private int type;
        private String type_text;
        private UserInfo user_info;
        private int z_num;

        /**
         * A null image list gives a new empty list on each call. Callers can iterate without a
         * null check, but anything added to that list is lost.
         */
        public List<ImgUrl> getImg() {
            return img == null ? new ArrayList<>() : img;
        }

        public int getC_num() {
            return c_num;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        /**
         * is_zan is an int that reads 0 when unset; the code stores it as given without limiting
         * it to any range.
         */
        public int getIs_zan() {
            return is_zan;
        }

        public int getJump_type() {
            return jump_type;
        }

        /**
         * getResources, getShare and getUser_info return the stored reference, which is null when
         * that block was never set, so check it before reading nested fields.
         */
        public Resources getResources() {
            return resources;
        }

        public Share getShare() {
            return share;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * type and jump_type read 0 when unset, so an unset value matches an explicit 0.
         */
        public int getType() {
            return type;
        }

        public String getType_text() {
            return type_text == null ? "" : type_text;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        /**
         * z_num and c_num are plain int counters, and their setters accept any value, including
         * negative ones.
         */
        public int getZ_num() {
            return z_num;
        }

        private int c_num;
        private List<ImgUrl> img;
        private int dynamicId;
        private int is_zan;
        private int jump_type;
        private Resources resources;
        private Share share;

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

        public void setResources(Resources resources) {
            this.resources = resources;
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

        /**
         * Setters across these types store the reference as given, null included, so a later
         * getter returns that null.
         */
        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public void setZ_num(int z_num) {
            this.z_num = z_num;
        }
    }

    /**
     * Has the same shape as Tag but is a separate type, used only by Resources.getResources_tag.
     */
    public static class ResourcesTag {
        private String name;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

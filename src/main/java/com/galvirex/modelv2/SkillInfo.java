/*
 * Holds one skill listing as string fields, a SkillUser and a list of SaleList entries, with plain
 * getters and setters. Most string getters, in the outer class and in both inner classes, return
 * an empty string in place of null, so display code can use them without null checks. getUser and
 * the two int level getters are the exceptions. Setters store the value as given, null included,
 * so the substitution happens only on read.
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

public class SkillInfo {

    /**
     * All fields except user and sale_list are Strings, even counts and amounts such as view_num,
     * buy_num and sale_money. Callers parse them where numbers are needed, and an unset value
     * reads back as an empty string rather than zero.
     */
    private String sale_id;
    private String title;
    private String price;
    private String addtime;
    private String status;
    private String view_num;
    private String buy_num;
    private String sale_money;
    private String image;
    private String preview_url;
    /**
     * Unlike the string fields, user has no fallback: getUser returns null until setUser is called
     * with a value.
     */
    private SkillUser user;
    private List<SaleList> sale_list;




    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }

    public String getBuy_num() {
        return buy_num == null ? "" : buy_num;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getPreview_url() {
        return preview_url == null ? "" : preview_url;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public List<SaleList> getSale_list() {
        // A null list yields a fresh empty ArrayList on each call, and it is not stored back.
        // Items added to it are lost and the field stays null.
        return sale_list == null ? new ArrayList<SaleList>() : sale_list;
    }

    public String getSale_id() {
        return sale_id == null ? "" : sale_id;
    }

    public String getSale_money() {
        return sale_money == null ? "" : sale_money;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public SkillUser getUser() {
        return user;
    }

    public String getView_num() {
        return view_num == null ? "" : view_num;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setSale_list(List<SaleList> sale_list) {
        this.sale_list = sale_list;
    }

    public void setSale_money(String sale_money) {
        this.sale_money = sale_money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(SkillUser user) {
        this.user = user;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    /**
     * SaleList is a non-static inner class, so creating one needs an enclosing SkillInfo instance.
     */
    public class SaleList {
        private String cate_id_one;

        public String getCate_id_one() {
            return cate_id_one == null ? "" : cate_id_one;
        }

        public String getCate_id_two() {
            return cate_id_two == null ? "" : cate_id_two;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setCate_id_one(String cate_id_one) {
            this.cate_id_one = cate_id_one;
        }

        public void setCate_id_two(String cate_id_two) {
            this.cate_id_two = cate_id_two;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * These two fields are declared after the accessors that use them. Java resolves field
         * names across the whole class body, so the order has no effect.
         */
        private String cate_id_two;
        private String title;
    }

    /**
     * SkillUser is also a non-static inner class, and its string getters use the same empty-string
     * fallback as the outer class.
     */
    public class SkillUser {
        private String nickname;
        private String uid;
        private String icon_url;

        public String getCompany() {
            return company == null ? "" : company;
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

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setFreework_level(int freework_level) {
            this.freework_level = freework_level;
        }

        public void setFw_freework_level(int fw_freework_level) {
            this.fw_freework_level = fw_freework_level;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        private String company;

        /**
         * The int levels have no null case and read as 0 until set.
         */
        private int freework_level;
        private int fw_freework_level;
    }
}

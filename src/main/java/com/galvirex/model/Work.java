/*
 * Represents one work entry that acts as an item under the AbstractDataProvider.Data contract and
 * sorts by its rank field through compareTo. That contract is met by getId, which returns the
 * object's hash code, and by getViewType, which always returns 0. The flag strings isGood and
 * is_html become booleans by exact comparison with "1". The rest is plain field storage, with a
 * nested WorkUser holding an icon URL, nickname and uid, and several fields declared at the end of
 * the class body.
 */
package com.galvirex.model;

import com.galvirex.drag.AbstractDataProvider;

/**
 * Comparable is used raw, so compareTo takes Object and must check the type itself.
 */
public class Work implements AbstractDataProvider.Data,Comparable {
    String wid;//作品ID	11字符
    String name;//作品名称
    String duty;
    String icon_url;
    String uid;
    String image_list;
    String function_ops;
    String icon_small;
    String icon_large;
    String nickname;
    String content;
    String description;
    String starttime;
    String endtime;
    String plus_ti;
    public int plus_co;
    public String isGood;//int  是否是精品推荐作品，0不是，1是
    /**
     * Has no setter; it is public and assigned directly, and compareTo reads it to order works.
     */
    public int rank; //int精品推荐作品排序

    /**
     * True only for the exact string "1"; null, "0" or " 1" all give false.
     */
    public boolean isGood() {
        return "1".equals(isGood);
    }

    public String is_html;
    String works_status;

    @Override
    public long getId() {
        return hashCode();
    }

    @Override
    public int compareTo(Object o) {
        // Subtracts ranks, so rank 2 against rank 5 gives -3 and the lower rank sorts first; any
        // non-Work argument compares as equal, returning 0.
        if (o instanceof  Work) {
            int result = rank - ((Work)o).rank;
            return result;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewType() {
        // Returns 0 for every work, so all items share one view type.
        return 0;
    }

    /**
     * Static nested class with public fields and no accessors, so it can be created without a
     * Work; the user field stays null until one is assigned.
     */
    public static class WorkUser {
        public String icon_url;
        public String nickname;
        public String uid;
    }
    /**
     * True only when is_html is exactly "1"; null gives false.
     */
    public boolean getIsFromhtml() {
        return "1".equals(is_html);
    }
    /**
     * browse is also public, so this getter and direct field access return the same value.
     */
    public int getBrowse() {
        return browse;
    }

    public WorkUser user;
    int hit;
    public int browse;
    String work_url;

    public String getWork_url() {
        return work_url;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getDuty() {
        return duty;
    }

    public String getEdit_ti() {
        return edit_ti;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFunction_ops() {
        return function_ops;
    }

    public int getHit() {
        return hit;
    }

    public String getIcon_large() {
        return icon_large;
    }

    public String getIcon_small() {
        return icon_small;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getImage_large() {
        return image_large;
    }

    public String getImage_list() {
        return image_list;
    }

    public String getImage_small() {
        return image_small;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPlus_co() {
        return plus_co;
    }

    public String getPlus_ti() {
        return plus_ti;
    }

    public int getRank() {
        return rank;
    }



    public String getStarttime() {
        return starttime;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_time_name() {
        return update_time_name;
    }

    public String getUrl() {
        return url;
    }

    public String getWid() {
        return wid;
    }

    public String getWorks_status() {
        return works_status;
    }

    public String getWorksplus_id() {
        return worksplus_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEdit_ti(String edit_ti) {
        this.edit_ti = edit_ti;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFunction_ops(String function_ops) {
        this.function_ops = function_ops;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public void setIcon_large(String icon_large) {
        this.icon_large = icon_large;
    }

    public void setIcon_small(String icon_small) {
        this.icon_small = icon_small;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setImage_large(String image_large) {
        this.image_large = image_large;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public void setImage_small(String image_small) {
        this.image_small = image_small;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlus_co(int plus_co) {
        this.plus_co = plus_co;
    }

    public void setPlus_ti(String plus_ti) {
        this.plus_ti = plus_ti;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setWorks_status(String works_status) {
        this.works_status = works_status;
    }

    public void setWorksplus_id(String worksplus_id) {
        this.worksplus_id = worksplus_id;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows; they start
     * null like the others.
     */
    String edit_ti;
    String image_small;
    String image_large;
    String update_time_name;
    String url;
    String industry_id;
    String worksplus_id;//该作品是否加+的id
}

/*
 * Holds a user's home page data: basic user info, skill and work descriptions, share content,
 * follow and verification flags, and three public fields for name card, full-time status and
 * resume. Package-private fields have getters and setters that pass values through unchanged,
 * while the public fields are read and written directly.
 */
package com.galvirex.modelv2;

import com.google.gson.annotations.SerializedName;
import com.galvirex.model.ShareContent;

public class UserHome {

    User basic_info;
    String skill_description;
    String work_description;
    ShareContent share_content;
    /**
     * Both flags default to false when never set.
     */
    boolean is_follow;
    boolean is_product_manager_1980_verified;


    public String nameCardId; // 名片id
    public String full_time_status; // 是否选择为全职,1表示被选为全职，空为未被选为全职
    public Resume resume;

    /**
     * Resume is a static nested class, so it can be created without a UserHome. Gson fills
     * plainContent from the JSON key plain_content.
     */
    public static class Resume {
        @SerializedName("plain_content")
        public String plainContent;
    }

    public User getBasic_info() {
        return basic_info;
    }

    public ShareContent getShare_content() {
        return share_content;
    }

    public String getSkill_description() {
        return skill_description;
    }

    public String getWork_description() {
        return work_description;
    }

    public boolean is_follow() {
        return is_follow;
    }

    public boolean is_product_manager_1980_verified() {
        return is_product_manager_1980_verified;
    }

    public void setBasic_info(User basic_info) {
        this.basic_info = basic_info;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_product_manager_1980_verified(boolean is_product_manager_1980_verified) {
        this.is_product_manager_1980_verified = is_product_manager_1980_verified;
    }

    public void setShare_content(ShareContent share_content) {
        this.share_content = share_content;
    }

    public void setSkill_description(String skill_description) {
        this.skill_description = skill_description;
    }

    public void setWork_description(String work_description) {
        this.work_description = work_description;
    }


}

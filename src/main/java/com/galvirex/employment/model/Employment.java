/*
 * Gson-mapped model of a recruit posting, shared by list and detail screens. Several JSON keys are
 * renamed through @SerializedName, and three id fields default to empty strings so callers can
 * test each in turn. Helper methods join skill lists into comma strings and turn status codes into
 * booleans.
 */
package com.galvirex.employment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Employment implements Serializable {

    /**
     * Defaults to "" so RecruitDetailActivity can test it with isEmpty before trying recruitId and
     * obj_id.
     */
    public String id = "";
    public String hashId;
    public String title;
    public String description;

    /**
     * Filled from the JSON key "link".
     */
    @SerializedName("link")
    public String url;

    public CompanyInfo companyInfo;

    public String salaryName;
    public String minSalary;
    public String maxSalary;

    public String uid;
    public String cityName;
    public String cityId;
    public String provinceId;

    @SerializedName("countTalk")
    public int communicatingCount;
    public String lastTalkTime;

    @SerializedName("countApplied")
    public int requestedCount;

    public int applicationCount;
    public String applicationCountFormat;
    public String statusColor; // 状态颜色
    public String statusName; // 兼职的状态名称
    public String aliveFormat; // 兼职上架日期时间, 格式化
    public int workYear;
    public String experienceName;
    public int isRecommend;

    public String month;
    public String directionId;
    public String directionName;
    public String occupationId;
    public String occupationName;
    public List<Skill> skills;
    public int workType;
    public String workTypeName; // 工作方式
    @SerializedName("pv")
    public int viewCount;

    public String submitAuditAtFormat; // 提交审核日期时间, 格式化
    public String auditAtFormat; // 审核时间，格式化
    public String replyStateFormat; // 回复状态，格式化

    public int status; // 兼职状态
    public String applicationTime; // 兼职申请时间

    public int applicationState; // 申请状态
    /**
     * Third id fallback after id and recruitId.
     */
    public String obj_id = "";

    public int talkState;

    public boolean isZuiXin; // 是否是最新
    public String recruitId = "";

    public int isVip;

    private OwnerInfoBean ownerInfo;

    /**
     * 获取兼职技能ids，以逗号分隔
     * @return 兼职技能的ids
     */
    public String getSkillsIds() {
        // Returns null, not "", when there are no skills.
        if (skills == null || skills.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Skill skill : skills) {
            builder.append(skill.id).append(",");
        }

        // The list is non-empty here, so at least one trailing comma exists to remove; e.g. ids
        // "3" and "7" build "3,7," and return "3,7".
        int len = builder.length(); // 删除最后的逗号分隔符
        builder.delete(len - 1, len);

        return builder.toString();
    }

    /**
     * 获取兼职技能描述，以逗号分隔
     * @return 兼职技能描述
     */
    public String getSkillsDesc() {
        // Same joining as getSkillsIds but over names, e.g. "Java,SQL".
        if (skills == null || skills.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Skill skill : skills) {
            builder.append(skill.name).append(",");
        }

        int len = builder.length(); // 删除最后的逗号分隔符
        builder.delete(len - 1, len);

        return builder.toString();
    }

    public OwnerInfoBean getOwnerInfo() {
        return ownerInfo;
    }

    public boolean isDelivered() {
        // Only applicationState 1 counts as delivered.
        return applicationState == 1;
    }

    public boolean isOpen() {
        // Status 3 is the only open value; RecruitDetailActivity shows the share item only then.
        return status == 3;
    }

    public boolean isZuiXin() {
        return isZuiXin;
    }

    public void setIsZuiXin(boolean isZuiXin) {
        this.isZuiXin = isZuiXin;
    }

    public void setOwnerInfo(OwnerInfoBean ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public static class Skill implements Serializable {
        public String id;
        public String name;
    }

    public static class OwnerInfoBean implements Serializable {

        private String iconUrl;
        private String nickname;
        private String seoType;
        private String seoUri;
        /**
         * Read from the JSON key "uid".
         */
        @SerializedName("uid")
        private String uidX;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSeoType() {
            return seoType;
        }

        public String getSeoUri() {
            return seoUri;
        }

        public String getUidX() {
            return uidX;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSeoType(String seoType) {
            this.seoType = seoType;
        }

        public void setSeoUri(String seoUri) {
            this.seoUri = seoUri;
        }

        public void setUidX(String uidX) {
            this.uidX = uidX;
        }
    }

    public static class CompanyInfo implements Serializable {

        public String logo;
        public String name;
    }
}

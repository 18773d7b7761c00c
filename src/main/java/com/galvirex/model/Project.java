/*
 * Describes one project, mostly as a flat set of fields mapped by Gson, with @SerializedName where
 * the JSON key differs from the field name. Nested types hold the hirer, roles, ratings, rated
 * members, on-time statistics and task types attached to the project. A few accessors do work
 * instead of just returning: getIcon_url turns a relative path into a full URL and stores it back,
 * getPro_id never returns null, and needInvoice, needPayTaxes and Rating_modify.canModify turn 0/1
 * integer flags into booleans. The class and most nested types implement Serializable, so a whole
 * Project with its nested objects can go through Java serialization.
 */
package com.galvirex.model;

import android.text.TextUtils;

import com.fast.library.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.galvirex.constants.HostProvider;
import com.galvirex.net.result.ProjectInfoResult;

import java.io.Serializable;
import java.util.List;

/**
 * 项目
 */
public class Project implements Serializable {
    /**
     * Static final, so it is not part of a serialized Project, and Gson skips static fields by
     * default.
     */
    public static final String PROJECT = "project";
    @SerializedName("origin_price")
    public double originPrice;
    /**
     * Gson fills pro_price from the JSON key company_total_price, not pro_price; getPro_price
     * returns it as the raw string, e.g. "1200.00" stays "1200.00".
     */
    @SerializedName("company_total_price")
    String pro_price;
    /**
     * Read by needPayTaxes, which treats only the value 1 as true.
     */
    public int dev_is_invoice;
    public double budget;//需求预算
    /**
     * Filled from the key income_price; getDeveloper_fee and setDeveloper_fee read and write this
     * field, and a key named developer_fee in the JSON would not reach it.
     */
    @SerializedName("income_price")
    String developer_fee;//实际收入
    /**
     * Public, so it can be reached directly or through getCompany_info and setCompany_info; both
     * routes touch the same object. Gson takes it from the key hirer_info.
     */
    public Company_info hirer_info;
    /**
     * Holds either a full URL or a relative path; getIcon_url may rewrite it in place, so its
     * value can change after the first read.
     */
    String icon_url;
    public String note;//项目说明
    String view_url;
    String uid;//招标方
    /**
     * pro_finishtime, pro_handletime, pro_costtime, pro_time and oc_time are all strings; nothing
     * in this class parses or compares them.
     */
    String pro_finishtime;
    String pro_name;//项目名称
    String pro_id;//项目id
    String pro_handletime;
    String pro_costtime;
    String pro_function_ops;//任务类型
    List<RecordsOpOutsourcefunc> recordsOpOutsourcefunc;
    String pro_apply_co;//项目范围
    String pro_join_co;
    String oc_id;
    String oc_time;
    String pro_time;//截止时间
    String pro_cmmit_co;//联系人
    String pro_appoint_uid;
    String pro_category_op;//项目描述
    /**
     * product_type and service_type hold codes next to their *_name display strings; the two
     * fields of each pair are set separately and nothing here keeps them consistent.
     */
    String product_type;
    String cover_image;
    String pro_descrption;//项目特色
    String pro_skills;//技能
    String industry_id;
    String product_type_name;//产品类型名称
    String pro_isfile;
    String service_type_name;//服务方式名称
    String service_type;//服务方式
    String industry_name;//行业名称
    String parent_id;
    /**
     * pro_status and projectstatus are separate fields with separate JSON keys and accessors;
     * nothing here keeps them in step.
     */
    int pro_status;
    int fee_rate;//收费标准
    int is_guide;
    /**
     * The field name, not the class name, sets the JSON key: Gson reads this from
     * developer_ontime_data.
     */
    Develop_ontime_date developer_ontime_data;//开发商成功完成率
    /**
     * Public and read by needInvoice; an absent key leaves it 0, which reads as no invoice.
     */
    public int is_invoice;
    int unread_count;
    int projectstatus;//项目状态
    int is_paid;//是否付费
    @SerializedName("done_milestone")
    public int doneMilestone; //当前完成的节点数
    @SerializedName("total_milestone")
    public int totalMilestone;//总共得节点数

    boolean is_need_receive_test;//是否需要领取测试
    boolean need_company_info;//是否需要添加公司信息
    /**
     * An absent key leaves these booleans false, the same as an explicit false, so the two cases
     * cannot be told apart.
     */
    boolean children_finished;//子项目是否完成

    String status_name;

    /**
     * Null until set or filled from JSON, so callers of getMembers must check before iterating.
     */
    List<UserInfo> members;

    /**
     * Public with no accessors; it is read and written directly as a field.
     */
    public String hotsale_id;
    int is_package;//发标是否为超级报价宝
    Role_info role_info;

    Rating_data rating_data;
    /**
     * Each Member wraps a MemberInternal that carries the rated person's details.
     */
    List<Member> rating_developer_list;

    int pro_viewlimit;
    Rating_modify rating_modify;
    String existing_stages;//已有阶段性成果

    /**
     * Type declared in ProjectInfoResult and shared with that result class rather than redefined
     * here.
     */
    ProjectInfoResult.Cost_variance_explanation cost_variance_explanation;

    List<ProjectFile> files;
    public double company_service_fee_rate_reduce;//企业用户服务费率减免
    public double person_service_fee_rate_reduce;//个人用户服务费率减免
    public ProjectInfoResult.Estimated_project_developer_fees estimated_project_developer_fees;//抵扣金额详情
    /**
     * shownState, shownUserInfo and shownPrice come from keys prefixed showed_; shownPrice is a
     * String, separate from the numeric originPrice and budget and from pro_price.
     */
    @SerializedName("showed_state")
    public ShownState shownState;
    @SerializedName("showed_user_info")
    public ShownUserInfo shownUserInfo;
    /**
     * Typed as ProjectInfoResult.DeveloperInfo, not the nested Project.DeveloperInfo declared
     * below.
     */
    @SerializedName("developer_info")
    public ProjectInfoResult.DeveloperInfo developerInfo;
    @SerializedName("showed_price")
    public String shownPrice;
    /**
     * These status messages and the status name come from separate keys and are held independently
     * of pro_status and projectstatus.
     */
    @SerializedName("project_status_msg")
    public String projectStatusMsg;
    @SerializedName("overdue_status_msg")
    public String overDueStatusMsg;
    @SerializedName("app_project_status_msg")
    public String appProjectStatusMsg;
    @SerializedName("app_project_status_name")
    public String appProjectStatusName;
    /**
     * Stored as a string; no parsing into a color happens here.
     */
    @SerializedName("status_color")
    public String statusColor;
    @SerializedName("can_interview")
    public boolean canInterview;//可否面对面会谈
    /**
     * Stored as received; getPriceMark does not read it.
     */
    @SerializedName("tax_rate")
    public double taxRate;
    @SerializedName("cost_composition_info")
    public String costCompositionInfo;


    /**
     * Static nested, so unlike the inner classes below it holds no reference to a Project and can
     * be created on its own.
     */
    public static class ShownUserInfo implements Serializable {
        public String nickname;
    }

    /**
     * Static nested like ShownUserInfo, but it does not implement Serializable.
     */
    public static class DeveloperInfo {
        public String nickname;
        public String realname;
    }

    /**
     * total and finished are kept as separate counts; no percentage is derived and no check that
     * finished is at most total is made here.
     */
    public static class ShownState implements Serializable {
        public int total;
        public int finished;
        public String msg;
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing Project, and when Java
     * serialization writes one it also writes that enclosing Project. The same holds for every
     * other nested class below declared as a plain public class.
     */
    public class Rating_modify implements Serializable {

        /**
         * rating_able_modify:
         * 1:可以修改
         * 0:不可以修改
         */

        int rating_able_modify;
        /**
         * Kept as the raw string received; no date parsing happens in this class.
         */
        String rating_modify_deadline;

        public int getRating_able_modify() {
            return rating_able_modify;
        }

        /**
         * Only 1 yields true; 0, an absent key that leaves the default 0, or any other number such
         * as 2 yields false.
         */
        public boolean canModify() {
            return rating_able_modify == 1 ? true : false;
        }

        public String getRating_modify_deadline() {
            return rating_modify_deadline;
        }

        public void setRating_able_modify(int rating_able_modify) {
            this.rating_able_modify = rating_able_modify;
        }

        public void setRating_modify_deadline(String rating_modify_deadline) {
            this.rating_modify_deadline = rating_modify_deadline;
        }
    }

    public void setCountdown(ProjectInfoResult.Countdown countdown) {
    }

    /**
     * Counts and scores for on-time completion, all stored as sent; no method here derives one
     * value from another, so each getter returns exactly what was stored.
     */
    public class Develop_ontime_date implements Serializable {
        /**
         * score2 : 0
         * milestone : 0
         * total_days : 0
         * score1 : 0
         * valid_days : 0
         * actual_days : 0
         * milestone_ontime : 0
         */

        private int milestone;
        /**
         * score1 and score2 are doubles and can hold fractions; the day and milestone counts are
         * ints.
         */
        private double score2;
        private int total_days;
        private double score1;
        private int valid_days;
        private int actual_days;
        private int milestone_ontime;
        /**
         * Not in the sample listed above, but mapped and accessed the same way as the other
         * fields.
         */
        private int proposed_score;

        public int getProposed_score() {
            return proposed_score;
        }

        public void setProposed_score(int proposed_score) {
            this.proposed_score = proposed_score;
        }

        /**
         * Plain accessors; no value here is clamped, so negative counts or scores are returned as
         * stored.
         */
        public int getActual_days() {
            return actual_days;
        }

        public int getMilestone() {
            return milestone;
        }

        public int getMilestone_ontime() {
            return milestone_ontime;
        }

        public double getScore1() {
            return score1;
        }

        public double getScore2() {
            return score2;
        }

        public int getTotal_days() {
            return total_days;
        }

        public int getValid_days() {
            return valid_days;
        }

        public void setActual_days(int actual_days) {
            this.actual_days = actual_days;
        }

        public void setMilestone(int milestone) {
            this.milestone = milestone;
        }

        public void setMilestone_ontime(int milestone_ontime) {
            this.milestone_ontime = milestone_ontime;
        }

        public void setScore1(double score1) {
            this.score1 = score1;
        }

        public void setScore2(double score2) {
            this.score2 = score2;
        }

        public void setTotal_days(int total_days) {
            this.total_days = total_days;
        }

        public void setValid_days(int valid_days) {
            this.valid_days = valid_days;
        }
    }

    /**
     * Flags and uids are independent fields: nothing here makes is_hirer agree with hirer_uid, and
     * nothing stops more than one role flag being true at once.
     */
    public class Role_info implements Serializable {

        boolean in;
        boolean is_hirer;
        boolean is_manager;
        boolean is_developer;
        String developer_uid;
        String hirer_uid;
        String manager_uid;

        public String getDeveloper_uid() {
            return developer_uid;
        }

        public String getHirer_uid() {
            return hirer_uid;
        }

        public String getManager_uid() {
            return manager_uid;
        }

        public boolean isIn() {
            return in;
        }

        /**
         * The getter names match the field names exactly; the matching setters are
         * setIs_developer, setIs_hirer and setIs_manager.
         */
        public boolean is_developer() {
            return is_developer;
        }

        public boolean is_hirer() {
            return is_hirer;
        }

        public boolean is_manager() {
            return is_manager;
        }

        public void setDeveloper_uid(String developer_uid) {
            this.developer_uid = developer_uid;
        }

        public void setHirer_uid(String hirer_uid) {
            this.hirer_uid = hirer_uid;
        }

        public void setIn(boolean in) {
            this.in = in;
        }

        public void setIs_developer(boolean is_developer) {
            this.is_developer = is_developer;
        }

        public void setIs_hirer(boolean is_hirer) {
            this.is_hirer = is_hirer;
        }

        public void setIs_manager(boolean is_manager) {
            this.is_manager = is_manager;
        }

        public void setManager_uid(String manager_uid) {
            this.manager_uid = manager_uid;
        }
    }

    /**
     * Every rating value, including rating1 to rating3 and the overall rating, is a String, so
     * numeric use needs parsing by the caller. The fields are public, so direct access and the
     * accessors reach the same values.
     */
    public class Rating_data implements Serializable {

        public String rating_type;
        public String from_uid;
        public String to_uid;
        public String target_id;
        public String rating1;
        public String rating2;
        public String rating3;
        public String rating;
        public String content;
        public String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getRating() {
            return rating;
        }

        public String getRating1() {
            return rating1;
        }

        public String getRating2() {
            return rating2;
        }

        public String getRating3() {
            return rating3;
        }

        public String getRating_type() {
            return rating_type;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setRating1(String rating1) {
            this.rating1 = rating1;
        }

        public void setRating2(String rating2) {
            this.rating2 = rating2;
        }

        public void setRating3(String rating3) {
            this.rating3 = rating3;
        }

        public void setRating_type(String rating_type) {
            this.rating_type = rating_type;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }
    }

    /**
     * One entry of rating_developer_list: an id plus from_uid and to_uid, with the person's
     * details held in a MemberInternal.
     */
    public class Member implements Serializable {

        private String id;
        private String from_uid;
        private String to_uid;
        private MemberInternal member;

        public String getFrom_uid() {
            return from_uid;
        }

        public String getId() {
            return id;
        }

        public MemberInternal getMember() {
            return member;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember(MemberInternal member) {
            this.member = member;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }
    }

    /**
     * icon_url and iconUrl are two separate fields with separate accessors; neither getter falls
     * back to the other, and neither prepends the host the way Project.getIcon_url does, so both
     * return whatever was stored, relative or not.
     */
    public class MemberInternal implements Serializable {

        private String uid;
        private String nickname;
        private String icon_url;
        private String iconUrl;
        private String role;


        public String getIconUrl() {
            return iconUrl;
        }

        public String getIcon_url() {
            return icon_url;
        }


        public String getNickname() {
            return nickname;
        }

        public String getRole() {
            return role;
        }

        public String getUid() {
            return uid;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * One task type entry: an id and its display name, both stored as received.
     */
    public class RecordsOpOutsourcefunc implements Serializable {
        String outsourcefunc_id;
        String outsourcefunc_name;

        public String getOutsourcefunc_id() {
            return outsourcefunc_id;
        }

        public String getOutsourcefunc_name() {
            return outsourcefunc_name;
        }

        public void setOutsourcefunc_id(String outsourcefunc_id) {
            this.outsourcefunc_id = outsourcefunc_id;
        }

        public void setOutsourcefunc_name(String outsourcefunc_name) {
            this.outsourcefunc_name = outsourcefunc_name;
        }
    }

    /**
     * Type of hirer_info. Its getIcon_url returns the stored value as is, with no host added,
     * unlike Project.getIcon_url.
     */
    public class Company_info implements Serializable {

        String uid;
        String nickname;
        String icon_url;

        public String getIcon_url() {
            return icon_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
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
    }

    public String getIcon_url() {
        // This rewrites the field on read. A relative path such as "/img/a.png" becomes the
        // GALVIREX host followed by "/img/a.png" and is stored back. Later calls then see the
        // "http" prefix and do not prepend it again. Null or empty values are returned unchanged.
        // Anything already starting with "http", which includes "https", is left alone.
        if (StringUtils.isNotEmpty(icon_url) && !icon_url.startsWith("http"))
            icon_url = HostProvider.GALVIREX.getHost() + icon_url;
        return icon_url;
    }

    /**
     * Null and empty both come back as "": pro_id null returns "", "" returns "", and "42" returns
     * "42". Most other String getters in this class return null when unset.
     */
    public String getPro_id() {
        return TextUtils.isEmpty(pro_id) ? "" : pro_id;
    }

    public double getBudget() {
        return budget;
    }

    /**
     * Reads hirer_info; there is no field named company_info, so a JSON key of that name does not
     * fill it.
     */
    public Company_info getCompany_info() {
        return hirer_info;
    }

    public ProjectInfoResult.Cost_variance_explanation getCost_variance_explanation() {
        return cost_variance_explanation;
    }

    public String getCover_image() {
        return cover_image;
    }

    /**
     * Returns the value taken from the key income_price, as a string.
     */
    public String getDeveloper_fee() {
        return developer_fee;
    }

    public Develop_ontime_date getDeveloper_ontime_data() {
        return developer_ontime_data;
    }

    public String getExisting_stages() {
        return existing_stages;
    }

    public int getFee_rate() {
        return fee_rate;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this project's list.
     */
    public List<ProjectFile> getFiles() {
        return files;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public int getIs_guide() {
        return is_guide;
    }

    public int getIs_package() {
        return is_package;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public List<UserInfo> getMembers() {
        return members;
    }

    public String getOc_id() {
        return oc_id;
    }

    public String getOc_time() {
        return oc_time;
    }

    public String getParent_id() {
        return parent_id;
    }


    public String getPro_apply_co() {
        return pro_apply_co;
    }

    public String getPro_appoint_uid() {
        return pro_appoint_uid;
    }

    public String getPro_category_op() {
        return pro_category_op;
    }

    public String getPro_cmmit_co() {
        return pro_cmmit_co;
    }

    public String getPro_costtime() {
        return pro_costtime;
    }

    public String getPro_descrption() {
        return pro_descrption;
    }

    public String getPro_finishtime() {
        return pro_finishtime;
    }

    public String getPro_function_ops() {
        return pro_function_ops;
    }

    public String getPro_handletime() {
        return pro_handletime;
    }


    public String getPro_isfile() {
        return pro_isfile;
    }

    public String getPro_join_co() {
        return pro_join_co;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getPro_skills() {
        return pro_skills;
    }

    public int getPro_status() {
        return pro_status;
    }

    public String getPro_time() {
        return pro_time;
    }

    public int getPro_viewlimit() {
        return pro_viewlimit;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    /**
     * Returns projectstatus, not pro_status.
     */
    public int getProjectstatus() {
        return projectstatus;
    }

    public Rating_data getRating_data() {
        return rating_data;
    }

    public List<Member> getRating_developer_list() {
        return rating_developer_list;
    }

    /**
     * Null until set or filled, so check before calling canModify.
     */
    public Rating_modify getRating_modify() {
        return rating_modify;
    }

    public List<RecordsOpOutsourcefunc> getRecordsOpOutsourcefunc() {
        return recordsOpOutsourcefunc;
    }

    public Role_info getRole_info() {
        return role_info;
    }

    public String getService_type() {
        return service_type;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUid() {
        return uid;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public String getView_url() {
        return view_url;
    }

    public boolean isChildren_finished() {
        return children_finished;
    }

    public boolean isNeed_company_info() {
        return need_company_info;
    }

    public boolean is_need_receive_test() {
        return is_need_receive_test;
    }


    /**
     * Only is_invoice equal to 1 gives true; 0, 2 or an unset field gives false.
     */
    public boolean needInvoice() {
        return is_invoice == 1;
    }

    /**
     * Reads dev_is_invoice, not is_invoice, with the same rule: only 1 gives true.
     */
    public boolean needPayTaxes() {
        return dev_is_invoice == 1;
    }

    public void setBudget(double budget) {
        this.budget = budget;
    }

    public void setChildren_finished(boolean children_finished) {
        this.children_finished = children_finished;
    }

    /**
     * Writes hirer_info, the same object getCompany_info returns.
     */
    public void setCompany_info(Company_info hirer_info) {
        this.hirer_info = hirer_info;
    }

    public void setCost_variance_explanation(ProjectInfoResult.Cost_variance_explanation cost_variance_explanation) {
        this.cost_variance_explanation = cost_variance_explanation;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDeveloper_fee(String developer_fee) {
        this.developer_fee = developer_fee;
    }

    public void setDeveloper_ontime_data(Develop_ontime_date developer_ontime_data) {
        this.developer_ontime_data = developer_ontime_data;
    }

    public void setExisting_stages(String existing_stages) {
        this.existing_stages = existing_stages;
    }

    public void setFee_rate(int fee_rate) {
        this.fee_rate = fee_rate;
    }

    public void setFiles(List<ProjectFile> files) {
        this.files = files;
    }

    /**
     * Stores the value as given; if it is relative, the next getIcon_url call adds the host and
     * saves the full URL over it.
     */
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }

    public void setIs_need_receive_test(boolean is_need_receive_test) {
        this.is_need_receive_test = is_need_receive_test;
    }

    public void setIs_package(int is_package) {
        this.is_package = is_package;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public void setMembers(List<UserInfo> members) {
        this.members = members;
    }

    public void setNeed_company_info(boolean need_company_info) {
        this.need_company_info = need_company_info;
    }

    public void setOc_id(String oc_id) {
        this.oc_id = oc_id;
    }

    public void setOc_time(String oc_time) {
        this.oc_time = oc_time;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPro_apply_co(String pro_apply_co) {
        this.pro_apply_co = pro_apply_co;
    }

    public void setPro_appoint_uid(String pro_appoint_uid) {
        this.pro_appoint_uid = pro_appoint_uid;
    }

    public void setPro_category_op(String pro_category_op) {
        this.pro_category_op = pro_category_op;
    }

    public void setPro_cmmit_co(String pro_cmmit_co) {
        this.pro_cmmit_co = pro_cmmit_co;
    }

    public void setPro_costtime(String pro_costtime) {
        this.pro_costtime = pro_costtime;
    }

    public void setPro_descrption(String pro_descrption) {
        this.pro_descrption = pro_descrption;
    }

    public void setPro_finishtime(String pro_finishtime) {
        this.pro_finishtime = pro_finishtime;
    }

    public void setPro_function_ops(String pro_function_ops) {
        this.pro_function_ops = pro_function_ops;
    }

    public void setPro_handletime(String pro_handletime) {
        this.pro_handletime = pro_handletime;
    }

    /**
     * May store null or ""; getPro_id still returns "" for both.
     */
    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setPro_isfile(String pro_isfile) {
        this.pro_isfile = pro_isfile;
    }

    public void setPro_join_co(String pro_join_co) {
        this.pro_join_co = pro_join_co;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public void setPro_skills(String pro_skills) {
        this.pro_skills = pro_skills;
    }

    public void setPro_status(int pro_status) {
        this.pro_status = pro_status;
    }

    public void setPro_time(String pro_time) {
        this.pro_time = pro_time;
    }

    public void setPro_viewlimit(int pro_viewlimit) {
        this.pro_viewlimit = pro_viewlimit;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public void setProjectstatus(int projectstatus) {
        this.projectstatus = projectstatus;
    }

    public void setRating_data(Rating_data rating_data) {
        this.rating_data = rating_data;
    }

    public void setRating_developer_list(List<Member> rating_developer_list) {
        this.rating_developer_list = rating_developer_list;
    }

    public void setRating_modify(Rating_modify rating_modify) {
        this.rating_modify = rating_modify;
    }

    public void setRecordsOpOutsourcefunc(List<RecordsOpOutsourcefunc> recordsOpOutsourcefunc) {
        this.recordsOpOutsourcefunc = recordsOpOutsourcefunc;
    }

    public void setRole_info(Role_info role_info) {
        this.role_info = role_info;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    /**
     * Returns the same fixed label for every project; it reads neither taxRate nor dev_is_invoice.
     */
    public String getPriceMark() {
        return "税前";
    }
}

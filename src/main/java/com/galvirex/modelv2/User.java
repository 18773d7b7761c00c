/*
 * Holds one user's profile as mapped from JSON by Gson, with identity, contact, verification,
 * work, pricing, rating, VIP and company data, plus inner classes for company details, a rating
 * breakdown, messaging credentials and sale entries. Most members are plain accessors over
 * package-private or public fields and have no side effects. A few derived methods turn raw codes
 * into answers or text: the verification checks compare status strings or ints to fixed codes, the
 * VIP checks combine two boolean flags with two type-code fields, and getWorkTime formats the
 * nested WorkTimeOpBean. Several getters return "" in place of null so callers can use the result
 * directly.
 */
package com.galvirex.modelv2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvirex.R;
import com.galvirex.bean.LanguageBean;
import com.galvirex.bean.WorkTimeOpBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of a User writes every non-transient field it holds, so each referenced type
 * (LanguageBean, WorkTimeOpBean, UserBond and the inner classes) must itself be Serializable or
 * writeObject throws NotSerializableException.
 */
public class User implements Serializable {

    /**
     * Two separate VIP flags; isVip, isDevelopeVip and isCompanyVip all treat either one being
     * true as enough, so both must be false for a user to count as non-VIP by flag.
     */
    private boolean isVip;
    private boolean is_vip;
    private String preview_url;
    /**
     * Read before vip_type_id by getVipTypeID, which falls back to vip_type_id only when this is
     * null; isDevelopeVip and isCompanyVip test both fields directly.
     */
    public String vipTypeID;
    /**
     * getLang returns this same list, not a copy, so changes a caller makes to it show up in this
     * User.
     */
    private ArrayList<LanguageBean> lang;
    String uid;
    String mobile;
    String work_time_display;
    WorkTimeOpBean work_time_op;
    String icon_url;
    String id_card_no;
    String realname;
    String resume;
    String realname_verify_status;
    String realname_re;
    String skill_description;
    int type;
    String nickname;
    String type_name;
    int developer_verify_status;
    //简介
    String introduction;
    int hire_status;
    int work_status;
    String hire_status_name;
    String full_time_status;
    float finish_rate;
    int hired_count;
    float work_success_rate;
    int on_hire;
    int on_project;
    String weibo;
    String weixin;
    String qq;
    String sex_name;
    int sex;
    String company_account;
    int company_verify_status;
    String company;
    int project_manager_verify_status;
    String status;
    String email;
    /**
     * Boxed Long, so it stays null when no value was set and getPing_time can return null;
     * unboxing it into a long without a check would throw.
     */
    Long ping_time;
    /**
     * Public field that also has a getter and setter; writing the field directly and calling
     * setView_limit have the same effect.
     */
    public int view_limit;
    int mobi_status;
    String developerHomePageURL; //个人主页地址
    String price_unit;
    int work_price;
    String lineStatus; //上下线状态
    int work_time;
    /**
     * A single average score kept apart from rating_info, whose nested RatingInfo has its own
     * rating plus three more scores; setting one does not change the other.
     */
    float rating; //个人平均评分
    int rating_count; //个人评价汇总总数
    String title;   //个人title

    int home_page_type; //个人主页类型
    private int home_page_developer_pv;

    public String url;

    /**
     * Boxed Integer, so it is null until set, unlike the int fields, which default to 0.
     */
    public Integer worksNum;

    public int role;
    /**
     * Gson fills this field from the JSON key user_identity; the Java name differs, so renaming
     * the field is safe but changing the annotation breaks the mapping.
     */
    @SerializedName("user_identity")
    public int userIdentity;

    /**
     * Plain int constants rather than an enum, so any int can be stored where these codes are
     * expected and nothing rejects an unknown value.
     */
    public interface Identifier {
        /**
         * 雇员
         */
        int EMPLOYEE = 1;
        /**
         * 雇主
         */
        int EMPLOYER = 2;

        /**
         * 未知
         */
        int UNKNOWN = 0;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    /**
     * Declared after its accessors; Java field order has no effect on how the getter and setter
     * work.
     */
    int display_type;

    public String getLineStatus() {
        return lineStatus;
    }

    public Long getPing_time() {
        return ping_time;
    }

    public void setPing_time(Long ping_time) {
        this.ping_time = ping_time;
    }

    /**
     * True only when company_verify_status is exactly 2; the int default 0 and every other code
     * give false.
     */
    public boolean isVerifiedCompany() {
        return 2 == company_verify_status;
    }

    public int getView_limit() {
        return this.view_limit;
    }

    public void setView_limit(int view_limit) {
        this.view_limit = view_limit;
    }

    public String getFull_time_status() {
        return this.full_time_status;
    }

    //字段作用:关于我,收获多少评价
    public int getRating_count() {
        return this.rating_count;
    }

    public void setRating_count(int rating_count) {
        this.rating_count = rating_count;
    }

    //字段作用:工作状态
    public int getWork_status() {
        return this.work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getDeveloper_verify_status() {
        return this.developer_verify_status;
    }

    public void setDeveloper_verify_status(int developer_verify_status) {
        this.developer_verify_status = developer_verify_status;
    }

    /**
     * Never returns null: TextUtils.isEmpty is true for both null and "", so either case yields
     * "".
     */
    public String getTitle() {
        return TextUtils.isEmpty(this.title) ? "" : this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<LanguageBean> getLang() {
        return this.lang;
    }

    public void setLang(ArrayList<LanguageBean> lang) {
        this.lang = lang;
    }

    int company_id;

    /**
     * Gson maps the JSON keys work_time_per_week and work_time_per_week_name onto these camel-case
     * fields; the int defaults to 0 and the name to null when the key is absent.
     */
    @SerializedName("work_time_per_week")
    public int workTimePerWeek;

    @SerializedName("work_time_per_week_name")
    public String workTimePerWeekName;

    /**
     * zx_rating and zx_price_min are kept as strings, and zx_total_num is a boxed Integer that
     * stays null when unset.
     */
    public String zx_rating;
    public String zx_price_min;
    public Integer zx_total_num;

    String credit_score_text;
    int credit_score_val;

    String work_area;
    String work_description;
    String work_option;
    String work_remote;


    /**
     * Filled from the JSON key image_app; the field name itself does not appear in the JSON.
     */
    @SerializedName("image_app")
    public String bgImageUrl;
    public static final int TYPE_OPERATION_CARD = 4;

    public String distance;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    int fans;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    int follow;
    String work_identity_images;

    /**
     * Null until a CompanyInfo is set, so callers of getCompany_info must check before reading its
     * fields.
     */
    CompanyInfo company_info;

    //公司信息
    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public void setCompany_info(CompanyInfo company_info) {
        this.company_info = company_info;

    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing User and
     * serializing it also writes that User; all fields are strings, including the timestamps and
     * the registered capital.
     */
    public class CompanyInfo implements Serializable {
        private String address;
        private String brief_introduction;
        private String contact;
        private String create_time;
        private String description;
        private String financing_progress;
        private String id;
        private String legal_person_name;
        private String logo;
        private String name;
        private String registered_capital;
        private String registration_number;
        private String uid;
        private String update_time;
        private String website;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBrief_introduction() {
            return brief_introduction;
        }

        public void setBrief_introduction(String brief_introduction) {
            this.brief_introduction = brief_introduction;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFinancing_progress() {
            return financing_progress;
        }

        public void setFinancing_progress(String financing_progress) {
            this.financing_progress = financing_progress;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLegal_person_name() {
            return legal_person_name;
        }

        public void setLegal_person_name(String legal_person_name) {
            this.legal_person_name = legal_person_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegistered_capital() {
            return registered_capital;
        }

        public void setRegistered_capital(String registered_capital) {
            this.registered_capital = registered_capital;
        }

        public String getRegistration_number() {
            return registration_number;
        }

        public void setRegistration_number(String registration_number) {
            this.registration_number = registration_number;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }

    boolean is_company_editable;

    /**
     * The method has the same name as its field, which Java allows; it returns the raw flag, false
     * by default.
     */
    public boolean is_company_editable() {
        return is_company_editable;
    }

    public void setIs_company_editable(boolean is_company_editable) {
        this.is_company_editable = is_company_editable;
    }

    /**
     * The credit score text and value have no setters in this class; the value defaults to 0 and
     * the text to null.
     */
    public String getCreditScoreText() {
        return credit_score_text;
    }

    public int getCreditScoreVal() {
        return credit_score_val;
    }

    /**
     * Boolean getter named with a get prefix rather than is; it returns the raw flag, false by
     * default.
     */
    public boolean getHide_all_status() {
        return hide_all_status;
    }

    public void setHide_all_status(boolean hide_all_status) {
        this.hide_all_status = hide_all_status;
    }

    boolean hide_all_status;

    //个人邮箱
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getWork_time() {
        return this.work_time;
    }

    public void setWork_time(int work_time) {
        this.work_time = work_time;
    }

    public String getWork_time_display() {
        return this.work_time_display;
    }

    public void setWork_time_display(String work_time_display) {
        this.work_time_display = work_time_display;
    }

    public WorkTimeOpBean getWork_time_op() {
        return this.work_time_op;
    }

    public void setWork_time_op(WorkTimeOpBean work_time_op) {
        this.work_time_op = work_time_op;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getWork_description() {
        return this.work_description;
    }

    public void setWork_description(String work_description) {
        this.work_description = work_description;
    }

    public String getWork_option() {
        return this.work_option;
    }

    public void setWork_option(String work_option) {
        this.work_option = work_option;
    }

    public String getWork_remote() {
        return this.work_remote;
    }

    public void setWork_remote(String work_remote) {
        this.work_remote = work_remote;
    }

    public String getSkill_description() {
        return this.skill_description;
    }

    public void setSkill_description(String skill_description) {
        this.skill_description = skill_description;
    }

    /**
     * True only when realname_verify_status is "2". Calling equalsIgnoreCase on the literal keeps
     * a null status from throwing and makes it give false.
     */
    public boolean hasRealNamed() {
        return "2".equalsIgnoreCase(realname_verify_status);
    }

    /**
     * Status "1" is the only one counted as in progress, so a user can't be both in progress and
     * verified by these two checks.
     */
    public boolean isRealNameInProgress() {
        return "1".equalsIgnoreCase(realname_verify_status);
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    //个人alipay
    String alipay;

    public String getQq() {
        return this.qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWork_year_name() {
        return this.work_year_name;
    }

    public void setWork_year_name(String work_year_name) {
        this.work_year_name = work_year_name;
    }

    String work_year_name;

    public int getWork_year_op() {
        return this.work_year_op;
    }

    public void setWork_year_op(int work_year_op) {
        this.work_year_op = work_year_op;
    }

    int work_year_op;

    public int getWork_price() {
        return this.work_price;
    }

    public void setWork_price(int work_price) {
        this.work_price = work_price;
    }

    public int getWork_price_month() {
        return this.work_price_month;
    }

    public void setWork_price_month(int work_price_month) {
        this.work_price_month = work_price_month;
    }

    int work_price_month;

    public String getOccupation_name() {
        return this.occupation_name;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }

    String occupation_name;

    public String getOccupation_op() {
        return this.occupation_op;
    }

    public void setOccupation_op(String occupation_op) {
        this.occupation_op = occupation_op;
    }

    String occupation_op;

    public String getType_name() {
        return this.type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * True when any of three sources shows a number: the has_mobile flag, a non-empty login_mobile
     * or a non-empty mobile. For example, with has_mobile false, login_mobile null and mobile
     * "123", the third test gives true; setHas_mobile(false) alone can't make this return false.
     */
    public boolean isHas_mobile() {
        return has_mobile || !TextUtils.isEmpty(login_mobile) || !TextUtils.isEmpty(mobile);
    }

    public void setHas_mobile(boolean has_mobile) {
        this.has_mobile = has_mobile;
    }

    public String getDirection_op() {
        return this.direction_op;
    }

    public void setDirection_op(String direction_op) {
        this.direction_op = direction_op;
    }

    String direction_op;

    public String getDirection_name() {
        return this.direction_name;
    }

    public void setDirection_name(String direction_name) {
        this.direction_name = direction_name;
    }

    String direction_name;

    public String getProvince_name() {
        return this.province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getProvince_op() {
        return this.province_op;
    }

    public void setProvince_op(int province_op) {
        this.province_op = province_op;
    }

    String province_name;

    int province_op;

    /**
     * The province appears twice: province_op and province_name are read through their getters,
     * while these two fields take the JSON keys province_op_id and province_op_name; the two pairs
     * are set independently.
     */
    @SerializedName("province_op_id")
    public String provinceId;
    @SerializedName("province_op_name")
    public String provinceName;

    public String getCity_name() {
        return this.city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_op() {
        return this.city_op;
    }

    public void setCity_op(String city_op) {
        this.city_op = city_op;
    }

    String city_name;
    String city_op;

    /**
     * City id and name from the JSON keys city_op_id and city_op_name, kept apart from city_op and
     * city_name.
     */
    @SerializedName("city_op_id")
    public String cityId;
    @SerializedName("city_op_name")
    public String cityName;

    public String getDistrict_op() {
        return this.district_op;
    }

    public void setDistrict_op(String district_op) {
        this.district_op = district_op;
    }

    String district_op;

    /**
     * District id and name from district_op_id and district_op_name, kept apart from district_op,
     * which has its own accessors.
     */
    @SerializedName("district_op_id")
    public String districtId;
    @SerializedName("district_op_name")
    public String districtName;

    public String getSex_name() {
        return this.sex_name;
    }

    public void setSex_name(String sex_name) {
        this.sex_name = sex_name;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVerified() {
        return this.verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    int verified;

    public String getIcon_url() {
        return this.icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getId_card_no() {
        return this.id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public String getRealname_verify_status() {
        return this.realname_verify_status;
    }

    public void setRealname_verify_status(String realname_verify_status) {
        this.realname_verify_status = realname_verify_status;
    }

    public String getRealname_re() {
        return this.realname_re;
    }

    public void setRealname_re(String realname_re) {
        this.realname_re = realname_re;
    }

    /**
     * Reads realname_re, not realname_verify_status: "2" counts as signed and "1", in
     * isVerifyingSign, as pending; a null value gives false in both.
     */
    public boolean hasSigned() {
        return "2".equals(realname_re);
    }

    public boolean isVerifyingSign() {
        return "1".equals(realname_re);
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIndustry_id() {
        return this.industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return this.industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    String industry_id;
    String industry_name;

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getResume() {
        return TextUtils.isEmpty(resume) ? "" : resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the first fixed label only when gongmall is exactly 1; the default 0 and every other
     * value give the second label.
     */
    public String getGongmallStatusName() {
        return gongmall == 1 ? "已签约" : "未签约";
    }

    public int gongmall;

    public String getWork_identity_images() {
        return work_identity_images;
    }

    public void setWork_identity_images(String work_identity_images) {
        this.work_identity_images = work_identity_images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Public field that also has accessors whose names differ from it (getBonkStatusPay /
     * setBonkStatusPay); both routes read and write the same value.
     */
    public String bonk_status_pay;

    public String getBonkStatusPay() {
        return bonk_status_pay;
    }

    public void setBonkStatusPay(String bonk_status_pay) {
        this.bonk_status_pay = bonk_status_pay;
    }

    public String getLogin_mobile() {
        return login_mobile;
    }

    public void setLogin_mobile(String login_mobile) {
        this.login_mobile = login_mobile;
    }

    /**
     * Second phone field, separate from mobile; isHas_mobile checks both.
     */
    String login_mobile;

    public int getProject_manager_verify_status() {
        return this.project_manager_verify_status;
    }

    public void setProject_manager_verify_status(int project_manager_verify_status) {
        this.project_manager_verify_status = project_manager_verify_status;
    }

    public int getOn_project() {
        return this.on_project;
    }

    public void setOn_project(int on_project) {
        this.on_project = on_project;
    }

    public int getOn_hire() {
        return this.on_hire;
    }

    public void setOn_hire(int on_hire) {
        this.on_hire = on_hire;
    }

    public float getFinish_rate() {
        return this.finish_rate;
    }

    public void setFinish_rate(float finish_rate) {
        this.finish_rate = finish_rate;
    }

    public void setHired_count(int hired_count) {
        this.hired_count = hired_count;
    }

    public void setWork_success_rate(float work_success_rate) {
        this.work_success_rate = work_success_rate;
    }

    public float getRating() {
        return this.rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Null until set, so getRating_info().getRating() throws when no breakdown was received.
     */
    public RatingInfo getRating_info() {
        return rating_info;
    }

    public void setRating_info(RatingInfo rating_info) {
        this.rating_info = rating_info;
    }

    RatingInfo rating_info;

    public int getHired_count() {
        return this.hired_count;
    }

    public float getWork_success_rate() {
        return work_success_rate;
    }

    public boolean isHas_email() {
        return has_email;
    }

    public void setHas_email(boolean has_email) {
        this.has_email = has_email;
    }

    boolean has_email;

    public boolean isHas_weixin() {
        return has_weixin;
    }

    public void setHas_weixin(boolean has_weixin) {
        this.has_weixin = has_weixin;
    }

    boolean has_weixin;

    public boolean isHas_qq() {
        return has_qq;
    }

    public void setHas_qq(boolean has_qq) {
        this.has_qq = has_qq;
    }

    boolean has_qq;

    /**
     * Non-static inner class with four float scores, each 0 by default; each instance refers back
     * to an enclosing User.
     */
    public class RatingInfo implements Serializable {
        float rating;
        float rating1;
        float rating2;
        float rating3;

        public float getRating() {
            return rating;
        }

        public float getRating1() {
            return rating1;
        }

        public float getRating2() {
            return rating2;
        }

        public float getRating3() {
            return rating3;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }

        public void setRating1(float rating1) {
            this.rating1 = rating1;
        }

        public void setRating2(float rating2) {
            this.rating2 = rating2;
        }

        public void setRating3(float rating3) {
            this.rating3 = rating3;
        }
    }

    public String getWork_rating() {
        return this.work_rating;
    }

    public void setWork_rating(String work_rating) {
        this.work_rating = work_rating;
    }

    String work_rating;

    public String getHire_status_name() {
        return this.hire_status_name;
    }

    public void setHire_status_name(String hire_status_name) {
        this.hire_status_name = hire_status_name;
    }

    public String getWork_date_start() {
        return this.work_date_start;
    }

    public void setWork_date_start(String work_date_start) {
        this.work_date_start = work_date_start;
    }

    String work_date_start;

    public String getWork_date_end() {
        return this.work_date_end;
    }

    public void setWork_date_end(String work_date_end) {
        this.work_date_end = work_date_end;
    }

    String work_date_end;

    public User() {

    }

    /**
     * A null argument gives false. Otherwise it returns whether the argument's uid equals this
     * user's uid, so two distinct User objects with the same uid count as the same.
     */
    public boolean isTheSameUser(User user) {
        boolean isTheSame = false;
        if (user != null) {
            isTheSame = user.getUid().equals(getUid());
        }
        return isTheSame;
    }

    public String getWork_area() {
        return this.work_area;
    }

    public void setWork_area(String work_area) {
        this.work_area = work_area;
    }

    public int getHire_status() {
        return hire_status;
    }

    public void setHire_status(int hire_status) {
        this.hire_status = hire_status;
    }

    public void setFull_time_status(String full_time_status) {
        this.full_time_status = full_time_status;
    }

    boolean has_weibo;

    public boolean isHas_weibo() {
        return has_weibo;
    }

    public void setHas_weibo(boolean has_weibo) {
        this.has_weibo = has_weibo;
    }

    public String getWeixin() {
        return this.weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeibo() {
        return this.weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    boolean has_mobile;

    /**
     * True when either flag is set, or when vip_type_id is "0" even with both flags false;
     * vipTypeID is not consulted here.
     */
    public boolean isVip() {
        return isVip || is_vip || "0".equals(vip_type_id);
    }

    public boolean isDevelopeVip() {
        // Needs a VIP flag and the code "2" in either type field; because either field can match,
        // a user whose two fields hold "2" and "3" passes both this check and isCompanyVip.
        return (isVip || is_vip) && ("2".equals(vip_type_id) || "2".equals(vipTypeID));
    }

    public boolean isCompanyVip() {
        // Same pattern as isDevelopeVip with code "3": one of the two flags plus "3" in
        // vip_type_id or vipTypeID.
        return (isVip || is_vip) && ("3".equals(vip_type_id) || "3".equals(vipTypeID));
    }

    // vipTypeID 为空时回退到 vip_type_id
    public String getVipTypeID() {
        // Only null triggers the fallback; an empty vipTypeID is returned as it is, and
        // getVipIconResId then returns 0.
        return vipTypeID == null ? vip_type_id : vipTypeID;
    }

    /**
     * Every home_page_type except 1 counts, including the int default 0, so a user with no type
     * set is treated as having a developer homepage.
     */
    public boolean isDeveloperHomepage() {
        return 1 != home_page_type;
    }

    public int getHome_page_type() {
        return home_page_type;
    }

    public void setHome_page_type(int home_page_type) {
        this.home_page_type = home_page_type;
    }

    public int getHome_page_developer_pv() {
        return home_page_developer_pv;
    }

    public void setHome_page_developer_pv(int home_page_developer_pv) {
        this.home_page_developer_pv = home_page_developer_pv;
    }

    boolean is_product_manager_1980_verified;

    public boolean is_product_manager_1980_verified() {
        return is_product_manager_1980_verified;
    }

    public void setIs_product_manager_1980_verified(boolean is_product_manager_1980_verified) {
        this.is_product_manager_1980_verified = is_product_manager_1980_verified;
    }

    /**
     * One of several int codes on this class (type, role, userIdentity, user_type); they are
     * separate fields and none is derived from another.
     */
    public int user_type;

    public int show_card_num;

    int dynamic_experience;
    int dynamic_rand;

    public int getShow_card_num() {
        return show_card_num;
    }

    public void setShow_card_num(int show_card_num) {
        this.show_card_num = show_card_num;
    }

    public int getDynamic_experience() {
        return dynamic_experience;
    }

    public void setDynamic_experience(int dynamic_experience) {
        this.dynamic_experience = dynamic_experience;
    }

    public int getDynamic_rand() {
        return dynamic_rand;
    }

    public void setDynamic_rand(int dynamic_rand) {
        this.dynamic_rand = dynamic_rand;
    }

    public int getDynamic_view_num() {
        return dynamic_view_num;
    }

    public void setDynamic_view_num(int dynamic_view_num) {
        this.dynamic_view_num = dynamic_view_num;
    }

    /**
     * Public, but also reachable through getDynamic_view_num / setDynamic_view_num; both touch the
     * same field.
     */
    public int dynamic_view_num;

    /**
     * Status 1 is the only value counted as under review; 0 and every other code give false.
     */
    public boolean isWorkExperienceInCheckingState() {
        return user_experience_audit_status == 1;
    }

    /**
     * 工作经历审核状态
     * 1 审核中
     */
    int user_experience_audit_status;

    public int getUser_experience_audit_status() {
        return user_experience_audit_status;
    }

    public void setUser_experience_audit_status(int user_experience_audit_status) {
        this.user_experience_audit_status = user_experience_audit_status;
    }

    public List<CertificationTag> certTags;

    /**
     * Builds a new list on each call, so changing it never affects certTags. A null certTags gives
     * an empty list; tags keep their order, and a tag whose name is null adds a null entry.
     */
    public List<String> getQualifications() {
        List<String> list = new ArrayList<>();
        if (certTags != null) {
            for (CertificationTag certTag : certTags) {
                list.add(certTag.name);
            }
        }
        return list;
    }

    /**
     * Maps the code from getVipTypeID: "1" → hirer icon, "2" → developer icon, "3" → enterprise
     * icon. Any other code or null returns 0, so callers must treat 0 as "no icon" before using it
     * as a drawable id.
     */
    public int getVipIconResId() {
        if ("1".equals(getVipTypeID())) {
            return R.drawable.ic_vip_hirer;
        } else if ("2".equals(getVipTypeID())) {
            return R.drawable.ic_vip_developer;
        } else if ("3".equals(getVipTypeID())) {
            return R.drawable.ic_vip_enterprise;
        }
        return 0;
    }

    /**
     * Static nested class, so unlike the inner classes it holds no User reference; name is filled
     * from the JSON key tag_name.
     */
    public static class CertificationTag implements Serializable{
        @SerializedName("tag_name")
        public String name;
    }

    /**
     * Second VIP type code, read when vipTypeID is null and tested on its own by isVip, where "0"
     * alone makes the user count as VIP.
     */
    public String vip_type_id;

    /**
     * Boxed Long that stays null when unset; vip_end_date is a separate string, and the two are
     * not synced.
     */
    public Long vip_end_time;

    public String vip_end_date;

    @SerializedName("vip_status")
    public int vipStatus;

    /**
     * Only null is replaced with ""; an empty string passes through unchanged.
     */
    public String getPreview_url() {
        return preview_url == null ? "" : preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    EasemobDataInfo easemob_data;

    public EasemobDataInfo getEasemob_data() {
        return easemob_data;
    }

    public void setEasemob_data(EasemobDataInfo easemob_data) {
        this.easemob_data = easemob_data;
    }

    /**
     * Non-static inner class holding a username, password, uuid and an activated flag, all null or
     * false until set.
     */
    public class EasemobDataInfo implements Serializable {
        boolean activated;
        String username;

        /**
         * Needs both username and password to be non-empty (not null and not ""); activated and
         * uuid play no part.
         */
        public boolean canLogin() {
            return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
        }

        public boolean isActivated() {
            return activated;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        String password;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        String uuid;
    }

   /**
    * Null until set; each SaleList entry holds a title and two category ids as strings.
    */
   public List<SaleList> sale_list;
/**
 * Non-static inner class, so its instances refer back to an enclosing User.
 */
public class SaleList implements Serializable{
    public String title;
    public String cate_id_one;
    public String cate_id_two;


}

    public boolean is_default_pwd;
    public String freework_level;
    public String fw_freework_level;
    public int wechatMessageNotice;

    public String getDeveloperHomePageURL() {
        return developerHomePageURL;
    }

    /**
     * Builds the text from the two ranges in WorkTimeOpBean, and returns "" when work_time_op is
     * null.
     */
    public String getWorkTime() {
        String timeString = "";
        try {
            WorkTimeOpBean workTimeOp = getWork_time_op();
            if (workTimeOp != null) {
                // A workday range is shown only when the list has exactly two items; null, empty
                // or longer lists are skipped. With items a and b the text becomes "工作日:a-b".
                if (workTimeOp.getWorkday() != null && workTimeOp.getWorkday().size() == 2) {
                    timeString = "工作日:" + workTimeOp.getWorkday().get(0) + "-" + workTimeOp.getWorkday().get(1);
                }

                // Appended with a leading space, so with only a weekend range the result starts
                // with a space, and with both it reads "工作日:a-b 周末:c-d".
                if (workTimeOp.getWeekend() != null && workTimeOp.getWeekend().size() == 2) {
                    timeString += " 周末:" + workTimeOp.getWeekend().get(0) + "-" + workTimeOp.getWeekend().get(1);
                }

            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the method still returns whatever text
            // was built before the failure.
            e.printStackTrace();
        }

        return timeString;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_account() {
        // Returns "" for null, but an empty string is passed through unchanged.
        return company_account == null ? "" : company_account;
    }

    public void setCompany_account(String company_account) {
        this.company_account = company_account;
    }

    public int getCompany_verify_status() {
        return company_verify_status;
    }

    public void setCompany_verify_status(int company_verify_status) {
        this.company_verify_status = company_verify_status;
    }

    public int getMobi_status() {
        return mobi_status;
    }

    public void setMobi_status(int mobi_status) {
        this.mobi_status = mobi_status;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    /**
     * Holds only the hirer "1" and developer "2" codes; the "3" code used by isCompanyVip and
     * getVipIconResId is written as a literal.
     */
    public static interface VipType {
        String DEVELOPER = "2";
        String HIRER = "1";
    }

    /**
     * Filled from the JSON key user_bond; null until set.
     */
    @SerializedName("user_bond")
    UserBond userBond;

    public UserBond getUserBond() {
        return userBond;
    }

    public void setUserBond(UserBond userBond) {
        this.userBond = userBond;
    }

}

/*
 * Holds one user's profile as a mutable record: personal details, location, social account
 * handles, follower counts, profile-completeness hints and a role string. Each accessor stores or
 * returns its field unchanged, with no validation and no derived state. The only logic is in the
 * three role checks, which read role afresh on every call. The class is Serializable, so a whole
 * profile can be written out and read back by Java serialization.
 */
package com.galvirex.model;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so default Java serialization covers the whole object
 * without custom hooks.
 */
public class UserInfo implements Serializable {
    String birthyear;
    String birthdate;
    String uid;
    int plus_co;
    String icon_url_small;
    String introduction;//	简介
    String nickname;
    String email;
    String mobile;
    String icon_url;
    String personaldetails;//	简要介绍

    String weixin;//	微信账号
    String qq;//	QQ账号
    String weibo;
    /**
     * A new instance holds 0 here, which this coding reads as female, so an unset profile cannot
     * be told apart from one set to female by this field alone.
     */
    int sex;//	用户性别	1 男，0 女
    String prov_name;//	省
    String city_name;//	市
    String birthmonth;//	出生月份
    String prov_id;//	省份id
    String city_id;
    String cid;// 设置时不是必传，获取时有
    int fans;//粉丝 数量
    int follow;
    int dynamic;
    int type;
    boolean configIsLoginQq;
    boolean configIsLoginWeibo;
    /**
     * isVip, id_card_no and vipTypeID are public; isVip and vipTypeID have no accessors at all, so
     * callers read and write them directly.
     */
    public boolean isVip;
    public String id_card_no;//身份证ID
    public String vipTypeID; //Vip类型

    /**
     * Defaults to 0, so a profile reports offline until setOnline(1) is called.
     */
    int online; //int是否在线，0：离线， 1：在线

    /**
     * Only stored, never computed: nothing here recalculates it when realname, introduction or
     * their _re weights change, so it keeps the last value set.
     */
    int info_weight;//	当前个人信息完整度,百分比数字
    String realname;
    int realname_re;//	影响信息完整度的权重
    /**
     * The _ti fields hold prompt text paired with a value field (realname, introduction) and its
     * _re weight.
     */
    String realname_ti; //请输入您的真实姓名
    String introduction_ti;//	请填写个人简介
    int introduction_re;
    /**
     * The _op fields pack a cell label and a comma-separated pick list into one string; nothing
     * here splits the list or checks that the matching _name value appears in it.
     */
    String occupation_op;//	"编辑cell：\"大学生\" pick:\"大学生,在职,自由职业\""
    String occupation_name;//	大学生,在职,自由职业
    String city_op;
    String direction_op;//	"编辑cell：\"web前端\" pick：\"iOS开发,Android开发,web前端,web后端,游戏开发,桌面\""
    String province_op;
    String direction_name;
    /**
     * The only private field; apart from its accessors, isHirer, isManager and isDeveloper are its
     * sole readers here.
     */
    private String role;

    /**
     * Has no getter or setter, so only same-package code or reflection can read or set it; a new
     * instance holds false.
     */
    boolean is_default_pwd;// Here use  underline over camelCase


    /**
     * Calls equals on the literal, so a null role gives false instead of a NullPointerException;
     * the match is exact and case-sensitive, so "Hirer" also gives false.
     */
    public boolean isHirer() {
        return "hirer".equals(role);
    }

    /**
     * The three checks test the same field against different literals, so at most one of them is
     * true; for null or any other string, such as "admin", all three are false.
     */
    public boolean isManager() {
        return "manager".equals(role);
    }

    public boolean isDeveloper() {
        return "developer".equals(role);
    }


    public String getBirthdate() {
        return birthdate;
    }

    public String getBirthmonth() {
        return birthmonth;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getCid() {
        return cid;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_op() {
        return city_op;
    }

    public String getDirection_name() {
        return direction_name;
    }

    public String getDirection_op() {
        return direction_op;
    }

    public int getDynamic() {
        return dynamic;
    }

    public String getEmail() {
        return email;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIcon_url_small() {
        return icon_url_small;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public int getInfo_weight() {
        return info_weight;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIntroduction_re() {
        return introduction_re;
    }

    public String getIntroduction_ti() {
        return introduction_ti;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public String getOccupation_op() {
        return occupation_op;
    }

    public int getOnline() {
        return online;
    }

    public String getPersonaldetails() {
        return personaldetails;
    }

    public int getPlus_co() {
        return plus_co;
    }

    public String getProv_id() {
        return prov_id;
    }

    public String getProv_name() {
        return prov_name;
    }

    public String getProvince_op() {
        return province_op;
    }

    public String getQq() {
        return qq;
    }

    public String getRealname() {
        return realname;
    }

    public int getRealname_re() {
        return realname_re;
    }

    public String getRealname_ti() {
        return realname_ti;
    }

    /**
     * Returns the raw string, which may be a value that none of the role checks accept.
     */
    public String getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    /**
     * Stored flags only; nothing in this class reads them.
     */
    public boolean isConfigIsLoginQq() {
        return configIsLoginQq;
    }

    public boolean isConfigIsLoginWeibo() {
        return configIsLoginWeibo;
    }

    /**
     * Like every setter here, stores the argument as given, null included, with no format check,
     * so a birthdate in any form is kept verbatim.
     */
    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setBirthmonth(String birthmonth) {
        this.birthmonth = birthmonth;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCity_op(String city_op) {
        this.city_op = city_op;
    }

    public void setConfigIsLoginQq(boolean configIsLoginQq) {
        this.configIsLoginQq = configIsLoginQq;
    }

    public void setConfigIsLoginWeibo(boolean configIsLoginWeibo) {
        this.configIsLoginWeibo = configIsLoginWeibo;
    }

    public void setDirection_name(String direction_name) {
        this.direction_name = direction_name;
    }

    public void setDirection_op(String direction_op) {
        this.direction_op = direction_op;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIcon_url_small(String icon_url_small) {
        this.icon_url_small = icon_url_small;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public void setInfo_weight(int info_weight) {
        this.info_weight = info_weight;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIntroduction_re(int introduction_re) {
        this.introduction_re = introduction_re;
    }

    public void setIntroduction_ti(String introduction_ti) {
        this.introduction_ti = introduction_ti;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }

    public void setOccupation_op(String occupation_op) {
        this.occupation_op = occupation_op;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPersonaldetails(String personaldetails) {
        this.personaldetails = personaldetails;
    }

    public void setPlus_co(int plus_co) {
        this.plus_co = plus_co;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public void setProvince_op(String province_op) {
        this.province_op = province_op;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRealname_re(int realname_re) {
        this.realname_re = realname_re;
    }

    public void setRealname_ti(String realname_ti) {
        this.realname_ti = realname_ti;
    }

    /**
     * Takes effect on the next role check, since isHirer and the others read role each time rather
     * than caching a result.
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Accepts any int, so a value outside the 1/0 coding noted on the field, such as 2, is kept
     * and later returned by getSex.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}

/*
 * Plain holder for one user's profile: each field is stored and returned exactly as given, with no
 * checks, defaults or conversions, so a getter returns null for any string never set and 0 for sex
 * or type. The fields have package access, so other classes in com.galvirex.model can read and
 * write them directly without going through the accessors.
 */
package com.galvirex.model;

public class GalvirexUser {
    /**
     * Each of these String fields starts as null until set. icon, declared below, and icon_url are
     * separate fields with their own accessors, and neither getter falls back to the other.
     */
    String uid, mobile, nickname, icon_url, email, city_name, direction_name, weixin, introduction,
            introduction_re;
    /**
     * sex and type are raw ints with no range check here; an unset value reads as 0, which cannot
     * be told apart from a 0 that was set on purpose.
     */
    int sex, type;
    String qq;
    String icon;
    String prov_name;
    String occupation_name;

    public String getCity_name() {
        return city_name;
    }

    public String getDirection_name() {
        return direction_name;
    }

    public String getEmail() {
        return email;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIntroduction_re() {
        return introduction_re;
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

    public String getProv_name() {
        return prov_name;
    }

    public String getQq() {
        return qq;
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

    public String getWeixin() {
        return weixin;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDirection_name(String direction_name) {
        this.direction_name = direction_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIntroduction_re(String introduction_re) {
        this.introduction_re = introduction_re;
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

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}

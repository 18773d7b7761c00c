/*
 * Holds a user's account and login record: identifiers, credentials, login timestamps and
 * counters, permission level, avatar and skin settings, and a selection flag. It is a plain
 * mutable bean whose accessors store and return each field unchanged. Unlike UserInfo, it does not
 * implement Serializable. Time values are kept as strings, so callers do any parsing or
 * formatting.
 */
package com.galvirex.model;

public class UserLogin {
    private String uid;	//用户ID	由字母数字组成的固定长度为15的字符串
    private String email;	//邮箱号	只是填写，并且可能更改
    private String login_mobile;	//手机号	不可更改
    /**
     * setPassword stores the string exactly as passed and getPassword returns it unchanged, so any
     * encryption described here has to happen before the setter is called.
     */
    private String password;	//用户设置密码	32位加密过的密码字符串
    String nickname;	//用户昵称	默认手机号的后8位
    /**
     * A freshly constructed object holds 0 here, not the default of 1 named in the comment, until
     * setActive is called.
     */
    int active;	//状态：int(3)，默认为1
    /**
     * Numeric codes only; nothing here maps them to UserInfo's role strings, so code that needs
     * both must translate them itself.
     */
    int type;	//用户类型：int(3) 默认为普通用户0 = 正常, 1= hirer, 2 = developer
    /**
     * Java's default of 0 matches the unrestricted state, so by this flag a new object starts out
     * allowed to log in.
     */
    int status;	// 禁止登陆状态：int(3) 默认0，1=用户被限制登录
    /**
     * logintime and lastlogintime are separate fields; nothing here moves logintime into
     * lastlogintime on a new login, so callers must set both.
     */
    private String logintime;	//登陆时间：datetime
    private String lastlogintime;	//上次登陆时间：datetime
    String ip;	//登陆IP：char(25)
    int login_days_co;	//登陆天数
    int online; //int是否在线，0：离线， 1：在线
    /**
     * Compared as a plain int; nothing here bounds it, so any value, a negative one included, is
     * stored.
     */
    int priority;	//int 用户使用后台的权限,数值越大，权限越大
    String creat_ti;// 注册时间
    String enteryear;//	入学年份
    String birthday;//出生年月日
    String work_time;//	工作年份
    int coins; //	开发币
    String icon;
    String icon_large;//注意这个用来显示秀秀视频时，视频播放用的封面
    String icon_small;
    /**
     * A new object holds 0, the not-yet-reviewed state, until setIcon_fl is called.
     */
    int icon_fl;	//用户头像是否已经审核过，0：未审核（新上传头像） 1：审核通过（已存在的头像） 2：审核不通过（被系统管理员人为删除） ps:不是auth属性，只是status
    private String school;//	学校名称
    /**
     * A new object does not get the 2 used for unset: it holds 0, which this coding reads as
     * female, until setSex is called.
     */
    int sex;	//性别，0：女 1：男 2未填, 请依据ios返回nil时的做法
    /**
     * Stored as a String, so compare it with "0" or "1" rather than numerically; null means it was
     * never set.
     */
    String skin_type;//	皮肤类型，0：为普通皮肤 1：为自定义皮肤
    String skin_image;//	用户设置的背景图(原图)
    /**
     * Public and also reached through isSelecter() and setSelecter(); a field and a method may
     * share a name in Java, and JavaBeans naming sees the property as selecter.
     */
    public boolean isSelecter;

    String skin;//	皮肤	数字代表哪一个皮肤
    String icon_url;
    int view_limit;
    int mobi_status;
    public boolean isSelecter() {
        return isSelecter;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }


    public int getActive() {
        return active;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCoins() {
        return coins;
    }

    public String getCreat_ti() {
        return creat_ti;
    }

    public String getEmail() {
        return email;
    }

    public String getEnteryear() {
        return enteryear;
    }

    public String getIcon() {
        return icon;
    }

    public int getIcon_fl() {
        return icon_fl;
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

    public String getIp() {
        return ip;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public int getLogin_days_co() {
        return login_days_co;
    }

    public String getLogin_mobile() {
        return login_mobile;
    }

    public String getLogintime() {
        return logintime;
    }

    public int getMobi_status() {
        return mobi_status;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public String getPassword() {
        return password;
    }

    public int getPriority() {
        return priority;
    }

    public String getSchool() {
        return school;
    }

    public int getSex() {
        return sex;
    }

    public String getSkin() {
        return skin;
    }

    public String getSkin_image() {
        return skin_image;
    }

    public String getSkin_type() {
        return skin_type;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getView_limit() {
        return view_limit;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCreat_ti(String creat_ti) {
        this.creat_ti = creat_ti;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnteryear(String enteryear) {
        this.enteryear = enteryear;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_fl(int icon_fl) {
        this.icon_fl = icon_fl;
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

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public void setLogin_days_co(int login_days_co) {
        this.login_days_co = login_days_co;
    }

    public void setLogin_mobile(String login_mobile) {
        this.login_mobile = login_mobile;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public void setMobi_status(int mobi_status) {
        this.mobi_status = mobi_status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setSkin_image(String skin_image) {
        this.skin_image = skin_image;
    }

    public void setSkin_type(String skin_type) {
        this.skin_type = skin_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accepts any int, so codes outside 0 to 2 are stored and returned by getType unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setView_limit(int view_limit) {
        this.view_limit = view_limit;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}

/*
 * Holds login parameters and turns them into a request map on top of the map of the base
 * UserRequest. Only fields with text become keys. The map then goes through mapAdd_x_signature,
 * which returns the result.
 */
package com.account.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class LoginRequest extends UserRequest {

    private String login_name;//登录名称
    private String password;//登录密码
    private String captcha;//验证码
    private String open_type;//登录方式
    private String weibo_token;
    private String weixin_code;
    private String github_code;

    /**
     * Only the name and password are set here. The captcha, open type and third-party codes must
     * be set through setters before getMap is called.
     */
    public LoginRequest(String loginName, String passWord) {
        login_name = loginName;
        password = passWord;
    }

    @Override
    public Map<String, String> getMap() {
        // The super call is made for its effect. Its return value is ignored, and the inherited
        // map field is then written to directly.
        super.getMap();
        // A null or empty field adds no key, so unset optional values never reach the request.
        if (!TextUtils.isEmpty(login_name)) {
            map.put("login_name", String.valueOf(login_name));
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", String.valueOf(password));
        }
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", String.valueOf(captcha));
        }
        if (!TextUtils.isEmpty(open_type)) {
            map.put("open_type", String.valueOf(open_type));
        }
        if (!TextUtils.isEmpty(weibo_token)) {
            map.put("weibo_token", String.valueOf(weibo_token));
        }
        if (!TextUtils.isEmpty(weixin_code)) {
            map.put("weixin_code", String.valueOf(weixin_code));
        }
        if (!TextUtils.isEmpty(github_code)) {
            map.put("github_code", String.valueOf(github_code));
        }
        // The signature step runs after every put, so the map it receives already holds all the
        // login keys.
        return mapAdd_x_signature(map);
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getGithub_code() {
        return github_code;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getPassword() {
        return password;
    }

    public String getWeibo_token() {
        return weibo_token;
    }

    public String getWeixin_code() {
        return weixin_code;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setGithub_code(String github_code) {
        this.github_code = github_code;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWeibo_token(String weibo_token) {
        this.weibo_token = weibo_token;
    }

    public void setWeixin_code(String weixin_code) {
        this.weixin_code = weixin_code;
    }
}

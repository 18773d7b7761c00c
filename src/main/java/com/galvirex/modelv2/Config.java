/*
 * Mutable holder pairing a cid with a password_md5 string; the getters and setters pass values
 * straight through, with no hashing or checks.
 */
package com.galvirex.modelv2;

public class Config {
    private String cid;
    private String password_md5;

    public String getCid() {
        return cid;
    }

    public String getPassword_md5() {
        return password_md5;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPassword_md5(String password_md5) {
        this.password_md5 = password_md5;
    }
}

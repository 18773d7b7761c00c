/*
 * Aggregate of one user's data: a cid string, two int flags, records from Github, Sof and Zhihu, a
 * RecordUserResume, a list of Work, share content, info and login parts, a city and a direction.
 * Each field has a plain getter and setter. Nothing links the fields to each other or checks them.
 */
package com.galvirex.model;

import java.util.List;

/**
 * Marked deprecated, so code using it compiles with warnings; LoginManager and MsgSns use
 * com.galvirex.modelv2.User instead.
 */
@Deprecated
public class User {

    String cid;
    /**
     * priorityExist and shieldExist are ints, not booleans; each reads 0 until set.
     */
    int priorityExist;
    Github recordDaGithub;
    Sof recordDaStackoverflow;
    Zhihu recordDaZhihu;
    RecordUserResume recordUserResume;
    /**
     * recordsUserWorks is returned as stored and can be null, unlike WorkInfo.getChildren, which
     * substitutes an empty list.
     */
    List<Work> recordsUserWorks;
    ShareContent shareContent;
    int shieldExist;
    UserInfo toUserInfo;
    UserLogin toUserLogin;
    City userCity;
    UserDirection userDirection;

    public String getCid() {
        return cid;
    }

    public int getPriorityExist() {
        return priorityExist;
    }

    public Github getRecordDaGithub() {
        return recordDaGithub;
    }

    public Sof getRecordDaStackoverflow() {
        return recordDaStackoverflow;
    }

    public Zhihu getRecordDaZhihu() {
        return recordDaZhihu;
    }

    public RecordUserResume getRecordUserResume() {
        return recordUserResume;
    }

    public List<Work> getRecordsUserWorks() {
        return recordsUserWorks;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public int getShieldExist() {
        return shieldExist;
    }

    public UserInfo getToUserInfo() {
        return toUserInfo;
    }

    public UserLogin getToUserLogin() {
        return toUserLogin;
    }

    public City getUserCity() {
        return userCity;
    }

    public UserDirection getUserDirection() {
        return userDirection;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPriorityExist(int priorityExist) {
        this.priorityExist = priorityExist;
    }

    public void setRecordDaGithub(Github recordDaGithub) {
        this.recordDaGithub = recordDaGithub;
    }

    public void setRecordDaStackoverflow(Sof recordDaStackoverflow) {
        this.recordDaStackoverflow = recordDaStackoverflow;
    }

    public void setRecordDaZhihu(Zhihu recordDaZhihu) {
        this.recordDaZhihu = recordDaZhihu;
    }

    public void setRecordUserResume(RecordUserResume recordUserResume) {
        this.recordUserResume = recordUserResume;
    }

    public void setRecordsUserWorks(List<Work> recordsUserWorks) {
        this.recordsUserWorks = recordsUserWorks;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void setShieldExist(int shieldExist) {
        this.shieldExist = shieldExist;
    }

    public void setToUserInfo(UserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setToUserLogin(UserLogin toUserLogin) {
        this.toUserLogin = toUserLogin;
    }

    public void setUserCity(City userCity) {
        this.userCity = userCity;
    }

    public void setUserDirection(UserDirection userDirection) {
        this.userDirection = userDirection;
    }
}

/*
 * Holds the checks for becoming a project manager. It has an int real-name flag and an int
 * verification code, whose codes are listed below, plus three boolean results, all behind plain
 * getters and setters.
 */
package com.galvirex.netv2.result;

/**
 * 是否有资质成为项目经理
 */
public class ProjectManagerCheckQualityResult {

    /**
     * 1 有 2 无
     */
    private int realname_re;
    /**
     * 项目经理验证 0）没提交 1）待审核 2）进行中 3）被拒绝
     */
    private int project_manager_verify_status;
    /**
     * qualified is stored on its own; nothing here derives it from workYearOk and directionOk. All
     * three booleans must be set separately and default to false.
     */
    private boolean qualified;
    private boolean workYearOk;
    private boolean directionOk;

    public int getProject_manager_verify_status() {
        return project_manager_verify_status;
    }

    public int getRealname_re() {
        return realname_re;
    }

    public boolean isDirectionOk() {
        return directionOk;
    }

    public boolean isQualified() {
        return qualified;
    }

    public boolean isWorkYearOk() {
        return workYearOk;
    }

    public void setDirectionOk(boolean directionOk) {
        this.directionOk = directionOk;
    }

    public void setProject_manager_verify_status(int project_manager_verify_status) {
        this.project_manager_verify_status = project_manager_verify_status;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public void setRealname_re(int realname_re) {
        this.realname_re = realname_re;
    }

    public void setWorkYearOk(boolean workYearOk) {
        this.workYearOk = workYearOk;
    }
}

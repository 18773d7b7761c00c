/*
 * Pairs a SubUserInfo record with the limitview flag, both set and read through plain accessors.
 */
package com.galvirex.net.result;

import com.galvirex.model.SubUserInfo;

public class ViewResultBody {
    SubUserInfo recordUserLogin;
    boolean  limitview;//是否达到权限上限

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public SubUserInfo getRecordUserLogin() {
        return recordUserLogin;
    }

    public boolean isLimitview() {
        return limitview;
    }

    public void setLimitview(boolean limitview) {
        this.limitview = limitview;
    }

    public void setRecordUserLogin(SubUserInfo recordUserLogin) {
        this.recordUserLogin = recordUserLogin;
    }
}

/*
 * Pairs a Back record with an exist_info flag through plain accessors; nothing ties the two
 * together, so each is set on its own.
 */
package com.galvirex.netv2.result;

import com.galvirex.bean.Back;

public class BankInfo {
    Back info;
    boolean exist_info;

    public Back getInfo() {
        return info;
    }

    public boolean isExist_info() {
        return exist_info;
    }

    public void setExist_info(boolean exist_info) {
        this.exist_info = exist_info;
    }

    public void setInfo(Back info) {
        this.info = info;
    }
}

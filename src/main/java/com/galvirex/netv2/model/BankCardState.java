package com.galvirex.netv2.model;

import com.galvirex.bean.BankCardInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The user's bank card and whether one is bound (/api/account/get_bank_account_info).
 */
public class BankCardState {

    @SerializedName("exist_info")
    private boolean bound;
    @SerializedName("info")
    private BankCardInfo bankCardInfo;

    public boolean isBound() {
        return bound;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }
}

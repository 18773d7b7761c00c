package com.galvirex.bean;

import java.io.Serializable;

/**
 * The user's bank card (/api/account/get_bank_account_info "info").
 */
public class Back implements Serializable {

    String card_number;

    public String getCard_number() {
        return card_number;
    }
}

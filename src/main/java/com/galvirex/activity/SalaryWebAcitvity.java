/*
 * Opens the fund account page for withdrawing to a bank card by writing the fixed address and
 * title into its own intent before the web screen reads them; start launches it.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.constants.Uris;

/**
 * 提现到银行卡的网页（资金账户页 Uris.PAGE_ZIJIZHANGHU）。
 */
public class SalaryWebAcitvity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Uris.PAGE_ZIJIZHANGHU);
        getIntent().putExtra("title", "提现到银行卡");
        super.onCreate(savedInstanceState);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SalaryWebAcitvity.class));
    }
}

/*
 * Shows the company-rights screen under the shared title bar, with two entries that each open
 * their own screen.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;

/**
 * 企业权益：现金券（MyCashCardActivity）和积分（MyScolesActivity）的入口。
 */
public class CompanyRightsActivity extends CoolBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_company_rights);
        setmTopTitle("企业权益");
        // The base class's startActivity(Class) opens the screen with a plain intent and no
        // extras.
        findViewById(R.id.tv_cash_card).setOnClickListener(v -> startActivity(MyCashCardActivity.class));
        findViewById(R.id.tv_reward_points).setOnClickListener(v -> startActivity(MyScolesActivity.class));
    }
}

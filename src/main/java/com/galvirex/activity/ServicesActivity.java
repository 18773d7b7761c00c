/*
 * Shows the company services page by hosting ServicesFragmentNew, added once on first creation.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.home.developers.ServicesFragmentNew;

/**
 * 企业服务（命令 company/service），内容是 ServicesFragmentNew。
 */
public class ServicesActivity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        setTitle("企业服务");
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new ServicesFragmentNew())
                    .commitAllowingStateLoss();
        }
    }
}

/*
 * Hosts a ConsultFragment below a toolbar with a fixed title and the up arrow enabled. The
 * fragment replaces the container on every onCreate, and commitAllowingStateLoss keeps the
 * transaction from being rejected when state has already been saved.
 */
package com.galvirex.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.galvirex.R;
import com.galvirex.home.developers.ConsultFragment;

public class ConsultActivity extends BaseSwipeActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        setSetting("#FFFFFF");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的咨询");

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_layout_view, new ConsultFragment())
                .commitAllowingStateLoss();
    }
}

/*
 * Shows a screen titled "我的任务" whose toolbar has the up arrow enabled, and hosts
 * RebateOperatingMainFragment in its frame.
 */
package com.galvirex.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.galvirex.R;
import com.galvirex.home.developers.operate.RebateOperatingMainFragment;

public class TaskActivity extends BaseSwipeActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        setSetting("#FFFFFF");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的任务");
        // commitAllowingStateLoss commits even after state has been saved, so this transaction may
        // be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout_view, new RebateOperatingMainFragment()).commitAllowingStateLoss();
    }
}

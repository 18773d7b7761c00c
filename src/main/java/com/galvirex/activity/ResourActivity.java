/*
 * Shows the resources screen: it inflates activity_consult, passes "#FFFFFF" to setSetting,
 * installs the toolbar as action bar with an up arrow and a fixed title, then places a new
 * ResourcesFragment in fl_layout_view.
 */
package com.galvirex.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.galvirex.R;
import com.galvirex.home.developers.ResourcesFragment;

public class ResourActivity extends BaseSwipeActivity {

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        setSetting("#FFFFFF");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("我的资源");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_layout_view, new ResourcesFragment())
                .commitAllowingStateLoss();
    }
}

/*
 * Hosts a single OperatingFragment: statActivity opens the screen from any Context, and onCreate
 * sets the layout, binds views and then calls initView, which places the fragment in the container
 * view.
 */
package com.galvirex.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;
import com.galvirex.home.developers.OperatingFragment;

public class OperatingActivity extends BaseActionActivity {

    public static void statActivity(Context context) {
        Intent intent = new Intent(context, OperatingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operating);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        OperatingFragment fragment = new OperatingFragment();
        // Replace swaps out whatever fragment is already in the container, and allowing state loss
        // lets the commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}

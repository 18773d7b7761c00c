/*
 * Hosts a RecruitsTabFragment in fl_content, configured with setLazy(false) and
 * setShowTitleBar(false) before the transaction that places it is committed.
 */
package com.galvirex.employment;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.home.RecruitsTabFragment;

public class EmploymentsActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employments);
        RecruitsTabFragment fragment = new RecruitsTabFragment();
        fragment.setLazy(false);
        fragment.setShowTitleBar(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}

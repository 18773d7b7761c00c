/*
 * Hosts InnCollegeFragment as the full course list and adds it only on first creation.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.home.InnCollegeFragment;

/**
 * 客栈学院全部课程，内容是 InnCollegeFragment。
 */
public class InnCollegeActivity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inn_college);
        setTitle("客栈学院");
        if (savedInstanceState == null) {
            InnCollegeFragment fragment = new InnCollegeFragment();
            // This is set on the new fragment before the transaction adds it.
            fragment.setLazy(false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commitAllowingStateLoss();
        }
    }
}

/*
 * Shows the sub-project report of a whole-package project by hosting ProjectProcessTotalFragment,
 * which reads this activity's public pro_id field.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.fragment.ProjectProcessTotalFragment;

/**
 * 整包项目的子项目报告，内容是 ProjectProcessTotalFragment（它从本页读 pro_id）。extra："pro_id"。
 */
public class ProjectTotalActivity extends BaseActionActivity {

    /**
     * ProjectProcessTotalFragment 请求报告时读取。
     */
    public String pro_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set from the intent on every creation, including recreation, while a new fragment is
        // added only the first time.
        pro_id = getIntent().getStringExtra("pro_id");
        setContentView(R.layout.activity_project_total);
        setTitle("整包项目");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new ProjectProcessTotalFragment())
                    .commit();
        }
    }
}

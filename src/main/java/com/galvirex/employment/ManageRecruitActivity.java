/*
 * Screen for managing recruitments that hosts an EmploymentWorkFragment in fl_content. Entry goes
 * through startActivity, which opens it only when GalvirexUtil.hintLogin returns true for the
 * given context.
 */
package com.galvirex.employment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.employment.worktab.EmploymentWorkFragment;
import com.galvirex.utils.GalvirexUtil;

/**
 * 管理招聘信息
 */
public class ManageRecruitActivity extends BaseSwipeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_recruits);
        EmploymentWorkFragment fragment = new EmploymentWorkFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    /**
     * 管理招聘信息
     */
    public static void startActivity(Context context) {
        // When hintLogin returns false, nothing is started.
        if (GalvirexUtil.hintLogin(context)) {
            context.startActivity(new Intent(context, ManageRecruitActivity.class));
        }
    }
}

/*
 * Toolbar screen that hosts a WorkFragment in R.id.fl_content. Both static starters open it only
 * when GalvirexUtil.hintLogin returns true for the given context.
 */
package com.galvirex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.galvirex.R;
import com.galvirex.fragment.WorkFragment;
import com.galvirex.utils.GalvirexUtil;

public class WorkbenchActivity extends BaseSwipeActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the setting is in place when the layout is set.
        setSetting("#FFFFFF");
        setContentView(R.layout.activity_workbench);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("工作台");

        WorkFragment workFragment = new WorkFragment();
        workFragment.setLazy(false);
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,workFragment).commit();


    }

    public static void startActivity(Context context){
        if (GalvirexUtil.hintLogin(context)) {
            Intent intent = new Intent(context,WorkbenchActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same login gate as the first starter, but also stores the position as the int extra
     * "GOTO_MY_GT".
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, WorkbenchActivity.class);
        intent.putExtra("GOTO_MY_GT", position);
        if (GalvirexUtil.hintLogin(context)) {
            context.startActivity(intent);
        }
    }
}

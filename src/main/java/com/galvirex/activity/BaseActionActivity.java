/*
 * Turns on the action bar's up arrow after creation; BaseActivity handles its tap.
 */
package com.galvirex.activity;

import android.os.Bundle;

/**
 * 带系统标题栏的页面：标题栏左侧显示返回按钮，点击后返回（见 BaseActivity.onOptionsItemSelected）。
 */
public class BaseActionActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 子类在 onCreate 里设好布局后再打开返回按钮
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}

package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.fragment.FragmentSignWorkInfo;

/**
 * 接单设置（工作状态、工作时间、日薪、地区、驻场），内容是 FragmentSignWorkInfo，每项修改即时保存。
 */
public class SetOrderActivity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_order);
        setTitle("接单设置");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new FragmentSignWorkInfo())
                    .commit();
        }
    }
}

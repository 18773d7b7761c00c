/*
 * Picker for platform entries passed in the "data" extra. The adapter reports the full current
 * selection on each change; the activity copies it into mSelectDatas and shows its count. Submit
 * returns that list under "data" with result code 1002.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.WorksAddSkillSelectAdapter;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WorksAddSkillSelectActivity extends BaseSwipeActivity {

    private WorksAddSkillSelectAdapter mAdapter;
    private RecyclerView recyclerView;
    private ArrayList<WorksFilterResult.WorksFilterBean> mDatas = new ArrayList<>();
    /**
     * Filled only from the adapter's selection callback, so it is empty until the first pick.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mSelectDatas = new ArrayList<>();


    private TextView tvSelect, tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#F8F8F8"),true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this,0);
        setContentView(R.layout.activity_add_works_skill);
        ButterKnife.bind(this);

        setListener();
    }

    //设置监听
    private void setListener() {
        // The caller must put an ArrayList of filter beans under "data"; a missing extra makes
        // addAll throw NullPointerException.
        mDatas.addAll((ArrayList<WorksFilterResult.WorksFilterBean>) getIntent().getSerializableExtra("data"));
        mAdapter = new WorksAddSkillSelectAdapter(this, mDatas);

        tvSelect = findViewById(R.id.tv_select);
        tvSubmit = findViewById(R.id.tv_submit);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        //返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorksAddSkillSelectActivity.this.finish();
            }
        });

        //确认
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data", mSelectDatas);
                // Uses result code 1002 instead of RESULT_OK, so the caller must check for that
                // value.
                setResult(1002, intent);
                WorksAddSkillSelectActivity.this.finish();
            }
        });

        mAdapter.setListener(new WorksAddSkillSelectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(List<WorksFilterResult.WorksFilterBean> filterBeanList) {
                // Clear then addAll replaces the selection with the adapter's latest report
                // instead of adding to it. For example, two picks show "2个平台", and an empty report
                // clears the text.
                mSelectDatas.clear();
                mSelectDatas.addAll(filterBeanList);
                if (filterBeanList.size() > 0) {
                    tvSelect.setText(filterBeanList.size() + "个平台");
                } else {
                    tvSelect.setText("");
                }
            }
        });
    }

}

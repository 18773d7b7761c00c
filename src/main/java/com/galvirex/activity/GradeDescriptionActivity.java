/*
 * Shows a screen with two non-scrolling lists filled from one server call: grade descriptions with
 * a title and text, and a table of grades with their scores. onCreate styles the status bar,
 * inflates the layout and looks up both RecyclerViews, then initView attaches an adapter to each
 * and starts the request. Both adapters hold mList and mListRand by reference, so getExperience
 * only appends to those lists and notifies the adapters. The views must be found before initView
 * runs, because the adapter setup uses them.
 */
package com.galvirex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.ExperienceBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.view.FullyLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GradeDescriptionActivity extends BaseSwipeActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private CommonAdapter<ExperienceBean.DynamicRandDesc> adapter;
    private RecyclerView recyclerViewExperience;
    private CommonAdapter<ExperienceBean.DynamicRand> dynamicRandCommonAdapter;
    /**
     * Backing lists shared with the adapters; they start empty, so both lists show nothing until
     * the response arrives.
     */
    private List<ExperienceBean.DynamicRandDesc> mList = new ArrayList<>();
    private List<ExperienceBean.DynamicRand> mListRand = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status bar; the white status bar color and dark-theme calls
        // that follow keep its icons readable on white.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"),false);
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_grade);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("等级说明");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerViewExperience = findViewById(R.id.recycler_view_experience);
        // Called only after both RecyclerViews are assigned, because initView sets adapters and
        // layout managers on them.
        initView();

    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<ExperienceBean.DynamicRandDesc>(this, R.layout.item_quest, mList) {
            @Override
            protected void convert(ViewHolder holder, ExperienceBean.DynamicRandDesc dynamicRandDesc, int i) {
                holder.setText(R.id.tv_question, dynamicRandDesc.getTitle())
                        .setText(R.id.tv_data, dynamicRandDesc.getDesc());
            }
        };
        // Vertical scrolling is turned off so this list does not scroll by itself; the score list
        // below gets the same treatment.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        dynamicRandCommonAdapter = new CommonAdapter<ExperienceBean.DynamicRand>(this, R.layout.item_rand_comm, mListRand) {
            @Override
            protected void convert(ViewHolder holder, ExperienceBean.DynamicRand rand, int i) {
                // Appending an empty string turns the grade and score values into text for
                // setText.
                holder.setText(R.id.tv_grade, rand.getRand()+"")
                        .setText(R.id.tv_ex, rand.getScore() + "");
            }
        };
        recyclerViewExperience.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewExperience.setAdapter(dynamicRandCommonAdapter);
        getExperience();
    }

    /**
     * 获取数据
     */
    private void getExperience() {
        // Both callbacks hide this dialog, but only while the activity is not yet destroyed.
        showProgressDialog("");
        ApiV2.getService().getDynamicExperienceInfo(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<ExperienceBean>>() {
            @Override
            public void success(BaseResulty<ExperienceBean> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Returning before any UI work keeps a late response from touching a destroyed
                // activity.
                if (isDestroy) return;
                hideProgressDialog();
                // By this point the dialog is already hidden, so an unsuccessful result just
                // leaves both lists empty.
                if (!baseResulty.isSuccess()) return;
                ExperienceBean experience = baseResulty.getData();
                List<ExperienceBean.DynamicRand> rand = experience.getDynamic_rand();
                List<ExperienceBean.DynamicRandDesc> desc = experience.getDynamic_rand_desc();
                // Rows are appended, not replaced; the request runs once per initView, so the
                // lists are filled once.
                mList.addAll(desc);
                mListRand.addAll(rand);
                adapter.notifyDataSetChanged();
                dynamicRandCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });

    }

}

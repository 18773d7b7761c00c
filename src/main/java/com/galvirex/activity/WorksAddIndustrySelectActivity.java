/*
 * Multi-select picker for industry entries passed in the "data" extra, with keyword search. The
 * recommend list and the search-result list use two adapters that share mSelectDatas. A pick in
 * either list therefore shows in both lists and in the horizontal strip of chosen items. After
 * every change, updateSelectUI refreshes the counts and all three lists. Submit returns
 * mSelectDatas under "data" with result code 1003.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.adapter.WorksAddFiltersAdapter;
import com.galvirex.adapter.WorksAddIndustryRecommendAdapter;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.KeyBoardUtils;

import java.util.ArrayList;

import retrofit2.Response;

public class WorksAddIndustrySelectActivity extends BaseSwipeActivity {

    private WorksAddIndustryRecommendAdapter mAdapter;
    private WorksAddIndustryRecommendAdapter mSearchAdapter;
    private RecyclerView recyclerView;
    private ArrayList<WorksFilterResult.WorksFilterBean> mDatas = new ArrayList<>();
    private ArrayList<WorksFilterResult.WorksFilterBean> mSearchDatas = new ArrayList<>();
    /**
     * Current selection, owned here but changed by both list adapters, by chip removal and by the
     * clear button.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mSelectDatas = new ArrayList<>();

    private TextView tvClearFilter, tvSelectNum, tvSelect, tvSubmit,tvSearch;
    private EditText etSearch;
    private WorksAddFiltersAdapter filtersAdapter;
    private RecyclerView recyclerViewFilter,recyclerViewSearch;
    private LinearLayout llFilter, llRecommend, llSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#F8F8F8"),true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this,0);
        setContentView(R.layout.activity_add_works_industry);
        ButterKnife.bind(this);

        setListener();
    }

    //设置监听
    private void setListener() {
        // The caller must put an ArrayList of filter beans under "data"; without it addAll
        // receives null and throws NullPointerException.
        mDatas.addAll((ArrayList<WorksFilterResult.WorksFilterBean>) getIntent().getSerializableExtra("data"));
        mAdapter = new WorksAddIndustryRecommendAdapter(this, mDatas, mSelectDatas);
        mSearchAdapter = new WorksAddIndustryRecommendAdapter(this, mSearchDatas, mSelectDatas);

        tvClearFilter = findViewById(R.id.tv_clear_filter);
        tvSelectNum = findViewById(R.id.tv_select_num);
        tvSelect = findViewById(R.id.tv_select);
        tvSubmit = findViewById(R.id.tv_submit);

        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        llFilter = findViewById(R.id.ll_filter);
        llRecommend = findViewById(R.id.ll_recommend);
        llSearchResult = findViewById(R.id.ll_search_result);

        recyclerViewSearch = findViewById(R.id.recyclerview_search);
        recyclerView = findViewById(R.id.recyclerview);
        filtersAdapter = new WorksAddFiltersAdapter(this, mSelectDatas);
        recyclerViewFilter = findViewById(R.id.recycler_filter);
        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        recyclerViewFilter.setAdapter(filtersAdapter);
        // Each list gets its own layout manager from getLayoutManager, because one manager cannot
        // be attached to two RecyclerViews.
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(mAdapter);
        recyclerViewSearch.setLayoutManager(getLayoutManager());
        recyclerViewSearch.setAdapter(mSearchAdapter);

        //返回
       findViewById(R.id.iv_back).setOnClickListener(view -> WorksAddIndustrySelectActivity.this.finish());

        //确认
        tvSubmit.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Sent as a Serializable ArrayList; the caller reads it back under the same "data"
            // key.
            intent.putExtra("data", mSelectDatas);
            // Uses result code 1003 instead of RESULT_OK, so the caller must check for that value.
            setResult(1003, intent);
            WorksAddIndustrySelectActivity.this.finish();
        });

        mAdapter.setListener(list -> updateSelectUI());

        mSearchAdapter.setListener(list -> updateSelectUI());

        //清空
        tvClearFilter.setOnClickListener(view -> {
            // Clears the shared list in place so every adapter holding it sees the empty selection
            // at once.
            mSelectDatas.clear();
            filtersAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            mSearchAdapter.notifyDataSetChanged();
            llFilter.setVisibility(View.GONE);
            updateSelectUI();
        });

        tvSearch.setOnClickListener(view -> {
            KeyBoardUtils.closeKeybord(etSearch, WorksAddIndustrySelectActivity.this);
            // A blank or all-space query switches back to the recommend list without a request;
            // any other query shows the result panel before the response arrives.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                llSearchResult.setVisibility(View.GONE);
                llRecommend.setVisibility(View.VISIBLE);
            }else{
                llSearchResult.setVisibility(View.VISIBLE);
                llRecommend.setVisibility(View.GONE);
                requestSearch();
            }


        });

        filtersAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Removes by the chip's index in the shared list, then refreshes so the matching
                // item is also unmarked in both lists.
                mSelectDatas.remove(position);
                updateSelectUI();
            }
        });
    }

    private void updateSelectUI() {
        // For example, three picks show "3个行业" and "已选择（3）". The chip strip is refreshed only when
        // it is visible; when the selection is empty it is just hidden.
        if (mSelectDatas.size() > 0) {
            tvSelect.setText(mSelectDatas.size() + "个行业");
            tvSelectNum.setText("已选择（" + mSelectDatas.size() + "）");
            filtersAdapter.notifyDataSetChanged();
            llFilter.setVisibility(View.VISIBLE);
        } else {
            tvSelect.setText("");
            tvSelectNum.setText("");
            llFilter.setVisibility(View.GONE);
        }
        // Both lists are redrawn on every change because they show the same selection state.
        mAdapter.notifyDataSetChanged();
        mSearchAdapter.notifyDataSetChanged();
    }

    private void requestSearch(){
        RequestBuilder builder = new RequestBuilder();
        // The trimmed query is sent with a fixed point value of "2".
        builder.put("keywords", etSearch.getText().toString().trim());
        builder.put("point", "2");
        ApiV2.BaseCallback<BaseResulty<WorksFilterResult>> callback = new ApiV2.BaseCallback<BaseResulty<WorksFilterResult>>() {
            @Override
            public void success(BaseResulty<WorksFilterResult> result, Response response) {
                // Skips all view work once the activity is destroyed, since the response can
                // arrive after the screen is closed.
                if (isDestroy) {
                    return;
                }
                // Status 1 replaces the earlier results and toggles the empty-result view by list
                // size. Any other status keeps the previous results on screen.
                if (result.getStatus() == 1) {
                    mSearchDatas.clear();
                    mSearchDatas.addAll(result.getData().list);
                    mSearchAdapter.notifyDataSetChanged();
                    if (result.getData().list.size() == 0){
                        findViewById(R.id.ll_search_empty).setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.ll_search_empty).setVisibility(View.GONE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().categorySearch(builder.build()).enqueue(callback);
    }

    /**
     * Lays items out left to right and wraps them onto new rows, so entries flow like tags.
     */
    private FlexboxLayoutManager getLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

}

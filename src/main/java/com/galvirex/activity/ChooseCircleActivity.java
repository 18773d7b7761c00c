/*
 * Loads the circle list once in onCreate, shows the names in a single-choice list and checks the
 * entry whose id matches the incoming typeId. Tapping a row returns that circle and finishes. A
 * failed response, or one whose status is not 1, leaves the list empty and only closes the
 * progress dialog.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.bean.CircleInfo;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 发动态时选择圈子。extra "typeId" 是当前选中的圈子；选中后以 "typeId"、"name"、"icon" 返回 RESULT_OK。
 */
public class ChooseCircleActivity extends CoolBaseActivity {

    /**
     * mCircles and mNames are kept in the same order, so one list position indexes both.
     */
    private final List<CircleInfo> mCircles = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_choose_circle);
        setmTopTitle("选择圈子");
        mListView = findViewById(R.id.lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mNames);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // position comes from the adapter over mNames and is valid in mCircles because both
            // lists were filled together.
            CircleInfo circle = mCircles.get(position);
            Intent data = new Intent();
            // The int id is sent as a String, the same form the caller passes in through
            // getStringExtra.
            data.putExtra("typeId", circle.getTypeId() + "");
            data.putExtra("name", circle.getName());
            data.putExtra("icon", circle.getIcon());
            setResult(RESULT_OK, data);
            finish();
        });
        loadCircles(getIntent().getStringExtra("typeId"));
    }

    private void loadCircles(final String currentTypeId) {
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        builder.put("last_id", "0");
        builder.put("from", "add_dynamic");
        ApiV2.getService().getCircleCategory(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<List<CircleInfo>>>() {
            @Override
            public void success(BaseResulty<List<CircleInfo>> result, Response response) {
                super.success(result, response);
                // Stops if the page closed while the request was running.
                if (!isActivityValid()) return;
                hideProgressDialog();
                if (result.getStatus() == 1 && result.getData() != null) {
                    // Both lists are cleared together so their indexes stay aligned.
                    mCircles.clear();
                    mNames.clear();
                    mCircles.addAll(result.getData());
                    for (CircleInfo circle : mCircles) {
                        mNames.add(circle.getName());
                    }
                    mAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCircles.size(); i++) {
                        // Ids are compared as strings; a null currentTypeId matches nothing, so no
                        // row is checked.
                        if ((mCircles.get(i).getTypeId() + "").equals(currentTypeId)) {
                            mListView.setItemChecked(i, true);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }
}

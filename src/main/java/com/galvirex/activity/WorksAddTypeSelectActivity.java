/*
 * Lets the user pick entries from a list passed in under the "data" extra, and returns the chosen
 * ones to the caller. onCreate sets the window colours and layout, then setListener copies the
 * incoming entries into mDatas, shows them in a two-column grid and wires the buttons. The adapter
 * reports the whole current selection on each change. The activity mirrors that selection into
 * mSelectDatas and a count label, and the submit button sends the list back with result code 1001.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.WorksAddTypeSelectAdapter;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WorksAddTypeSelectActivity extends BaseSwipeActivity {

    /**
     * Backing list for the adapter, filled once from the intent in setListener before the adapter
     * is created.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mDatas = new ArrayList<>();
    private WorksAddTypeSelectAdapter mAdapter;
    private TextView tvSelect;
    private TextView tvSubmit;
    private RecyclerView recyclerView;
    /**
     * Latest selection reported by the adapter. It is an ArrayList so it can go into the result
     * intent as a Serializable extra, and it is empty if nothing was chosen before submit.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mSelectDatas = new ArrayList<WorksFilterResult.WorksFilterBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#F8F8F8"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_add_works_type);
        ButterKnife.bind(this);
        setListener();
    }

    private void setListener() {
        mDatas.addAll((Collection<WorksFilterResult.WorksFilterBean>) getIntent().getSerializableExtra("data"));
        mAdapter = new WorksAddTypeSelectAdapter(this, mDatas);
        tvSelect = findViewById(R.id.tv_select);
        tvSubmit = findViewById(R.id.tv_submit);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", mSelectDatas);
                // The caller gets result code 1001 with the chosen entries under "data". Leaving
                // through iv_back finishes without setting any result.
                setResult(1001, intent);
                finish();
            }
        });
        mAdapter.setListener(new WorksAddTypeSelectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(List<WorksFilterResult.WorksFilterBean> data) {
                // The callback passes the full selection, so the list is replaced rather than
                // appended to. For example, 3 selected items show "3" followed by the unit text,
                // and 0 clears the label.
                mSelectDatas.clear();
                mSelectDatas.addAll(data);
                if (data.size() > 0) {
                    tvSelect.setText(data.size() + "个平台");
                } else {
                    tvSelect.setText("");
                }
            }
        });
    }


}

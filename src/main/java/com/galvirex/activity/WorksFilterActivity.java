/*
 * Lets the user pick works filters from four label groups and returns the picks to the caller.
 * onCreate copies any earlier picks from the "select" extra into two lists, wires the listeners,
 * then requests the filter options from the server. When the reply arrives, each group is filled
 * and its labels are preselected by id against the earlier picks. Every label change updates
 * mSelectedDatas and the submit button's count. Submitting hands mSelectedDatas back under "data"
 * with result code 1001.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.galvirex.R;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The six view fields have package access because the binder class assigns them directly when
 * ButterKnife.bind(this) runs.
 */
public class WorksFilterActivity extends BaseSwipeActivity {

    LabelsView labelsType;

    LabelsView labelsPlatform;

    LabelsView labelsTechnology;

    LabelsView labelsIndustry;

    TextView tvSubmit;

    TextView tvReset;

    /**
     * The live selection across all four groups. It starts as the passed-in picks, changes with
     * each label toggle and reset, and is the list that gets returned on submit.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mSelectedDatas = new ArrayList<>();
    /**
     * The picks as they came in, kept unchanged so that setupLabelsView can preselect labels after
     * the server reply, even after the user has toggled labels.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> intentData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_works_filter);
        ButterKnife.bind(this);

        // A null extra means nothing was chosen before, and both lists stay empty.
        ArrayList<WorksFilterResult.WorksFilterBean> select = (ArrayList<WorksFilterResult.WorksFilterBean>) getIntent().getSerializableExtra("select");
        if(select != null){
            intentData.addAll(select);
            mSelectedDatas.addAll(select);
        }
        // Listeners are attached before the request, so selection changes on the labels filled
        // later by the callback are already tracked.
        setListener();
        requestFilters();
    }

    private void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One listener serves all four groups, so mSelectedDatas is a single flat list with no
        // record of which group a bean came from. The contains check relies on the bean's equals
        // to keep a bean from being added twice.
        LabelsView.OnLabelSelectChangeListener onLabelClickListener = new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                WorksFilterResult.WorksFilterBean filterBean = (WorksFilterResult.WorksFilterBean) data;
                if(isSelect){
                    if(!mSelectedDatas.contains(filterBean)){
                        mSelectedDatas.add(filterBean);
                    }
                }else{
                    mSelectedDatas.remove(filterBean);
                }
                updateSubmitText();
            }
        };

        labelsType.setOnLabelSelectChangeListener(onLabelClickListener);
        labelsPlatform.setOnLabelSelectChangeListener(onLabelClickListener);
        labelsTechnology.setOnLabelSelectChangeListener(onLabelClickListener);
        labelsIndustry.setOnLabelSelectChangeListener(onLabelClickListener);
        // Reset clears the selection in every group and then empties the list explicitly, so the
        // count falls to zero whatever the views report.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelsType.clearAllSelect();
                labelsPlatform.clearAllSelect();
                labelsTechnology.clearAllSelect();
                labelsIndustry.clearAllSelect();
                mSelectedDatas.clear();
                updateSubmitText();
            }
        });

        // The caller reads the picks from the "data" extra and must check for result code 1001.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", mSelectedDatas);
                setResult(1001, intent);
                finish();
            }
        });
    }

    /**
     * Shows the count only when something is picked: three picks give "确认选择(3)", and none gives
     * the plain "确认选择".
     */
    private void updateSubmitText() {
        if(mSelectedDatas.size() > 0){
            tvSubmit.setText("确认选择("+mSelectedDatas.size()+")");
        }else{
            tvSubmit.setText("确认选择");
        }
    }

    /**
     * Sends an empty parameter set and fills the four groups from the reply's type, platform,
     * skill and industry lists.
     */
    private void requestFilters(){
        RequestBuilder params = new RequestBuilder();
        ApiV2.BaseCallback<BaseResulty<WorksFilterResult>> callback = new ApiV2.BaseCallback<BaseResulty<WorksFilterResult>>() {
            @Override
            public void success(BaseResulty<WorksFilterResult> resulty, Response response) {
                // The reply can arrive after the activity is destroyed, and then the views must
                // not be touched.
                if (isDestroy) {
                    return;
                }
                // Only status 1 fills the labels. Any other status leaves the groups empty, but
                // the progress dialog is still hidden.
                if (resulty.getStatus() == 1) {
                    setupLabelsView(labelsType, resulty.getData().type);
                    setupLabelsView(labelsPlatform, resulty.getData().platform);
                    setupLabelsView(labelsTechnology, resulty.getData().skill);
                    setupLabelsView(labelsIndustry, resulty.getData().industry);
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
        ApiV2.getService().worksFilterData(params.build()).enqueue(callback);
    }

    /**
     * A null or empty list leaves the group unchanged. Otherwise each label shows the bean's name.
     */
    private void setupLabelsView(LabelsView labelsView, List<WorksFilterResult.WorksFilterBean> data) {
        if (data != null && !data.isEmpty()) {
            labelsView.setLabels(data, new LabelsView.LabelTextProvider<WorksFilterResult.WorksFilterBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, WorksFilterResult.WorksFilterBean data) {
                    return data.name;
                }
            });

            // Collects the positions whose id matches an incoming pick. For example, ids [a, b, c]
            // with picks c and a give positions [0, 2].
            List<Integer> selects = new ArrayList<>();
            //默认已选中
            for (int i = 0; i < data.size(); i++) {
                WorksFilterResult.WorksFilterBean bean = data.get(i);
                for (WorksFilterResult.WorksFilterBean selected : intentData) {
                    if (bean.id.equals(selected.id)) {
                        selects.add(i);
                    }
                }

            }
            // setSelects takes an int array, so the collected positions are copied into one.
            int preSelects[] = new int[selects.size()];
            for (int i = 0; i < selects.size(); i++) {
                preSelects[i] = selects.get(i);
            }
            labelsView.setSelects(preSelects);
        }
    }

}

/*
 * Fragment titled 项目进展 that lists one hire's timeline entries in a ListView through
 * TimeLineAdapter. Loading needs both a created view and a hire. onViewCreated loads if setHire
 * came first, and setHire loads if the adapter already exists, so either call order leads to a
 * fetch. A getHireTimeline response replaces the adapter's data only when its status is 1.
 */
package com.galvirex.hire.detail;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.TimeLineAdapter;
import com.galvirex.base.BaseTitledFragment;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.result.HireGetCommitListResult;
import com.galvirex.netv2.request.HireDateilRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 项目进展
 */

public class TimeLineFragment extends BaseTitledFragment {

    @Bind(R.id.lv_timeline)
    ListView mListView;

    private Hire hire;
    private TimeLineAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes its context from container, so the fragment must be inflated into a parent view.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_hire_timeline, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before mListView is used, since binding is what assigns it.
        ButterKnife.bind(this, view);
        adapter = new TimeLineAdapter(getContext());
        mListView.setAdapter(adapter);
        loadTimeline();
    }

    public void setHire(@NonNull Hire hire) {
        this.hire = hire;
        // A non-null adapter means onViewCreated has run and the list can take data; otherwise the
        // load waits for onViewCreated.
        if (adapter != null) loadTimeline();
    }

    private void loadTimeline() {
        // Without a hire nothing is requested; a later setHire triggers the load.
        if (hire == null) return;
        HireDateilRequest request = new HireDateilRequest();
        request.id = hire.getId();
        ApiService.getInstance().getHireTimeline(request.getMap(), new ApiService.ApiCallback<ApiResult<HireGetCommitListResult>>() {
            @Override
            public void onSuccess(ApiResult<HireGetCommitListResult> apiResult, Response response) {
                super.onSuccess(apiResult, response);
                if (apiResult.getStatus() == 1) {
                    // Replaces the whole list with the fetched entries, so repeated setHire calls
                    // do not stack results.
                    adapter.setData(apiResult.getData().getList());
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
            }
        });
    }

    @Nullable
    @Override
    public String getTitle() {
        return "项目进展";
    }
}

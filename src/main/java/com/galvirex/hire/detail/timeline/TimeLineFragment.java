/*
 * Shows a hire's progress timeline as a list inside a tab, loading the entries from the server for
 * the current hire. The real view is inflated and bound first, then onRealViewCreated installs the
 * adapter and starts the first load. Later setData calls reload only once the adapter exists. Each
 * load sends the hire id to the commit-list endpoint and, on a status-1 reply, replaces the
 * adapter's content unless the fragment has been destroyed in the meantime.
 */
package com.galvirex.hire.detail.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.hire.detail.TabFragment;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireDateilRequest;
import com.galvirex.netv2.result.HireGetCommitListResult;

import retrofit2.Response;

public class TimeLineFragment extends TabFragment {

    ListView mListView;

    private TimelineAdapter mAdapter;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_hire_timeline, container, false);
        // Binding must happen here because onRealViewCreated uses mListView right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onRealViewCreated() {
        mAdapter = new TimelineAdapter(getContext());
        mListView.setAdapter(mAdapter);
        refreshTimeline();
    }

    @Override
    public void setData(Hire hire) {
        super.setData(hire);
        // Before the real view exists mAdapter is still null, so the load is left to
        // onRealViewCreated, which reads the mHire stored by super.setData.
        if (mAdapter != null) {
            refreshTimeline();
        }
    }

    private void refreshTimeline() {
        if (mHire == null || !isRealViewCreated()) {
            return;
        }
        HireDateilRequest hireDateilRequest = new HireDateilRequest();
        hireDateilRequest.id = mHire.getId();

        ApiV2.BaseCallback<BaseResulty<HireGetCommitListResult>> callback = new ApiV2.BaseCallback<BaseResulty<HireGetCommitListResult>>() {
            @Override
            public void success(BaseResulty<HireGetCommitListResult> requestHireDetailResult, Response response) {
                super.success(requestHireDetailResult, response);
                // The reply arrives asynchronously, so the adapter is not touched once the
                // fragment is destroyed.
                if (isDestroy) {
                    return;
                }

                // Any other status leaves the current list unchanged.
                if (requestHireDetailResult.getStatus() == 1) {
                    mAdapter.setContent(requestHireDetailResult.getData().getList());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().hire_get_commit_list(hireDateilRequest.getMap()).enqueue(callback);
    }

    @Override
    public String getName() {
        return "项目进展";
    }
}

/*
 * Lists praise messages from apimessage_plus in a pull-to-refresh list that pages through the
 * adapter's page number. The first request goes out when the view is built, pull-to-refresh
 * reloads page 1, and load-more fetches the adapter's current page. A status of 3 counts as
 * success here; the rows are replaced on refresh or appended otherwise. Tapping a row opens its
 * uri.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.adapter.PraiseMsgAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.net.Api;
import com.galvirex.net.request.SystomMessageBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.SystemMsgResultBody;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class PraiseMessageFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private PraiseMsgAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_praise, container, false);
        initView(view);
        // Must follow initView, because the request reads mAdapter. Because it sits in
        // onCreateView, a fresh request is made whenever the view is recreated.
        systemMessageRequest(true);
        return view;
    }

    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv);
        mAdapter = new PraiseMsgAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * A refresh resets the adapter to page 1, and p sends whichever page the adapter holds.
     */
    public void systemMessageRequest(final boolean isRefresh) {
        SystomMessageBody body = new SystomMessageBody();
        if (isRefresh) {
            mAdapter.setPage(1);
        }
        body.p = mAdapter.getPage();
        Api.getService().apimessage_plus(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<SystemMsgResultBody>>() {
            @Override
            public void success(BaseResulty<SystemMsgResultBody> systemMsgResultBodyBaseResulty, Response response) {
                // The indicator stops before the status is checked, whatever the outcome.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                final int status = systemMsgResultBodyBaseResulty.getStatus();
                // Status 3 is the success value for this endpoint. Only other statuses are handed
                // to the base callback's success, so the base handling is skipped for 3.
                if (status == 3) {
                    if (isRefresh) {
                        mAdapter.setContent(systemMsgResultBodyBaseResulty.getData().getRecordsMsgSystem());
                    } else {
                        mAdapter.addContent(systemMsgResultBodyBaseResulty.getData().getRecordsMsgSystem());
                    }
                } else {
                    super.success(systemMsgResultBodyBaseResulty, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The base failure handling runs first, then the indicator stops.
                super.failure(error);
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public void onLoad() {
        systemMessageRequest(false);
    }

    @Override
    public void onRefresh() {
        systemMessageRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click opens the row's uri through GalvirexUri.
        SystemMsgResultBody.recordsMsgSystem item = (SystemMsgResultBody.recordsMsgSystem) parent.getAdapter().getItem(position);
        GalvirexUri.startUrl(getActivity(), item.getUri());
    }
}

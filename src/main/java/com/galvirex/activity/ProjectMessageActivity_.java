/*
 * Shows a paged list of system messages from the outsource call, and opens a row's uri when it is
 * tapped. onCreate builds the list and requests the first page. Pull-to-refresh and load-more both
 * go through systemMessageRequest, which takes the page from the adapter and replaces or extends
 * the adapter's rows from the reply.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.adapter.SystemMsgAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.SystomMessageBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.SystemMsgResultBody;

import retrofit2.Response;

/**
 * 项目系统消息
 */
public class ProjectMessageActivity_ extends RefreshBaseActivity implements AdapterView
        .OnItemClickListener {

    /**
     * Intent extra key; onCreate reads the value under it into uid.
     */
    public static String UID = "UID";

    private ListView mListView;

    private SystemMsgAdapter mAdapter;

    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
        uid = getIntent().getStringExtra(UID);


        initView();

        systemMessageRequest(true);
    }

    @Override
    protected void initView() {
        mListView = findViewById(R.id.lv);
        mAdapter = new SystemMsgAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * A refresh resets the adapter to page 1 before that page is sent as p. A load-more sends the
     * adapter's current page, so the adapter decides which page comes next.
     */
    public void systemMessageRequest(final boolean isRefresh) {

        SystomMessageBody body = new SystomMessageBody();

        if (isRefresh) {
            mAdapter.setPage(1);
        }
        body.p = mAdapter.getPage();


        Api.BaseCallback<BaseResulty<SystemMsgResultBody>> callback = new Api.BaseCallback<BaseResulty<SystemMsgResultBody>>() {


            @Override
            public void success(BaseResulty<SystemMsgResultBody> result, Response response) {
                // The indicator is stopped on every reply before the status check, so a status
                // other than 3 still ends it.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                // Only status 3 changes the rows, replacing them on refresh and appending them on
                // load-more. Other statuses go to the base callback's success handling.
                if (result.getStatus() == 3) {
                    if (isRefresh) {
                        mAdapter.setContent(result.getData().getRecordsMsgSystem());
                    } else {
                        mAdapter.addContent(result.getData().getRecordsMsgSystem());
                    }
                } else {
                    super.success(result, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Base failure handling runs first; the rows already shown are left unchanged.
                super.failure(error);
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
            }
        };

        Api.getService().outsource(body.getMap()).enqueue(callback);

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
        // Each row is a recordsMsgSystem item. Tapping one opens its uri through GalvirexUri.
        SystemMsgResultBody.recordsMsgSystem recordsMsgSystem =
                (SystemMsgResultBody.recordsMsgSystem) parent.getAdapter().getItem(position);

        GalvirexUri.startUrl(this, recordsMsgSystem.getUri());
    }

}

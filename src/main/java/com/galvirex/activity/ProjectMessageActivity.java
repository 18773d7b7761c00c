/*
 * Shows a paged list of messages for one uid, titled from the launching intent. onCreate reads the
 * UID and TITLE extras, builds the list and requests the first page. Pull-to-refresh and load-more
 * both go through getMessageRequest, which uses the adapter's page counter and fills or extends
 * the adapter. Row taps and clicks add no behaviour of their own.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.adapter.WorkAndDealMsgAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ServerMessageBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.SystemMsgResultBody;

import retrofit2.Response;

/**
 * 项目系统消息
 */
public class ProjectMessageActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra keys; callers put uid and title under these names before starting the screen.
     */
    public static String UID = "UID";
    public static String TITLE = "TITLE";
    public static String CONVERSATIONINFO = "CONVERSATIONINFO";

    private ListView mListView;

    private WorkAndDealMsgAdapter mAdapter;
    private String uid;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
        uid = getIntent().getStringExtra(UID);
        title = getIntent().getStringExtra(TITLE);
        initView();

        getMessageRequest(true);
    }

    @Override
    protected void initView() {
        mListView = findViewById(R.id.lv);
        // title comes from the extra read in onCreate, so onCreate must read it before calling
        // initView.
        setTitle(title);
        mAdapter = new WorkAndDealMsgAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * Requests one page of messages for uid, sending the adapter's page as p. A refresh resets the
     * adapter to page 1 and replaces the list. A load-more appends the results.
     */
    public void getMessageRequest(final boolean isRefresh) {

        ServerMessageBody body = new ServerMessageBody(uid);

        if (isRefresh) {
            mAdapter.setPage(1);
        }
        body.p = mAdapter.getPage();


        Api.BaseCallback<BaseResulty<SystemMsgResultBody>> callback = new Api.BaseCallback<BaseResulty<SystemMsgResultBody>>() {


            @Override
            public void success(BaseResulty<SystemMsgResultBody> result, Response response) {
                // The indicator for this request is stopped before the status is checked, so it
                // ends on every reply.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                // Only status 3 changes the list. Any other status goes to the base callback's
                // success handling and leaves the rows as they are.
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
                // The base failure handling runs first, then the indicator for this request is
                // stopped; the rows already shown stay.
                super.failure(error);
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
            }
        };

        // The uid and the page go to the server as the map built from the body.
        Api.getService().getMessageList(body.getMap()).enqueue(callback);

    }


    @Override
    public void onLoad() {
        getMessageRequest(false);
    }

    @Override
    public void onRefresh() {
        getMessageRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}

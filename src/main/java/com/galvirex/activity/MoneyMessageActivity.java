/*
 * Shows a paged list of coin records. onCreate builds the list and starts a refresh, and the
 * pull-to-refresh and load-more callbacks call systemMessageRequest with true or false. The page
 * number lives in the adapter: a refresh resets it to 1 and replaces the content, and a load sends
 * the current page and appends. Tapping a row opens that record's uri through GalvirexUri.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.adapter.MoneyMsgAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.SystomMessageBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.MoneyMessageResultBody;

import retrofit2.Response;

public class MoneyMessageActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private MoneyMsgAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_money);
        initView();
        systemMessageRequest(true);
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.lv);
        mAdapter = new MoneyMsgAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The refresh layout is set up after the adapter exists, since its callbacks end up
        // reading the adapter's page.
        initRefreshLayout();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void systemMessageRequest(final boolean isRefresh) {
        SystomMessageBody body = new SystomMessageBody();
        // Load-more sends the adapter's page unchanged here; any advance to the next page has to
        // happen inside the adapter.
        if (isRefresh) mAdapter.setPage(1);
        body.p = mAdapter.getPage();
        Api.BaseCallback<BaseResulty<MoneyMessageResultBody>> callback = new Api.BaseCallback<BaseResulty<MoneyMessageResultBody>>() {
            @Override
            public void success(BaseResulty<MoneyMessageResultBody> messageResultBodyBaseResulty, Response response) {
                super.success(messageResultBodyBaseResulty, response);

                // The indicator matching the request type is stopped before the status check, so
                // it also stops when the status is not 1. failure stops it the same way.
                if (isRefresh) MoneyMessageActivity.this.setRefreshing(false);
                else MoneyMessageActivity.this.setLoading(false);

                if (messageResultBodyBaseResulty.getStatus() == 1) {


                    // A refresh replaces the list with page 1, and a load appends. A non-1 status
                    // leaves the list as it was.
                    if (isRefresh) {
                        MoneyMessageActivity.this.mAdapter.setContent(messageResultBodyBaseResulty.getData().getRecordsUserCoins());
                    } else {
                        MoneyMessageActivity.this.mAdapter.addContent(messageResultBodyBaseResulty.getData().getRecordsUserCoins());
                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isRefresh) MoneyMessageActivity.this.setRefreshing(false);
                else MoneyMessageActivity.this.setLoading(false);
            }
        };
        Api.getService().coin(body.getMap()).enqueue(callback);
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


        // Rows are read back from the adapter and cast to the coin-record bean, so the adapter
        // must only hold that type.
        MoneyMessageResultBody.RecordsUserCoinsBean item = (MoneyMessageResultBody.RecordsUserCoinsBean) parent.getAdapter().getItem(position);

        GalvirexUri.startUrl(this,item.getUri());

    }
}

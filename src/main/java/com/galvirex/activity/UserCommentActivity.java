/*
 * Shows a paged list of comments fetched for one user id, refreshed by pulling down and extended
 * by loading more. onCreate resolves the id, wires the RefreshLayout and the adapter, then starts
 * the first page with the spinner already on. onRefresh and onLoad both go through
 * requestComments, whose flag decides the page number, whether results replace or extend the
 * adapter's rows, and which indicator stopLoading clears.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.adapter.UserCommentAdapter;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserComment;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRatingGetListRequest;
import com.galvirex.netv2.result.UserRatingGetListResult;
import com.galvirex.view.RefreshLayout;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Response;

/**
 * 某用户收到的评价列表。extra："user"（User 的 JSON）或 "intent_user_id"（用户 id）。
 */
public class UserCommentActivity extends BaseActionActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    /**
     * Target user id; stays null when neither extra supplies one, and is then put into the request
     * as null.
     */
    private String mUid;
    private RefreshLayout mRefreshLayout;
    private UserCommentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment);
        setTitle("评价");
        // The JSON extra wins; the plain id extra is read only when the JSON is absent, parses to
        // null, or carries an empty uid.
        String userJson = getIntent().getStringExtra("user");
        if (!TextUtils.isEmpty(userJson)) {
            User user = new Gson().fromJson(userJson, User.class);
            if (user != null) {
                mUid = user.getUid();
            }
        }
        if (TextUtils.isEmpty(mUid)) {
            mUid = getIntent().getStringExtra("intent_user_id");
        }
        mRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        ListView listView = findViewById(R.id.lv);
        mAdapter = new UserCommentAdapter(this);
        listView.setAdapter(mAdapter);
        // Turned on by hand because the first load isn't started by a pull; stopLoading(true)
        // turns it off when the reply or the failure arrives.
        mRefreshLayout.setRefreshing(true);
        requestComments(true);
    }

    @Override
    public void onRefresh() {
        requestComments(true);
    }

    @Override
    public void onLoad() {
        requestComments(false);
    }

    private void requestComments(final boolean isRefresh) {
        UserRatingGetListRequest request = new UserRatingGetListRequest();
        request.uid = mUid;
        // A refresh always asks for page 1; loading more asks the adapter which page to fetch.
        request.page = isRefresh ? 1 : mAdapter.getPage();
        ApiV2.getService().userComment(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserRatingGetListResult>>() {
            @Override
            public void success(BaseResulty<UserRatingGetListResult> result, Response response) {
                super.success(result, response);
                // Skips all UI work when the activity was torn down while the call was in flight.
                if (isDestroy) return;
                // The indicator stops before the status check, so a reply with another status or
                // no data still ends the spinner and leaves the list as it was.
                stopLoading(isRefresh);
                if (result.getStatus() == 1 && result.getData() != null) {
                    List<UserComment> list = result.getData().getList();
                    // A refresh replaces the rows; loading more appends them.
                    if (isRefresh) {
                        mAdapter.setContent(list);
                    } else {
                        mAdapter.addContent(list);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                stopLoading(isRefresh);
            }
        });
    }

    private void stopLoading(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoading(false);
        }
    }
}

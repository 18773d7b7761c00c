/*
 * Shows a grid of users for the user id passed in "intent_user_id": either the users that person
 * follows or their followers, depending on the path in INTENT_URL_PATH. onCreate reads the
 * signed-in user from UserPref and the two extras, sets the title, then fetches page 1 through
 * userGridRequest, which builds a fresh adapter on success. onFooterRefresh appends later pages to
 * that adapter using pageNum. Tapping a cell opens that user's homepage. Both requests send the
 * same path, so it chooses both the server endpoint and which list of the result is shown.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galvirex.R;
import com.galvirex.adapter.UserGridAdapter;
import com.galvirex.helper.UserPref;
import com.galvirex.model.ReocrdsUserWorks;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.UserGridBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.UserGridResultBody;
import com.galvirex.view.PullToRefreshView;

public class UserGridActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Page sent by onFooterRefresh. It starts at 0 and changes only after a successful footer
     * load.
     */
    private int pageNum;
    private User userInfo;
    private GridView gridView;
    private UserGridAdapter adapter;
    private String toUid;
    private String urlPath;

    public static final String INTENT_URL_PATH = "intent_url_path";
    /**
     * Tested with endsWith, so "quan" matches the following list, while "quaned" does not end in
     * "quan" and falls into the follower branch.
     */
    public static final String URL_PATH_QUAN = "quan";
    public static final String URL_PATH_QUANED = "quaned";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_grid);
        userInfo = UserPref.readUserInfo();
        toUid = getIntent().getStringExtra("intent_user_id");
        urlPath = getIntent().getStringExtra(INTENT_URL_PATH);
        // urlPath must be non-null here or endsWith throws. For example, "quaned" ends in "ed", so
        // it gets the follower title.
        if (urlPath.endsWith(URL_PATH_QUAN)) {
            getSupportActionBar().setTitle("关注");
        } else {
            getSupportActionBar().setTitle("粉丝");
        }
        initView();
        userGridRequest();
    }

    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gv);
        gridView.setOnItemClickListener(this);
    }

    public void userGridRequest() {
        final UserGridBody body = new UserGridBody();
        // The first request always asks for page 1, whatever pageNum holds.
        body.p = 1;
        body.uid = userInfo.getUid() + "";
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // field.
        body.touid = toUid + "";
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<UserGridResultBody>>() {
            @Override
            public void success(BaseResulty<UserGridResultBody> baseResulty, retrofit2.Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    // A new adapter is created on each successful first-page load, so earlier rows
                    // are dropped rather than merged.
                    adapter = new UserGridAdapter(UserGridActivity.this);
                    gridView.setAdapter(adapter);
                    if (urlPath.endsWith(URL_PATH_QUAN)) {
                        adapter.setContent(UserGridActivity.this, baseResulty.getData().getUserPrioritys());
                    } else {
                        adapter.setContent(UserGridActivity.this, baseResulty.getData().getUserPriorityeds());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().userGrid(urlPath, body.getMap()).enqueue(callback);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter's items are ReocrdsUserWorks. The uid is passed under the
        // same key this screen reads on start.
        ReocrdsUserWorks recordsUserWorks = (ReocrdsUserWorks) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, HomepageAcitvity.class);
        intent.putExtra("intent_user_id", recordsUserWorks.getUid());
        startActivity(intent);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        final UserGridBody body = new UserGridBody();
        body.p = pageNum;
        body.uid = userInfo.getUid() + "";
        body.touid = toUid + "";
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<UserGridResultBody>>() {
            @Override
            public void success(BaseResulty<UserGridResultBody> baseResulty, retrofit2.Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    // Re-attaches the adapter built by userGridRequest; appending below needs that
                    // adapter to exist.
                    gridView.setAdapter(adapter);
                    if (urlPath.endsWith(URL_PATH_QUAN)) {
                        adapter.addContent(baseResulty.getData().getUserPrioritys());
                    } else {
                        adapter.addContent(baseResulty.getData().getUserPriorityeds());
                    }
                    // The next footer request asks for the page after the server's reported total.
                    // For example, totalPages 3 gives pageNum 4.
                    pageNum = baseResulty.getData().getTotalPages() + 1;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().userGrid(urlPath, body.getMap()).enqueue(callback);
    }
}

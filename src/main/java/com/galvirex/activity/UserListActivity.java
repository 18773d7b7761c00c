/*
 * Lists users for the user id in "intent_user_id", choosing the followed or follower list by the
 * path in INTENT_URL_PATH, with pull-to-refresh and load-more supplied by RefreshBaseActivity. One
 * adapter is created in initView and kept, and it carries the page number between calls.
 * userGridRequest serves both gestures: a refresh resets the adapter's page to 1 and replaces the
 * rows, while a load appends them. An EventCenter event of type "REFRESH_QUAN" reloads the first
 * page, and tapping a row opens that user's homepage.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fast.library.tools.EventCenter;
import com.galvirex.R;
import com.galvirex.adapter.UserListAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.model.ReocrdsUserWorks;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.UserGridBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.UserGridResultBody;
import com.galvirex.view.PullToRefreshView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserListActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Used only by onFooterRefresh; userGridRequest takes its page from the adapter instead.
     */
    private int pageNum;
    private User userInfo;
    private ListView gridView;
    private UserListAdapter adapter;
    private String toUid;
    private String urlPath;

    public static final String INTENT_URL_PATH = "intent_url_path";
    public static final String URL_PATH_QUAN = "quan";
    public static final String URL_PATH_QUANED = "quaned";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        userInfo = UserPref.readUserInfo();
        toUid = getIntent().getStringExtra("intent_user_id");
        urlPath = getIntent().getStringExtra(INTENT_URL_PATH);
        // Because of endsWith, "quan" gets the first title while "quaned" falls into the else
        // branch.
        if (urlPath.endsWith(URL_PATH_QUAN)) {
            getSupportActionBar().setTitle("收藏中心");
        } else {
            getSupportActionBar().setTitle("粉丝");
        }
        initView();
        userGridRequest(true);
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        gridView = (ListView) findViewById(R.id.lv);
        gridView.setOnItemClickListener(this);
        // The adapter is attached once, before the first request in onCreate, so userGridRequest
        // can read and reset its page.
        adapter = new UserListAdapter(this);
        gridView.setAdapter(adapter);
    }

    /**
     * isRefresh decides the page (reset to 1 or kept) and whether results replace or extend the
     * list. The callback captures it, so the same flag picks which indicator to stop.
     */
    public void userGridRequest(boolean isRefresh) {
        final UserGridBody body = new UserGridBody();
        if (isRefresh) {
            adapter.setPage(1);
            setRefreshing(true);
        }
        body.p = adapter.getPage();
        // With no stored user, the uid is sent as an empty string instead of failing.
        body.uid = (userInfo == null ? "" : userInfo.getUid()) + "";
        body.touid = toUid + "";
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<UserGridResultBody>>() {
            @Override
            public void success(BaseResulty<UserGridResultBody> baseResulty, retrofit2.Response response) {
                super.success(baseResulty, response);
                // The indicator is stopped before the status check, so it also stops when the
                // server reports a non-1 status.
                if (isRefresh) {
                    setRefreshing(false);
                }else{
                    setLoading(false);
                }
                if (baseResulty.getStatus() == 1) {
                    if (urlPath.endsWith(URL_PATH_QUAN)) {
                        if (isRefresh) {
                            adapter.setContent(baseResulty.getData().getUserPrioritys());
                        }else{
                            adapter.addContent(baseResulty.getData().getUserPrioritys());
                        }
                    } else {
                        if (isRefresh) {
                            adapter.setContent(baseResulty.getData().getUserPriorityeds());
                        }else {
                            adapter.addContent(baseResulty.getData().getUserPriorityeds());
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // A network failure stops the same indicator and leaves the list unchanged.
                if (isRefresh) {
                    setRefreshing(false);
                }else{
                    setLoading(false);
                }
            }
        };
        Api.getService().userGrid(urlPath, body.getMap()).enqueue(callback);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReocrdsUserWorks recordsUserWorks = (ReocrdsUserWorks) parent.getAdapter().getItem(position);
        // Opens the homepage with the row's uid and its developer-homepage flag, passing false as
        // given.
        HomepageAcitvity.start(this,recordsUserWorks.getUid(),false,recordsUserWorks.isDeveloperHomepage());
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        final UserGridBody body = new UserGridBody();
        // Asks for pageNum, which starts at 0 and becomes totalPages + 1 after a success.
        body.p = pageNum;
        body.uid = (userInfo == null ? "" : userInfo.getUid()) + "";
        body.touid = toUid + "";
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<UserGridResultBody>>() {
            @Override
            public void success(BaseResulty<UserGridResultBody> baseResulty, retrofit2.Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    gridView.setAdapter(adapter);
                    if (urlPath.endsWith(URL_PATH_QUAN)) {
                        adapter.addContent(baseResulty.getData().getUserPrioritys());
                    } else {
                        adapter.addContent(baseResulty.getData().getUserPriorityeds());
                    }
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

    /**
     * Runs on the main thread, so calling userGridRequest here can touch views. Other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        if ("REFRESH_QUAN".equals(eventCenter.type) ) {
            userGridRequest(true);
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        // Returning true asks the base class to register this screen for events, which handleEvent
        // relies on.
        return true;
    }

    @Override
    public void onLoad() {
        // Load-more from the refresh layout appends the adapter's next page.
        userGridRequest(false);
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads from page 1 and replaces the rows.
        userGridRequest(true);

    }
}

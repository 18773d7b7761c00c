/*
 * Shows paged results of a user search for the keyword given through setKeyword, with
 * pull-to-refresh and load-more. onCreateView inflates the layout into the base class's roootView,
 * shows a loading view and immediately requests page 1, so setKeyword must be called before the
 * view is created for the first request to use it. apisearch_searchuser resets the page on
 * refresh, then replaces or appends results. It hides the loading view and the matching indicator
 * on both success and failure. Tapping a user opens that user's homepage by uid.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.adapter.GalvirexSearchAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.modelv2.User;
import com.galvirex.net.body.SearchBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.UserList;

import java.util.List;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

/**
 * 更多用户的fragment
 */

public class UserListFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener{
    private String keyword;//搜索的关键字
    private MenuItem menuItem;
    private GalvirexSearchAdapter mAdapter;
    private ListView mListView;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call must run first because it provides roootView, which the layout is attached
        // to.
        super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_list, roootView);
        initData();
        showLoadView();
        // initView creates mAdapter, so it has to run before the first search, which reads the
        // adapter's page.
        initView(roootView);
        apisearch_searchuser(true);
        return roootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // Declares that this fragment contributes options-menu items to the host.
        setHasOptionsMenu(true);
    }

    private void initView(View view){
        mListView = (ListView) view.findViewById(R.id.lv);
        mAdapter = new GalvirexSearchAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        initRefreshLayout(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The item listener is set on every start, so rows respond only once the fragment has
        // started.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        apisearch_searchuser(true);
    }

    @Override
    public void onLoad() {
        apisearch_searchuser(false);
    }

    public void apisearch_searchuser(final boolean isRefresh){
        final SearchBody body = new SearchBody();
        if (isRefresh) {
            mAdapter.setPage(1);
        }
        body.page = mAdapter.getPage();
        // The keyword is sent as stored; it stays null if setKeyword was never called.
        body.keyword = keyword;
        ApiV2.getService().user_list_search(body.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserList>>() {
            @Override
            public void success(BaseResulty<UserList> result, Response response) {
                super.success(result, response);
                // The loading view is hidden on the first response of any kind, so it covers only
                // the initial request.
                hiedLoadView();
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                if (result.getStatus() == 1) {
                    List<User> list = result.getData().getList();
                    // An empty page leaves the current rows in place for both refresh and
                    // load-more.
                    if (list.size() > 0) {
                        if (isRefresh) {
                            mAdapter.setContent(list);
                        } else {
                            mAdapter.addContent(list);
                        }
                    } else {
                        if(isRefresh){

                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                hiedLoadView();
                if (isRefresh) {
                    setRefreshing(false);

                } else {
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the homepage with the user's uid under the key "intent_user_id".
        User user = (User) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), HomepageAcitvity.class);
        intent.putExtra("intent_user_id",user.getUid());
        startActivity(intent);
    }

}

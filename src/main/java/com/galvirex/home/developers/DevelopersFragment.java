/*
 * Shows a paged list of developers in recommended or latest mode; setType must choose the mode
 * before the view is created. setSetAllworkType can also add workType 3 to each request and keep
 * only users whose full-time status is "1". setupView wires pull-to-refresh and load-more to load,
 * which posts page mPageIndex + 1 to listRecommend or listNew. onResponse_ filters the returned
 * users, may insert a banner ad in latest mode, and either replaces or extends the adapter data.
 * Login and logout events trigger a reload from the first page.
 */
package com.galvirex.home.developers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fast.library.tools.EventCenter;
import com.galvirex.R;
import com.galvirex.activity.HireThroughActivity;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.adapter.DeveloperViewHolder;
import com.galvirex.ads.AdManager;
import com.galvirex.ads.BannerAd;
import com.galvirex.ads.BaseAdListAdapter;
import com.galvirex.ads.ListAdView;
import com.galvirex.base.BaseFragment;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.UserList;
import com.galvirex.track.Tracker;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class DevelopersFragment extends BaseFragment {

    private static final int PAGE_SIZE = 20;
    public final static int TYPE_RECOMMEND = 0;
    public final static int TYPE_LATEST = 1;
    RefreshLayout mRefreshLayout;
    LoadMoreListView mLoadMoreListView;
    LinearLayout mLlEmptyView;
    TextView mTvEmptyTip;
    Button mBtnGo;
    /**
     * Read by setupView for the empty tip, by load to choose the action, and by the tracking and
     * click handlers, so it must be set before onCreateView runs.
     */
    private int mType;
    private boolean setAllworkType;
    /**
     * Zero-based count of pages already loaded. Requests use mPageIndex + 1, so the first request
     * after a refresh asks for page 1.
     */
    private int mPageIndex;
    private ViewAdapter mViewAdapter;

    /**
     * Optional listener, told after each successful response whether the adapter holds more than
     * 50 rows.
     */
    ShoManyTipLs shoManyTipLs;

    interface ShoManyTipLs {
        void shoManyTip(boolean b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_developers, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, because setupView dereferences the bound fields straight away.
        setupView(view);
        return view;
    }

    private void setupView(View view) {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        mRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                load(false);
            }
        });

        // Both close callbacks remove the ad row at adPosition and redraw the list.
        // onRequestCloseAd first tells AdManager to stop showing the banner in the newest list,
        // while the plain variant only removes the row.
        mViewAdapter = new ViewAdapter() {
            @Override
            public Activity getActivity() {
                return DevelopersFragment.this.requireActivity();
            }

            @Override
            public void onRequestCloseAd(int adPosition) {
                AdManager.getInstance().setShowBannerAdInNewestDeveloperListIfVip(false);
                mViewAdapter.getDatas().remove(adPosition);
                mViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNormalRequestCloseAd(int adPosition) {
                mViewAdapter.getDatas().remove(adPosition);
                mViewAdapter.notifyDataSetChanged();
            }
        };
        mLoadMoreListView.setAdapter(mViewAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user with display_type 2 opens HireThroughActivity; any other user opens
                // HomepageAcitvity with that user's uid.
                User user = (User)mViewAdapter.getItem(position);
                if (user.getDisplay_type() == 2) {
                    startActivity(new Intent(getActivity(), HireThroughActivity.class));
                } else {
                    startActivity(new Intent(getContext(), HomepageAcitvity.class)
                            .putExtra("intent_user_id", user.getUid()));
                }
            }
        });

        if (mType == TYPE_RECOMMEND) {
            mTvEmptyTip.setText("暂无推荐程序员");
        } else {
            mTvEmptyTip.setText("暂无最新程序员");
        }
        // The indicator is started here by hand because load only sends the request; onResponse_
        // stops it.
        mRefreshLayout.setRefreshing(true);
        load(true);
    }

    /**
     * Tracks a different event for each mode. It then opens the employment editor through
     * startActivityFull in all-work-type mode, and otherwise through startActivity with null.
     */
    void onClickGo() {
        if (mType == TYPE_RECOMMEND) {
            Tracker.trackEvent("programmer-publish-newPost-Android");
        } else {
            Tracker.trackEvent("programmer-publish-concurrentPost-Android");
        }
        if (setAllworkType) {
            EditEmploymentActivity.startActivityFull(getContext());
        } else {
            EditEmploymentActivity.startActivity(getContext(), null);
        }
    }

    private void load(final boolean refresh) {
        // A refresh resets the page count, so it always asks for page 1, while load-more asks for
        // the page after the last nonempty one.
        if (refresh) {
            mPageIndex = 0;
        }
        RequestBuilder requestBuilder = new RequestBuilder();
        if (setAllworkType) {
            requestBuilder.put("workType", 3);
        }
        requestBuilder
                .put("page", mPageIndex + 1)
                .put("pageSize", PAGE_SIZE);
        String action = (mType == TYPE_RECOMMEND) ? "listRecommend" : "listNew";
        // Both outcomes end in onResponse_, which receives null on a network failure or on a
        // result that is not a success.
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<UserList>>() {
            @Override
            public void success(BaseResulty<UserList> baseResulty, Response response) {
                super.success(baseResulty, response);
                onResponse_(baseResulty.isSuccess() ? baseResulty.getData() : null, refresh);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                onResponse_(null, refresh);
            }
        };
        ApiV2.getService().fetchDevelopers(action, requestBuilder.build()).enqueue(callback);
    }

    private void onResponse_(UserList userList, boolean refresh) {
        if (refresh) {
            // Stops the indicator that matches the request type before anything else, so it also
            // ends after a failure.
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoading(false);
        }
        if (userList != null) {
            List<Object> listData = new ArrayList<>();
            User lastUser = null;
            // A user equal to the last kept user is skipped unless its display_type is 1. lastUser
            // also advances to users the full-time filter drops, and it restarts with each
            // response. For example, the sequence A, A, B with none of type 1 keeps A and B.
            for (User user : userList.getList()) {
                // 跳过与上一条相同的用户，display_type 为 1 的除外
                if (user.getDisplay_type() == 1 || !user.isTheSameUser(lastUser)) {
                    // In all-work-type mode only users with full-time status "1" are added, with
                    // hide_all_status set to true. Otherwise every user is added, with
                    // hide_all_status set to false.
                    if(setAllworkType) {
                        if("1".equals(user.getFull_time_status())) {
                            user.setHide_all_status(true);
                            listData.add(user);
                        }
                    } else {
                        user.setHide_all_status(false);
                        listData.add(user);
                    }
                    lastUser = user;
                }

            }

            // The banner goes in at index 1, after the first user. This happens only on a refresh
            // in latest mode, when at least one user passed the filters and AdManager has a
            // banner.
            if (refresh) {
                if (mType == TYPE_LATEST) {
                    if (listData.size() > 0) {
                        BannerAd bannerAd = AdManager.getInstance().getBannerAdInNewestDeveloperList();
                        if (bannerAd != null) {
                            listData.add(1, bannerAd);
                        }
                    }
                }
                mViewAdapter.setData(listData);
            } else {
                mViewAdapter.addData(listData);
            }

            // The size passed on counts every adapter row, including a banner ad.
            shoManyTipLs(mViewAdapter.getDatas().size());

            // The page count follows the raw server list, so a page whose users were all filtered
            // out still counts as loaded.
            if (!userList.getList().isEmpty()) {
                mPageIndex++;
            }
        }
        // Recomputed after failures too, using whatever rows the adapter already holds.
        mLlEmptyView.setVisibility(mViewAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes size > 50 to the listener, so 51 gives true and 50 gives false. Nothing happens when
     * no listener is set.
     */
    public void shoManyTipLs(int size) {
        if (shoManyTipLs != null)
            shoManyTipLs.shoManyTip(size > 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        if ("LOGGED_IN".equals(eventCenter.type)
                || "LOGGED_OUT".equals(eventCenter.type)) {
            // Reloads only while the fragment is attached and its views are bound, because the
            // response handler uses those views.
            if (isAdded() && mRefreshLayout != null) {
                load(true);
            }
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected String getTrackPageName() {
        if (mType == TYPE_RECOMMEND) {
            return "RecommendDevelopers";
        }
        return "LatestDevelopers";
    }

    public void setSetAllworkType(boolean setAllworkType) {
        this.setAllworkType = setAllworkType;
    }

    public void setShoManyTipLs(ShoManyTipLs shoManyTipLs) {
        this.shoManyTipLs = shoManyTipLs;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Builds user rows only. A missing convertView, or one that is a ListAdView, is replaced by a
     * fresh inflation, so ad views are never reused for users.
     */
    private static abstract class ViewAdapter extends BaseAdListAdapter {
        @Override
        public View getRealView(int position, View convertView, ViewGroup parent) {
            if (convertView == null || convertView instanceof ListAdView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_galvirex_type_sign, parent, false);
            }

            DeveloperViewHolder vh = null;
            // The DeveloperViewHolder is cached in the view's tag and rebound with the User at
            // this position on every call.
            if (convertView.getTag() instanceof DeveloperViewHolder)
                vh = (DeveloperViewHolder) convertView.getTag();
            else {
                vh = new DeveloperViewHolder(convertView, null);
                convertView.setTag(vh);
            }

            vh.setDate(position, (User) mDatas.get(position));
            return convertView;
        }
    }
}

/*
 * Shows a paged list of one user's followers or followed users, chosen by the "to_uid" and "type"
 * intent extras, and lets the viewer follow or unfollow each listed user. onCreate sets the title,
 * builds the adapter in initView and then fetches page 1. Pull-to-refresh and load-more both go
 * through getFans, which appends each returned page to mList, the list the adapter renders. A
 * successful follow or unfollow clears the list and reloads it from page 1, so each button state
 * shown comes from the server's answer. The page counter and the load-more switch are shared by
 * all these callbacks.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.FansBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的粉丝  我的关注
 */

public class FansActivity extends BaseSwipeActivity implements OnRefreshListener, OnLoadMoreListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. It is only cleared or appended in place and never
     * reassigned, so the adapter keeps rendering this same instance.
     */
    private List<FansBean.FansInfo> mList = new ArrayList<>();
    private CommonAdapter<FansBean.FansInfo> adapter;
    private SmartRefreshLayout swipeRefreshLayout;

    /**
     * User whose followers or followings are listed. It is sent as "to_uid" and compared with the
     * logged-in uid to choose between the "我的" and "TA的" titles.
     */
    private String to_uid;
    private String type;//1是我的粉丝 2关注的用户列表


    private AppCompatImageView ivEmpty;

    /**
     * Requested page size. getFans also stops load-more when a page has fewer than 10 rows, which
     * is the same value.
     */
    private int pagesize = 10;
    /**
     * 1-based page index. It is reset to 1 on refresh and after a follow change, and incremented
     * before each load-more request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Lets the layout draw under the status bar with stable insets; the calls that follow make
        // the bar white with dark icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"), false);
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(FansActivity.this, true);
        StatusBarUtil.setStatusBarColor(FansActivity.this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_fans);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        ivEmpty = (AppCompatImageView) findViewById(R.id.iv_empty);

        setSupportActionBar(toolbar);

        to_uid = getIntent().getStringExtra("to_uid");
        type = getIntent().getStringExtra("type");

        if (UserPref.isLogin()) {
            String readUid = UserPref.readUserInfo().getUid();

            // The intent must carry "type", since equals is called on it; any value other than "1"
            // shows the followed-users list. readUid.equals(to_uid) is false when to_uid is null,
            // which gives the TA title.
            if (type.equals("1")) {
                getSupportActionBar().setTitle(readUid.equals(to_uid) ? "我的粉丝" : "TA的粉丝");
            } else {
                getSupportActionBar().setTitle(readUid.equals(to_uid) ? "我的关注" : "TA的关注");
            }
        } else {
            // With no login there is no own uid to compare against, so the title always uses the
            // TA wording.
            if (type.equals("1")) {
                getSupportActionBar().setTitle("TA的粉丝");
            } else {
                getSupportActionBar().setTitle("TA的关注");
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initView must run before getFans, because the response callback notifies the adapter
        // that initView creates.
        initView();
        getFans();
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response returns a full page or the user pulls to refresh.
        swipeRefreshLayout.setEnableLoadMore(false);
        // convert runs for every bound row, including recycled views, so the button text, style,
        // enabled state and listeners are set again on each bind.
        adapter = new CommonAdapter<FansBean.FansInfo>(this, R.layout.item_fans, mList) {
            @Override
            protected void convert(ViewHolder holder, FansBean.FansInfo item, int position) {

                holder.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_fans, item.getFollowers_num() + "粉丝");
                AppCompatTextView tvLove = holder.getView(R.id.tv_love);
                AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                GlideImageLoader.create(ivHead).loadCircleImage(item.getIcon_url(), R.drawable.bg_round);

                // Server follow state: 0 not followed, 1 followed, 2 mutual, matching the button
                // labels below.
                int followState = item.getType();

                if (UserPref.isLogin()) {
                    // The logged-in user's own row gets grey styling in every state and a disabled
                    // button.
                    if (UserPref.readUserInfo().getUid().equals(item.getUid())) {

                        if (followState == 0) {
                            tvLove.setText("关注");
                            tvLove.setTextColor(getResources().getColor(R.color.color_666666));
                            tvLove.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff4f5f9_5));
                        } else if (followState == 1) {
                            tvLove.setText("已关注");
                            tvLove.setTextColor(getResources().getColor(R.color.color_666666));
                            tvLove.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff4f5f9_5));
                        } else if (followState == 2) {
                            tvLove.setText("相互关注");
                            tvLove.setTextColor(getResources().getColor(R.color.color_666666));
                            tvLove.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff4f5f9_5));
                        }
                        // 如果是自己，点击事件就给点没了，直接设置不可点击
                        tvLove.setEnabled(false);
                    } else {
                        // 设置点击，取消关注或者关注
                        extracted(tvLove, followState);
                    }
                } else {
                    // 设置点击，取消关注或者关注
                    extracted(tvLove, followState);
                }
                // Each bind replaces the listener, capturing this row's item, position and state.
                // A disabled button, as on the user's own row, delivers no clicks. The action runs
                // only when hintLogin returns true.
                tvLove.setOnClickListener(v -> {
                    // 如果没登录，就提示登陆
                    if (GalvirexUtil.hintLogin(getContext())) {
                        // State 0 follows and states 1 or 2 unfollow; any other value does
                        // nothing.
                        if (followState == 0) {
                            // 未关注去关注
                            addFollowers(item.getUid(), position);
                        } else if (followState == 1 || followState == 2) {
                            // 取消关注
                            delFollowers(item.getUid(), position);
                        }
                    }
                });

                ivHead.setOnClickListener(v -> {

                    // Opens the tapped user's page, passing their uid and order_type "1".
                    Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
                    intent.putExtra("uid", item.getUid());
                    intent.putExtra("order_type", "1");
                    startActivity(intent);

                });


            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Styles the button on other users' rows: blue outline for state 0, grey for 1 and 2, and no
     * style change for other values. It re-enables the view because a recycled view may have been
     * disabled earlier as an own row.
     */
    private void extracted(AppCompatTextView tvLove, int followState) {
        if (followState == 0) {
            tvLove.setText("关注");
            tvLove.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvLove.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_308eff_frame));
        } else if (followState == 1) {
            tvLove.setText("已关注");
            tvLove.setTextColor(getResources().getColor(R.color.color_666666));
            tvLove.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff4f5f9_5));
        } else if (followState == 2) {
            tvLove.setText("相互关注");
            tvLove.setTextColor(getResources().getColor(R.color.color_666666));
            tvLove.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff4f5f9_5));
        }
        tvLove.setClickable(true);
        tvLove.setEnabled(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is emptied before the request, so no rows show until page 1 arrives. Load-more
        // is reopened here, and the response then sets it again from the page size.
        mList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        swipeRefreshLayout.setEnableLoadMore(true);
        getFans();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request, so the callback's page check stops the spinner with
        // finishLoadMore.
        page++;
        getFans();
    }

    private void getFans() {

        // The progress dialog is shown for every page, including refresh and load-more requests.
        showProgressDialog("");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("to_uid", to_uid);
        requestBuilder.put("type", type);
        requestBuilder.put("pagesize", pagesize);
        requestBuilder.put("page", page);

        // Worked example: with pagesize 10 and pages 1 and 2 full, page 3 returning 7 rows grows
        // mList from 20 to 27 and turns load-more off.
        ApiV2.getService().getFollowerList(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<List<FansBean.FansInfo>>>() {
            @Override
            public void success(BaseResulty<List<FansBean.FansInfo>> resulty, Response response) {
                super.success(resulty, response);
                // Skips all view work once the activity is flagged destroyed, since the response
                // can arrive after it closes.
                if (isDestroy) return;
                hideProgressDialog();
                // Page 1 covers both the first load and a pull-to-refresh, so finishRefresh is
                // also called when no refresh gesture is running.
                if (page == 1) {//为了关闭加载动画
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
                // A non-success result only closes the dialog and spinner; the list and the
                // load-more state stay as they were.
                if (resulty.isSuccess()) {
                    List<FansBean.FansInfo> data = resulty.getData();
                    // Fewer than 10 rows means the last page was reached. Exactly 10 keeps
                    // load-more on, even if the next page turns out to be empty.
                    if (data.size() < 10) {
                        swipeRefreshLayout.setEnableLoadMore(false);
                    } else {
                        swipeRefreshLayout.setEnableLoadMore(true);
                    }
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();

                    // The empty image depends on the whole list, so it hides as soon as any page
                    // has rows.
                    if (mList.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<List<FansBean.FansInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                // On a failed request only the dialog and the matching spinner are closed.
                if (isDestroy) return;
                hideProgressDialog();
                if (page == 1) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    //关注用户 {to_uid:1234}
    private void addFollowers(final String to_uid, int position) {
        // The to_uid parameter is the row's uid and shadows the field. On success the whole list
        // is reloaded from page 1, so the row's new state comes from the server.
        showProgressDialog("关注中...");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("to_uid", to_uid);
        ApiV2.getService().addFollowers(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    // Clearing first keeps page 1 from being appended onto the old rows.
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getFans();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });

    }

    //取消关注用户 {to_uid:1234}
    private void delFollowers(final String to_uid, int position) {
        // Mirrors addFollowers: on success the list is cleared and page 1 is fetched again.
        showProgressDialog("取消关注中...");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("to_uid", to_uid);

        ApiV2.getService().delFollowers(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getFans();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });

    }
}

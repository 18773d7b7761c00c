/*
 * Shows the user's experience screen: a header with level, points and a progress bar, plus two
 * tabs listing upgrade tasks and experience history. onCreate binds the views and then calls
 * initView, which registers the click listeners and builds both adapters over mList and
 * mHistoryList. The network callbacks clear and refill those two lists in place and then notify
 * the adapters. Every onResume refetches the header and task list, while history is fetched only
 * when its tab is tapped. Both tabs share the single empty-state image ivEmpty, so its visibility
 * reflects whichever list was loaded last.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.bean.ExperienceBean;
import com.galvirex.bean.HistroyAuthenticationBean;
import com.galvirex.constants.Uris;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FullyLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:经验值
 */
public class ExperienceActivity extends BaseSwipeActivity {

    private Toolbar toolbar;
    private AppCompatTextView tvRand;
    private AppCompatTextView tvClass;
    private AppCompatTextView tvExperience;
    private ProgressBar progressBar;
    private AppCompatTextView tvTwo;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvLineOne;
    private AppCompatTextView tvHistoryTitle;
    private AppCompatTextView tvLineTwo;
    private AppCompatImageView ivEmpty;
    /**
     * recyclerView holds the upgrade-task tab and recyclerHistoryView holds the history tab;
     * onClick shows one and sets the other to GONE.
     */
    private RecyclerView recyclerView, recyclerHistoryView;
    private CommonAdapter<ExperienceBean.DynamicRandTask> adapter;
    /**
     * Backs adapter; getExperience clears and refills this same instance and then notifies the
     * adapter that was built over it.
     */
    private List<ExperienceBean.DynamicRandTask> mList = new ArrayList<>();
    private ConstraintLayout clUpgrade, clHistory;
    private AppCompatTextView tvRule;
    private CommonAdapter<HistroyAuthenticationBean.HistroyAuthenticationInfo> historyAdapter;
    /**
     * Backs historyAdapter and is refilled in place by getHistoryDynamic, in the same way as
     * mList.
     */
    private List<HistroyAuthenticationBean.HistroyAuthenticationInfo> mHistoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These layout flags let the content extend behind the status bar, which the next lines
        // turn white with dark icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"),false);
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_experience);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is used
        // directly here without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("经验值");
        tvRand = findViewById(R.id.tv_rand);
        tvClass = findViewById(R.id.tv_class);
        tvExperience = findViewById(R.id.tv_experience);
        progressBar = findViewById(R.id.progress_bar);
        tvTwo = findViewById(R.id.tv_two);
        clUpgrade = findViewById(R.id.cl_upgrade);
        clHistory = findViewById(R.id.cl_history);
        tvTitle = findViewById(R.id.tv_title);
        tvHistoryTitle = findViewById(R.id.tv_history_title);
        tvLineOne = findViewById(R.id.tv_line_one);
        tvLineTwo = findViewById(R.id.tv_line_two);
        ivEmpty = findViewById(R.id.iv_empty);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerHistoryView = findViewById(R.id.recycler_history_view);
        tvRule = findViewById(R.id.tv_rule);
        // This must stay after every findViewById above, because initView dereferences clUpgrade,
        // clHistory, tvRule and both RecyclerViews.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The activity itself is the listener for all three views, and onClick tells them apart by
        // view id.
        clUpgrade.setOnClickListener(this);
        clHistory.setOnClickListener(this);
        tvRule.setOnClickListener(this);


        // convert runs each time a task row is bound. The switch on item type picks the action
        // label and arrow, and the default case hides both.
        adapter = new CommonAdapter<ExperienceBean.DynamicRandTask>(this, R.layout.item_rand, mList) {
            @Override
            protected void convert(ViewHolder holder, ExperienceBean.DynamicRandTask item, int position) {
                AppCompatTextView tvState = holder.getView(R.id.tv_state);
                AppCompatImageView ivRight = holder.getView(R.id.iv_right);
                AppCompatTextView tvData = holder.getView(R.id.tv_data);
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_data, item.getDesc())
                        .setText(R.id.tv_score, "+" + item.getScore())
                ;
                // TextUtils.isEmpty treats null like an empty string, so a task with no
                // description collapses its description line.
                tvData.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
                switch (item.getType()) {
                    case 2:
                        tvState.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        tvState.setText("去发布");
                        break;
                    case 5:
                        tvState.setVisibility(View.VISIBLE);
                        // When no user is logged in, this branch only makes the label visible and
                        // sets no text or color.
                        if (UserPref.isLogin()) {
                            User userInfo = UserPref.readUserInfo();

                            // Status "0" or "3" shows a blue prompt with an arrow; any other
                            // value, for example "1", shows the grey done label with no arrow.
                            if (userInfo.getRealname_verify_status().equals("0") || userInfo.getRealname_verify_status().equals("3")) {
                                tvState.setText("去实名");
                                ivRight.setVisibility(View.VISIBLE);
                                tvState.setTextColor(getResources().getColor(R.color.color_308EFF));
                            } else {
                                tvState.setText("已实名");
                                ivRight.setVisibility(View.GONE);

                                tvState.setTextColor(getResources().getColor(R.color.color_999999));
                            }
                        }
                        break;
                    case 6:
                        tvState.setVisibility(View.VISIBLE);
                        if (UserPref.isLogin()) {
                            User userInfo = UserPref.readUserInfo();

                            // The isEmpty check runs first so equals is never called on null. Only
                            // the exact value "2" counts as signed, and null, empty or "1" fall
                            // through to the prompt.
                            if (!TextUtils.isEmpty(userInfo.getRealname_re()) && userInfo.getRealname_re().equals("2")) {
                                tvState.setText("已签约");
                                ivRight.setVisibility(View.GONE);
                                tvState.setTextColor(getResources().getColor(R.color.color_999999));

                            } else {
                                tvState.setText("去签约");
                                tvState.setTextColor(getResources().getColor(R.color.color_308EFF));
                                ivRight.setVisibility(View.VISIBLE);

                            }

                        }
                        break;
                    case 13:
                        tvState.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        tvState.setText("去开通");
                        break;
                    case 7:
                        tvState.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        tvState.setText("去认证");
                        break;
                    case 8:
                        tvState.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        tvState.setText("去发布");
                        break;
                    default:
                        tvState.setVisibility(View.GONE);
                        ivRight.setVisibility(View.GONE);
                        break;

                }
                // A fresh listener is set on every bind so it captures this row's item. The
                // handler rereads the user at tap time instead of trusting the label drawn at bind
                // time.
                tvState.setOnClickListener(v -> {
                    switch (item.getType()) {
                        case 2:
                            //去发布
                            startActivity(new Intent(getActivity(), CirclePublishActivity.class));
                            break;
                        case 5:
                            //去实名
                            if (GalvirexUtil.hintLogin(getContext())) {
                                User userInfo = UserPref.readUserInfo();
                                // This repeats the display rule from convert, so tapping a row
                                // already marked as verified does nothing.
                                if (userInfo.getRealname_verify_status().equals("0") || userInfo.getRealname_verify_status().equals("3")) {
                                    //去实名
                                    GalvirexUri.startRealNameAuth(getActivity());
                                }
                            }
                            break;
                        case 6:
                            //去签约
                            if (GalvirexUtil.hintLogin(getContext())) {
                                User userInfo = UserPref.readUserInfo();
                                // This is the exact negation of the signed test in convert, so
                                // only unsigned users are sent to signing.
                                if (TextUtils.isEmpty(userInfo.getRealname_re()) || !userInfo.getRealname_re().equals("2")) {
                                    //去签约
                                    RouterHelper.startDevSign(getActivity());
                                }
                            }
                            break;
                        case 13:
                            //去开通
                            WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                            break;
                        case 7:
                            //去认证
                            if (GalvirexUtil.hintLogin(getContext())) {
                                if (GalvirexUtil.hintLogin(getContext())) {
                                    WebActivity.startActivity(getActivity(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                                }
                            }
                            break;
                        case 8:
                            //去发布
                            if (GalvirexUtil.hintLogin(getContext())) {
                                RouterHelper.startReturnWorks(getActivity(), null);
                            }
                            break;
                        default:
                            break;
                    }
                });
            }

        };
        // Vertical scrolling is turned off on this list's own layout manager. The history list
        // below is set up the same way.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);


        historyAdapter = new CommonAdapter<HistroyAuthenticationBean.HistroyAuthenticationInfo>(this, R.layout.item_history, mHistoryList) {
            @Override
            protected void convert(ViewHolder holder, HistroyAuthenticationBean.HistroyAuthenticationInfo item, int position) {
                // Title and score are joined with no separator, so a title "Task" with score 5
                // renders as "Task5".
                holder.setText(R.id.tv_name, item.getTitle() + item.getScore())
                        .setText(R.id.tv_date, "" + DateUtil.timeStampToDateYMD(item.getAddtime() * 1000L))
                ;
            }
        };
        recyclerHistoryView.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerHistoryView.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so task labels
        // refresh after the user finishes a task elsewhere.
        getExperience();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab switching swaps the title colors and underlines. The hidden underline uses INVISIBLE
        // rather than GONE so it keeps its space and the tab header does not shift.
        switch (view.getId()) {
            case R.id.cl_history:
                tvTitle.setTextColor(getResources().getColor(R.color.color_666666));
                tvLineOne.setVisibility(View.INVISIBLE);
                tvLineTwo.setVisibility(View.VISIBLE);
                tvHistoryTitle.setTextColor(getResources().getColor(R.color.color_222222));
                recyclerView.setVisibility(View.GONE);
                recyclerHistoryView.setVisibility(View.VISIBLE);
                // History is requested again on every tap of its tab and is never cached.
                getHistoryDynamic();
                break;
            // Returning to the upgrade tab does not refetch. It shows the current mList and leaves
            // ivEmpty as the last request set it.
            case R.id.cl_upgrade:
                tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
                tvLineOne.setVisibility(View.VISIBLE);
                tvLineTwo.setVisibility(View.INVISIBLE);
                tvHistoryTitle.setTextColor(getResources().getColor(R.color.color_666666));
                recyclerView.setVisibility(View.VISIBLE);
                recyclerHistoryView.setVisibility(View.GONE);
                break;
            case R.id.tv_rule:
                startActivity(new Intent(this, GradeDescriptionActivity.class));
                break;
        }
    }


    private void getExperience() {
        // The dialog opened here is closed in success, but only after the isDestroy check passes.
        showProgressDialog("");
        ApiV2.getService().getDynamicExperienceInfo(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<ExperienceBean>>() {
            @Override
            public void success(BaseResulty<ExperienceBean> result, Response response) {
                super.success(result, response);
                // The guard stops the callback from touching views once the activity has been
                // destroyed. In that case hideProgressDialog is skipped as well.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // When isSuccess is false, the header and list keep their previous contents and
                // only the dialog is hidden.
                if (result.isSuccess()) {
                    ExperienceBean bean = result.getData();
                    ExperienceBean.User user = bean.getUser();
                    // The same level value fills both tvRand and tvClass.
                    tvRand.setText("Lv" + user.getDynamic_rand());
                    tvClass.setText("Lv" + user.getDynamic_rand());
                    tvExperience.setText("经验值" + user.getDynamic_experience());
                    // Max is set before progress because ProgressBar clamps progress to its
                    // current max. With total 500 and experience 320, the bar is 64% full and
                    // tvTwo shows "180".
                    progressBar.setMax(user.getTotal_experience());
                    progressBar.setProgress(user.getDynamic_experience());
                    tvTwo.setText("" + (user.getTotal_experience() - user.getDynamic_experience()));
                    List<ExperienceBean.DynamicRandTask> dynamic_rand_task = bean.getDynamic_rand_task();
                    mList.clear();
                    mList.addAll(dynamic_rand_task);
                    // An empty task list only shows ivEmpty, and the adapter is notified only when
                    // the list has items.
                    if (mList.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are passed straight to the base callback with no extra handling here.
                super.failure(error);
            }
        });

    }

    private void getHistoryDynamic() {
        showProgressDialog("");
        ApiV2.getService().getDynamicExperiencehHistory(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<HistroyAuthenticationBean>>() {
            @Override
            public void success(BaseResulty<HistroyAuthenticationBean> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.isSuccess()) {
                    HistroyAuthenticationBean data = result.getData();
                    List<HistroyAuthenticationBean.HistroyAuthenticationInfo> list = data.getList();
                    mHistoryList.clear();
                    mHistoryList.addAll(list);
                    // The adapter is notified even when the list is empty, so a reply with no
                    // entries clears any rows that were shown before.
                    if (mHistoryList.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                    }
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<HistroyAuthenticationBean>> call, Throwable t) {
                // onFailure delegates to the base callback and does not touch the view state.
                super.onFailure(call, t);
            }
        });

    }


}

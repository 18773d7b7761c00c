/*
 * Shows the user's technical-credit page: three scrollable sections of certification rows, tabs
 * that follow and drive the scroll position, and a progress bar with a grade label. Every onResume
 * resets the counters and fires four independent network requests. Their callbacks fill the
 * sections, so the order in which rows and the bar are updated depends on which response arrives
 * first. Section offsets measured once after the first layout link scrolling and tabs, and
 * setTabIndex detaches the tab listener so scroll-driven selection does not scroll back.
 */
package com.galvirex.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.bean.Experience;
import com.galvirex.dailog.TipDialog;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.TechnologyBean;
import com.galvirex.modelv2.TechnologyIdentifyBean;
import com.galvirex.modelv2.TechnologyWorkBean;
import com.galvirex.modelv2.UserGrade;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.profile.RealNameInfoActivity;
import com.galvirex.pupwindow.MyWorksWindow;
import com.galvirex.track.Tracker;
import com.galvirex.widget.NoFrameLayout;
import com.galvirex.widget.TechItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own scroll callback and tab listener; the tab listener is registered in initView,
 * and setTabIndex briefly removes it.
 */
public class TechnologyCreditActivity extends BaseActionActivity implements  ObservableScrollViewCallbacks, TabLayout.OnTabSelectedListener {
    NoFrameLayout noFrameLayout;

    TabLayout tabLayout;
    TextView user_grade; // 用户的技术信用
    SeekBar sb;
    TextView tvSb;

    LinearLayout sfLl;
    LinearLayout xmjyLl;
    LinearLayout zyjlLl;

    ObservableScrollView observableScrollView;

    /**
     * Measured pixel width of the seek bar, set by the one-shot layout listener; until that runs
     * it is 0, so the label margin computed in setSB stays 0.
     */
    private int sbMeasuredWidth;

    /**
     * Row counters, reset in onResume: enableCount grows for each row setCredits leaves visible,
     * enableStatusCount for each row the status handlers treat as passed.
     */
    private float enableCount;
    private float enableStatusCount;

    private int sfLlheight;//身份特征距离顶部的高度
    private int xmjyLlheight;//项目经验距离顶部的高度
    private int zyjlLlheight;//专业经验距离顶部的高度
    private int shxyLlheight;//社会信用距离顶部的高度

    /**
     * Tab titles, one tab per entry, added in this order; positions 0 to 2 match the cases in
     * viewScrollViewHeight and the section ranges in onScrollChanged.
     */
    String [] mDatalist = {"身份特征","项目经验","专业经历"};


    /**
     * Starts the page without a "tabindex" extra, so onCreate reads the default 0 and no initial
     * scroll is done.
     */
    public static void statActivity(Context context) {
        Intent intent = new Intent(context, TechnologyCreditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Tab requested by the launching intent; a non-zero value is applied once the
     * work-certification response has arrived.
     */
    private int tabindex;
    private ArrayList<Experience> worksList;

    /**
     * ButterKnife.bind must come before initView, which uses the bound tab layout, scroll view and
     * section layouts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technologycredit);
        ButterKnife.bind(this);
        tabindex = getIntent().getIntExtra("tabindex", 0);
        technologyWorkBean = new TechnologyWorkBean();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both counters before initData keeps repeated resumes, for example returning
        // from an edit screen, from adding to the previous totals.
        enableCount = 0;
        enableStatusCount = 0;
        initData();
    }

    /**
     * Enqueues the credit list, identity, grade and certification requests without waiting on one
     * another. The credit-list, identity and certification callbacks each hide the progress
     * dialog, so it closes when the first of those finishes, whatever its outcome.
     */
    @Override
    protected void initData() {
        super.initData();
        showProgressDialog();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("page", 1);
        requestBuilder.put("pageSize", 100);

        ApiV2.BaseCallback<BaseResulty<TechnologyBean>> callback = new ApiV2.BaseCallback<BaseResulty<TechnologyBean>>() {

            @Override
            public void success(BaseResulty<TechnologyBean> body, Response response) {
                super.success(body, response);
                // Responses can arrive after the activity is destroyed; returning early keeps the
                // callback away from views that are gone.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (body.getStatus() == 1) {
                    TechnologyBean data = body.getData();
                    setCredits(data.getItems());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().get_credit_list(requestBuilder.build())
                .enqueue(callback);

        ApiV2.BaseCallback<BaseResulty<TechnologyIdentifyBean>> indentifyCallback = new ApiV2.BaseCallback<BaseResulty<TechnologyIdentifyBean>>() {
            @Override
            public void success(BaseResulty<TechnologyIdentifyBean> body, Response response) {
                super.success(body, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (body.getStatus() == 1) {
                    TechnologyIdentifyBean data = body.getData();
                    setSfDatas(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().identify(new RequestBuilder().build())
                .enqueue(indentifyCallback);

        // The grade response drives the seek bar and grade label directly; this callback never
        // hides the progress dialog.
        ApiV2.getService().userGrade(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserGrade>>() {
            @Override
            public void success(BaseResulty<UserGrade> body, Response response) {
                super.success(body, response);
                if (isDestroy) {
                    return;
                }
                if (body.getStatus() == 1) {
                    UserGrade data = body.getData();
                    String perfect = data.perfect;
                    String credit_score_text = data.credit_score_text;
                    int user_type = data.user_type;
                    // The server sends completeness as a percentage string; stripping "%" and
                    // dividing turns "75%" into 75 / 100 = 0.75. Text that is not an integer once
                    // the sign is removed makes parseInt throw.
                    float ratio = Integer.parseInt(perfect.replaceAll("%", "")) / 100.f;
                    setSB(ratio, credit_score_text, user_type);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });


        RequestBuilder certRequestBuilder = new RequestBuilder();
        certRequestBuilder.put("page", 1);
        certRequestBuilder.put("pageSize", 100);
        ApiV2.BaseCallback<BaseResulty<ArrayList<TechnologyWorkBean>>> workCallback = new ApiV2.BaseCallback<BaseResulty<ArrayList<TechnologyWorkBean>>>() {

            @Override
            public void success(BaseResulty<ArrayList<TechnologyWorkBean>> body, Response response) {
                super.success(body, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (body.getStatus() == 1) {
                    ArrayList<TechnologyWorkBean> data = body.getData();

                    setWorkJl(data);

                    // A non-zero tabindex selects the tab and scrolls to its section only after
                    // the certification rows have been filled in.
                    if(tabindex != 0) {
                        setTabIndex(tabindex);
                        viewScrollViewHeight(tabindex);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().certStatus(certRequestBuilder.build())
                .enqueue(workCallback);

    }
    /**
     * Sets up the identity section rows tagged "1" (real name) and "2" (education), choosing each
     * button's action from the server status. Passed rows increase enableStatusCount.
     */
    private void setSfDatas(TechnologyIdentifyBean data) {
        // Starts at child 2, so the first two children are skipped; each later child is cast to
        // TechItemLayout, and any other view type there would throw ClassCastException.
        for (int i = 2; i < sfLl.getChildCount(); i++) {
            TechItemLayout child = (TechItemLayout) sfLl.getChildAt(i);
            String tag = child.getMid();

            Button button = child.getTechitemClick();
            if ("1".equals(tag)) {
                TechnologyIdentifyBean.RealNameBean real_name = data.getReal_name();
                String status = real_name.getStatus();//0：未提交 1：正在审核 2：审核成功 3：审核失败

                // setClickName's boolean result decides the branch: true counts the row as passed
                // and opens the real-name info screen, otherwise status "1" only shows a wait
                // toast and any other status starts real-name authentication.
                if(child.setClickName(status)){
                    ++enableStatusCount;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.trackEvent("my-technologyCredit-real_name");
                            Intent intent = new Intent(TechnologyCreditActivity.this,
                                    RealNameInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                }else {
                    //都不是成功状态
                    if("1".equals(status)){
                        //正在审核
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastHelper.toast("请耐心等待审核结果");
                            }
                        });
                    }else {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GalvirexUri.startRealNameAuth(getContext());
                            }
                        });
                    }
                }

            } else if ("2".equals(tag)) {
                // An empty education list shows the row as not submitted, and the button opens a
                // blank school edit form.
                final List<TechnologyIdentifyBean.EducationBean> educationList = data.getEducation();//多条学历
                if (educationList.isEmpty()) {
                    child.setClickName("0");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterHelper.startSchoolEdit(TechnologyCreditActivity.this, null);
                        }
                    });
                } else {
                    // Each pass overwrites the row's label, so the row shows the status of the
                    // last entry examined. The loop stops at the first entry with status 0/3 (edit
                    // that entry) or 1 (wait toast). For statuses [2, 1], entry 0 falls through
                    // and entry 1 sets the toast.
                    for (int j = 0; j < educationList.size(); j++) {
                        final TechnologyIdentifyBean.EducationBean educationBean = educationList.get(j);
                        String status = educationBean.getStatus();
                        child.setClickName(status);
                        // A passed entry is counted only if it is the last one; for [2, 2] only j
                        // = 1 increments enableStatusCount, and no click listener is set by the
                        // loop.
                        if("2".equals(status) && j == (educationList.size() -1)){
                            ++enableStatusCount;
                            break;
                        }else {
                            if("0".equals(status) || "3".equals(status)){
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Tracker.trackEvent("my-technologyCredit-highest_degree_certification");
                                        RouterHelper.startSchoolEdit(TechnologyCreditActivity.this, educationBean);
                                    }
                                });
                                break;
                            }else if("1".equals(status)){
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastHelper.toast("请耐心等待审核结果");
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private TechnologyWorkBean technologyWorkBean;
    /**
     * logoList holds each entry's id as a string at the same index as in data, so indexOf on a row
     * tag finds the matching entry.
     */
    private void setWorkJl(ArrayList<TechnologyWorkBean> data){
        ArrayList<String> logoList = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            logoList.add(data.get(i).getId() + "");
        }
        for (int i = 2; i < zyjlLl.getChildCount(); i++) {
            TechItemLayout child = (TechItemLayout) zyjlLl.getChildAt(i);
            String tag = child.getMid();

            Button button = child.getTechitemClick();
            if ("6".equals(tag)) {
                // The row tagged "6" always reads the first entry, so data must hold at least one
                // element when that row is present.
                TechnologyWorkBean technologyWorkBean = data.get(0);
                button.setText(technologyWorkBean.getStatus_name());
                if("2".equals(technologyWorkBean.getStatus())){
                    ++enableStatusCount;
                }
                // worksList is never left null here, so the works popup always receives a list,
                // possibly empty.
                if(technologyWorkBean.getList() == null){
                    worksList = new ArrayList<>();
                }else{
                    worksList = technologyWorkBean.getList();
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.trackEvent("my-technologyCredit-WorkExperience");
                        newChooseWork();
                    }
                });
            } else if ("1001".equals(tag)) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = Api.HOST_API + "/frontend/cert/works";
                        WebActivity.startActivity(getContext(), url, "工作经历认证", false);
                    }
                });
            } else if ("1002".equals(tag)) {

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = Api.HOST_API + "/frontend/cert/education";
                        WebActivity.startActivity(getContext(), url, "学历认证", false);
                    }
                });
            } else {
                // Rows whose tag matches no returned id keep whatever button behaviour they
                // already had.
                if(logoList.contains(tag)){
                    final TechnologyWorkBean itemsBean = data.get(logoList.indexOf(tag));
                    // The status comment applies to itemsBean.getStatus(); the boolean result is
                    // captured in the click listener below.
                    boolean setClickName = child.setClickName(itemsBean.getStatus());//0：未提交 1：正在审核 2：审核成功 3：审核失败
                    if (setClickName) {
                        ++enableStatusCount;
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (itemsBean.getName()){
                                case "自由工作者":
                                    Tracker.trackEvent("my-technologyCredit-Freeter");
                                    break;
                                case "产品经理":
                                    Tracker.trackEvent("my-technologyCredit-ProductManager");
                                    break;
                                case "人力外包服务商":
                                    Tracker.trackEvent("my-technologyCredit-OutsourcingServiceProvider");
                                    break;
                                case "项目经理":
                                    Tracker.trackEvent("my-technologyCredit-PM");
                                    break;
                                case "技术服务商":
                                    Tracker.trackEvent("my-technologyCredit-TechnicalServiceProvider");
                                    break;
                                case "整包协作开发者":
                                    Tracker.trackEvent("my-technologyCredit-CoDeveloper");
                                    break;
                                case "F3资质认证":
                                    Tracker.trackEvent("my-technologyCredit-F3");
                                    break;
                                case "F2资质认证":
                                    Tracker.trackEvent("mmy-technologyCredit-F2");
                                    break;
                            }

                            // Rows setClickName did not treat as passed open the entry's URL;
                            // passed rows open its certificate URL instead. The tracking switch
                            // above sends nothing for names it does not list.
                            if(!setClickName) {
                                WebActivity.startActivity(getContext(), itemsBean.getUrl(), itemsBean.getName(), false);
                            }else{
                                WebActivity.startActivity(getContext(), itemsBean.getCertURL(), itemsBean.getName(), false);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the work-experience popup below the status bar; its detail action opens
     * MyResumeActivity with "ScollerType" set to 2.
     */
    void newChooseWork() {

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        // The status bar height is used as the y offset so the popup, anchored at the top of the
        // decor view, starts below the bar.
        int barHeight = config.getStatusBarHeight();
        MyWorksWindow myWorksWindow = new MyWorksWindow(this, new MyWorksWindow.OnSelecterListener() {
            @Override
            public void geToDetail() {
                Intent intent = new Intent(TechnologyCreditActivity.this, MyResumeActivity.class);
                intent.putExtra("ScollerType", 2);
                startActivity(intent);
            }
        }, worksList);
        myWorksWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, barHeight);
    }

    /**
     * Builds the three tabs, registers the tab listener, and defers the section measurements until
     * the views have been laid out.
     */
    @Override
    protected void initView() {
        super.initView();
        for(int i = 0;i<mDatalist.length;i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.getCustomView();
            tab.setText(mDatalist[i]);
            tabLayout.addTab(tab);

        }
        noFrameLayout.setCanTouch(false);
        tabLayout.setOnTabSelectedListener(this);
        // Section positions are only known after layout, so they are read in a global layout
        // callback.
        observableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the offsets are taken from the
                        // first layout only and are not updated by later layout passes.
                        observableScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        sbMeasuredWidth = sb.getMeasuredWidth();
                        sfLlheight = sfLl.getTop();

                        // Offsets assume the sections are stacked vertically: each one starts
                        // where the previous one ends. For example, with sfLl at top 0 and height
                        // 300, and xmjyLl height 500, the values are 300 and 800.
                        xmjyLlheight = sfLlheight + sfLl.getMeasuredHeight();
                        zyjlLlheight = xmjyLlheight + xmjyLl.getMeasuredHeight();
                        shxyLlheight = zyjlLlheight + zyjlLl.getMeasuredHeight();

                    }
                });
    }

    /**
     * Filters the rows of all three sections against the credit list: rows with status "0" are
     * hidden, and every other row, including rows with no matching id, increases enableCount.
     */
    private void setCredits(java.util.List<TechnologyBean.ItemsBean> data) {
        String tag;
        String status;
        ArrayList<String> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        for(int i = 0; i < data.size(); i++){
            String id = data.get(i).getId();
            list.add(id);
            map.put(id, data.get(i).getLogo());
        }
        int i = 2;
        // As in setSfDatas, the first two children of each section are skipped. With duplicate
        // ids, indexOf returns the first matching entry.
        for (; i < sfLl.getChildCount(); i++) {
            TechItemLayout child = (TechItemLayout) sfLl.getChildAt(i);
            tag = child.getMid();
            if(list.contains(tag)){
                status = data.get(list.indexOf(tag)).getStatus();//0：未提，1：认证审核中，2：通过，3：审核不通过
                if("0".equals(status)) {
                    child.setVisibility(View.GONE);
                }else{
                    ++enableCount;
                }
            }else {
                ++enableCount;
            }
        }
        for (i = 2; i < xmjyLl.getChildCount(); i++) {
            TechItemLayout child = (TechItemLayout) xmjyLl.getChildAt(i);
            tag = child.getMid();
            if(list.contains(tag)){
                status = data.get(list.indexOf(tag)).getStatus();//0：未提，1：认证审核中，2：通过，3：审核不通过
                if("0".equals(status)) {
                    child.setVisibility(View.GONE);
                }else{
                    ++enableCount;
                }
            }else {
                ++enableCount;
            }
            // Every project-experience row gets its own tag passed to setZbStatus, whether or not
            // the server returned it.
            child.setZbStatus(tag);
        }
        for (i = 2; i < zyjlLl.getChildCount(); i++) {
            TechItemLayout child = (TechItemLayout) zyjlLl.getChildAt(i);
            tag = child.getMid();
            if(list.contains(tag)){
                status = data.get(list.indexOf(tag)).getStatus();//0：未提，1：认证审核中，2：通过，3：审核不通过
                if("0".equals(status)) {
                    child.setVisibility(View.GONE);
                }else if(list.contains(tag) && "1".equals(status)){
                    ++enableCount;
                    if(data.get(list.indexOf(tag)).getLogo() != null) {
                        child.setImageUrl(data.get(list.indexOf(tag)).getLogo());
                    }
                }else{
                    ++enableCount;
                }
            }else {
                ++enableCount;
            }
        }
    }
    /**
     * Derives progress from the row counters; with no counted rows the ratio stays 0 instead of
     * dividing by zero. For example, 3 passed out of 4 counted gives 0.75 and a progress of 75.
     */
    private void setSB(){
        float ratio = 0;
        if(enableCount > 0){
            ratio = enableStatusCount/enableCount;
        }
        // The seek bar's range is treated as 0 to 100 here, so the ratio is scaled to a
        // percentage.
        sb.setProgress(Math.round(ratio * 100));

        // 设置它的左边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvSb.getLayoutParams();
        // The label moves with the thumb: with a 600 px bar, 450 px lands on the thumb. Once that
        // exceeds half the label width, the label is shifted back by half its width so it is
        // centred on the thumb; 450 with an 80 px label gives a margin of 410.
        int leftMargin = Math.round(sbMeasuredWidth * ratio);
        if (leftMargin > tvSb.getMeasuredWidth()/2) {
            int right = tvSb.getMeasuredWidth()/2;
            params.leftMargin = leftMargin - right;
        }
        tvSb.setLayoutParams(params);

        tvSb.setText(Math.round(ratio * 100) + "%");
    }

    /**
     * Sets the bar and label from the server ratio. The margin subtracts the full label width, so
     * the label ends at the thumb: 450 with an 80 px label gives 370. User type 2 replaces the
     * grade text with a notice.
     */
    private void setSB(float ratio,String text, int usertype) {
        sb.setProgress(Math.round(ratio * 100));

        // 设置它的左边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvSb.getLayoutParams();
        int leftMargin = Math.round(sbMeasuredWidth * ratio);
        int measuredWidth = tvSb.getMeasuredWidth();
        if (leftMargin > measuredWidth / 2) {
            params.leftMargin = leftMargin - measuredWidth;
        }
        tvSb.setLayoutParams(params);

        tvSb.setText(Math.round(ratio * 100) + "%");
        if (usertype == 2) {
            user_grade.setText("技术信用仅面向个人用户");
        } else {
            user_grade.setText(text + "");
        }

        user_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog tipDialog = new TipDialog(v.getContext());
                tipDialog.setMessage("最高S级，最低D级。提高技术信用获取更多接单机会。");
                tipDialog.show();
            }
        });
    }

    /**
     * lastScrollY is updated only when the position changes; isScroll records whether it did, and
     * the tab choice below does not use either.
     */
    int lastScrollY;
    boolean isScroll;
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.i("TechnologyCredit","scrollY: " + scrollY);
        Log.i("TechnologyCredit","lastScrollY: " + lastScrollY);
        isScroll = (Math.abs(lastScrollY - scrollY) > 0 ? true : false);
        if(isScroll){
            lastScrollY = scrollY;
        }
        Log.i("TechnologyCredit","isScroll: " + isScroll);

        Log.i("TechnologyCredit","dragging: " + dragging);
        Log.i("TechnologyCredit","firstScroll: " + firstScroll);
            // Maps scrollY to a section by the measured offsets: with offsets 300 and 800, a
            // scrollY of 450 selects tab 1. At or beyond shxyLlheight, index 3 is requested, which
            // has no tab.
            if(scrollY < xmjyLlheight ){
                //改变tablayout状态
                setTabIndex(0);
            }else if(scrollY >= xmjyLlheight && scrollY <zyjlLlheight){
                setTabIndex(1);
            }else if(scrollY >= zyjlLlheight && scrollY <shxyLlheight ){
                setTabIndex(2);
            }else{
                setTabIndex(3);
            }
    }
    /**
     * The listener is removed around the selection so a scroll-driven change does not call
     * onTabSelected, which would scroll the view again and send a tracking event.
     */
    private void setTabIndex(int index){
        tabLayout.setOnTabSelectedListener(null);
        if(index != tabLayout.getSelectedTabPosition()) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);
            // getTabAt returns null for a position with no tab, such as 3 with three tabs, so the
            // current selection is left as it is.
            if (tabAt != null) {
                tabAt.select();
            }
        }
        tabLayout.setOnTabSelectedListener(this);
    }
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only user-driven or intent-driven selections reach here, because setTabIndex detaches
        // this listener while it selects.
        int position = tab.getPosition();
        viewScrollViewHeight(position);
    }

    /**
     * Scrolls to the stored offset of the chosen section and records a tracking event; positions
     * other than 0 to 2 do nothing.
     */
    private void viewScrollViewHeight(int position){
        switch (position){
            case 0://身份特征

                Tracker.trackEvent("my-technologyCredit-identity_characteristics");
                observableScrollView.scrollVerticallyTo(sfLlheight);
                break;
            case 1://项目经验

                Tracker.trackEvent("my-technologyCredit-project_experience");
                observableScrollView.scrollVerticallyTo(xmjyLlheight);
                break;
            case 2://专业经历

                Tracker.trackEvent("my-technologyCredit-professional_experience");
                observableScrollView.scrollVerticallyTo(zyjlLlheight);
                break;
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Screen for sending a hire appointment to one developer. onCreate wires the views, then
 * getInitInfo may fetch the developer's public profile by uid, and runs a server prepare check
 * whose status decides whether the form opens, a limit dialog appears, login is requested or the
 * screen closes. Picking a duration updates the shared monthValue and dayValue, the price preview
 * and the end date. Location, dates and the remote or on-site choice fill work_area, cityId and
 * provinceId. hireAppoint validates all of this and hands a request map plus attachments to
 * HireInvitePresenter, which reports back through the HireInviteView methods.
 */
package com.galvirex.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.bugly.BuglyHelper;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.dialog.WorkTimeDialogFragment_NotDel;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.hire.HireInvitePresenter;
import com.galvirex.hire.HireInviteView;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.modelv2.ConfigNet;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireAppointRequest;
import com.galvirex.netv2.request.HirePrePareAppointRequest;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.netv2.result.HirePrepareAppoint;
import com.galvirex.track.Tracker;
import com.galvirex.utils.Constants;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.IoUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.OnDateSetListenerEx;
import com.galvirex.utils.PickUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.StringUtil;
import com.galvirex.view.DialogHireWay;
import com.galvirex.widget.CityPickerActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Serves as the HireInviteView for its presenter and as the shared click listener for every row
 * registered with setOnClickListener(this).
 */
public class HireInviteActivity extends BaseSwipeActivity implements HireInviteView {

    /**
     * Shown when no location was saved by an earlier submit, and prepended as the first entry of
     * the city wheel.
     */
    private static final String DEFAULT_WORK_LOCATION = "远程";
    private static final int MIN_COUNT_OF_WORK_DESC = 50;
    private Toolbar toolbar;
    private View btn_invite_day;
    /**
     * Duration confirmed in the work-time dialog; both stay 0 until a choice is made, which
     * hireAppoint rejects, and both are handed back to the dialog when it is reopened.
     */
    public int monthValue;
    public int dayValue;
    /**
     * Written by HireInviteActivity$$ViewBinder during ButterKnife.bind; left package-private so
     * that binder can assign them.
     */
    TextView tvWorkResident;
    TextView mTvEndTime;
    TextView textKaipiao;
    LinearLayout llDeveloperUser;
    TextView tvDevelopName;
    ImageView ivIcon;
    /**
     * Developer being invited: parsed from the "user" extra, or replaced by getUserInfo when a uid
     * is given; hireAppoint and hire_prepare_appoint read its uid and work price.
     */
    private User user;
    /**
     * When non-null, getInitInfo loads the developer's profile from the server before anything
     * else.
     */
    private String mUserId;
    private TextView ll_service_time_type_tv;
    private TextView ll_immerse_time_type_tv;

    public String description;
    /**
     * Its callback writes the chosen label into ll_immerse_time_type_tv and the chosen type into
     * work_time_type.
     */
    private DialogHireWay dialogHireWay;
    private TextView mTextViewTime;
    private TextView mTextViewPraise;
    private View textContainer;

    TagFlowLayout  tagFlowLayoutWorksNext;
    View llWorkResident;
    /**
     * Set only from the city picker result; hireAppoint requires both when work_area is 1.
     */
    private String cityId;
    private String provinceId;

    /**
     * Throttles the over-length toast in the explanation watcher.
     */
    private FastClickInterceptor clickInterceptor = new FastClickInterceptor();
    /**
     * Filled lazily on the first tap of the location row, then reused; index 0 always holds
     * DEFAULT_WORK_LOCATION.
     */
    private ArrayList<String> mCities;

    /**
     * Optional intent extra copied into the request's conversion_type only when non-empty.
     */
    public static final String EXTRA_CONVERSION_TYPE = "extra_conversion_type";
    private HireInvitePresenter mPresenter;
    private AttachmentsFragment mAttachmentsFragment;
    private TextView mTextViewWorkTime;
    private TextView mTextViewWorkTimeStart;
    private TextView mTextViewWorkLocation;
    private EditText mEditTextExplain;
    private TextView mTextViewServiceRatio;
    private AppCompatTextView mTvFormulaMode;
    private AppCompatTextView tvPice;
    /**
     * 是否已显示云端项目广告
     */
    private boolean mHasShownCloudJobAd;
    /**
     * 是否已显示雇佣时长提示
     */
    private boolean mHasShownTip;

    /**
     * Type chosen in DialogHireWay; it stays 0 until a choice is made and is sent as a string.
     */
    private int work_time_type;

    /**
     * Hours counted per day in onChangeWorkTime's length estimate.
     */
    private static final int DEFAULT_HOURS = 8;

    /**
     * From ChooseHireInviteActivity.IS_NEW. It hides the action bar, and when the prepare check
     * fails it keeps the form open with the invite button disabled instead of closing.
     */
    private boolean is_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_invite);
        setSetting("#FFFFFF");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Must follow setContentView, because the binder finds its views in the inflated layout
        // and textKaipiao below is used straight away.
        ButterKnife.bind(this);


        // Gson yields null when no config string is stored; the screen then toasts and calls
        // finish().
        ConfigNet configNet = new Gson().fromJson(PrefsHelper.getStringPref(MyApp.getApplication(), "key_config_net"), ConfigNet.class);
        if (configNet==null){
            ToastHelper.toast("配置加载失败");
            finish();
        }

        is_new= getIntent().getBooleanExtra(ChooseHireInviteActivity.IS_NEW,false);
        if(is_new){
            getSupportActionBar().hide();
        }


        // The presenter receives this activity as its view and answers through onSubmitSuccess,
        // onReachedHireLimit and showMsg.
        mPresenter = new HireInvitePresenter(this);

        mAttachmentsFragment = new AttachmentsFragment();
        // The fragment placed in fl_attachments is the one hireAppoint asks for attachments at
        // submit time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_attachments,mAttachmentsFragment).commit();


        mTextViewTime = (TextView) findViewById(R.id.tv_time);
        textContainer = findViewById(R.id.text_container);
        mTextViewPraise = (TextView) findViewById(R.id.tv_praise);
        ll_service_time_type_tv = (TextView) findViewById(R.id.ll_service_time_type_tv);

        mTextViewWorkTime = (TextView) findViewById(R.id.tv_work_time);
        mTextViewWorkTimeStart = (TextView) findViewById(R.id.tv_time_start);
        mTextViewWorkLocation = (TextView) findViewById(R.id.tv_work_location);
        mEditTextExplain = (EditText) findViewById(R.id.et_work_explain);
        mTextViewServiceRatio = (TextView) findViewById(R.id.tv_service_ratio);
        mTvFormulaMode = (AppCompatTextView) findViewById(R.id.tv_formula_mode);
        tvPice = (AppCompatTextView) findViewById(R.id.tv_pice);
        findViewById(R.id.ll_work_time).setOnClickListener(this);
        findViewById(R.id.ll_work_location).setOnClickListener(this);
        btn_invite_day = findViewById(R.id.btn_invite_day);
        btn_invite_day.setOnClickListener(this);
        findViewById(R.id.ll_guize).setOnClickListener(this);
        findViewById(R.id.tv_template).setOnClickListener(this);


        String s = "3、如需开票点击此处提交开票信息";
        // Only the trailing phrase is clickable: the span runs from its indexOf position to that
        // position plus its length.
        int startIndex = s.indexOf("提交开票信息");
        SpannableString spannableString = new SpannableString(s);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the app colour without the default underline.
                ds.setColor(getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterHelper.startWebView(HireInviteActivity.this, "https://jinshuju.net/f/GOybY9");
            }
        }, startIndex, startIndex + "提交开票信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textKaipiao.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        textKaipiao.setMovementMethod(LinkMovementMethod.getInstance());


        // Gson gives null when the extra is absent, which leads getInitInfo to skip the prepare
        // check if no uid is set either.
        user = new Gson().fromJson(getIntent().getStringExtra("user"),User.class);
        mUserId = getIntent().getStringExtra("uid");

        mEditTextExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input longer than Constants.FABU_MAXLENGTH is cut back to that length. The
                // delete triggers this watcher again, but the length then equals the limit, so it
                // stops. The toast is skipped while clickInterceptor.shouldIntercept() returns
                // true.
                if (s.toString().length() > Constants.FABU_MAXLENGTH) {
                    if (!clickInterceptor.shouldIntercept()) {
                        com.galvirex.helper.ToastHelper.showToash("工作说明不能超过5000个字符");
                    }
                    s.delete(Constants.FABU_MAXLENGTH, s.length());
                }
            }
        });



        // Tag position is stored in work_area. Position 1 shows the llWorkResident row for picking
        // the on-site city, and any other position hides it.
        final String[] mVals = new String[]{"远程", "驻场"};
        List list = Arrays.asList(mVals);
        tagFlowLayoutWorksNext.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_check, parent, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (position == 1){
                    llWorkResident.setVisibility(View.VISIBLE);
                }else {
                    llWorkResident.setVisibility(View.GONE);
                }
                work_area = position;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });
        // Preselects the first tag, matching work_area's default of 0.
        tagFlowLayoutWorksNext.getAdapter().setSelectedList(0);

        // The lambda reads ll_immerse_time_type_tv only when it fires, so looking that view up a
        // few lines later is enough.
        dialogHireWay=new DialogHireWay(this, (type, text) -> {
            ll_immerse_time_type_tv.setText(text);
            work_time_type = type;
        });

        ll_service_time_type_tv = (TextView) findViewById(R.id.ll_service_time_type_tv);
        ll_immerse_time_type_tv = (TextView) findViewById(R.id.ll_immerse_time_type_tv);
        findViewById(R.id.ll_service_time_type_rl).setOnClickListener(this);
        findViewById(R.id.ll_immerse_time_rl).setOnClickListener(this);
        // Runs last so every view it or its callbacks touch is already found.
        getInitInfo();

    }

    /**
     * Chooses one of three start paths. With a uid, it fetches the profile and then runs the
     * prepare check. With only a user extra, it runs the prepare check directly. With neither, it
     * shows the form at once. It runs again after a successful login.
     */
    private void getInitInfo() {
        if(mUserId!=null) {
            llDeveloperUser.setVisibility(View.VISIBLE);
            // The progress dialog stays up until initData or a server callback hides it.
            showProgressDialog(false);
            getUserInfo(new Runnable() {
                @Override
                public void run() {
                    tvDevelopName.setText(user.getNickname());
                    ImageLoader.with(ivIcon.getContext())
                            .load(user.getIcon_url())
                            .placeholder(R.drawable.ic_share_logo)
                            .error(R.drawable.ic_share_logo)
                            .into(ivIcon);
                    // Success opens the form. On failure, a new-style entry keeps the form with
                    // invite disabled and any other entry closes the screen.
                    hire_prepare_appoint(new Runnable() {
                        @Override
                        public void run() {
                            HireInviteActivity.this.initData();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if(is_new){
                                initData();
                                btn_invite_day.setEnabled(false);
                            }else{
                                finish();
                            }
                        }
                    });
                }
            });
        }else {
            if (user != null) {
                tvDevelopName.setText(user.getNickname());
                ImageLoader.with(ivIcon.getContext())
                        .load(user.getIcon_url())
                        .placeholder(R.drawable.ic_share_logo)
                        .error(R.drawable.ic_share_logo)
                        .into(ivIcon);
                llDeveloperUser.setVisibility(View.VISIBLE);
                showProgressDialog(false);
                hire_prepare_appoint(new Runnable() {
                    @Override
                    public void run() {
                        HireInviteActivity.this.initData();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if(is_new){
                            initData();
                            btn_invite_day.setEnabled(false);
                        }else{
                            finish();
                        }
                    }
                });
            }else{
                // No developer is known, so no prepare check runs; hireAppoint will later refuse
                // to submit.
                initData();
            }
        }
    }

    /**
     * Request code 201 is matched in onActivityResult.
     */
    void choosePresentArea(View view){
        startActivityForResult(new Intent(getContext(),CityPickerActivity.class),201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns province and city as JSON extras. The city name is shown and both ids
        // are kept for the request.
        if (requestCode==201){
            if (resultCode==RESULT_OK){
                Province province = new Gson().fromJson(data.getStringExtra("province"),Province.class);
                City city = new Gson().fromJson(data.getStringExtra("city"),City.class);
                tvWorkResident.setText(city.getName()+"");
                cityId = city.getId();
                provinceId = province.getId();
            }
        }else if (requestCode==7){
            if (resultCode==RESULT_OK){
                getInitInfo();
            }else {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        hideProgressDialog();
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        ConfigNet configNet = new Gson().fromJson(PrefsHelper.getStringPref(MyApp.getApplication(),
                "key_config_net"), ConfigNet.class);

        mTextViewWorkTimeStart.setText(DateTimeUtil.format(System.currentTimeMillis(),"yyyy-MM-dd"));
        mTvEndTime.setText(DateTimeUtil.format(DateTimeUtil.tomorrowTime(),"yyyy-MM-dd"));

        String prefLocation = PrefsHelper.getStringPref(this, "KEY_HIRE_LOCATION");
        if (TextUtils.isEmpty(prefLocation)) {
            mTextViewWorkLocation.setText(DEFAULT_WORK_LOCATION);
        } else {
            mTextViewWorkLocation.setText(prefLocation);
        }

    }

    void chooseStartTime(){
        // A minimum of now keeps past dates out of the start picker.
        chooseDate(mTextViewWorkTimeStart,System.currentTimeMillis(),0);
    }

    void chooseEndTime(){
        // The end picker cannot go before the chosen start; a non-positive parse result falls back
        // to now.
        long time = DateTimeUtil.parse(mTextViewWorkTimeStart.getText().toString(),"yyyy-MM-dd");
        if (time<=0){
            time = System.currentTimeMillis();
        }
        chooseDate(mTvEndTime,time,0);
    }

    /**
     * Opens the picker on the date already in textView, or on today when it is empty. minTime and
     * maxTime apply only when positive, so 0 means no bound. The chosen date is written back as
     * yyyy-MM-dd.
     */
    private void chooseDate(final TextView textView, long minTime, long maxTime){
        String time = textView.getText().toString();
        Calendar calendar = null;
        if (!TextUtils.isEmpty(time)){
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateTimeUtil.parse(time, "yyyy-MM-dd"));
        }
        if(calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new OnDateSetListenerEx(){
            @Override
            public void onDateSet(DatePicker view, Calendar calendar) {
                textView.setText(DateTimeUtil.format(calendar.getTimeInMillis(),"yyyy-MM-dd"));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minTime>0){
            datePickerDialog.getDatePicker().setMinDate(minTime);
        }
        if (maxTime>0){
            datePickerDialog.getDatePicker().setMaxDate(maxTime);
        }
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_work_time:
            // Both rows open the same duration dialog, and its confirm goes through
            // onChangeWorkTime.
            case R.id.ll_service_time_type_rl:
                WorkTimeDialogFragment_NotDel dialogFragment = new WorkTimeDialogFragment_NotDel();

                Bundle bundle = new Bundle();
                dialogFragment.setArguments(bundle);
                dialogFragment.setTime(monthValue,dayValue);

                dialogFragment.setWorkTimeListener(new WorkTimeDialogFragment_NotDel.WorkTimeListener() {
                    @Override
                    public void onConfirm(int months, int day) {
                        onChangeWorkTime(months,day);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_invite_day:
                hireAppoint();
                break;
            case R.id.ll_guize:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", Api.url_outsource_rule);
                startActivity(intent);
                break;
            case R.id.ll_work_location:
                // On first use, city names are read from the provider in cursor order. The default
                // location is then put at index 0 even if the query threw. Exceptions go to
                // BuglyHelper, and the cursor is closed in finally either way.
                if (mCities == null) {
                    mCities = new ArrayList<>();
                    String[] CITY_PROJECT = new String[]{"id", "name",};
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(GalvirexContentProvider.CITYS_CONTENT_URI, CITY_PROJECT, null, null, null);
                        if (cursor.moveToFirst()) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                String cityName = cursor.getString(cursor.getColumnIndex("name"));
                                mCities.add(cityName);
                                cursor.moveToNext();
                            }
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                        BuglyHelper.postCaughtException(e);
                    } finally {
                        IoUtil.closeQuietly(cursor);
                    }
                    mCities.add(0, DEFAULT_WORK_LOCATION);
                }

                int selectedPosition = 0;
                // The wheel opens on the current location when it is in the list, otherwise on
                // entry 0.
                int position = mCities.indexOf(mTextViewWorkLocation.getText().toString());
                if (position >= 0) {
                    selectedPosition = position;
                }
                PickUtil.alertBottomWheelOption(this, mCities, selectedPosition, new PickUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int pos) {
                        mTextViewWorkLocation.setText(mCities.get(pos));
                    }
                });
                break;
            case R.id.tv_template:
                showWorkDescriptionTemplate();
                break;
            default:
                break;
        }
    }



    /**
     * Estimates hours as months×31×8 + day×8. For example, 1 month gives 248, which is over 240
     * and only sets mHasShownCloudJobAd. 15 days gives 120, which is inside (80, 239) and shows
     * the tip dialog once. 10 days gives 80, which triggers nothing.
     */
    private void onChangeWorkTime(int months, int day) {
        updateWorkTime(months,day);
        int hours = months * 31 * 8 + day * DEFAULT_HOURS;
        if (hours > 240) {
            if (!mHasShownCloudJobAd) {
                mHasShownCloudJobAd = true;
            }
        } else if (hours > 80 && hours < 239 && !mHasShownTip) {
            mHasShownTip = true;
            showTipDialog();
        }
    }
    /**
     * The left button only dismisses; the right one opens the cloud page under the home URI.
     */
    private void showCloudJobAdDialog() {
        new NormalDialog(this)
                .setCustomTitle("温馨提示")
                .setMessage("根据平台数据统计，雇佣项目只适合短期的用人需求，如项目存在工程量较大、需求不明确、工期长、验收标准不明确等情况，为保障双方体验，还请谨慎预约并建议转换成云端项目模式进行雇佣")
                .setLeftButton("继续雇佣", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("了解云端", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        GalvirexUri.startUrl(getContext(), Uris.HOME_PAGE.getUri() + "cloud?from=index_profile_h5");
                    }
                })
                .show();
    }

    /**
     * Single-button notice, shown at most once because mHasShownTip is never cleared.
     */
    private void showTipDialog() {
        new NormalDialog(this)
                .setCustomTitle("温馨提示")
                .setMessage("根据平台数据统计，雇佣项目只适合短期的用人需求，如项目存在工程量较大、需求不明确、工期长、验收标准不明确等情况，为保障双方体验，还请谨慎预约并建议转换成云端项目模式进行雇佣")
                .setRightButton("我知道了", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * 修改时间
     *
     * @param months
     * @param day
     */
    private void updateWorkTime(int months, int day) {
        // Total days are months×31+day. For example, 1 month and 5 days gives 36 days,
        // 36×Constants.DAY_HOURS hours, and a price line of work_price × 36.
        ll_service_time_type_tv.setText(day+"天"+months+"月");
        mTextViewWorkTime.setText(months * 31 + day + "天");
        monthValue=months;
        dayValue=day;
        int workTimeInHour = (months * 31 + day) * Constants.DAY_HOURS;
        mTextViewTime.setText(String.valueOf(workTimeInHour));

        if (user != null) {
            // A non-positive value from GalvirexUtil.getHirePrise hides both the price container
            // and the service-ratio line.
            double hirePrise = GalvirexUtil.getHirePrise(workTimeInHour,user.getWork_price());
            mTvFormulaMode.setText(user.getWork_price()+"(元/天)" + "  " + "× " + (months * 31 + day)+"天");
            tvPice.setText("¥" + user.getWork_price() * (months*31+day));


            if (hirePrise<=0){
                textContainer.setVisibility(View.GONE);
                mTextViewServiceRatio.setVisibility(View.GONE);

            }else {
                mTextViewPraise.setText(MoneyUtil.getHumanReadable(this, hirePrise));
                textContainer.setVisibility(View.VISIBLE);
                mTextViewServiceRatio.setVisibility(View.VISIBLE);
            }
        }
        // The end date is the parsed start plus day×86,400,000 ms; for example, day 3 puts it
        // three days after the start.
        long time = DateTimeUtil.parse(mTextViewWorkTimeStart.getText().toString(),"yyyy-MM-dd")+day*24*60*60*1000L;
        mTvEndTime.setText(DateTimeUtil.format(time,"yyyy-MM-dd"));
    }

    /**
     * 预约
     */
    public void hireAppoint() {
        // Checks run in order, and each failure toasts and returns: duration, dates, explanation
        // length (5 to 5000), on-site city, then developer.
        if (!TextUtils.isEmpty(mTextViewWorkTime.getText().toString())  ) {

            if (TextUtils.isEmpty(ll_service_time_type_tv.getText().toString())) {

                ToastHelper.toast("请输入工作时长");
                return;
            }
            //工作时长
            if (monthValue == 0 && dayValue == 0) {

                ToastHelper.toast("请选择工作时长");
                return;
            }

            if(TextUtils.isEmpty(mTextViewWorkTimeStart.getText().toString())){

                ToastHelper.toast("请输入开始时间");
                return;
            }
            if(TextUtils.isEmpty(mTvEndTime.getText().toString())){
                ToastHelper.toast("请输入交付时间");
                return;

            }

            String now = DateTimeUtil.format(System.currentTimeMillis(),"yyyy-MM-dd");
            // Plain string comparison is enough because zero-padded yyyy-MM-dd dates sort the same
            // way as their calendar order.
            if(mTvEndTime.getText().toString().compareTo(now)<0){
                ToastHelper.toast("交付时间必须大于等于当前日期");
                return;
            }

            if(mTvEndTime.getText().toString().compareTo(mTextViewWorkTimeStart.getText().toString())<0){
                ToastHelper.toast("交付时间必须大于等于开始工作时间");
                return;
            }

            Editable editable = mEditTextExplain.getText();
            if (TextUtils.isEmpty(editable.toString())) {
                ToastHelper.toast("请输入工作说明");
                return;
            } else if (editable.length() < 5) {
                com.galvirex.helper.ToastHelper.showToash("请输入工作说明最少5个字符");
                return;
            } else if (editable.length() > 5000) {
                com.galvirex.helper.ToastHelper.showToash("工作说明不能超过5000个字符");
                return;
            }
            // The on-site option (work_area 1) needs both ids from the city picker.
            if (work_area==1&&(TextUtils.isEmpty(provinceId)||TextUtils.isEmpty(cityId))){
                com.galvirex.helper.ToastHelper.showToash("请选择驻场地点");
                return;
            }
            // Checked last but required, since the request takes the developer's uid and daily
            // price from user.
            if (user == null) {
                ToastHelper.toast("缺少开发者信息");
                return;
            }


            Tracker.trackEvent("appointment-info-subscribe-Android");



            HireAppointRequest requestBean = new HireAppointRequest();

            Intent intent = getIntent();
            String free_work_type = intent.getStringExtra(ChooseHireInviteActivity.FREE_WORK_TYPE);
            requestBean.free_work_type = free_work_type;
            //月数
            requestBean.month = monthValue + "";
            //天数
            requestBean.days = dayValue + "";

            requestBean.developer_uid = user.getUid();
            requestBean.daily_price = user.getWork_price()+"";
            requestBean.description = editable.toString();

            requestBean.work_area = work_area+"";
            requestBean.work_time_type = work_time_type+"";
            // Province and city are sent only for the on-site option.
            if (work_area==1){
                requestBean.province_id = provinceId+"";
                requestBean.city_id = cityId+"";
            }

            String conversionType = intent.getStringExtra(EXTRA_CONVERSION_TYPE);
            if (!TextUtils.isEmpty(conversionType)) {
                requestBean.conversion_type = conversionType;
            }


            // The presenter performs the network submit and answers through the HireInviteView
            // callbacks.
            mPresenter.submit(requestBean.getMap(),mAttachmentsFragment.getAttachments());
        }else {
            ToastHelper.toast("请输入工作时长");
            return;
        }



    }

    /**
     * Server prepare check for user, which must be non-null. Status 1 runs runnable. Statuses -12
     * and -13 show limit dialogs that lead to failRunnable or close the screen. Status -14 shows a
     * buy dialog whose decline still runs runnable. Status -99 starts login with request code 7.
     * Other statuses run the base handling, then failRunnable. A network failure closes the
     * screen.
     */
    public void hire_prepare_appoint(final Runnable runnable, final Runnable failRunnable) {


        HirePrePareAppointRequest requestBean = new HirePrePareAppointRequest();
        requestBean.developer_uid = user.getUid();
        ApiV2.BaseCallback<BaseResulty<HirePrepareAppoint>> callback = new ApiV2.BaseCallback<BaseResulty<HirePrepareAppoint>>() {
            @Override
            public void success(BaseResulty<HirePrepareAppoint> result, Response response) {
                // Callbacks can arrive after the activity is destroyed, so nothing is touched
                // then.
                if (HireInviteActivity.this.isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    // runnable normally calls initData, which sets the saved or default location
                    // first, so a non-empty server address set just after replaces it.
                    runnable.run();



                    if(!StringUtil.isEmpty(result.getData().getDefault_().getAddress())) {
                        mTextViewWorkLocation.setText(result.getData().getDefault_().getAddress());
                    }
                } else if (result.getStatus() == -12) {
                    showLimitDialog(result.getInfo(), true, new Runnable() {
                        @Override
                        public void run() {
                            failRunnable.run();
                        }
                    });
                } else if (result.getStatus() == -13) {
                    showLimitDialog(result.getInfo(), false, new Runnable() {
                        @Override
                        public void run() {
                            failRunnable.run();
                        }
                    });
                } else if (result.getStatus() == -14) {

                    showLimitDialog(result.getInfo(), true, runnable);
                } else if(result.getStatus()==-99){
                    Intent intent = new Intent(HireInviteActivity.this,LoginActivity.class);
                    intent.putExtra("returnSource",true);
                    startActivityForResult(intent,7);
                }else{

                    super.success(result, response);
                    failRunnable.run();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                HireInviteActivity.this.finish();
            }
        };

        ApiV2.getService().hire_prepare_appoint(requestBean.getMap()).enqueue(callback);


    }

    /**
     * 发布工作限制弹出基类
     *
     * @param info    弹出txt
     * @param showBuy 显示购买按钮
     */
    private void showLimitDialog(String info, boolean showBuy, Runnable run) {
        // With showBuy, declining runs run, and accepting opens the membership page and closes
        // this screen. Without it, the only button opens support and closes the screen, so run is
        // never called.
        if (showBuy) {
            new NormalDialog(this)
                    .setMessage(info)
                    .setLeftButton("好的，我再想想", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            run.run();
                        }
                    })
                    .setRightButton("立即开通", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            Tracker.trackEvent("hire_count_join_menbership-Android");
                            dialog.dismiss();


                            WebActivity.startActivity(HireInviteActivity.this,Uris.VIP_ENTERPRISE_INDEX, getString(R.string.vip_center), false, true);
                            HireInviteActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            new NormalDialog(this)
                    .setMessage(info)
                    .setRightButton("联系在线客服", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            GalvirexUtil.feedBack(HireInviteActivity.this);
                            HireInviteActivity.this.finish();
                        }
                    })
                    .show();
        }

    }

    /**
     * Replaces user with the public profile for mUserId. A status other than 1 shows the server
     * message and closes the screen; a network failure closes the screen.
     */
    private void getUserInfo(final Runnable runnable) {
        ToUserRequest request = new ToUserRequest();
        request.uid = mUserId;
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                // Ignores replies that arrive after the activity is destroyed.
                if (HireInviteActivity.this.isDestroy) {
                    return;
                }
                if (result.getStatus() == 1) {
                    user = result.getData();
                    // The progress dialog is left showing here; the prepare check that runnable
                    // starts hides it.
                    runnable.run();
                } else {
                    hideProgressDialog();
                    super.success(result, response);
                    HireInviteActivity.this.finish();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                HireInviteActivity.this.finish();
            }
        };
        ApiV2.getService().user_get_public_info(request.getMap()).enqueue(callback);
    }

    /**
     * Static template text; the null listener on the button just closes the dialog.
     */
    private void showWorkDescriptionTemplate() {
        new AlertDialog.Builder(this)
                .setTitle("工作说明模板")
                .setMessage("\n" +
                        "任务需求\n" +
                        "1、完成一个xx程序/为产品开发xx功能/解决xx技术问题\n" +
                        "2.具体需要实现xx功能点，要求xx\n" +
                        "……\n" +
                        "\n" +
                        "技能要求\n" +
                        "1、需要熟练xx语言、xx框架\n" +
                        "2、有过开发xx项目的经验\n" +
                        "…… \n" +
                        "\n" +
                        "验收标准\n" +
                        "1、能实现xx功能，达到预期效果\n" +
                        "2、程序运行正常，无明显影响使用的bug\n" +
                        "3、关键代码有注释\n" +
                        "……")
                .setPositiveButton("关闭", null)
                .create().show();
    }

    @Override
    public void onSubmitSuccess(Hire hire) {
      // Saves the location so the next initData prefills it, then opens WorkbenchActivity with 2;
      // this screen is not finished.
      PrefsHelper.savePref(MyApp.getApplication(),"KEY_HIRE_LOCATION",mTextViewWorkLocation.getText().toString());
      ToastHelper.toast("预约已发送，客栈已提醒开发者在1小时内回复");
      WorkbenchActivity.startActivity(getContext(),2);
    }

    @Override
    public void onReachedHireLimit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HireInviteActivity.this,R.style.AppTheme_Dialog);
        builder.setMessage("您已达到预约上限，申请企业认证获得同时5次预约权限");
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GalvirexUtil.startCompanyVerify(HireInviteActivity.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public void showMsg(String msg) {
        ToastHelper.toast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 0 for the first tag and 1 for the second, set by the tag adapter; 1 makes hireAppoint
     * require and send province and city.
     */
    private int work_area = 0;
}

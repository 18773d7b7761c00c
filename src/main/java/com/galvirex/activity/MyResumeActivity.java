/*
 * Shows the user's resume and developer-sign status, hosts three section fragments, and drives the
 * sign application. onCreate uses the stored user from UserPref to choose buttons, title and
 * status text, puts the fragments into their frames and mFragments, then refreshes the user from
 * the server and closes the screen if that fails. onResume redraws the basic info from UserPref
 * and fetches ID-card images into SignInfoBean when they are missing. submit validates through
 * checkParams, saves contact fields, then calls submitSign, which refreshes the user and shows a
 * result dialog. Each network callback returns early once isDestroy is set.
 */
package com.galvirex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltabex.bean.FileBean;
import com.caltabex.bean.SignInfoBean;
import com.caltabex.helper.RouterHelper;
import com.caltabex.http.DataCenter;
import com.caltabex.http.GalvirexListCallBack;
import com.caltabex.request.NewUploadImgRequest;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.fragment.FragmentBaseSign;
import com.galvirex.fragment.FragmentSignMyInfo;
import com.galvirex.fragment.FragmentSignSkills;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.profile.RealNameInfoActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.sign.track.TrackHelper;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.StringUtil;
import com.galvirex.widget.UserAvatarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyResumeActivity extends BaseSwipeActivity {
    /**
     * These are values for the ScollerType intent extra. The layout listener in onCreate scrolls
     * to the school section for 1 and the work section for 2; 0, or any other value, leaves the
     * scroll position alone.
     */
    public static final int ScollerType_None = 0;
    public static final int ScollerType_School = 1;
    public static final int ScollerType_Work = 2;
    public static final String ScollerType = "ScollerType";
    @Bind(R.id.ll_sign_tip_container)
    LinearLayout mLlSignTipContainer;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.btn_settings)
    Button mBtnSettings;
    @Bind(R.id.tv_real_name_auth_status)
    TextView mTvRealNameAuthStatus;

    @Bind(R.id.fl_person_history)
    FrameLayout flPersonHistory;
    @Bind(R.id.fl_skills)
    FrameLayout flSkills;
    @Bind(R.id.fl_community)
    FrameLayout flCommunity;

    private FragmentSignMyInfo fragmentSignMyInfo;
    private FragmentSignSkills fragmentSignSkills;

    @Bind(R.id.infoScrollView)
    ScrollView infoScrollView;


    @Bind(R.id.tv_state)
    AppCompatTextView tvState;
    @Bind(R.id.cl_state)
    ConstraintLayout clState;

    @Bind(R.id.ic_user)
    UserAvatarView icUser;
    @Bind(R.id.tv_nickname)
    AppCompatTextView tvNickname;
    @Bind(R.id.tv_direction)
    AppCompatTextView tvDirection;
    @Bind(R.id.tv_city)
    AppCompatTextView tvCity;
    @Bind(R.id.tv_states)
    AppCompatTextView tvStates;
    @Bind(R.id.tv_daily_wage)
    AppCompatTextView tvDailyWage;
    @Bind(R.id.tv_time)
    AppCompatTextView tvTime;


    /**
     * Holds the three section fragments in the order they were added. checkParams asks each one
     * isAllowNext in turn, and the first false stops the submission.
     */
    private List<FragmentBaseSign> mFragments = new ArrayList<>();
    /**
     * Set while a file request is in flight, so repeated onResume calls do not start a second one.
     * Both callbacks clear it.
     */
    private boolean mSyncingIdCards;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);

        // The sign-state branches use the locally stored user. hasSigned is checked first, so a
        // user who is both signed and verifying gets the signed layout.
        User user = UserPref.readUserInfo();
        // The base title is captured before any setTitle call, so the suffix is appended to it
        // only once.
        String title = getTitle().toString();
        if (user.hasSigned()) {
            mBtnConfirm.setVisibility(View.GONE);
            mBtnSettings.setVisibility(View.VISIBLE);
            tvState.setText("已签约");
        } else if (user.isVerifyingSign()) {
            mBtnSettings.setVisibility(View.GONE);
            mBtnConfirm.setText("签约申请审核中");
            setTitle(title + "（已签约）");
            tvState.setText("审核中");
        } else {
            setTitle(title + "（未签约）");
            tvState.setText("未签约");
            mBtnSettings.setVisibility(View.GONE);
            mLlSignTipContainer.setVisibility(View.VISIBLE);
            mBtnConfirm.setText("申请签约开发者");
        }

        // Each fragment is added to mFragments and then committed into its frame. commit only
        // schedules the transaction, so the fragments' views exist only after onCreate has
        // returned.
        fragmentSignMyInfo = new FragmentSignMyInfo();
        mFragments.add(fragmentSignMyInfo);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_person_history, fragmentSignMyInfo)
                .commit();
        fragmentSignSkills = new FragmentSignSkills();
        mFragments.add(fragmentSignSkills);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_skills, fragmentSignSkills)
                .commit();
        communityActivity = new CommunityActivity();
        mFragments.add(communityActivity);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_community, communityActivity)
                .commit();


        // Refreshes the user from the server. On status 1 the user is saved and the basic info is
        // redrawn. On any other status, or on a network failure, the activity finishes.
        updateUserInfo(new Runnable() {
            @Override
            public void run() {
                setBasicUserInfo();
            }
        }, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // The scroll runs again on each layout pass, as the sections above fill in, until the user
        // first touches the scroll view; from then on the user's own scrolling stands. Each
        // target is the section's top inside the fragment plus the frame's top in the
        // scroll content. For example, a frame top of 400 and a llSchool top of 120 give
        // scrollTo(0, 520).
        final ViewTreeObserver.OnGlobalLayoutListener scrollToSection =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The extra is read again on every layout pass. A missing extra defaults
                        // to 0, which falls through to default and does nothing.
                        int scollerTypet = getIntent().getIntExtra(ScollerType, 0);
                        switch (scollerTypet) {
                            case ScollerType_School:
                                infoScrollView.scrollTo(0, flPersonHistory.getTop() + fragmentSignMyInfo.llSchool.getTop());
                                break;
                            case ScollerType_Work:
                                infoScrollView.scrollTo(0, flPersonHistory.getTop() + fragmentSignMyInfo.worlkLl.getTop());
                                break;
                            default:
                                break;
                        }
                    }
                };
        infoScrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollToSection);
        // Returning false leaves the touch to the scroll view. Later touches try to remove a
        // listener that has already gone, which does nothing.
        infoScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                infoScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(scrollToSection);
                return false;
            }
        });
    }


    /**
     * Runs after onCreate and each time the screen comes back, so edits saved to UserPref
     * elsewhere show up here. The ID-card fetch is skipped when SignInfoBean already reports ID
     * cards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setBasicUserInfo();
        syncIdCards();
    }

    /**
     * The third section, placed as a fragment in fl_community and checked with the others in
     * checkParams.
     */
    private CommunityActivity communityActivity;

    /**
     * Fetches the user's display settings and applies each flag: "1" means show, and any other
     * value, including null, means hide. For example, show_works "0" hides worksLl, and show_skill
     * "1" shows skillLl.
     */
    private void settingShow() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("uid", UserPref.readUserInfo().getUid());
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<RsumeSettingsActivity.Settings>>() {
            @Override
            public void success(BaseResulty<RsumeSettingsActivity.Settings> usersResulty, Response response) {
                super.success(usersResulty, response);
                // The reply can arrive after the activity is destroyed, when the fragments and
                // frames should no longer be touched.
                if (isDestroy) return;
                if (usersResulty.getStatus() == 1) {
                    RsumeSettingsActivity.Settings settings = usersResulty.getData();

                    flCommunity.setVisibility("1".equals(settings.show_community_influence) ? View.VISIBLE : View.GONE);
                    // The booleans are passed exactly as computed: true when show_education, or
                    // show_experience, equals "1".
                    fragmentSignMyInfo.setSchools("1".equals(settings.show_education));
                    fragmentSignMyInfo.setHideWorks("1".equals(settings.show_experience));
                    fragmentSignSkills.worksLl.setVisibility("1".equals(settings.show_works) ? View.VISIBLE : View.GONE);
                    fragmentSignSkills.skillLl.setVisibility("1".equals(settings.show_skill) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

            }
        };
        ApiV2.getService().user_info_show_getting(requestBuilder.build()).enqueue(callback);
    }


    /**
     * Fills the header from the stored user, putting a fixed label in front of each value and
     * passing each value through getNonNullString.
     */
    private void setBasicUserInfo() {
        User user = UserPref.readUserInfo();

        icUser.setData(user);
        tvNickname.setText("昵称：" + StringUtil.getNonNullString(user.getNickname()));
        tvDirection.setText("方向：" + StringUtil.getNonNullString(user.getDirection_name()));
        tvCity.setText("城市：" + StringUtil.getNonNullString(user.cityName));
        tvStates.setText("工作状态：" + StringUtil.getNonNullString(GalvirexUtil.getWorkStatu(user.getType())));
        // A work price of 0 shows an empty value. For example, 300 gives the text "日薪：300".
        tvDailyWage.setText("日薪：" + (user.getWork_price() == 0 ? "" : user.getWork_price()));
        tvTime.setText("可工作时间：" + StringUtil.getNonNullString(user.getWorkTime()));

        // The in-progress check comes before hasRealNamed, so a user with both flags sees the
        // in-review text. gotoRealNameAuth uses the same order, so the tap action matches the
        // label.
        if (UserPref.readUserInfo().isRealNameInProgress()) {
            mTvRealNameAuthStatus.setText("审核中");
        } else if (UserPref.readUserInfo().hasRealNamed()) {
            mTvRealNameAuthStatus.setText("已认证");
        } else {
            mTvRealNameAuthStatus.setText("去认证");
        }
    }

    /**
     * Copies the stored developer_auth files into SignInfoBean. With two or more files, index 0
     * becomes the front ID image and index 1 the back. With one file, only the front is set. With
     * an empty list, or URLs that are empty, nothing is changed.
     */
    private void syncIdCards() {
        if (mSyncingIdCards || SignInfoBean.get().hasIdCards()) {
            return;
        }
        mSyncingIdCards = true;
        NewUploadImgRequest newUploadImgRequest = new NewUploadImgRequest();
        newUploadImgRequest.group = "developer_auth";
        DataCenter.getFiles(newUploadImgRequest, new GalvirexListCallBack<FileBean>() {
            @Override
            public void onSucc(ArrayList<FileBean> fileBeans) {
                // The flag is cleared before the null check, so even a null result allows a later
                // retry.
                mSyncingIdCards = false;
                if (fileBeans == null) {
                    return;
                }

                if (fileBeans.size() >= 2) {
                    if (StringUtils.isNotEmpty(fileBeans.get(0).file_url_abs)) {
                        SignInfoBean.get().fontIdcard = fileBeans.get(0).file_url_abs;
                    }
                    if (StringUtils.isNotEmpty(fileBeans.get(1).file_url_abs)) {
                        SignInfoBean.get().backIdcard = fileBeans.get(1).file_url_abs;
                    }

                } else if (fileBeans.size() == 1) {
                    if (StringUtils.isNotEmpty(fileBeans.get(0).file_url_abs)) {
                        SignInfoBean.get().fontIdcard = fileBeans.get(0).file_url_abs;
                    }
                }
            }

            @Override
            public void onFailure(int errno, String strMsg) {
                super.onFailure(errno, strMsg);
                mSyncingIdCards = false;
            }
        });
    }

    @OnClick(R.id.iv_edit_info)
    void onEditBasicInfo() {
        // 编辑基本信息
        Intent intent = new Intent(this, EditUserActivity.class);
        intent.putExtra("intent_edit_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_sign_help)
    void gotoSignHelp() {
        // Opens the signing help page, a fixed path under Api.url_help, in the in-app web view.
        RouterHelper.startWebView(this, Api.url_help + "/outsource/coder-sign/");
    }

    @OnClick(R.id.ll_real_name_auth)
    void gotoRealNameAuth() {
        // In review shows a waiting message, verified opens the stored real-name details, and
        // anything else starts the verification flow.
        if (UserPref.readUserInfo().isRealNameInProgress()) {
            showMsg("您的实名认证正在审核中，请耐心等待审核结果");
        } else if (UserPref.readUserInfo().hasRealNamed()) {
            startActivity(new Intent(this, RealNameInfoActivity.class));
        } else {
            GalvirexUri.startRealNameAuth(this);
        }
    }

    @OnClick(R.id.btn_settings)
    void btnSettings() {
        // A user who is verifying goes to the sign guide. Everyone else goes to the resume
        // settings screen.
        if (UserPref.readUserInfo().isVerifyingSign()) {
            startActivity(new Intent(this, SignGuideActivity.class));
        } else {
            startActivity(new Intent(this, RsumeSettingsActivity.class));
        }
    }

    @OnClick(R.id.btn_confirm)
    void submit() {

        // While a sign application is under review, confirm opens the guide instead of submitting
        // again.
        if (UserPref.readUserInfo().isVerifyingSign()) {
            startActivity(new Intent(this, SignGuideActivity.class));
            return;
        }

        // checkParams shows its own message for basic and real-name problems before returning
        // false here.
        if (!checkParams()) {
            return;
        }

        // The event is tracked only after validation has passed.
        Tracker.trackEvent("my-sign-apply_sign");

        // Only the alipay, qq and weixin fields are set on the update request.
        UserUpdateRequest request = new UserUpdateRequest();
        request.alipay = SignInfoBean.get().alipayAccount;
        request.qq = SignInfoBean.get().qq;
        request.weixin = SignInfoBean.get().weixin;

        // The progress dialog stays open across both requests. It is hidden here on a failure or a
        // non-1 status, and otherwise by submitSign's callback.
        showProgressDialog();
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> baseResultyBaseResulty, Response response) {
                super.success(baseResultyBaseResulty, response);
                if (isDestroy) return;
                if (baseResultyBaseResulty.getStatus() == 1) {
                    submitSign();
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };

        ApiV2.getService().user_update_info(request.getMap()).enqueue(callback);
    }

    /**
     * The second step of the application, reached only after the contact update returned status 1.
     */
    private void submitSign() {
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                if (isDestroy) return;
                // The dialog is hidden before the user refresh. updateUserInfo hides it again,
                // which has no further effect.
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    TrackHelper.trackSubmitSign();
                    // Refreshing the user records the new sign state before the dialog appears.
                    // Both dialog buttons finish this screen. If the refresh fails, the empty
                    // runnable leaves the screen open with no dialog.
                    MyResumeActivity.this.updateUserInfo(new Runnable() {
                        @Override
                        public void run() {
                            new NormalDialog(MyResumeActivity.this)
                                    .setCustomTitle("提示")
                                    .setMessage("您已成功提交签约申请，客栈将在2-3个工作日内完成签约审核，完善个人技术信用，可提高签约通过率和接单率")
                                    .setRightButton("立即了解", new NormalDialog.Callback() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            TechnologyCreditActivity.statActivity(MyResumeActivity.this);
                                            finish();
                                        }
                                    })
                                    .setLeftButton("好的，知道了", new NormalDialog.Callback() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            RouterHelper.startSignSuccess(MyResumeActivity.this.getActivity());
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    // On a non-1 status the server's info text is shown and the activity stays
                    // open.
                    ToastHelper.show(baseResulty.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        Api.getService().apioutsource_developerSign(
                new UserRequest().getMap()).enqueue(callback);
    }



    /**
     * Opens the agreement screen when the sign-status row is tapped.
     */
    @OnClick(R.id.cl_state)
    void contractStatus() {
        startActivity(OrderAgreementActivity.class);
    }

    /**
     * Runs three checks in order: the basic fields in UserPref, each fragment's isAllowNext, then
     * real-name status. A user whose check is still in review passes. For example, a work price of
     * 0 fails the first check, shows the incomplete-info toast and returns false.
     */
    private boolean checkParams() {
        User user = UserPref.readUserInfo();
        if (TextUtils.isEmpty(user.getNickname())
                || TextUtils.isEmpty(user.cityName)
                || TextUtils.isEmpty(user.getDirection_name())
                || TextUtils.isEmpty(user.getType_name())
                || UserPref.readUserInfo().getWork_price() <= 0
                || UserPref.readUserInfo().getWork_time_op() == null) {
            ToastHelper.show("基本信息请填写完整");
            return false;
        }

        for (FragmentBaseSign fragmentBaseSign : mFragments) {
            if (!fragmentBaseSign.isAllowNext()) {
                return false;
            }
        }

        if (!UserPref.readUserInfo().hasRealNamed() && !UserPref.readUserInfo().isRealNameInProgress()) {
            ToastHelper.show("请先实名认证");
            return false;
        }
        return true;
    }




    /**
     * Fetches the current user and saves it to UserPref before running success, so success sees
     * the new data. fail runs on a non-1 status or a network error. If the activity is destroyed,
     * neither runnable runs.
     */
    private void updateUserInfo(final Runnable success, final Runnable fail) {
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> usersResulty, Response response) {
                super.success(usersResulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (usersResulty.getStatus() == 1) {
                    UserPref.saveUserInfo(usersResulty.getData());
                    success.run();
                } else {
                    fail.run();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
                fail.run();
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_resume, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_scan records a preview event and opens the user's public home page for the stored
        // uid. It returns true to consume the tap, and other items go to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_scan) {
            Tracker.trackEvent("my-sign-preview");
            RouterHelper.startUserHomePage(this, UserPref.readUid().getUid());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

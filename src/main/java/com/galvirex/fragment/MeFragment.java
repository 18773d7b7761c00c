/*
 * Builds the profile tab. onCreateRealView inflates and binds the layout, wires taps, and starts
 * the work-platform count request, plus the unread-visitor request for a logged-in user. Each
 * response stores its result in workPlatt or visitNum and calls setupView, which switches between
 * the logged-in and logged-out screens and ends in setTabList, which writes the counts and
 * role-specific rows. While logged in, setupView also calls updateData. Its user-info request
 * saves a fresh User to UserPref and calls setData to fill the name, level, ping state, VIP text
 * and qualification tags. Callbacks that touch views return early once isDestroy is set, and most
 * handlers check login through GalvirexUtil.hintLogin before opening other screens or sending a
 * ping.
 */
package com.galvirex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.fast.library.database.CollectionUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.CompanyInfoActivity;
import com.galvirex.activity.CompanyVerifyActivity;
import com.galvirex.activity.ExperienceActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.LinkManActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MyAccountActivity;
import com.galvirex.activity.MyInvoiceActivity;
import com.galvirex.activity.RsumeSettingsActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.activity.SignGuideActivity;
import com.galvirex.activity.UserBondActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.adapter.QualificationsAdapter;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.constants.Uris;
import com.galvirex.customerservice.CustomerManager;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.dialog.ToastImageFragment;
import com.galvirex.helper.GuideHelper;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.home.TabFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.jsq.SnsActivity;
import com.galvirex.modelv2.PingData;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserBond;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.result.MsgCountBody;
import com.galvirex.profile.ProfileActivity;
import com.galvirex.pupwindow.PingGuidePupWindow;
import com.galvirex.qrcode.CaptureBridgeActivity;
import com.galvirex.settings.HelperCenter;
import com.galvirex.settings.OperatingActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.settings.SwitchRoleActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.RoleUtil;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.UIUtil;
import com.galvirex.widget.UserAvatarView;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends TabFragment {

    /**
     * Root of the inflated layout. setupView, setData and updateCustomerManager find unbound views
     * through it. It is assigned before any request is enqueued, so every callback finds it set.
     */
    private View view;

    /**
     * These are looked up by hand in onCreateRealView rather than by the binder, so they are null
     * until that method runs.
     */
    private UserAvatarView imageViewIc;
    private TextView textViewName;
    private LinearLayout llSeeLinkman;
    private TextView textViewInfo;
    private TextView textViewMsgCircle;
    private TextView tvTime;

    /**
     * Created in onCreateRealView. onActivityResult forwards results to it only when it is
     * non-null.
     */
    private UmengShareHelper umengShareHelper;

    /**
     * Latest work-platform counts, read by setTabList. It starts as an empty WorkPlatt so
     * setTabList always has an object to read. Each response replaces it, and it is reset when a
     * request fails or setupView finds the user logged out.
     */
    private WorkPlatt workPlatt = new WorkPlatt();

    ArrayList<Long> pingCounts = new ArrayList<>();
    int pingMax = 5;

    /**
     * 打开设置页的请求码
     */
    public static final int REQUEST_SET = 1;

    /**
     * Caps how many qualification tags setData measures when sizing the tag list. The list is made
     * wide enough for the first three tags, and any others are reached by scrolling.
     */
    private static final int MAX_TAG_COUNT_IN_ONE_SCREEN = 3;

    private static final boolean SHOW_QUALIFICATIONS = false;

    /**
     * Runs once per real view. The order matters: inflate, bind, then wire listeners, and only
     * then send the requests whose callbacks read the bound fields.
     */
    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root element's layout_* attributes are not resolved
        // against a container.
        view = inflater.inflate(R.layout.fragment_me, null);
        // Fills every binder field; work_tablell is used right below, and setupView relies on the
        // rest.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 10dp converted to pixels: at density 3.0, applyDimension
                // gives 30.0 and the cast yields 30. Width and height are read when the outline is
                // computed, not at this point.
                outline.setRoundRect(0, 0, work_tablell.getWidth(), work_tablell.getHeight(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.f, getResources().getDisplayMetrics()));
            }
        };
        work_tablell.setOutlineProvider(viewOutlineProvider);
        // Clips the row's children to the rounded outline so that their corners are cut to match.
        work_tablell.setClipToOutline(true);


        imageViewIc = (UserAvatarView) view.findViewById(R.id.ic_user);
        textViewName = (TextView) view.findViewById(R.id.tv_name);
        textViewInfo = (TextView) view.findViewById(R.id.tv_info);
        textViewMsgCircle = (TextView) view.findViewById(R.id.tv_msg_circle);
        tvTime = view.findViewById(R.id.tv_time);

        // Each view given this as its listener reports to this fragment's onClick, which chooses
        // the action by view id.
        textViewInfo.setOnClickListener(this);
        llSeeLinkman = view.findViewById(R.id.ll_see_linkman);
        view.findViewById(R.id.ll_tech).setOnClickListener(this);
        view.findViewById(R.id.ll_vip_center).setOnClickListener(this);
        view.findViewById(R.id.vip_company_type_tip).setOnClickListener(this);
        view.findViewById(R.id.vip_user_type_tip).setOnClickListener(this);

        // Returning true marks each touch delivered to vip_user_type itself as handled.
        view.findViewById(R.id.vip_user_type).setOnTouchListener((v, event) -> true);
        // An empty listener still makes vip_company_type clickable, so taps on it are taken and do
        // nothing.
        view.findViewById(R.id.vip_company_type).setOnClickListener(v -> {
        });

        view.findViewById(R.id.iv_Setting).setOnClickListener(this);

        view.findViewById(R.id.ll_circle).setOnClickListener(this);
        view.findViewById(R.id.ll_big_entrance_for_developer_new).setOnClickListener(this);
        view.findViewById(R.id.tv_order_settings).setOnClickListener(this);

        view.findViewById(R.id.tv_order_settings_new).setOnClickListener(this);

        view.findViewById(R.id.operation_improvement).setOnClickListener(this);
        view.findViewById(R.id.tv_ping).setOnClickListener(this);

        //账户
        view.findViewById(R.id.cl_account).setOnClickListener(this);

        //收藏
        view.findViewById(R.id.cl_collect).setOnClickListener(this);

        //帮助
        view.findViewById(R.id.cl_help).setOnClickListener(this);

        //account_bind
        view.findViewById(R.id.cl_account_bind).setOnClickListener(this);

        view.findViewById(R.id.ll_about).setOnClickListener(this);
        view.findViewById(R.id.ll_contact_us).setOnClickListener(this);
        view.findViewById(R.id.ll_feedback).setOnClickListener(this);
        view.findViewById(R.id.ll_see_linkman).setOnClickListener(this);

        view.findViewById(R.id.llCompany_certification).setOnClickListener(this);

        // The feedback row shows only when the stored SHOW_FOUND flag is true; a missing key falls
        // back to false and hides it.
        if ((boolean) SPUtil.get(requireActivity(), "SHOW_FOUND", false)) {
            view.findViewById(R.id.ll_feedback).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_feedback).setVisibility(View.GONE);
        }

        //保证金
        view.findViewById(R.id.iv_deposit).setOnClickListener(this);

        umengShareHelper = new UmengShareHelper(getActivity());

        // Any status other than 1, and any failure, leaves a fresh WorkPlatt, so setTabList never
        // reads counts left from an older response.
        ApiV2.BaseCallback<BaseResulty<WorkPlatt>> workPlatformCallback = new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
            @Override
            public void success(BaseResulty<WorkPlatt> resulty, Response response) {
                // A response can arrive after the fragment is destroyed; returning here keeps it
                // from writing to views that are gone.
                if (isDestroy) return;

                if (resulty.getStatus() == 1) {
                    workPlatt = resulty.getData();
                } else {
                    workPlatt = new WorkPlatt();
                }
                // setupView reads resources and the activity, so it runs only while the fragment
                // is attached.
                if (isAdded()) {
                    setupView();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                if (isDestroy) return;

                workPlatt = new WorkPlatt();
                if (isAdded()) {
                    setupView();
                }
            }
        };
        // Sent whether or not the user is logged in; setupView itself clears workPlatt when it
        // finds the user logged out.
        ApiV2.getService().getWorkPlatformCount(new RequestBuilder().build()).enqueue(workPlatformCallback);

        // Visitor counts are fetched only for a logged-in user, so visitNum stays 0 otherwise.
        if (UserPref.isLogin()) {
            ApiV2.BaseCallback visitNumCallback = new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
                @Override
                public void success(BaseResulty resulty, Response response) {
                    if (isDestroy) return;

                    if (isAdded() && resulty.getStatus() == 1) {
                        try {
                            // With the callback's raw type, Gson leaves the data as a generic map,
                            // so num is read by its key.
                            LinkedTreeMap<String, Object> data = (LinkedTreeMap) resulty.getData();
                            // Any failure to read or parse num, such as a missing key or
                            // non-integer text, is caught. This leaves visitNum at its previous
                            // value and skips setupView.
                            visitNum = Integer.parseInt(data.get("num").toString());
                            setupView();
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void failure(RetrofitError e) {
                    if (isDestroy) return;

                    if (isAdded()) {
                        setupView();
                    }
                }
            };
            // The double cast through raw Callback lets this callback be passed where the call
            // expects a Callback<BaseResulty>.
            ApiV2.getService().getUnreadVisitorNum(new RequestBuilder().build()).enqueue((Callback<BaseResulty>) (Callback) visitNumCallback);
        }


        return view;
    }


    /**
     * Runs after each work-platform or visitor response, so it can run several times per screen.
     * Each run sets visibility again from the current login state instead of relying on earlier
     * runs.
     */
    private void setupView() {
        // The deposit icon is looked up in the layout, not bound by the binder.
        final ImageView ivDeposit = view.findViewById(R.id.iv_deposit);
        if (UserPref.isLogin()) {
            mIvQrScan.setVisibility(View.VISIBLE);
            llSign.setVisibility(View.VISIBLE);
            mTvTitle.setText("UID: " + UserPref.readUserInfo().getUid());
            mTvTitle.setVisibility(View.VISIBLE);
            isVisibleToUser();

            view.findViewById(R.id.techLlcompany).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_see_linkman).setVisibility(View.VISIBLE);

            //保证金
            ivDeposit.setVisibility(View.VISIBLE);
            UserBond userBond = UserPref.readUserInfo().getUserBond();
            // Selected marks a paid deposit. Only an is_pay of exactly "1" selects it; no bond, or
            // any other value, leaves it unselected.
            if (userBond == null) {
                ivDeposit.setSelected(false);
            } else {
                if (userBond.is_pay.equals("1")) {
                    ivDeposit.setSelected(true);
                } else {
                    ivDeposit.setSelected(false);
                }
            }
            // Starts the user-info refresh whose response calls setData; this happens on every
            // setupView call while logged in.
            updateData();
        } else {
            //logout
            workPlatt = new WorkPlatt();

            mIvQrScan.setVisibility(View.GONE);
            llSign.setVisibility(View.GONE);

            view.findViewById(R.id.techLlcompany).setVisibility(View.GONE);
            view.findViewById(R.id.ll_see_linkman).setVisibility(View.GONE);

            // Logged out: clears the UID title, hides the qualification row and VIP badge, and
            // shows the default avatar with login prompt text.
            mTvTitle.setText(null);
            mTvTitle.setVisibility(View.GONE);
            view.findViewById(R.id.rl_qualifications).setVisibility(View.GONE);
            imageViewIc.setData(null);
            imageViewIc.setImageResource(R.drawable.ic_default_me_avatar);
            textViewInfo.setText("登录后，解锁更多功能");
            textViewName.setText("点击登录");
            view.findViewById(R.id.tv_is_vip).setVisibility(View.GONE);

            fl_visit.setVisibility(View.GONE);
            mTvSign.setVisibility(View.GONE);
            mTvResume.setVisibility(View.VISIBLE);
            mTvPing.setVisibility(View.VISIBLE);
            mTvOrderSettings.setVisibility(View.VISIBLE);
            ivDeposit.setVisibility(View.GONE);
            ivDeposit.setSelected(false);

        }
        // Runs in both login states, so the customer-manager row follows whatever
        // CustomerServiceHelper holds at this moment.
        updateCustomerManager();
        // Recomputes the more-arrow whenever the tag list scrolls, since the last visible tag
        // changes.
        mRvQualifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateIvMoreQualifications();
            }
        });

        // The role label follows SettingsActivity.isDeveloperRole on every run.
        mTvRole.setText(SettingsActivity.isDeveloperRole() ? " 开发者" : "企业方");

        ((TextView) view.findViewById(R.id.vip_company_type_title)).setText("项目开发与人力解决方案");
        ((TextView) view.findViewById(R.id.vip_company_type_tip)).setText("立即体验");

        ((TextView) view.findViewById(R.id.vip_user_type_title)).setText("优先派单 急速接单");
        ((TextView) view.findViewById(R.id.vip_user_type_tip)).setText("立即体验");

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(MyApp.getApplication());
        // Target height is the background's intrinsic height plus the status bar, minus 50dp. For
        // example, a 300px background, a 72px status bar and density 3.0 (50dp = 150px) give 300 +
        // 72 - 150 = 222px.
        int viewHeight = statusBarHeightView.getBackground().getIntrinsicHeight() + statusBarHeight;
        ViewGroup.LayoutParams layoutParams = statusBarHeightView.getLayoutParams();
        layoutParams.height = viewHeight - DisplayUtil.dip2px(getActivity(), 50f);
        // Only the card for the current role is set visible here; the other card keeps whatever
        // visibility it already has.
        if (!SettingsActivity.isDeveloperRole()) {
            view.findViewById(R.id.vip_company_type).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.vip_user_type).setVisibility(View.VISIBLE);
        }
        // The new height takes effect only when the params are set back on the view.
        statusBarHeightView.setLayoutParams(layoutParams);

        // Last step, because setTabList reads workPlatt and visitNum as they stand after the
        // branches above.
        setTabList();
    }


    /**
     * Shows the more-arrow when the tag list has tags past the last visible one.
     */
    private void updateIvMoreQualifications() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvQualifications.getLayoutManager();
        boolean hasMore = false;
        // NO_POSITION, as when nothing is laid out yet, leaves hasMore false and hides the arrow.
        if (layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION) {
            // Example: with 5 tags and the last visible position at 2, 2 differs from 4, so the
            // arrow shows; once position 4 is visible, it hides.
            hasMore = layoutManager.findLastVisibleItemPosition() != mRvQualifications.getAdapter().getItemCount() - 1;
        }

        mIvMoreQualifications.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        mIvMoreQualifications.requestLayout();
    }

    /**
     * Only refreshes the user; the customer manager is fetched inside updateUserInfo when not yet
     * cached.
     */
    private void updateData() {
        updateUserInfo();
    }

    /**
     * Fetches the work-platform counts again on every lazy resume, so the tab figures stay current
     * after returning from other screens.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        ApiV2.BaseCallback<BaseResulty<WorkPlatt>> workPlatformCallback = new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
            @Override
            public void success(BaseResulty<WorkPlatt> resulty, Response response) {
                if (isDestroy) return;

                if (resulty.getStatus() == 1) {
                    workPlatt = resulty.getData();
                } else {
                    workPlatt = new WorkPlatt();
                }
                // setupView needs the real view and bound fields, so it is skipped until
                // isRealViewCreated reports them in place.
                if (isAdded() && isRealViewCreated()) {
                    setupView();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                if (isDestroy) return;

                workPlatt = new WorkPlatt();
                if (isAdded() && isRealViewCreated()) {
                    setupView();
                }
            }
        };
        ApiV2.getService().getWorkPlatformCount(new RequestBuilder().build()).enqueue(workPlatformCallback);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isRealViewCreated();
        }
    }

    /**
     * Shows the ping guide popup under the ping button only for a saved developer-role user whom
     * GuideHelper still wants to show it to and whose realname_re is "2".
     */
    private void showGuidePing() {
        User user = UserPref.readUserInfo();
        if (user == null) return;

        if (!SettingsActivity.isDeveloperRole()) return;


        if (GuideHelper.isShowPingHint(getContext())) {
            if (!TextUtils.isEmpty(user.getRealname_re()) && user.getRealname_re().equals("2")) {
                //已经实名认证，显示引导ping
                PingGuidePupWindow pingGuidePupWindow = new PingGuidePupWindow(getActivity(), null, 0);
                pingGuidePupWindow.showAsDropDown(mTvPing);
            }
        }
    }

    /**
     * Fills the profile header from the User stored in UserPref. updateUserInfo saves the fresh
     * user right before calling this, so both hold the same data.
     */
    @Override
    public void setData() {
        User user = UserPref.readUserInfo();
        imageViewIc.setData(user);
        textViewName.setText(user.getNickname());
        tvTime.setText("剩余" + user.getShow_card_num() + "次");


        int experience = user.getDynamic_experience();
        int level = user.getDynamic_rand();
        // A nonzero level wins: dynamic_rand 3 shows "社区等级：Lv.3", while 0 with dynamic_experience
        // 120 shows "经验值: 120".
        if (level != 0) {
            textViewInfo.setText("社区等级：Lv." + level);
        } else {
            textViewInfo.setText("经验值: " + experience);
        }


        // Ping, sign and order settings appear only for a realname_re of "2" while attached. Any
        // other value hides them and hides llSign.
        if (!TextUtils.isEmpty(user.getRealname_re()) && user.getRealname_re().equals("2") && isAdded()) {
            mTvOrderSettings.setVisibility(View.VISIBLE);
            mTvSign.setVisibility(View.VISIBLE);
            mTvPing.setVisibility(View.VISIBLE);
            // ping_time is in seconds. The long literal makes the product long, so large second
            // counts do not overflow when scaled to milliseconds.
            if (checkPingSameDay(user.getPing_time() * 1000L)) {
                mTvPing.setText("已Ping");
                int tintColor = ContextCompat.getColor(getActivity(), R.color.app_color);
                mTvPing.setTextColor(tintColor);
                // mutate gives this button its own copy, so the tint does not spread to other
                // users of ic_heart.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_heart).mutate();
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first
                // or nothing is drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                mTvPing.setCompoundDrawables(drawable, null, null, null);
            } else {
                mTvPing.setText("Ping");
            }
        } else {
            mTvSign.setVisibility(View.GONE);
            mTvResume.setVisibility(View.VISIBLE);
            llSign.setVisibility(View.GONE);
            mTvOrderSettings.setVisibility(View.GONE);
            mTvPing.setVisibility(View.GONE);
            if (SettingsActivity.isDeveloperRole()) {
                tv_user_type.setText("去签约");
            }
        }


        //VIP会员
        if (user.isVip()) {
            // vip_end_time is in seconds and is scaled to milliseconds before formatting with the
            // given pattern.
            if (user != null && user.vip_end_time != null) {
                String time = DateTimeUtil.format(user.vip_end_time * 1000L, "yyyy年MM月dd日到期");
                // Each role replaces only its own card's title and tip, and only when the user
                // holds that role's VIP.
                if (!SettingsActivity.isDeveloperRole() && user.isCompanyVip()) {
                    ((TextView) view.findViewById(R.id.vip_company_type_title)).setText(time);
                    ((TextView) view.findViewById(R.id.vip_company_type_tip)).setText("续费");
                }
                if (SettingsActivity.isDeveloperRole() && user.isDevelopeVip()) {
                    ((TextView) view.findViewById(R.id.vip_user_type_title)).setText(time);
                    ((TextView) view.findViewById(R.id.vip_user_type_tip)).setText("续费");
                }
            }
        }

        view.findViewById(R.id.tv_is_vip).setVisibility(user.isVip() ? View.VISIBLE : View.GONE);

        //资质标签
        if (CollectionUtil.isEmpty(user.getQualifications())) {
            view.findViewById(R.id.rl_qualifications).setVisibility(View.GONE);
        } else {
            Paint paint = new Paint();
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_12));
            int offsetX = 0;

            // At most MAX_TAG_COUNT_IN_ONE_SCREEN tags are measured; with two tags, only two are.
            for (int i = 0; i < Math.min(MAX_TAG_COUNT_IN_ONE_SCREEN, user.getQualifications().size()); i++) {
                // Each tag adds its text width plus twice dp_16. With text widths 40, 60 and 50px
                // and dp_16 = 48px, each adds 96px, for 150 + 288 = 438px. The compound +=
                // truncates to int after each tag.
                offsetX += paint.measureText(user.getQualifications().get(i)) + getResources().getDimensionPixelOffset(R.dimen.dp_16) * 2;
            }

            // The fixed width fits about three tags, and the rest scroll inside it.
            mRvQualifications.getLayoutParams().width = offsetX;
            mRvQualifications.setLayoutParams(mRvQualifications.getLayoutParams());
            mRvQualifications.requestLayout();

            QualificationsAdapter adapter = new QualificationsAdapter().setData(user.getQualifications());
            mRvQualifications.setAdapter(adapter);

            // The 300ms delay gives the RecyclerView time to lay out the new adapter before
            // visible positions are read.
            UIUtil.postToUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    updateIvMoreQualifications();
                }
            }, 300);
        }
    }

    /**
     * 比较是否是当天
     */
    private boolean checkPingSameDay(long timestamp) {
        // Both arguments are milliseconds; callers convert server seconds before calling.
        return DateUtil.isTwoTimeStampDayEqual(System.currentTimeMillis(), timestamp);
    }

    /**
     * The row is shown only when a cached manager has a non-empty uid, so contactCustomerManager
     * can be reached only with a usable manager.
     */
    private void updateCustomerManager() {
        CustomerManager customerManager = CustomerServiceHelper.getsCustomerManager();
        if (customerManager == null || TextUtils.isEmpty(customerManager.uid)) {
            view.findViewById(R.id.ll_customer_manager).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_customer_manager).setVisibility(View.VISIBLE);

            ImageView ivCustomerManagerIcon = view.findViewById(R.id.iv_customer_manager_icon);
            ImageLoader.with(this).load(customerManager.iconUrl).into(ivCustomerManagerIcon);
            ((TextView) view.findViewById(R.id.tv_customer_manager_name)).setText(customerManager.nickname);

        }
    }

    /**
     * Picks the dev-tools action from the clicked row's id, and each branch goes on only when
     * GalvirexUtil.hintLogin returns true.
     */
    public void onDevToolsClick(View view) {
        if (view.getId() == R.id.llDevToolsPing) {
            if (GalvirexUtil.hintLogin(getContext())) {
                // A work_status of -1 shows the hint dialog before doPing sends the request.
                if (UserPref.readUserInfo().getWork_status() == -1) {
                    showPingHint("请先开启接单再Ping", R.drawable.icon_face);
                }

                doPing();
            }
        } else if (view.getId() == R.id.llDevToolsStartSetting) {
            if (GalvirexUtil.hintLogin(getContext())) {
                Intent intent = new Intent(getContext(), SetOrderActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.llDevToolsPrivacySetting) {
            if (GalvirexUtil.hintLogin(getContext())) {
                // A user whose signing is under review is sent to the sign guide instead of the
                // resume settings.
                if (UserPref.readUserInfo().isVerifyingSign()) {
                    startActivity(new Intent(getActivity(), SignGuideActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), RsumeSettingsActivity.class);
                    startActivity(intent);
                }
            }
        } else if (view.getId() == R.id.llDevToolsHomepageSetting) {
            if (GalvirexUtil.hintLogin(getContext())) {
                // Uris.WO is a format string filled with the user's uid to build the home page
                // URL.
                WebActivity.startActivity(getContext(), String.format(Uris.WO, UserPref.readUid().getUid()), "", true, false);
            }
        }
    }

    /**
     * Handles the views registered with this in onCreateRealView; the local user is read before
     * the switch runs.
     */
    @Override
    public void onClick(View v) {
        // The base class sees every click first, before the id-specific handling below.
        super.onClick(v);

        User user = UserPref.readUserInfo();
        switch (v.getId()) {
            case R.id.tv_info: {
                if (GalvirexUtil.hintLogin(getContext())) {
                    if (SettingsActivity.isDeveloperRole()) {
                        //开发者点击经验值详情页
                        Intent intent = new Intent(getActivity(), ExperienceActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.iv_Setting: {
                Tracker.trackEvent("my-setting-icon", RoleUtil.getRole());
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                // Started for a result with REQUEST_SET.
                startActivityForResult(intent, REQUEST_SET);
                break;
            }
            // Both the old and new order-settings entries do the same thing.
            case R.id.tv_order_settings:
            case R.id.tv_order_settings_new:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("my-Ordertoset");
                    startActivity(new Intent(getActivity(), SetOrderActivity.class));
                }
                break;
            // tv_ping and tv_ping_new share the ping flow; tracking runs only after the login
            // check passes.
            case R.id.tv_ping:
            case R.id.tv_ping_new:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("my-ping");
                    pingAction();
                }
                break;
            case R.id.operation_improvement: {
                if (GalvirexUtil.hintLogin(getContext())) {
                    OperatingActivity.statActivity(getActivity());
                }

                break;
            }
            // The VIP tips open their pages without a login check.
            case R.id.vip_user_type_tip:
                Tracker.trackEvent("my_developer_member-Android");
                WebActivity.startActivity(getContext(), com.galvirex.constants.Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                break;
            case R.id.vip_company_type_tip:
                Tracker.trackEvent("my-enterprise-vip");
                WebActivity.startActivity(getContext(), com.galvirex.constants.Uris.VIP_ENTERPRISE_INDEX, getString(R.string.vip_center), false, true);
                break;
            case R.id.cl_account: {
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("my-capitalAccount");
                    RouterHelper.startAccount(getActivity());
                }
                break;

            }
            case R.id.iv_deposit:
                // No login check here, since setupView shows the deposit icon only for a logged-in
                // user.
                UserBondActivity.start(requireContext(), UserPref.readUserInfo().getUserBond());
                break;

            case R.id.ll_vip_center:
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(getContext(), com.galvirex.constants.Uris.VIP_INDEX, getString(R.string.vip_center), false, true);
                }
                break;
            case R.id.ll_see_linkman:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), LinkManActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tech:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("my-technologyCredit");
                    Intent intent = new Intent(getActivity(), TechnologyCreditActivity.class);
                    startActivity(intent);
                }
                break;


            // Goes through gotoCompanyVerify, which makes its own login check.
            case R.id.techLlcompany:
                gotoCompanyVerify();
                break;
            case R.id.ll_about: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", Api.url_about);
                startActivity(intent);
                break;
            }

            case R.id.new_work_title:
                Tracker.trackEvent("exploit-workbench");
                WorkbenchActivity.startActivity(getContext());
                break;
            case R.id.ll_contact_us:
                GalvirexUtil.feedBack(getActivity());
                break;
            case R.id.ll_circle:
                Tracker.trackEvent("my-Technologycircle");
                Intent communityIntent = new Intent(getActivity(), SnsActivity.class);
                startActivity(communityIntent);
                break;
            // Opens Api.url_privacy under the title given here.
            case R.id.llCompany_certification: {
                WebActivity.startActivity(getContext(), Api.url_privacy, "公司资质证明", false);
                break;
            }
            case R.id.ll_feedback:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The non-private fields from here down are assigned by MeFragment$$ViewBinder at bind and
     * nulled by its unbind, so they must stay non-private.
     */
    View fl_visit;
    TextView tv_user_visit;
    TextView tv_user_type;
    View vip_user_type;

    View vip_company_type;
    TextView mTvTitle;
    View llSign;
    TextView mTvResume;
    TextView mTvSign;
    TextView mTvPing;
    TextView tvPingOld;
    TextView mTvOrderSettings;
    RecyclerView mRvQualifications;
    ImageView mIvMoreQualifications;
    TextView mTvRole;
    ImageView mIvQrScan;
    LinearLayout mLlBigEntranceForDeveloper;
    LinearLayout mLlBigEntranceForCompany;


    LinearLayout techLl;
    TextView tab_onetv;
    TextView tab_two_title;
    TextView tab_twotv;
    TextView tab_three_four;
    TextView tab_fivetv;
    LinearLayout work_tablell;

    View statusBarHeightView;

    View llDevTools;

    TextView tvUserCertification;

    TextView tvMyAccount;

    TextView tvCompanyAuthor;


    /**
     * Unread-visitor count from the visitor request. It stays 0 until a response parses, and
     * setTabList shows the visit badge only when it is above zero.
     */
    private int visitNum;

    /**
     * The event is recorded before the login check, so it counts even when hintLogin then stops
     * the action.
     */
    void gotoMyFavor() {
        Tracker.trackEvent("my-collection_centre");
        if (!GalvirexUtil.hintLogin(getContext())) return;
        WebActivity.startActivity(getActivity(), Uris.COLLECTION, "收藏中心",false);
    }

    /**
     * Opens the scanner without a login check; setupView hides this icon when logged out.
     */
    void qrScan() {
        Tracker.trackEvent("my-scan", RoleUtil.getRole());
        CaptureBridgeActivity.startActivity(getContext());
    }

    void switchRole() {
        Tracker.trackEvent("my-chageAccount");
        startActivity(new Intent(getContext(), SwitchRoleActivity.class));
    }


    /**
     * Opens the user's home page through RouterHelper for a logged-in user.
     */
    void gotoHomepage() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        RouterHelper.startUserHomePage(getActivity(), UserPref.readUserInfo().getUid());
    }


    void toWorkbench() {
        WorkbenchActivity.startActivity(getActivity());
    }

    /**
     * In the developer role, a signed user opens the home page URL and an unsigned one goes to
     * gotoSign. In the company role it opens the company info screen instead.
     */
    void gotoResume() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        if (SettingsActivity.isDeveloperRole()) {
            Tracker.trackEvent("my-Personalhomepage");
            // user_type 2 and the other types reach the same screens. Only the other types also
            // record "my-sign" before gotoSign.
            if (UserPref.readUserInfo().user_type == 2) {
                if (UserPref.hasSigned()) {
                    WebActivity.startActivity(getContext(), String.format(Uris.WO, UserPref.readUid().getUid()), "", true, false);
                } else {
                    gotoSign();
                }

            } else if (UserPref.hasSigned()) {
                WebActivity.startActivity(getContext(), String.format(Uris.WO, UserPref.readUid().getUid()), "", true, false);
            } else {
                Tracker.trackEvent("my-sign");
                gotoSign();
            }
        } else {
            gotoCompanyInfo();
        }
    }

    /**
     * Bound by the binder, which also routes its taps to gotoCompanyVerify.
     */
    View techLlcompany;

    /**
     * Fetches the latest user before starting the developer sign flow, so that flow reads the
     * saved, up-to-date user.
     */
    void gotoSign() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        // The dialog stays up until the response arrives; both the attached success path and
        // failure hide it.
        showProgressDialog(null);
        ApiV2.BaseCallback<BaseResulty<User>> signCallback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;

                if (isAdded()) {
                    if (resulty.getStatus() == 1) {
                        // The user is saved before the sign screen starts, so that screen reads
                        // current data.
                        UserPref.saveUserInfo(resulty.getData());
                        RouterHelper.startDevSign(getActivity());
                    }
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(signCallback);
    }

    void gotoCertification() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        Tracker.trackEvent("my-Qualificationcertification");
        RouterHelper.startAuth(getActivity());
    }

    void gotoHelpCenter() {
        Tracker.trackEvent("my-help");
        startActivity(new Intent(getContext(), HelperCenter.class));
    }

    /**
     * A logged-out user is sent to login and returned to this page afterwards, instead of being
     * shown the hintLogin prompt.
     */
    void gotoCourse() {
        if (UserPref.isLogin()) {
            //bind
            Tracker.trackEvent("my-bindAccount");
            startActivity(new Intent(getActivity(), ProfileActivity.class));
        } else {
            LoginActivity.startActivityAndReturnToSourcePage(getContext());
        }
    }

    /**
     * Reached only through ll_customer_manager, which updateCustomerManager shows only when a
     * cached manager has a uid.
     */
    void contactCustomerManager() {
        Tracker.trackEvent("my-Dedicatedcustomerservice");
        CustomerManager customerManager = CustomerServiceHelper.getsCustomerManager();
        CustomerServiceHelper.contactUserMe(getContext(), customerManager.uid, customerManager.nickname, customerManager.iconUrl);
    }


    void workBeanchItem(View view) {
        Tracker.trackEvent("exploit-workbench");
        // Any id not listed below keeps position 0, the first workbench tab.
        int position = 0;
        switch (view.getId()) {
            case R.id.tab_one:
                break;
            case R.id.tab_two:
                position = 1;
                break;
            case R.id.tab_three_four:
                position = 2;

                break;
            case R.id.tab_five:
                position = 3;
                break;
        }
        WorkbenchActivity.startActivity(getContext(), position);
    }

    void gotoCompanyInfo() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        Tracker.trackEvent("my-enterprise-page");
        startActivity(new Intent(getContext(), CompanyInfoActivity.class));

    }

    void gotoCompanyVerify() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        Tracker.trackEvent("my-enterprise-authentication");

        // Status 1 means a submission is already under review, so only a toast is shown; any other
        // status opens the verify screen.
        if (UserPref.readUserInfo().getCompany_verify_status() == 1) {
            ToastHelper.toast("您已成功提交企业认证，请耐心等待审核结果");
        } else {
            requireActivity().startActivity(new Intent(getActivity(), CompanyVerifyActivity.class));
        }
    }


    void gotoRealNameAuth() {
        if (!GalvirexUtil.hintLogin(getContext())) return;

        // A status of "2" means verification is done and only shows a toast; any other value,
        // including null, starts verification.
        if ("2".equals(UserPref.readUserInfo().getRealname_verify_status())) {
            ToastHelper.toast("已实名");
        } else {
            GalvirexUri.startRealNameAuth(getActivity());
        }
    }

    void togoMyAccount() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        Intent intent = new Intent(requireActivity(), MyAccountActivity.class);
        // Started for a result with request code 1001; onActivityResult does not handle that code
        // on its own.
        startActivityForResult(intent, 1001);
    }

    void gotoWithdraw() {
        if (!GalvirexUtil.hintLogin(getContext())) return;
        Intent intent = new Intent(requireActivity(), MyInvoiceActivity.class);
        // Started for a result with request code 1002; onActivityResult does not handle that code
        // on its own.
        startActivityForResult(intent, 1002);
    }

    /**
     * Every ping entry point ends in finalDoPing through this chain and doPing.
     */
    private void pingAction() {
        doPing();
    }

    private void doPing() {
        finalDoPing();
    }

    /**
     * Sends the ping request and reports the outcome. Afterwards, updateData refreshes the user so
     * setData can show the button as already pinged.
     */
    private void finalDoPing() {
        showProgressDialog(null);


        ApiV2.BaseCallback<BaseResulty<PingData>> pingCallback = new ApiV2.BaseCallback<BaseResulty<PingData>>() {
            @Override
            public void success(BaseResulty<PingData> resulty, Response response) {
                if (isDestroy) return;

                if (isAdded()) {
                    hideProgressDialog();

                    if (resulty.getStatus() == 1) {
                        PingData pingData = resulty.getData();
                        ToastHelper.toast(resulty.getData().message);

                        // A successful ping by a non-VIP developer also opens a dialog pointing to
                        // the VIP page.
                        if (!pingData.isDevVip()) {
                            //没有开通会员的，弹一个dialog
                            new AlertDialog.Builder(getContext())
                                    .setTitle("开通会员")
                                    .setMessage("温馨提示: 成为开发者用户会员，每天最多可以ping5次提高接单效率")
                                    .setNegativeButton("好的知道了", null)
                                    .setPositiveButton("立即了解", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tracker.trackEvent("ping_single_join_membership-Android");
                                            // The positive button rechecks login before opening
                                            // the VIP page.
                                            if (!GalvirexUtil.hintLogin(getContext())) return;
                                            WebActivity.startActivity(getContext(), com.galvirex.constants.Uris.VIP_INDEX, getString(R.string.vip_center), false, true);
                                        }
                                    }).show();
                        }
                    } else if (resulty.getStatus() == -99) {
                        // Status -99 is left to the base callback's success handling instead of
                        // being shown here.
                        super.success(resulty, response);
                    } else {
                        // Any other status shows the server's info text in the hint dialog.
                        showPingHint(resulty.getInfo(), R.drawable.icon_face);
                    }

                    // Runs after every status while attached, so the ping label reflects the
                    // server's latest ping_time.
                    updateData();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                if (isDestroy) return;

                // On failure the dialog is hidden and the user refreshed, after the base failure
                // handling.
                hideProgressDialog();
                updateData();
            }
        };
        ApiV2.getService().remote_ping(new UserRequest().getMap()).enqueue(pingCallback);
    }

    /**
     * Shows msg with the image resId in a ToastImageFragment dialog hosted by this fragment's
     * child fragment manager.
     */
    @Override
    public void showPingHint(String msg, int resId) {
        ToastImageFragment dialogFragment = new ToastImageFragment();
        dialogFragment.setmTaostText(msg);
        dialogFragment.setmTaostImageId(resId);
        dialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares resultCode, not requestCode. A result code of 8324 from any request starts
        // a ping, and every other result goes to the share helper.
        if (resultCode == REQUEST_CODE_FOR_ORDER_SETTINGS) {
            doPing();
        } else {
            if (umengShareHelper != null) {
                umengShareHelper.activityResult(requestCode, resultCode, data);
            }
        }
    }

    public static final int REQUEST_CODE_FOR_ORDER_SETTINGS = 8324;

    /**
     * Updates the unread-message badge from the server's counts.
     */
    private void msgCountRequest() {
        ApiV2.BaseCallback<BaseResulty<MsgCountBody>> msgCountCallback = new ApiV2.BaseCallback<BaseResulty<MsgCountBody>>() {
            @Override
            public void success(BaseResulty<MsgCountBody> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;

                if (isAdded()) {
                    if (resulty.getStatus() == 1) {
                        if (isAdded()) {
                            MsgCountBody data = resulty.getData();
                            textViewMsgCircle.setVisibility(View.GONE);
                            // The badge count adds the at, reply and community_other counts; 0
                            // leaves the badge hidden.
                            int totalCount = data.getAt() + data.getReply() + data.getCommunity_other();
                            if (totalCount == 0) {
                            } else {
                                textViewMsgCircle.setVisibility(View.VISIBLE);
                                // The badge is a w-by-w square, for example 15 × 3.0 = 45px when
                                // sScale is 3.0.
                                int w = (int) (15 * MyApp.sScale);
                                textViewMsgCircle.setText("" + totalCount);
                                textViewMsgCircle.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
            }
        };
        ApiV2.getService().message_get_unread_count(new UserRequest().getMap()).enqueue(msgCountCallback);
    }

    /**
     * Refreshes the user and then, only when no manager is cached, the customer manager.
     */
    private void updateUserInfo() {
        ApiV2.BaseCallback<BaseResulty<User>> userInfoCallback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;

                // Only status 1 while attached saves the user and calls setData; any other outcome
                // leaves the stored user and screen as they are.
                if (resulty.getStatus() == 1) {
                    if (isAdded()) {
                        User user = resulty.getData();
                        UserPref.saveUserInfo(user);
                        setData();
                    }
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(userInfoCallback);

        // The manager is fetched only while none is cached, so after one successful response later
        // calls skip this request.
        if (CustomerServiceHelper.getsCustomerManager() == null) {
            ApiV2.BaseCallback<BaseResulty<CustomerManager>> customerManagerCallback = new ApiV2.BaseCallback<BaseResulty<CustomerManager>>() {
                @Override
                public void success(BaseResulty<CustomerManager> resulty, Response response) {
                    super.success(resulty, response);
                    if (isDestroy) return;

                    if (isAdded()) {
                        // An empty result stores a blank CustomerManager, so the cache is no
                        // longer null. Its uid decides whether updateCustomerManager shows the
                        // row.
                        CustomerServiceHelper.setsCustomerManager(resulty.getData() == null ? new CustomerManager() : resulty.getData());
                        updateCustomerManager();
                    }
                }
            };
            ApiV2.getService().getCustomerManager(new RequestBuilder().build()).enqueue(customerManagerCallback);
        }
    }

    /**
     * Writes the workbench counts and the rows that depend on role and login state; it needs
     * workPlatt, visitNum and the bound fields in place.
     */
    private void setTabList() {

        // Concatenating with "" turns the count into text for setText.
        tab_onetv.setText("" + workPlatt.pendingNumber);

        if (UserPref.readUserInfo() != null) {
            // Real-name status "0" to "3" picks the label; any other value leaves the previous
            // text in place.
            if ("0".equals(UserPref.readUserInfo().getRealname_verify_status())) {
                tvUserCertification.setText("未实名");
            } else if ("1".equals(UserPref.readUserInfo().getRealname_verify_status())) {
                tvUserCertification.setText("申请中");
            } else if ("2".equals(UserPref.readUserInfo().getRealname_verify_status())) {
                tvUserCertification.setText("已实名");
            } else if ("3".equals(UserPref.readUserInfo().getRealname_verify_status())) {
                tvUserCertification.setText("未通过");
            }
        } else {
            tvUserCertification.setText("");
        }

        // The developer role shows developer counts and tools and hides the company-only rows.
        if (SettingsActivity.isDeveloperRole()) {
            tab_two_title.setText("沟通");
            tab_twotv.setText("" + workPlatt.recruitDeveloperCount);

            tab_three_four.setText("" + workPlatt.developerWorkNumber);
            tab_fivetv.setText("" + workPlatt.developerProjectNumber);
            mLlBigEntranceForDeveloper.setVisibility(View.VISIBLE);
            mLlBigEntranceForCompany.setVisibility(View.GONE);
            techLlcompany.setVisibility(View.GONE);
            llSeeLinkman.setVisibility(View.GONE);
            techLl.setVisibility(View.VISIBLE);
            llDevTools.setVisibility(View.VISIBLE);
            if (UserPref.isLogin()) {
                // user_type 2 labels a signed user's page 企业主页 and any other type 个人主页; unsigned
                // users see 去签约 either way.
                if (UserPref.readUserInfo().user_type == 2) {
                    if (UserPref.hasSigned()) {
                        tv_user_type.setText("企业主页");
                    } else {
                        tv_user_type.setText("去签约");
                    }
                } else if (UserPref.hasSigned()) {
                    tv_user_type.setText("个人主页");
                } else {
                    tv_user_type.setText("去签约");
                }
                llSign.setVisibility(View.VISIBLE);
                // The visit badge appears only for a positive count, for example visitNum 7 shows
                // "7人浏览".
                if (visitNum > 0) {
                    fl_visit.setVisibility(View.VISIBLE);
                    tv_user_visit.setText(visitNum + "人浏览");
                } else {
                    fl_visit.setVisibility(View.GONE);
                }
                // Setting this listener on each call replaces the one from the previous call.
                fl_visit.setOnClickListener(v -> {
                    WebActivity.startActivity(getActivity(), Uris.Visitors, "", false);
                });
            } else {
                tv_user_type.setText("");
                llSign.setVisibility(View.GONE);
            }

        } else {
            // The company role shows the verify status label; no saved user blanks it, and values
            // outside 0 to 3 leave the previous text.
            if (UserPref.readUserInfo() == null) {
                tvCompanyAuthor.setText("");
            } else if (0 == UserPref.readUserInfo().getCompany_verify_status()) {
                tvCompanyAuthor.setText("未认证");
            } else if (1 == UserPref.readUserInfo().getCompany_verify_status()) {
                tvCompanyAuthor.setText("审核中");
            } else if (2 == UserPref.readUserInfo().getCompany_verify_status()) {
                tvCompanyAuthor.setText("已认证");
            } else if (3 == UserPref.readUserInfo().getCompany_verify_status()) {
                tvCompanyAuthor.setText("未通过");
            }

            // The company role takes its publish and project counts from the hirer fields of
            // workPlatt.
            tab_twotv.setText("" + workPlatt.recruitPublishCount);

            tab_three_four.setText("" + workPlatt.developerWorkNumber);
            tab_fivetv.setText("" + workPlatt.hirerProjectNumber);
            llSign.setVisibility(View.GONE);

            if (UserPref.isLogin()) {
                tv_user_type.setText("企业主页");
            } else {
                tv_user_type.setText("");
            }
            techLl.setVisibility(View.GONE);
            mLlBigEntranceForDeveloper.setVisibility(View.GONE);
            llDevTools.setVisibility(View.GONE);
            techLlcompany.setVisibility(View.VISIBLE);
            llSeeLinkman.setVisibility(View.VISIBLE);

            mLlBigEntranceForCompany.setVisibility(View.VISIBLE);
        }
    }
}

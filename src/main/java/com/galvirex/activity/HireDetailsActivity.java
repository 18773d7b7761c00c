/*
 * Shows one hire record, chosen by the id passed in the intent. Each onResume fetches the hire
 * detail and fills the profile, phone, summary and hint views from it. It then loads the timeline
 * list and hands the hire to the bottom action fragment. A Handler runs a one-second countdown for
 * a developer's pending acceptance and refetches when it reaches zero. The loaded hire and the
 * user chosen for display are kept in fields shared by the image, dial and order handlers, which
 * do nothing until the first successful load.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.HireTimeAdapter;
import com.galvirex.fragment.HireActionFragment;
import com.galvirex.helper.GuideHelper;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireDateilRequest;
import com.galvirex.netv2.result.HireGetCommitListResult;
import com.galvirex.pupwindow.HirePhoneGuidePupWindow;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FormatTextView;
import com.umeng.analytics.MobclickAgent;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class HireDetailsActivity extends BaseSwipeActivity {

    /**
     * Read from the "id" extra and sent with both the detail request and the timeline request.
     */
    private String mHireId; //雇佣id
    /**
     * Replaced on every successful detail response, and null before the first one.
     */
    private Hire mHire;
    /**
     * The party shown on this screen, picked from the hire by GalvirexUtil.getHireShowUser.
     */
    private User mUser;

    private ImageView imageViewIc;// 用户头像
    private TextView textViewName;//用户名
    private TextView textViewInfo;//公司信息
    private TextView textViewHireDetail; // 雇佣详情
    private TextView textViewOrder; //下单处理
    private TextView textViewPhone;//电话
    private FormatTextView textViewHint;//提示
    private ListView mListVewTimeline;//流程时间
    private HireTimeAdapter mTimeAdapter;
    private HireActionFragment hireActionFragment;//底部操作


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_details);

        mHireId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(mHireId)) {
            finish();
        }

        //判断是否弹出公众号弹窗
        if (getIntent().getBooleanExtra("is_wx_serviece", false) && GuideHelper.isShowWXService(this)) {
            GalvirexUtil.wxService(this, "预约成功，等待对方确认", "关注客栈公众号：examplewx，随时掌握雇佣进展。");
        }
        hireActionFragment = new HireActionFragment();
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.v_aciton_container, hireActionFragment).commitAllowingStateLoss();

        imageViewIc = (ImageView) findViewById(R.id.ic_user);
        textViewName = (TextView) findViewById(R.id.tv_name);
        textViewInfo = (TextView) findViewById(R.id.tv_info);
        textViewHireDetail = (TextView) findViewById(R.id.tv_hire_detail);
        textViewOrder = (TextView) findViewById(R.id.tv_order);
        textViewPhone = (TextView) findViewById(R.id.tv_phone);
        // Phone and hint stay hidden until a detail response decides whether to show them.
        textViewPhone.setVisibility(View.GONE);
        textViewHint = (FormatTextView) findViewById(R.id.tv_hint_time);
        textViewHint.setVisibility(View.GONE);

        mListVewTimeline = (ListView) findViewById(R.id.lv_timeline);
        mTimeAdapter = new HireTimeAdapter(this);
        mListVewTimeline.setAdapter(mTimeAdapter);

        // Opens the displayed user's homepage and logs an analytics event, and is ignored before
        // the first load sets mUser.
        imageViewIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser == null) {
                    return;
                }
                Intent intent = new Intent(HireDetailsActivity.this, HomepageAcitvity.class);
                intent.putExtra("intent_user_id", mUser.getUid());
                HireDetailsActivity.this.startActivity(intent);
                MobclickAgent.onEvent(HireDetailsActivity.this, "390hire_to_companyinfo");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not only in onCreate, means the screen shows any change made
        // while another screen was in front.
        hireDateil();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_order:
                initHireOrder();

                break;
            case R.id.tv_phone:
                if (mUser != null) {
                    // 与显示的号码一致：优先登录手机号，否则用手机号
                    String phone = !TextUtils.isEmpty(mUser.getLogin_mobile()) ? mUser.getLogin_mobile() : mUser.getMobile();
                    Uri uri = Uri.parse("tel:" + phone);
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    Intent intentTel = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intentTel);
                 }
                 break;

            default:
                break;
        }
    }

    private void initHireOrder() {

        if (mHire != null) {
            Intent intent = new Intent(this, HireOrderActivity.class);
            // The order screen receives the hire as a Gson JSON string under "hire", so it must
            // parse the same Hire shape.
            intent.putExtra("hire", new Gson().toJson(mHire));
            startActivity(intent);
        }
    }


    /**
     * arg1 is the remaining seconds: each message shows it, then posts arg1 - 1 one second later.
     * For an accept_timer of 3 the hint shows 3, 2 and 1, and the message holding 0 hides it and
     * refetches the detail.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (textViewHint != null) {
                if (msg.arg1 > 0) {
                    textViewHint.setVisibility(View.VISIBLE);
                    textViewHint.setText("");
                    textViewHint.append("" + ProjectInfoResult.Countdown.getCOuntdown(msg.arg1), HireDetailsActivity.this.getResources().getColor(R.color.app_color));
                    textViewHint.append("之内未回应对方有可能取消本次预约");
                    Message message = new Message();
                    message.arg1 = msg.arg1 - 1;
                    HireDetailsActivity.this.handler.sendMessageDelayed(message, 1000);
                } else {
                    textViewHint.setVisibility(View.GONE);
                    // The refetch starts a new countdown if the server still reports status 1 with
                    // a positive timer.
                    hireDateil();
                }
            }
        }
    };


    public void hireDateil() {
        HireDateilRequest request = new HireDateilRequest();
        request.id = mHireId;
        ApiV2.getService().hire_detail(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<Hire>>() {
            @Override
            public void success(BaseResulty<Hire> hireBaseResulty, Response response) {
                super.success(hireBaseResulty, response);
                // Only status 1 updates the screen, so other statuses and failures leave the
                // earlier content in place.
                if (hireBaseResulty.getStatus() == 1) {
                    mHire = hireBaseResulty.getData();
                    mUser = GalvirexUtil.getHireShowUser(mHire);
                    // The condition reduces to: the viewer is not the developer and the status is
                    // below 3. Otherwise the number is shown, with login_mobile preferred over
                    // mobile, and if both are empty the phone view keeps its previous visibility.
                    if (!mHire.is_developer() && (mHire.is_developer() || mHire.getStatus() < 3)) {
                        textViewPhone.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(mUser.getLogin_mobile())) {
                        // Called on every refresh that shows a number, while GuideHelper decides
                        // whether the popup actually appears.
                        showProcessGuide();
                        textViewPhone.setVisibility(View.VISIBLE);
                        textViewPhone.setText("电话：" + mUser.getLogin_mobile());
                        textViewPhone.setOnClickListener(HireDetailsActivity.this);
                    } else if (!TextUtils.isEmpty(mUser.getMobile())) {
                        showProcessGuide();
                        textViewPhone.setVisibility(View.VISIBLE);
                        textViewPhone.setText("电话：" + mUser.getMobile());
                        textViewPhone.setOnClickListener(HireDetailsActivity.this);
                    }
                    textViewName.setText("" + mUser.getNickname());
                    // Company name and logo take priority, and without company info the user's own
                    // description and icon are used.
                    if (mHire.getCompany_info() != null) {
                        textViewInfo.setText(mHire.getCompany_info().getName());
                        CoolGlideUtil.urlInto(HireDetailsActivity.this, mHire.getCompany_info().getLogo(), imageViewIc);
                    } else {
                        textViewInfo.setText(GalvirexUtil.getUserInfoDesc(mUser));
                        CoolGlideUtil.urlInto(HireDetailsActivity.this, mUser.getIcon_url(), imageViewIc);
                    }
                    // \r\n separates the four summary lines: hours and price, start date, address,
                    // and description.
                    textViewHireDetail.setText("共" + mHire.getHours() + "工时，开发费用：" + mHire.getPrice() + "元\r\n" +
                            "开始时间：" + mHire.getStart_date() + "\r\n" +
                            "工作地点：" + mHire.getAddress() + "\r\n" +
                            "工作说明：" + mHire.getDescription());
                    // In status 1 the developer gets the countdown and the other side gets a
                    // waiting hint. In status 3 only the non-developer sees the payment deadline,
                    // and any other status hides the hint.
                    if (mHire.getStatus() == 1) {
                        if (mHire.is_developer()) {
                            // With no positive timer the hint is left as it was.
                            if (mHire.getAccept_timer() > 0) {
                                // Clearing pending messages first prevents a second chain; without
                                // it each refresh would add a parallel countdown writing to the
                                // same text.
                                handler.removeCallbacksAndMessages(null);
                                Message message = new Message();
                                message.arg1 = mHire.getAccept_timer();
                                handler.sendMessage(message);
                            }
                        } else {
                            textViewHint.setVisibility(View.VISIBLE);
                            textViewHint.setText("等候期间请勿再预约同类开发者");
                        }
                    } else if (mHire.getStatus() == 3) {
                        if (!mHire.is_developer()) {
                            textViewHint.setVisibility(View.VISIBLE);
                            textViewHint.setText("若");
                            textViewHint.append(GalvirexUtil.getHireHours(mHire.getPay_timer()));
                            textViewHint.append("内未付款，订单可能被取消");
                        } else {
                            textViewHint.setVisibility(View.GONE);
                        }
                    } else {
                        textViewHint.setVisibility(View.GONE);
                    }
                    // Only the non-developer side gets the order link.
                    if (mHire.is_developer()) {
                        textViewOrder.setVisibility(View.GONE);
                    } else {
                        textViewOrder.setVisibility(View.VISIBLE);
                        textViewOrder.setOnClickListener(HireDetailsActivity.this);
                    }
                    // Timeline loading is chained after each successful detail load rather than
                    // started on its own.
                    hire_get_commit_list();
                    hireActionFragment.refreshAction(mHire);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }


    public void hire_get_commit_list() {
        HireDateilRequest request = new HireDateilRequest();
        request.id = mHireId;
        ApiV2.getService().hire_get_commit_list(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<HireGetCommitListResult>>() {
            @Override
            public void success(BaseResulty<HireGetCommitListResult> commitListResult, Response response) {
                super.success(commitListResult, response);
                if (commitListResult.getStatus() == 1) {
                    // A status other than 1 keeps the previous timeline content.
                    mTimeAdapter.setContent(commitListResult.getData().getList());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hire, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_feedback) {
            // Feedback opens only when hintLogin returns true, but the item is consumed either
            // way.
            if (GalvirexUtil.hintLogin(this)) {
                GalvirexUtil.feedBack(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void showProcessGuide() {
        // The popup is anchored below the phone view, so it shows only when that view exists and
        // GuideHelper allows it.
        if (textViewPhone != null && GuideHelper.isShowHirePhoneGuide(this)) {
            HirePhoneGuidePupWindow popupWindow = new HirePhoneGuidePupWindow(this, null, 0);
            popupWindow.showAsDropDown(textViewPhone);
        }
    }
}

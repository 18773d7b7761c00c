/*
 * Runs a one-to-one chat screen with a single peer described by a JSON StartChatResponse extra.
 * onCreate validates that extra and waits for the IM login; only then does setup build a
 * ChatPresenter, open the chat layout on the shared C2CChatManagerKit and arrange the title and
 * operation bar. Buttons and dialogs funnel text through sendMessage and structured payloads
 * through sendCustomMessage. Both send through the kit and then notify the presenter, which calls
 * back through the ChatView methods. A main-thread Handler delays the loading dialog, and a Timer
 * periodically resets the click counter for the order-request button. onDestroy cancels the timer,
 * clears the kit's current chat and unregisters from the event bus.
 */
package com.galvirex.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.chat.C2CChatManagerKit;
import com.belveren.pushlibrary.modules.chat.ChatLayout;
import com.belveren.pushlibrary.modules.chat.base.ChatInfo;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.SendExtra;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.belveren.pushlibrary.modules.message.MessageInfoUtil;
import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.activity.ActivityManager;
import com.galvirex.activity.BaseActivity;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.MessageSettingsActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.bean.CheckJoneBean;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dialog.ChooseMyRecruitsDialog;
import com.galvirex.dialog.ChoosePhraseDialog;
import com.galvirex.employment.model.Employment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.im.StartChatResponse;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.UpdateChatTimeVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogContactWays;
import com.galvirex.view.ReactiveTextView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.UrlClickHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ChatView is the callback surface the presenter drives. Handler.Callback lets mMainHandler route
 * MSG_SHOW_LOADING back into handleMessage.
 */
public class ChatActivity extends BaseActivity implements ChatView,
        Handler.Callback {
    public static final String EXTRA_OBJ_CHAT_USER = "chatUser";
    public static final String EXTRA_OBJ_CONVERSATIONINFO ="extra_obj_conversationinfo";
    public static final String EXTRA_INIT_MESSAGE = "initMessage";
    public static final String DEAL_HuiYuan = "huiyuan";
    public static final String SYSTEM_ACCOUNT = "system";
    public static final String SERVICE_ACCOUNT = "custom_service";
    public static final String DEAL_ACCOUNT = "service_provider";
    public static final String TECH_ACCOUNT = "jishuin";
    public static final String TRADE_ACCOUNT = "bill";
    public static final String WORK_ACCOUNT = "recruit";

    /**
     * isServiceAccount compares the peer uid against SERVICE_ACCOUNT_NUM, WORK_ACCOUNT_NUM and
     * DEAL_ACCOUNT_NUM.
     */
    public static final String SYSTEM_ACCOUNT_NUM = "9999";
    public static final String SERVICE_ACCOUNT_NUM = "10000";
    public static final String DEAL_ACCOUNT_NUM = "9996";
    public static final String TECH_ACCOUNT_NUM = "9995";
    public static final String TRADE_ACCOUNT_NUM = "9998";
    public static final String WORK_ACCOUNT_NUM = "9997";

    public static final String SERVICE_LXB_NUM = "671510";
    /**
     * The loading dialog is posted with a 500 ms delay, so a login that completes sooner never
     * shows it.
     */
    private static final int MSG_SHOW_LOADING = 1000;
    private static final int DELAY_SHOW_LOADING = 500;

    /**
     * These are assigned by ChatActivity$$ViewBinder during ButterKnife.bind in onCreate.
     * setupView and updateOperationBar also look several of the same ids up again with
     * findViewById.
     */
    ImageView ivBack;
    TextView tvPageTitle;
    ReactiveTextView tvRight;
    ImageView msgSettings;
    ReactiveTextView tvExchangeNameCard;
    ReactiveTextView tvSendJob;
    ReactiveTextView tvRequireResuem;
    ReactiveTextView tvHire;
    LinearLayout rlOperationBar;
    TextView mTvTip;
    TextView tvRelatedJob;
    TextView developRequestOrder;
    LinearLayout llRelatedJob;
    RelativeLayout emptyView;

    /**
     * Bound to the main looper with this activity as its callback, so delayed messages land in
     * handleMessage on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper(), this);
    private List<MessageInfo> mMessageInfos;
    private StartChatResponse mStartChatResponse;
    private ConversationInfo conversationInfo;
    private ChatPresenter mChatPresenter;
    private View btnPhraseButton;

    private Disposable mDisposable;

    /**
     * One-shot guard: updateTipInfo decides the tip's visibility from the first history it
     * receives and ignores later calls.
     */
    private boolean mHasSetTipVisibility;

    private boolean canUpdate = true;

    /**
     * Both paths return early once the activity is destroyed. Otherwise they set canUpdate back to
     * true whether the request succeeded or failed.
     */
    ApiV2.BaseCallback<BaseResulty<UpdateChatTimeVO>> chatCallback = new ApiV2.BaseCallback<BaseResulty<UpdateChatTimeVO>>() {
        @Override
        public void success(BaseResulty<UpdateChatTimeVO> UpdateChatTimeVOBaseResulty, Response proResponse) {
            if (isDestroy) return;
            UpdateChatTimeVOBaseResulty.getStatus();
            canUpdate = true;
        }

        @Override
        public void failure(RetrofitError error) {
            if (isDestroy) return;
            canUpdate = true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding happens before the parameter check, so the fields exist even when the activity
        // finishes immediately.
        ButterKnife.bind(this);
        // Registering before the early finish is consistent with onDestroy, which unregisters
        // unconditionally and still runs after finish.
        EventUtils.registerEventBus(this);
        if (!checkChatParam()) {
            finish();
            return;
        }
        // Both login callbacks remove this pending message. The loading dialog therefore appears
        // only if the login takes longer than DELAY_SHOW_LOADING.
        mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, DELAY_SHOW_LOADING);
        ChatManager.getInstance().makeSureLogged(new ResponseListener<Void>() {
            @Override
            public void onResponse(Void data) {
                mMainHandler.removeMessages(MSG_SHOW_LOADING);
                hideProgress();
                // setup needs a logged-in IM session, so it runs only from the success callback.
                // On error the activity finishes with the error description shown.
                setup();
            }

            @Override
            public void onError(String errMsg, String desc, Throwable error) {
                mMainHandler.removeMessages(MSG_SHOW_LOADING);
                hideProgress();
                ToastHelper.toast(desc);
                ChatActivity.this.finish();
            }
        });
        // Resets the order-request counter every 60 seconds, with the first reset 60 seconds after
        // creation. TimerTask.run executes on the Timer's own thread.
        develop_request_orderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                develop_request_order = 0;
            }
        }, 60 * 1000, 60 * 1000);
    }

    /**
     * An EventCenter event of type "IM_DEL_MSG" closes this screen; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        if ("IM_DEL_MSG".equals(event.type)) {
            finish();
        }
    }
    /**
     * Parses both intent extras. conversationInfo may stay null and is only used by toSeetings.
     * The three rejections match those in the static startActivity, so a direct launch with bad
     * extras is also refused with a toast.
     */
    private boolean checkChatParam() {
        mStartChatResponse = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_CHAT_USER), StartChatResponse.class);
        conversationInfo=new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_CONVERSATIONINFO),ConversationInfo.class);
        if (mStartChatResponse == null || mStartChatResponse.toUser == null
                || mStartChatResponse.selfInfo == null) {
            ToastHelper.toast("聊天参数错误");
            return false;
        }
        if (!UserPref.isLogin()) {
            ToastHelper.toast("您还未登录");
            return false;
        }
        if (TextUtils.equals(UserPref.readUserInfo().getUid(), mStartChatResponse.toUser.uid)) {
            ToastHelper.toast("不能和自己聊天");
            return false;
        }
        return true;
    }

    private void setup() {
        // The presenter is created first because the history callback in prepareChat and
        // updateOperationBar, called from setupView, both use it.
        mChatPresenter = new ChatPresenter(this, mStartChatResponse, new ChatProcessor(this),
                getIntent().getStringExtra(EXTRA_INIT_MESSAGE));
        prepareChat();
        setupView();
    }

    private void setupView() {
        TextView tvPageTitle = findViewById(R.id.tv_page_title);
        tvPageTitle.setText(mStartChatResponse.toUser.nickname);
        TextView tvRight = findViewById(R.id.tv_right);
        View toServer = findViewById(R.id.toServer);
        // For a service account the right text reads "online customer service" and the extra
        // service entry is shown. Otherwise the right text is hidden, although it still gets the
        // report label and a click handler.
        if (isServiceAccount()) {
            tvRight.setText(R.string.online_customer_service);
            toServer.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
            tvRight.setText("举报");
        }
        toServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalvirexUtil.feedBack(ChatActivity.this);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the same account check at click time: service accounts go to feedback,
                // and other peers open the report screen with a User built from the chat peer.
                if (isServiceAccount()) {
                    GalvirexUtil.feedBack(ChatActivity.this);
                } else {
                    Tracker.trackEvent("news-list-report");
                    User toUser = new User();
                    toUser.setUid(mStartChatResponse.toUser.uid);
                    toUser.setNickname(mStartChatResponse.toUser.nickname);
                    toUser.setIcon_url(mStartChatResponse.toUser.iconUrl);
                    AccusationActivity.start(ChatActivity.this, toUser, "聊一聊");
                }

            }
        });
        updateOperationBar();
    }


    private void updateTipInfo(List<MessageInfo> messageInfos) {
        // Example: if the first history has 3 messages and the peer is not a service account, 3 <
        // 5 makes the tip visible. A later history of 10 messages changes nothing because of this
        // guard.
        if (mHasSetTipVisibility) {
            return;
        }
        mHasSetTipVisibility = true;
        mTvTip.setVisibility(messageInfos.size() < 5 && !isServiceAccount() ? View.VISIBLE : View.GONE);

    }


    private boolean isServiceAccount() {
        // Matches the peer's app uid, not its IM uid, against three of the account number
        // constants.
        String uid = mStartChatResponse.toUser.uid;
        return SERVICE_ACCOUNT_NUM.equals(uid)
                || WORK_ACCOUNT_NUM.equals(uid)
                || DEAL_ACCOUNT_NUM.equals(uid);
    }

    void exchangeBusinessCard() {
        Tracker.trackEvent("news-list-Interactivebusinesscard");
        // With the peer's card already known, shows it through DialogContactWays and keeps a
        // progress dialog up until that dialog's callback hides it. Otherwise the presenter
        // requests the card.
        if (mChatPresenter.hasHisNameCard()) {
            showProgressDialog(null);
            DialogContactWays.showWithNameCardId(ChatActivity.this, mStartChatResponse.nameCardId,
                    new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
        } else {
            mChatPresenter.giveMeYourNameCard();
        }
    }

    void requireResuem() {
        // Passes this user's own IM uid (selfInfo) to the presenter, not the peer's.
        mChatPresenter.getApplyStatus(mStartChatResponse.selfInfo.tencent.uid);
    }

    void sendJob() {
        Tracker.trackEvent("news-list-Sendingpost");
        showSendJobDialog(mChatPresenter.getRecruits());
    }

    void hire() {
        Tracker.trackEvent("chat-subscribe-Android");
        mChatPresenter.hire();
    }

    /**
     * Timestamp of the last click and the number of order requests sent since the last timer
     * reset.
     */
    long develop_request_Time;
    int develop_request_order;

    /**
     * Sends a request only if more than 800 ms have passed since the previous click. The timestamp
     * is updated on every click, even an ignored one, so a steady stream of taps under 800 ms
     * apart never sends. Example: taps at 0, 500 and 1200 ms send only at 0, because 1200 - 500 =
     * 700. After 3 sends the button only shows a "too frequent" toast until the timer resets the
     * count.
     */
    void develop_request_order() {
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - develop_request_Time > 800) {
            if (develop_request_order == 3) {
                ToastHelper.toast("您点击太频繁，请稍后再试");
                return;
            }
            develop_request_order++;
            sendCustomMessage(new SendExtra("申请接单", 4113));
        }
        develop_request_Time = nowTime;
    }

    /**
     * Created with the activity, so onCreate can schedule on it immediately. onDestroy cancels it
     * and sets it to null.
     */
    Timer develop_request_orderTimer = new Timer();

    @Override
    public void updateOperationBar() {
        // Service accounts get no operation bar at all.
        if (isServiceAccount()) {
            findViewById(R.id.rl_operation_bar).setVisibility(View.GONE);
        } else {
            TextView tvExchangeNameCard = findViewById(R.id.tv_exchange_name_card);
            TextView tvSendJob = findViewById(R.id.tv_send_job);
            TextView tvHire = findViewById(R.id.tv_hire);
            // The label toggles between "view card" and "exchange card", matching the branch
            // exchangeBusinessCard takes.
            tvExchangeNameCard.setText(mChatPresenter.hasHisNameCard()
                    ? "查看名片" : "交换名片");
            if (mStartChatResponse.selfInfo.isHomepageEnterprise()) {
                // 企业用户可以发布自己的工作给开发者
                if (!mStartChatResponse.toUser.isHomepageEnterprise()) {
                    tvHire.setAlpha(1.0f);
                    tvHire.setEnabled(true);
                    if (!mChatPresenter.getRecruits().isEmpty()) {
                        tvSendJob.setAlpha(1.0f);
                        tvSendJob.setEnabled(true);
                    }
                }
            } else {// 非企业用户用户不能发布自己的工作，也不能雇佣其它人
                // tvRequireResuem and developRequestOrder come from the ButterKnife fields, while
                // the other views come from findViewById.
                tvRequireResuem.setVisibility(View.GONE);
                tvHire.setVisibility(View.GONE);
                tvSendJob.setVisibility(View.GONE);
                developRequestOrder.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showSendJobDialog(List<Employment> employments) {
        ChooseMyRecruitsDialog dialog = new ChooseMyRecruitsDialog(this);
        dialog.setListener(new ChooseMyRecruitsDialog.OnItemSelectedListener() {
            @Override
            public void onSelected(Employment employment) {
                // The selected posting is sent as plain text, with its title and URL separated by
                // a newline.
                sendMessage(employment.title + "\n" + employment.url);
            }
        });
        dialog.setEmployments(employments);
        dialog.show();

    }

    /**
     * Static, so it can be called without an instance. It attaches to whatever activity is
     * top-visible and does nothing when there is none or nobody is logged in. Company VIPs get a
     * single acknowledge button. Others also get a button that closes the dialog and opens the
     * enterprise VIP page in WebActivity.
     */
    public static void showVipLimitDialog(String msg) {
        Activity topVisibleActivity = ActivityManager.getInstance().getTopVisibleActivity();
        if (topVisibleActivity == null) {
            return;
        }
        if (!UserPref.isLogin()) {
            return;
        }
        if (UserPref.readUserInfo().isCompanyVip()) {
            new NormalDialog(topVisibleActivity)
                    .setMessage(msg)
                    .setRightButton("我知道了", null)
                    .show();
        } else {
            new NormalDialog(topVisibleActivity)
                    .setMessage(msg)
                    .setLeftButton("我知道了", null)
                    .setRightButton("了解会员", dialogInterface -> {
                        dialogInterface.dismiss();
                        WebActivity.startActivity(topVisibleActivity,
                                Uris.VIP_ENTERPRISE_INDEX,
                                topVisibleActivity.getString(R.string.vip_center), false, true);
                    })
                    .show();
        }
    }


    @Override
    public void showProgress() {
        showProgressDialog(false);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showPhraseDialog(List<String> phrases) {
        Tracker.trackEvent("news-list-thephrase");
        ChoosePhraseDialog dialog = new ChoosePhraseDialog(this);
        dialog.setItems(phrases);
        dialog.setListener(new ChoosePhraseDialog.OnItemSelectedListener() {
            @Override
            public void onSelected(String phrase) {
                sendMessage(phrase);
            }
        });
        dialog.show();

    }

    @Override
    public void sendMessage(String text) {
        // Sends through the kit first, then tells the presenter about the same MessageInfo, and
        // marks that this session has sent something.
        MessageInfo info = MessageInfoUtil.buildTextMessage(text);
        C2CChatManagerKit.getInstance().sendMessage(info, false, null);
        mChatPresenter.onSendMessage(info);
        setHas_sent_message = true;
    }

    @Override
    public void sendCustomMessage(SendExtra extra) {
        // The extra is serialized to JSON and carried as the custom message body. Otherwise this
        // follows the same send-notify-flag order as sendMessage.
        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(extra));
        C2CChatManagerKit.getInstance().sendMessage(info, false, null);
        mChatPresenter.onSendMessage(info);
        setHas_sent_message = true;
    }

    @Override
    public void hire(final User toUser) {
        // A null user makes this a no-op. Otherwise it opens the hire invitation screen for that
        // uid.
        if (toUser == null) {
            return;
        }
        Intent intent = new Intent(this, HireInviteActivity.class);
        intent.putExtra("extra_conversion_type", "2");
        intent.putExtra("uid", toUser.getUid());
        startActivity(intent);
    }


    public String getToChatUid() {
        return mStartChatResponse.toUser.uid;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_LOADING:
                showProgressDialog(false);
                break;
        }
        return false;
    }

    public static void startActivity(Context context, StartChatResponse response) {
        // Convenience overload with no initial message.
        startActivity(context, response, null);
    }

    public static void startActivity(Context context, StartChatResponse response, String message) {
        // Checks the same three conditions as checkChatParam before launching, so an invalid
        // request only shows a toast.
        if (response == null || response.toUser == null || response.selfInfo == null) {
            ToastHelper.toast("聊天参数错误");
            return;
        }
        if (!UserPref.isLogin()) {
            ToastHelper.toast("您还未登录");
            return;
        }
        if (TextUtils.equals(UserPref.readUserInfo().getUid(), response.toUser.uid)) {
            ToastHelper.toast("不能和自己聊天");
            return;
        }
        Intent intent = new Intent(AppContext.getContext(), ChatActivity.class);
        intent.putExtra(EXTRA_OBJ_CHAT_USER, new Gson().toJson(response));
        intent.putExtra(EXTRA_INIT_MESSAGE, message);
        // The intent is built on the application context rather than the caller, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // A non-empty initial message is also sent here, trimmed, right after the launch, through
        // the kit's current chat. The untrimmed text also travels in EXTRA_INIT_MESSAGE to the
        // presenter.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        MessageInfo info = MessageInfoUtil.buildTextMessage(message.trim());
        C2CChatManagerKit.getInstance()
                .sendMessage(info, false, null);
    }

    public void toSeetings(View view) {
        // Does nothing unless hintLogin reports a logged-in user. The profile is fetched by the
        // conversation id when one was passed in, and otherwise by the peer's IM uid.
        if (GalvirexUtil.hintLogin(getActivity())) {
            ArrayList<String> strs = new ArrayList<>();
            if(conversationInfo!=null){
                strs.add(conversationInfo.getId());
            }else {
                if(mStartChatResponse != null){
                    strs.add(mStartChatResponse.toUser.tencent.uid);
                }
            }

            TIMFriendshipManager.getInstance()
                    .getUsersProfile(strs, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                            ToastHelper.toast("无法获取聊天对象信息");
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            // Uses only the first profile returned. IsSystem counts as true only
                            // when its bytes read as "1", and a missing key defaults to "0". The
                            // settings screen receives the app uid stored under the custom key
                            // "Uid".
                            if( timUserProfiles.size()>0){
                                TIMUserProfile userP = timUserProfiles.get(0);
                                Map<String, byte[]> customMaps = userP.getCustomInfo();
                                String toUid  = new String(customMaps.get("Uid"));
                                String isSystemStr =customMaps.containsKey("IsSystem")? new String(customMaps.get("IsSystem")):"0";
                                String stype  = customMaps.containsKey("SType")?new String(customMaps.get("SType")):"";
                                Boolean  isSystem = isSystemStr.equals("1");
                                MessageSettingsActivity.startActivity(ChatActivity.this, toUid, mStartChatResponse, isSystem);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the chat with the peer's IM account in the chat view (text sent there goes through
     * sendMessage; links in messages open as app links) and hands its history to the presenter and
     * the tip.
     */
    private void prepareChat(){
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(mStartChatResponse.toUser.tencent.uid);
        chatInfo.setChatName(mStartChatResponse.toUser.nickname);
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        chatLayout.open(C2CChatManagerKit.getInstance(), this::sendMessage);
        UrlClickHandler.setHandler(url -> GalvirexUri.startUrl(ChatActivity.this, url, false));
        // On error nothing happens, so the presenter never gets onChatInitialized and the tip
        // keeps its layout default.
        C2CChatManagerKit.getInstance().loadChatMessages(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The kit hands back an untyped Object, which is cast here to the message list
                // that the presenter and the tip both read.
                mMessageInfos = (List<MessageInfo>) data;
                mChatPresenter.onChatInitialized(mMessageInfos);
                updateTipInfo(mMessageInfos);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Disposes the subscription only if one exists and is still active.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (develop_request_orderTimer != null) {
            // Cancelling stops the periodic counter reset, and nulling the field prevents a second
            // cancel.
            develop_request_orderTimer.purge();
            develop_request_orderTimer.cancel();
            develop_request_orderTimer = null;
        }
        // Clears the kit's current chat so that nothing sent through the shared instance after
        // this screen closes targets this peer.
        C2CChatManagerKit.getInstance().setCurrentChatInfo(null);
        super.onDestroy();
        EventUtils.unRegisterEventBus(this);
    }

    /**
     * Set by both sendMessage and sendCustomMessage once any message has gone out from this
     * screen.
     */
    boolean setHas_sent_message = false;

    //检测内容
    private void checkText(final String text) {
        RequestBuilder request = new RequestBuilder();
        request.put("text", text);
        // Posts the text for a server-side content check. On failure the toast shows the
        // throwable's message, and the "" + concatenation turns a null message into the text
        // "null".
        ApiV2.getService().checkText(
                request.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CheckJoneBean>>() {
            @Override
            public void success(BaseResulty<CheckJoneBean> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.isSuccess()) {
                    boolean isSuccess = resulty.getData().isResultCode();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<CheckJoneBean>> call, Throwable t) {
                super.onFailure(call, t);
                com.galvirex.helper.ToastHelper.showToash("" + t.getMessage());
            }
        });
    }

    /**
     * Null until checkChatParam has parsed the launch extra.
     */
    public StartChatResponse getStartChatResponse() {
        return mStartChatResponse;
    }

}

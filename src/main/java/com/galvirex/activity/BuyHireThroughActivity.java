/*
 * Shows an amount and lets the user pay it from balance or through Alipay, then confirms the
 * outcome with the server. A PayBody arrives as JSON in the launching intent; a row click stamps a
 * channel on it, and requestPay sends it to the pay endpoint. Balance finishes at once with
 * RESULT_OK. Alipay runs the SDK on a worker thread and returns its result to payHandler on the
 * main thread, which polls checkOrder through checkPayResult; orderNo and checkCount are shared by
 * these steps. A wxpay order goes to the WeChat SDK, and its result code, received by handleEvent,
 * leads into the same check.
 */
package com.galvirex.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fast.library.tools.EventMessage;
import com.galvirex.R;
import com.galvirex.helper.L;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.AliPayResult;
import com.galvirex.modelv2.CloseEvent;
import com.galvirex.net.ApiUrls;
import com.galvirex.net.body.PayBody;
import com.galvirex.net.body.PayCheckOrderBody;
import com.galvirex.net.result.ApiResult;
import com.galvirex.net.result.PayStatusResult;
import com.galvirex.net.result.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuyHireThroughActivity extends CoolBaseActivity {
    /**
     * requestPay compares payBody.channel against these same constants to choose how to use the
     * server's reply.
     */
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_WXPAY = "wxpay";
    private static final String CHANNEL_BALANCE = "balance";

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_tips2)
    TextView tvTips2;


    @Bind(R.id.linear_resume)
    LinearLayout linearResume;
    @Bind(R.id.linear_alipay)
    LinearLayout linearAlipay;

    /**
     * Parsed from the "pay_body" extra and reused for every attempt; onViewClicked overwrites its
     * channel each time.
     */
    private PayBody payBody;
    /**
     * Order number from the latest Alipay or wxpay reply, read by checkPayResult.
     */
    private String orderNo;
    /**
     * Counts checkOrder calls since the last requestPay, which resets it to zero.
     */
    private int checkCount;

    private static final int MSG_ALIPAY_RESULT = 1;
    private static final int MSG_PAY_ERROR = 2;
    /**
     * Created with the activity on the main thread, so delayed rechecks posted to it also run
     * there.
     */
    private Handler checkHandler = new Handler();

    /**
     * A missing "msg" or "msg2" extra replaces these empty defaults with null.
     */
    private String message = "";
    private String subMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_buy_hire_through);
        // A missing "pay_body" extra makes Gson return null, which showPayInfo treats as nothing
        // to pay.
        payBody = new Gson().fromJson(getIntent().getStringExtra("pay_body"), PayBody.class);
        message = getIntent().getStringExtra("msg");
        subMessage = getIntent().getStringExtra("msg2");
        ButterKnife.bind(this);
        showPayInfo();
    }

    @Override
    protected void onBackClick(View view) {
        finish();
        super.onBackClick(view);
    }

    private void showPayInfo() {
        setTitleText("");
        // A null body or an amount of 0 closes the screen before any view is filled, so no payment
        // can start.
        if (payBody == null || payBody.amount == 0) {
            finish();
            return;
        }
        tvMoney.setText(String.format(Locale.ENGLISH, "", payBody.amount));
        tvTips.setText(message);
        if (TextUtils.isEmpty(subMessage)) {
            tvTips2.setVisibility(View.GONE);
        } else {
            tvTips2.setText(subMessage);
        }
    }

    @Subscribe
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @OnClick({R.id.linear_alipay, R.id.linear_resume})
    public void onViewClicked(View view) {
        // The loading indicator stays up until a later step dismisses it: a failed or rejected pay
        // request, the Alipay result handler, or the end of the order check.
        showLoading("");
        switch (view.getId()) {
            case R.id.linear_alipay: {
                payBody.channel = CHANNEL_ALIPAY;
                requestPay(payBody);
                break;
            }
            case R.id.linear_resume: {
                payBody.channel = CHANNEL_BALANCE;
                requestPay(payBody);
                break;
            }
        }
    }

    /**
     * Both rows are disabled while the request is in flight, and the order-check counter restarts
     * for this payment.
     */
    public void requestPay(final PayBody body) {
        linearAlipay.setClickable(false);
        linearResume.setClickable(false);
        checkCount = 0;
        ApiUrls.getApi().pay(body.getMap(), new ApiUrls.ApiCallback<ApiResult<PayResult>>() {
            @Override
            public void success(ApiResult<PayResult> apiResult, Response response) {
                super.success(apiResult, response);
                // Only status 1 on a still-valid activity proceeds; anything else just dismisses
                // the loading indicator.
                if (apiResult.getStatus() == 1 && isActivityValid()) {
                    PayResult payOrderResult = apiResult.getData();
                    if (body.channel.equals(CHANNEL_ALIPAY)) {
                        orderNo = payOrderResult.getOrder_no();
                        final String orderInfo = payOrderResult.getPayment_str();
                        // the Alipay SDK call blocks, so it runs off the main thread
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BuyHireThroughActivity.this);
                                String result = alipay.pay(orderInfo);

                                Message msg = new Message();
                                msg.what = MSG_ALIPAY_RESULT;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        // The SDK result goes back through payHandler because that handler was
                        // created on the main thread, where the views it touches are updated.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (body.channel.equals(CHANNEL_WXPAY)) {
                        orderNo = payOrderResult.getOrder_no();
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(BuyHireThroughActivity.this, null);
                        msgApi.registerApp(payOrderResult.getAppid());
                        PayReq req = new PayReq();
                        req.appId = payOrderResult.getAppid();
                        req.partnerId = payOrderResult.getPartnerid();
                        req.prepayId = payOrderResult.getPrepayid();
                        req.packageValue = payOrderResult.get_package();
                        req.nonceStr = payOrderResult.getNoncestr();
                        req.timeStamp = payOrderResult.getTimestamp();
                        req.sign = payOrderResult.getSign();
                        L.d("wx sign", payOrderResult.getSign());
                        msgApi.sendReq(req);
                    } else if (body.channel.equals(CHANNEL_BALANCE)) {
                        ToastHelper.show("");
                        MobclickAgent.onEvent(BuyHireThroughActivity.this, "pay_success");
                        setResult(-1);
                        finish();
                    }
                } else {
                    dismissLoading();
                }
                // Rows become clickable again as soon as this reply is handled, before any SDK
                // result or order check arrives.
                linearAlipay.setClickable(true);
                linearResume.setClickable(true);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                linearAlipay.setClickable(true);
                linearResume.setClickable(true);
                dismissLoading();

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT:
                    // Only the result status is read: 9000 and 8000 both lead to a server check,
                    // 8000 showing a toast first, and any other status dismisses the loading
                    // indicator after 500 ms.
                    AliPayResult result = new AliPayResult((String) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPayResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.showToash(BuyHireThroughActivity.this, "支付结果确认中");
                        checkPayResult();
                    } else {
                        tvMoney.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        }, 500);
                    }
                    break;
                case MSG_PAY_ERROR:
                    ToastHelper.showToash(BuyHireThroughActivity.this, "" + msg.obj);
                    break;
            }
        }
    };

    public void checkPayResult() {
        // Worked example: requestPay sets checkCount to 0; the first check makes it 1 and an
        // unpaid reply reschedules, the second makes it 2 and reschedules, and the third makes it
        // 3 and ends with the failure toast.
        checkCount++;
        PayCheckOrderBody body = new PayCheckOrderBody();
        body.order_no = orderNo;
        ApiUrls.getApi().checkOrder(body.getMap(), new ApiUrls.ApiCallback<ApiResult<PayStatusResult>>() {
            @Override
            public void success(ApiResult<PayStatusResult> apiResult, Response response) {
                super.success(apiResult, response);
                if (apiResult.getStatus() == 1 && isActivityValid()) {
                    // A data status of 1 counts as paid: success toast, analytics events, then
                    // finish with RESULT_OK.
                    if (apiResult.getData().getStatus() == 1) {
                        dismissLoading();
                        ToastHelper.showToash(BuyHireThroughActivity.this, "");
                        MobclickAgent.onEvent(BuyHireThroughActivity.this, "1_me_acnt_rchg1-btn");
                        MobclickAgent.onEvent(BuyHireThroughActivity.this, "pay_success");
                        setResult(-1);
                        finish();
                    } else {
                        // the order is checked at most three times, two seconds apart
                        if (checkCount < 3) {
                            checkHandler.postDelayed(BuyHireThroughActivity.this::checkPayResult, 2000);
                        } else {
                            dismissLoading();
                            ToastHelper.showToash(BuyHireThroughActivity.this, "抱歉，您本次支付未成功。建议您重新尝试支付或者向我们的客服反馈。");
                        }
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                dismissLoading();
            }
        });
    }

    /**
     * Runs on the main thread; event.data must be an Integer for the cast. Codes 0 and -1 both
     * start the order check, and any other value, such as -2, only dismisses the loading
     * indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        switch (event.key) {
            case "wx_pay_code": {
                if ((int) event.data == -1
                        || 0 == (int) event.data) {
                    checkPayResult();
                } else {
                    dismissLoading();
                }
                break;
            }
        }
    }
}

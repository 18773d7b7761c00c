/*
 * Shows a payment dialog that offers WeChat Pay or Alipay, creates an order on the server and
 * hands the returned parameters to the chosen SDK. setBody and setMsg are called before showing:
 * the message is read when the dialog is built, and the body when a button is clicked. payRequest
 * sends the body with its channel set and stores order_no. It then either runs Alipay's PayTask on
 * a new thread and posts the result to mHandlerPay, or builds and sends a WeChat PayReq. When
 * Alipay reports result 8000, repuestPayStatus polls the server with order_no every two seconds,
 * sharing repeatCount across calls.
 */
package com.galvirex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alipay.sdk.app.PayTask;
import com.galvirex.R;
import com.galvirex.helper.L;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.AliPayResult;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.PayBody;
import com.galvirex.net.body.PayCheckOrderBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.PayResult;
import com.galvirex.net.result.PayStatusResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Response;

public class PayDialogFragment extends DialogFragment {

    /**
     * what codes for messages to mHandlerPay; SDK_PAY_FLAG carries the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final String channel_money = "balance";
    /**
     * Channel strings written into body.channel; payRequest's callback compares against them to
     * pick which SDK to call.
     */
    private static final String channel_wx = "wxpay";
    private static final String channel_ali = "alipay";
    private String msg;
    /**
     * Set when an order is created and read by each status poll.
     */
    private String order_no;
    /**
     * Counts status polls across calls; repuestPayStatus stops rescheduling once it reaches 3.
     */
    private int repeatCount;

    /**
     * Only used to delay the repeated status polls.
     */
    private Handler mHandler = new Handler();

    /**
     * Brings the Alipay result, produced on a background thread, back to the thread that created
     * this fragment, where the toasts and the status poll run.
     */
    private Handler mHandlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult;
                    // payV2 returns a Map; any other object is turned into a string for
                    // AliPayResult's string constructor.
                    if (msg.obj instanceof Map) {
                        payResult = new AliPayResult((Map<String, String>) msg.obj);
                    } else {
                        payResult = new AliPayResult((String) (msg.obj == null ? null : String.valueOf(msg.obj)));
                    }

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastHelper.showToash("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.showToash("支付结果确认中");
                        // A pending result starts polling the server with the stored order_no.
                        repuestPayStatus();
                    } else {
                        ToastHelper.showToash("支付失败");
                    }

                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastHelper.showToash("检查结果为" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Order request built by the caller; each pay button overwrites only its channel.
     */
    private PayBody body;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The positive button pays through WeChat, the neutral button through Alipay, and the
        // negative one just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        builder.setMessage(msg);
        builder.setPositiveButton("微信支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (body != null) {
                    // A zero amount closes the dialog without contacting the server.
                    if (body.amount == 0) {
                        dismiss();
                        return;
                    }
                }

                body.channel = channel_wx;

                payRequest(body);


            }
        });

        builder.setNeutralButton("支付宝支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (body != null) {
                    if (body.amount == 0) {
                        dismiss();
                        return;
                    }
                }

                body.channel = channel_ali;

                payRequest(body);

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();

        return alertDialog;
    }

    /**
     * Sends the order to the server; on a status of 1 the returned data is passed to the SDK that
     * matches body.channel, and other statuses are left without action.
     */
    public void payRequest(final PayBody body) {


        final Activity activity = getActivity();

        // Both SDKs need a live activity, so a missing or finishing one stops before any network
        // call.
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        Api.BaseCallback baseCallback = new Api.BaseCallback<BaseResulty<PayResult>>() {
            @Override
            public void success(BaseResulty<PayResult> r, Response response) {
                super.success(r, response);
                if (r.getStatus() == 1) {

                    final PayResult data = r.getData();

                    // Stored before branching, so a later repuestPayStatus can ask about this
                    // order.
                    order_no = data.getOrder_no();

                    if (body.channel.equals(channel_ali)) {

                        final String orderInfo = data.getPayment_str();
                        if (TextUtils.isEmpty(orderInfo)) {
                            ToastHelper.showToash("支付宝下单参数异常，请重试");
                            return;
                        }

                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {

                                // Checked again inside the thread, because the activity may have
                                // finished while the order request was in flight.
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                PayTask alipay = new PayTask(activity);

                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // its own thread and the result is posted back.
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandlerPay.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();


                    } else if (body.channel.equals(channel_wx)) {

                        // Every field used for the PayReq except partnerid must be non-null;
                        // otherwise an error toast is shown instead.
                        if (data.getAppid() != null && data.getPrepayid() != null && data.get_package() != null && data.getNoncestr() != null && data.getTimestamp() != null && data.getSign() != null) {

                            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), data.getAppid());
                            // The app id from the order response is registered before the request
                            // is sent.
                            msgApi.registerApp(data.getAppid());

                            PayReq request = new PayReq();
                            request.appId = data.getAppid();
                            request.partnerId = data.getPartnerid();
                            request.prepayId = data.getPrepayid();
                            request.packageValue = data.get_package();
                            request.nonceStr = data.getNoncestr();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            L.d("wx sign", data.getSign());
                            msgApi.sendReq(request);
                        }else {
                            ToastHelper.showToash("微信下单参数异常，请重试");
                        }

                    }


                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };

        Api.getService().pay(body.getMap()).enqueue(baseCallback);
    }


    /**
     * Joins the non-empty extra parts onto msg with newlines; for example, ("a", "", "c") shows
     * "a\nc".
     */
    public void showMsg(String msg, String msg2, String msg3) {
        if (msg2 != null && msg2.length() != 0) {
            msg += '\n' + msg2;
        }

        if (msg3 != null && msg3.length() != 0) {
            msg += '\n' + msg3;
        }
        ToastHelper.showToash(msg);
    }


    /**
     * repeatCount is raised before the check, so calls one and two reschedule and the third one
     * gives up, for at most three checks per fragment.
     */
    public void repuestPayStatus() {

        repeatCount++;

        PayCheckOrderBody orderBody = new PayCheckOrderBody();
        orderBody.order_no = order_no;

        Api.BaseCallback baseCallback = new Api.BaseCallback<BaseResulty<PayStatusResult>>() {
            @Override
            public void success(BaseResulty<PayStatusResult> r, Response response) {
                super.success(r, response);

                // Only a successful response is read; a paid order (inner status 1) shows success
                // and closes the dialog.
                if (r.getStatus() == 1) {
                    PayStatusResult statusResult = r.getData();
                    if (statusResult.getStatus() == 1) {
                        ToastHelper.showToash("支付成功");
                        PayDialogFragment.this.dismiss();
                    } else {

                        if (repeatCount < 3) {
                            // Waits 2000 ms before the next check, for example polls at about 0 s,
                            // 2 s and 4 s.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    repuestPayStatus();
                                }
                            }, 2000);
                        } else {
                            ToastHelper.showToash("抱歉，您本次支付未成功。建议您重新尝试支付或者向我们的客服反馈。");
                        }
                    }
                }


            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);

            }
        };


        Api.getService().apipay_checkOrder(orderBody.getMap()).enqueue(baseCallback);
    }


    /**
     * Must be set before a pay button is clicked.
     */
    public void setBody(PayBody body) {
        this.body = body;
    }

    /**
     * Read by onCreateDialog, so it must be set before the dialog is shown.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}

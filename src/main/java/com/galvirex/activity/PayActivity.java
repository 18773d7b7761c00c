/*
 * Runs a checkout screen. It reads the product id, type, quantity and amount from the launching
 * Intent into a PayBody. It then either loads bundle options for contact-information and publish
 * products, or fetches product payment info from the server before showing the channel rows.
 * Tapping a row sets body.channel, and payRequest posts the order. The response goes to the Alipay
 * SDK on a worker thread, to the WeChat SDK, or counts as paid at once for balance. Alipay results
 * come back through mHandlerPay and WeChat results through an EventCenter event; both lead to
 * repuestPayStatus, which polls the server order status a few times. finish() reports the try
 * count and the success flag to the caller.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cjoe.utils.ToastHelper;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.R;
import com.galvirex.event.PaySuccessEvent;
import com.galvirex.helper.L;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.AliPayResult;
import com.galvirex.model.ProductInfo;
import com.galvirex.modelv2.ContractWayBean;
import com.galvirex.modelv2.ProductPayBean;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.PayBody;
import com.galvirex.net.body.PayCheckOrderBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.PayResult;
import com.galvirex.net.result.PayStatusResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.Order;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class PayActivity extends BaseSwipeActivity {
    /**
     * Product type codes compared with body.product_type in checkParams;
     * PAY_PUBLISH_REFESH_PRODUCTID is compared with the product_id string instead, so it must
     * match as text (2 matches "2").
     */
    public static int PAY_PUBLISH_INFORMATION = 21;
    public static int PAY_OPEN = 22;
    public static int PAY_PUBLISH_REFESH_PRODUCTID = 2;

    public static int PAY_CONTACT_INFORMATION = 55;//获取联系方式

    /**
     * Both this value and PAY_OPEN set isPayConsult, which makes the extra "obj" get forwarded to
     * the server.
     */
    public static int PAY_CONSULT = 503;

    public static final int request_pay = 1;

    public static final String EXTRA_STR_TITLE = "title";// 可选
    public static final String EXTRA_STR_DESC = "desc";// 可选
    public static final String EXTRA_STR_PRODUCT_ID = "product_id";//商品id，可选
    public static final String EXTRA_STR_PRODUCT_TYPE = "product_type";//商品类型，可选
    /**
     * Also the key finish() uses to return mTryCount to the caller.
     */
    public static final String EXTRA_INT_TRY_COUNT = "tryCount";//尝试支付次数
    public static final String EXTRA_STR_NUMBER = "number";//数量，可选
    /**
     * Parsed with Double.parseDouble in checkParams, so "12.5" becomes 12.5; a non-numeric value
     * makes initData show an error and finish.
     */
    public static final String EXTRA_STR_AMOUNT = "amount";//价格，可选(单位：元)

    /**
     * Message codes for mHandlerPay: the Alipay thread sends SDK_PAY_FLAG with the payV2 result
     * map; SDK_CHECK_FLAG only leads to a toast of msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    //支付宝
    private static final String channel_ali = "alipay";
    //微信
    private static final String channel_wx = "wxpay";
    //余额
    private static final String channel_money = "balance";

    /**
     * The order being built, shared by every step: checkParams creates it, requestPaymentInfo
     * replaces it, the bundle listeners and onClick change it, and payRequest sends it.
     */
    private PayBody body;
    /**
     * Compared against 3 in the repuestPayStatus callback to decide whether another poll is
     * scheduled.
     */
    private int i;


    /**
     * Built without a Looper argument during activity construction, so it runs on the main thread;
     * this lets the pay thread hand results over for UI work.
     */
    private Handler mHandlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult;
                    // payV2 returns a Map, so that branch is the usual one; any other object is
                    // wrapped through its string form, and null stays null.
                    if (msg.obj instanceof Map) {
                        payResult = new AliPayResult((Map<String, String>) msg.obj);
                    } else {
                        payResult = new AliPayResult(msg.obj == null ? null : String.valueOf(msg.obj));

                    }
                    // 判断resultStatus 为9000则代表支付成功
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Both 9000 and 8000 lead to a server order query instead of trusting the SDK
                    // result; for 8000 the user first sees a "confirming" toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付宝支付成功后,去后台查看,查询是否支付成功
                        repuestPayStatus();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.toast("支付结果确认中");
                        repuestPayStatus();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败

                        //延迟0.5秒后关闭dialog
                        textViewMoney.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Any other status only dismisses the dialog half a second later;
                                // the pay rows were re-bound when the order response arrived, so
                                // the user can pick a channel again.
                                hideProgressDialog();
                            }
                        }, 500);


                    }

                    break;
                }
                // Only produces a toast with the text of msg.obj; no order state changes.
                case SDK_CHECK_FLAG: {
                    ToastHelper.toast("检查结果为" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // initData runs after setContentView because initView, reached from it, looks up views in
        // this layout.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // When hintLogin returns false nothing else is set up, body stays null and no row
        // listeners exist; onActivityResult reruns initData when request code 393 returns
        // RESULT_OK.
        if (!GalvirexUtil.hintLogin(this)) return;
        mTitle = getIntent().getStringExtra(EXTRA_STR_TITLE);

        // A non-numeric type, number or amount extra, or a present but null value, throws inside
        // checkParams; any exception is shown in a message and the screen closes before tracking
        // or listener binding.
        try {
            checkParams();
        } catch (Exception e) {
            showMsg("支付参数错误: \n" + e.toString());
            finish();
            return;
        }

        // Publish products skip the product-info request and go straight to initView, which loads
        // their bundle options; every other type shows its rows only after requestPaymentInfo
        // returns.
        if (isPayPublishInformation) {
            initView();
        } else {
            requestPaymentInfo();
        }

        // product_type is 0 here when the Intent had no type extra, since the field keeps its int
        // default.
        Map<String, Object> params = new HashMap<>();
        params.put("productType", String.valueOf(body.product_type));
        Tracker.trackEvent("payment", "enter", params);

        bindListener();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, including a cancelled request 393, closes the screen
        // through finish(), which reports RESULT_CANCELED unless a payment succeeded.
        if (requestCode == 393 && resultCode == RESULT_OK) {
            initData();
        } else {
            finish();
        }

    }

    /**
     * Set once per checkParams run from the type and product id; they pick the layout, the bundle
     * request and which "obj" value payRequest sends.
     */
    private boolean isPayContactInformation;
    private boolean isPayPublishInformation;
    private boolean isPayConsult;
    private boolean isRefesh;

    /**
     * Returns true in every normal path; problems surface only as exceptions, which initData
     * catches.
     */
    private boolean checkParams() throws Exception {
        body = new PayBody();
        body.product_id = getIntent().getStringExtra(EXTRA_STR_PRODUCT_ID);
        // Example: product_id "2" makes isRefesh true, so a type of 21 then takes the normal
        // product-info path instead of the publish bundle path.
        isRefesh = (PAY_PUBLISH_REFESH_PRODUCTID + "").equals(body.product_id);
        if (getIntent().hasExtra(EXTRA_STR_PRODUCT_TYPE)) {
            // The type arrives as a string extra, for example "55" becomes 55 and sets
            // isPayContactInformation.
            body.product_type = Integer.parseInt(getIntent().getStringExtra(EXTRA_STR_PRODUCT_TYPE));
            isPayContactInformation = body.product_type == PAY_CONTACT_INFORMATION;
            isPayPublishInformation = body.product_type == PAY_PUBLISH_INFORMATION && !isRefesh;
            isPayConsult = (body.product_type == PAY_CONSULT) || (body.product_type == PAY_OPEN);

        }
        if (getIntent().hasExtra(EXTRA_STR_NUMBER)) {
            body.number = Integer.parseInt(getIntent().getStringExtra(EXTRA_STR_NUMBER));
        }
        if (getIntent().hasExtra(EXTRA_STR_AMOUNT)) {
            body.amount = Double.parseDouble(getIntent().getStringExtra(EXTRA_STR_AMOUNT));
        }
        // Read from the raw key "channel"; onClick overwrites it before any payRequest, so it
        // never decides the paying channel.
        body.channel = getIntent().getStringExtra("channel");
        return true;
    }

    private LinearLayout layoutGetContactInformation;
    private LinearLayout layoutNormalPay;
    private TextView tipBuyTx;
    private TextView textViewMsg;
    private TextView textViewMoney;
    private TextView mTvDesc;

    /**
     * Analytics order created on the first payRequest and reused by later tries on this screen, so
     * it keeps the first try's amount.
     */
    private Order mOrder;

    private String mTitle;
    private ProductInfo.Product mProduct;
    private String order_no;
    /**
     * Cash-coupon deduction from the product info; the coupon row appears only when it is above 0.
     */
    private float coupon;
    private LinearLayout linear_others;
    private TextView tv_coupon;
    private boolean mSuccess;// 是否支付成功
    private int mTryCount; // 用户在此页面尝试支付次数

    @Override
    protected void initView() {
        // initView can run from initData, for publish products, or from the requestPaymentInfo
        // callback, and runs again whenever initData is rerun.
        layoutGetContactInformation = (LinearLayout) findViewById(R.id.layout_get_contact_information);
        layoutNormalPay = (LinearLayout) findViewById(R.id.layout_normal_pay);

        // The bundle panel replaces the normal payment layout for contact-information and publish
        // products.
        if (isPayContactInformation || isPayPublishInformation) {
            showPayContact();
        }
        tipBuyTx = (TextView) findViewById(R.id.tip_buy_tx);
        if (isPayContactInformation) {
            tipBuyTx.setText("批量购买参考机会 (推荐)");
        } else if (isPayPublishInformation) {
            tipBuyTx.setText("批量购买岗位数量");
        }

        textViewMsg = (TextView) findViewById(R.id.tv_msg);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        View ll_pay_money = findViewById(R.id.ll_pay_money);
        textViewMoney = (TextView) findViewById(R.id.tv_money);
        linear_others = (LinearLayout) findViewById(R.id.linear_other);
        tv_coupon = (TextView) findViewById(R.id.tv_couple);


        // The publish path never loads mProduct, so it makes the WeChat row visible and returns
        // before the mProduct check below.
        if (isPayPublishInformation) { //发布职位
            findViewById(R.id.ll_pay_wx).setVisibility(View.VISIBLE);
            return;
        }

        // Reached when the product-info reply had no product_info; the screen closes instead of
        // showing rows without permissions.
        if (mProduct == null) {
            ToastHelper.toast("商品信息异常，请稍后重试");
            finish();
            return;
        }
        if (!TextUtils.isEmpty(mTitle)) {
            textViewMsg.setText(mTitle);
            setTitle(mTitle);
        }
        mTvDesc.setText(getIntent().getStringExtra(EXTRA_STR_DESC));
        if (body.product_type == 3) {
            ll_pay_money.setVisibility(View.GONE);
        }


        // Two decimals with an English locale, so 9.9 shows as "￥9.90元" with a dot separator on
        // every device.
        textViewMoney.setText(String.format(Locale.ENGLISH, "￥%.2f元", body.amount));
        if (coupon > 0) {
            linear_others.setVisibility(View.VISIBLE);
            // Plain float concatenation, so a deduction of 5 shows as "-5.0元" rather than with two
            // decimals.
            tv_coupon.setText("-" + coupon + "元");
        } else {
            linear_others.setVisibility(View.GONE);
        }

        // Balance, WeChat and Alipay rows are shown only when the product allows them; WeChat and
        // Alipay also need an amount above 0, so a free item can be taken only through the balance
        // row.
        findViewById(R.id.ll_pay_money).setVisibility(mProduct.allow_balance_pay ? View.VISIBLE : View.GONE);
        // An exact zero amount relabels the balance row as a zero-yuan payment.
        if (body.amount == 0.00) {
            ((TextView) findViewById(R.id.tv_balance_pay_name)).setText("0 元支付");
        }
        findViewById(R.id.ll_pay_wx).setVisibility(body.amount > 0.00 && mProduct.allow_wechat ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_pay_alipay).setVisibility(body.amount > 0.00 && mProduct.allow_alipay ? View.VISIBLE : View.GONE);
    }

    /**
     * Contact bundle configs by server id: order0 is id 1, the base item, and order1 to order3 are
     * ids 2 to 4, shown in the three option views.
     */
    ContractWayBean order0 = null;
    ContractWayBean order1 = null;
    ContractWayBean order2 = null;
    ContractWayBean order3 = null;

    /**
     * Publish counterparts keyed by product_id: "1" is the base product, and "3", "4" and "5" fill
     * the three option views.
     */
    ProductPayBean.ProductInfoBean oraginalProductPayBean = null;
    ProductPayBean.ProductInfoBean productPayBean1 = null;
    ProductPayBean.ProductInfoBean productPayBean2 = null;
    ProductPayBean.ProductInfoBean productPayBean3 = null;

    /**
     * Shows the bundle panel, fetches the options for the current product kind and wires the three
     * option views. A selection can be toggled off, which returns the order to the base item.
     */
    private void showPayContact() {
        showProgressDialog();
        layoutNormalPay.setVisibility(View.GONE);
        layoutGetContactInformation.setVisibility(View.VISIBLE);
        final TextView order_name = (TextView) layoutGetContactInformation.findViewById(R.id.order_name);
        final TextView order_money = (TextView) layoutGetContactInformation.findViewById(R.id.order_money);

        final TextView view_limit_1 = (TextView) layoutGetContactInformation.findViewById(R.id.view_limit_1);
        final TextView price_1 = (TextView) layoutGetContactInformation.findViewById(R.id.price_1);
        final TextView original_price_1 = (TextView) layoutGetContactInformation.findViewById(R.id.original_price_1);

        final TextView view_limit_2 = (TextView) layoutGetContactInformation.findViewById(R.id.view_limit_2);
        final TextView price_2 = (TextView) layoutGetContactInformation.findViewById(R.id.price_2);
        final TextView original_price_2 = (TextView) layoutGetContactInformation.findViewById(R.id.original_price_2);

        final TextView view_limit_3 = (TextView) layoutGetContactInformation.findViewById(R.id.view_limit_3);
        final TextView price_3 = (TextView) layoutGetContactInformation.findViewById(R.id.price_3);
        final TextView original_price_3 = (TextView) layoutGetContactInformation.findViewById(R.id.original_price_3);

        if (isPayContactInformation) {
            // The options fill the base line and three option views; the chosen id travels to the
            // server as body.obj.
            ApiV2.getService().getCardsConf(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<List<ContractWayBean>>>() {
                @Override
                public void success(BaseResulty<List<ContractWayBean>> listBaseResulty, Response response) {
                    // isDestroy is checked again after the base success handler runs, so no views
                    // are touched once the activity is gone.
                    if (isDestroy) return;
                    hideProgressDialog();
                    super.success(listBaseResulty, response);
                    if (isDestroy) return;
                    if (listBaseResulty.isSuccess()) {
                        for (ContractWayBean bean : listBaseResulty.getData()) {
                            // Prefixing with "" turns the id into a string whatever its declared
                            // type, so it is compared to "1" to "4" as text.
                            if ("1".equals("" + bean.id)) {
                                order0 = bean;
                                // The span starts at 5, the length of the "商品信息：" prefix; for a
                                // title "VIP" it colours characters 5 to 8, the title only. The
                                // amount lines below use 3, the length of "金额：".
                                order_name.setText(SpanTextUtils.setTextColor("商品信息：" + mTitle, 5, mTitle.length() + 5, 0xFF575757));
                                String money = String.format(Locale.ENGLISH, "￥%.2f元", body.amount);
                                order_money.setText(SpanTextUtils.setTextColor("金额：" + money, 3, money.length() + 3, 0xFFFF6906));
                            } else if ("2".equals("" + bean.id)) {
                                order1 = bean;
                                view_limit_1.setText(order1.view_limit);
                                price_1.setText("￥" + order1.price);
                                original_price_1.setText("原价￥" + order1.original_price);
                            } else if ("3".equals("" + bean.id)) {
                                order2 = bean;
                                view_limit_2.setText(order2.view_limit);
                                price_2.setText("￥" + order2.price);
                                original_price_2.setText("原价￥" + order2.original_price);
                            } else if ("4".equals("" + bean.id)) {
                                order3 = bean;
                                view_limit_3.setText(order3.view_limit);
                                price_3.setText("￥" + order3.price);
                                original_price_3.setText("原价￥" + order3.original_price);
                            }
                        }

                        // One listener serves all three option views; lastClick remembers the last
                        // tapped view so a second tap on it can toggle the selection.
                        View.OnClickListener listener = new View.OnClickListener() {
                            View lastClick;

                            @Override
                            public void onClick(View v) {
                                float selectPrice = 0f;
                                // Tapping the selected view deselects it, shows the base amount,
                                // sets body.obj back to the base id and returns; tapping it again
                                // while deselected selects it and falls through to the switch.
                                if (v == lastClick) {
                                    //点击前选中的，再次点击取消
                                    boolean selected = lastClick.isSelected();
                                    lastClick.setSelected(!selected);

                                    if (selected) {
                                        //显示原价
                                        String money = String.format(Locale.ENGLISH, "￥%.2f元", body.amount);
                                        order_money.setText(SpanTextUtils.setTextColor("金额：" + money, 3, money.length() + 3, 0xFFFF6906));
                                        body.obj = order0.id;
                                        return;
                                    }
                                } else if (lastClick != null) {
                                    lastClick.setSelected(false);
                                }
                                v.setSelected(true);

                                // Here only body.obj changes; body.amount keeps the value from the
                                // Intent, and the chosen price appears only in the amount line.
                                switch (v.getId()) {
                                    case R.id.contact_order_1:
                                        selectPrice = order1.price;
                                        body.obj = order1.id;
                                        break;
                                    case R.id.contact_order_2:
                                        selectPrice = order2.price;
                                        body.obj = order2.id;
                                        break;
                                    case R.id.contact_order_3:
                                        selectPrice = order3.price;
                                        body.obj = order3.id;
                                        break;
                                    // An unknown view returns before lastClick is updated, so the
                                    // toggle state stays with the previous option.
                                    default:
                                        return;
                                }

                                // The chosen option's amount uses a different colour from the base
                                // amount.
                                String money = String.format(Locale.ENGLISH, "￥%.2f元", selectPrice);
                                order_money.setText(SpanTextUtils.setTextColor("金额：" + money, 3, money.length() + 3, 0xFFFF7F2A));
                                lastClick = v;
                            }
                        };

                        layoutGetContactInformation.findViewById(R.id.contact_order_1).setOnClickListener(listener);
                        layoutGetContactInformation.findViewById(R.id.contact_order_2).setOnClickListener(listener);
                        layoutGetContactInformation.findViewById(R.id.contact_order_3).setOnClickListener(listener);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<BaseResulty<List<ContractWayBean>>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isDestroy) return;
                    ToastUtil.toastShortMessage("获取订单信息失败！！");
                    hideProgressDialog();
                    finish();
                }
            });
        }else if(isPayPublishInformation){

            // Publish bundles: unlike the contact branch, the selection changes both
            // body.product_id and body.amount.
            ApiV2.getService().purchasePublish(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<ProductPayBean>>() {
                @Override
                public void success(BaseResulty<ProductPayBean> listBaseResulty, Response response) {
                    if (isDestroy) return;
                    hideProgressDialog();
                    super.success(listBaseResulty, response);
                    if (listBaseResulty.isSuccess()) {
                        for (ProductPayBean.ProductInfoBean bean : listBaseResulty.getData().product_info) {
                            if ("1".equals(bean.product_id)) {
                                oraginalProductPayBean = bean;
                                order_name.setText(SpanTextUtils.setTextColor("商品信息：" + oraginalProductPayBean.name, 5, oraginalProductPayBean.name.length() + 5, 0xFF575757));
                                String money = String.format(Locale.ENGLISH, "￥%.2f元", oraginalProductPayBean.price);
                                order_money.setText(SpanTextUtils.setTextColor("金额：" + money, 3, money.length() + 3, 0xFFFF6906));
                                // The base product becomes the default order, so paying without a
                                // selection sends product "1".
                                body.product_id = oraginalProductPayBean.product_id + "";
                            } else if ("3".equals(bean.product_id)) {
                                productPayBean1 = bean;
                                view_limit_1.setText(productPayBean1.num);
                                price_1.setText("￥" + productPayBean1.price);
                                original_price_1.setText("原价￥" + productPayBean1.original_price);
                            } else if ("4".equals(bean.product_id)) {
                                productPayBean2 = bean;
                                view_limit_2.setText(productPayBean2.num);
                                price_2.setText("￥" + productPayBean2.price);
                                original_price_2.setText("原价￥" + productPayBean2.original_price);
                            } else if ("5".equals(bean.product_id)) {
                                productPayBean3 = bean;
                                view_limit_3.setText(productPayBean3.num);
                                price_3.setText("￥" + productPayBean3.price);
                                original_price_3.setText("原价￥" + productPayBean3.original_price);
                            }
                        }

                        View.OnClickListener listener = new View.OnClickListener() {
                            View lastClick;

                            @Override
                            public void onClick(View v) {
                                float selectPrice = 0f;
                                // Same toggle rule as the contact listener, but a deselect
                                // restores the base product's id and price in body.
                                if (v == lastClick) {
                                    //点击前选中的，再次点击取消
                                    boolean selected = lastClick.isSelected();
                                    lastClick.setSelected(!selected);
                                    //如果被选中,反选为非选中状态,取消选中，给body.product_id赋值原价给对应的产品id

                                    if (selected) {
                                        //显示原价
                                        String selectPriceString = String.format(Locale.ENGLISH, "￥%.2f元", oraginalProductPayBean.price);
                                        order_money.setText(SpanTextUtils.setTextColor("金额：" + selectPriceString, 3, selectPriceString.length() + 3, 0xFFFF6906));
                                        body.product_id = oraginalProductPayBean.product_id + "";
                                        // Restoring the amount matters because payRequest sends
                                        // body.amount; without it the last bundle price would
                                        // still be charged.
                                        body.amount = oraginalProductPayBean.price;
                                        return;
                                    }

                                } else if (lastClick != null) {
                                    lastClick.setSelected(false);
                                }
                                v.setSelected(true);

                                // Each option sets product_id here and its price becomes
                                // body.amount after the switch, so payRequest sends the bundle's
                                // id and price.
                                switch (v.getId()) {
                                    case R.id.contact_order_1:
                                        selectPrice = productPayBean1.price;
                                        body.product_id = productPayBean1.product_id + "";
                                        break;
                                    case R.id.contact_order_2:
                                        selectPrice = productPayBean2.price;
                                        body.product_id = productPayBean2.product_id + "";
                                        break;
                                    case R.id.contact_order_3:
                                        selectPrice = productPayBean3.price;
                                        body.product_id = productPayBean3.product_id + "";

                                        break;
                                }
                                //赋值给支付的总金额
                                body.amount = selectPrice;
                                String selectPriceString = String.format(Locale.ENGLISH, "￥%.2f元", selectPrice);
                                order_money.setText(SpanTextUtils.setTextColor("金额：" + selectPriceString, 3, selectPriceString.length() + 3, 0xFFFF7F2A));
                                lastClick = v;
                            }
                        };

                        layoutGetContactInformation.findViewById(R.id.contact_order_1).setOnClickListener(listener);
                        layoutGetContactInformation.findViewById(R.id.contact_order_2).setOnClickListener(listener);
                        layoutGetContactInformation.findViewById(R.id.contact_order_3).setOnClickListener(listener);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<BaseResulty<ProductPayBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isDestroy) return;
                    ToastUtil.toastShortMessage("获取订单信息失败！！");
                    hideProgressDialog();
                    finish();
                }
            });

        }
    }


    /**
     * Asks the server for product info and the payable amount; only fields with non-default values
     * are sent, for example an amount of 12.5 goes as "12.50" and an amount of 0 is left out.
     */
    private void requestPaymentInfo() {
        showProgressDialog(false);
        RequestBuilder builder = new RequestBuilder();
        // Consult and open types forward the caller's "obj" extra when it is not empty.
        if (isPayConsult) {
            String obj = getIntent().getStringExtra("obj");
            if (!TextUtils.isEmpty(obj)) {
                builder.put("obj", obj);
            }
        }
        if (!TextUtils.isEmpty(body.product_id)) {
            builder.put("product_id", body.product_id);
        }
        if (body.product_type != 0) {
            builder.put("product_type", String.valueOf(body.product_type));
        }
        if (body.number != 0) {
            builder.put("number", String.valueOf(body.number));
        }
        if (body.amount != 0.0) {
            builder.put("amount", String.format(Locale.ENGLISH, "%.2f", body.amount));
        }
        ApiV2.BaseCallback<BaseResulty<ProductInfo>> callback = new ApiV2.BaseCallback<BaseResulty<ProductInfo>>() {
            @Override
            public void success(BaseResulty<ProductInfo> productInfoBaseResulty, Response response) {
                super.success(productInfoBaseResulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                // Status 1 is the only value handled as success; any other status shows the
                // server's message and closes the screen.
                if (productInfoBaseResulty.getStatus() == 1) {
                    ProductInfo data = productInfoBaseResulty.getData();
                    mProduct = data.getProduct_info();
                    //更新金额
                    PayBody paybody = new PayBody();
                    // Builds a fresh PayBody with id, type, number and the server amount; when the
                    // server returns 0 the Intent amount is kept, for example 19.9 from the server
                    // replaces an Intent amount of 20. Channel and obj are not copied.
                    paybody.product_id = body.product_id;
                    paybody.product_type = body.product_type;
                    if (data.getAmount() != 0.00) {
                        paybody.amount = data.getAmount();
                    } else {
                        paybody.amount = body.amount;
                    }
                    paybody.number = body.number;
                    body = paybody;
                    // A title passed in the Intent wins over the server's product title.
                    if (TextUtils.isEmpty(mTitle)) {
                        mTitle = data.getProduct_info().getTitle();
                    }
                    coupon = data.getProduct_info().getCash_coupon_deduction();
                    initView();
                } else {
                    Toast.makeText(PayActivity.this, productInfoBaseResulty.getInfo(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                if (isDestroy) return;
                finish();
            }
        };

        ApiV2.getService().apipay_getPaymentInfo(builder.build()).enqueue(callback);
    }


    @Override
    protected void bindListener() {
        findViewById(R.id.ll_pay_alipay).setOnClickListener(this);
        findViewById(R.id.ll_pay_money).setOnClickListener(this);
        findViewById(R.id.ll_pay_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // body is null when initData stopped at the login check, so the screen just closes.
        if (body == null) {
            finish();
            return;
        }

        // 显示正在支付的loading
        showProgressDialog("");
        // Counts every tap on a pay row, whatever the outcome; finish() reports it under
        // EXTRA_INT_TRY_COUNT.
        mTryCount++;
        switch (v.getId()) {
            case R.id.ll_pay_alipay://支付宝支付
                // The Alipay row with a zero amount is paid through the balance channel instead.
                if (body.amount == 0.00) {
                    body.channel = channel_money;
                    payRequest(body);
                } else {
                    body.channel = channel_ali;
                    payRequest(body);
                }
                break;
            case R.id.ll_pay_money://余额支付
                body.channel = channel_money;
                payRequest(body);

                break;
            case R.id.ll_pay_wx://微信支付
                body.channel = channel_wx;
                payRequest(body);

                break;
        }
    }

    private Handler mHandler = new Handler();

    public void payRequest(final PayBody body) {
        // Removing the listeners blocks a second tap while the order request is in flight; every
        // callback path calls bindListener again.
        findViewById(R.id.ll_pay_alipay).setOnClickListener(null);
        findViewById(R.id.ll_pay_wx).setOnClickListener(null);
        findViewById(R.id.ll_pay_money).setOnClickListener(null);
        // Resets the poll counter so each new order gets its full set of status queries.
        i = 0;


        // Amounts go to the analytics order in cents, with number 0 treated as 1: amount 20.0 and
        // number 4 give a total of 2000 and a unit price of 500.
        if (mOrder == null) {
            mOrder = Order.createOrder(UUID.randomUUID().toString(), (int) (body.amount * 100), "CNY")
                    .addItem(String.valueOf(body.product_id), String.valueOf(body.product_type), "name", (int) ((body.amount * 100) / Math.max(body.number, 1)), Math.max(body.number, 1));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productType", String.valueOf(body.product_type));
        params.put("channel", String.valueOf(body.channel));
        Tracker.trackEvent("payment", "start", params);

        RequestBuilder builder = new RequestBuilder();
        if (!TextUtils.isEmpty(body.product_id)) {
            builder.put("product_id", body.product_id);
        }
        if (body.product_type != 0) {
            builder.put("product_type", String.valueOf(body.product_type));
        }
        // number is always sent, at least 1, unlike requestPaymentInfo, which leaves out a zero
        // number.
        builder.put("number", String.valueOf(Math.max(1, body.number)));
        if (body.amount != 0.0) {
            builder.put("amount", String.format(Locale.ENGLISH, "%.2f", body.amount));
        }
        if (!TextUtils.isEmpty(body.channel)) {
            builder.put("channel", body.channel);
        }

        // For contact information obj comes from the selected bundle and is left out while it is
        // 0; for consult and open types it comes from the Intent extra.
        if (isPayContactInformation) {
            if (body.obj != 0) {
                builder.put("obj", body.obj);
            }
        } else if (isPayConsult) {
            String obj = getIntent().getStringExtra("obj");
            if (!TextUtils.isEmpty((obj))) {
                builder.put("obj", obj);
            }
        }
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<PayResult>>() {
            @Override
            public void success(BaseResulty<PayResult> braseResult, Response response) {
                super.success(braseResult, response);

                if(isDestroy)return;

                // The response is used only while isShowProgressDialog() returns true; otherwise
                // the dialog is hidden and the rows are re-bound without paying.
                if (braseResult.getStatus() == 1&&isShowProgressDialog()) {
                    PayResult data = braseResult.getData();

                    if (body.channel.equals(channel_ali)) {
                        order_no = data.getOrder_no();
                        final String orderInfo = data.getPayment_str();
                        if (TextUtils.isEmpty(orderInfo)) {
                            hideProgressDialog();
                            bindListener();
                            ToastHelper.toast("支付宝下单参数异常，请重试");
                            return;
                        }
                        // payV2 blocks while the Alipay app or page is shown, so it runs on its
                        // own thread and returns its result map to mHandlerPay on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Skips the SDK call when the activity has started finishing by
                                // the time the thread runs.
                                if (!isFinishing() && !isDestroyed()) {
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandlerPay.sendMessage(msg);
                                }
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }else if (body.channel.equals(channel_wx)) {
                        order_no = data.getOrder_no();
                        // Any missing signed field aborts before the WeChat SDK is called, and the
                        // rows are re-bound so the user can retry.
                        if (data.getAppid() == null
                                || data.getPrepayid() == null
                                || data.get_package() == null
                                || data.getNoncestr() == null
                                || data.getTimestamp() == null
                                || data.getSign() == null) {
                            hideProgressDialog();
                            bindListener();
                            ToastHelper.toast("微信下单参数异常，请重试");
                            return;
                        }
                        // The app is registered with the appId from the server before sending; the
                        // outcome arrives later as a "wx_pay_code" event handled in handleEvent.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(PayActivity.this, data.getAppid());
                        iwxapi.registerApp(data.getAppid());
                        PayReq req = new PayReq();
                        req.appId = data.getAppid();
                        req.partnerId = data.getPartnerid();
                        req.prepayId = data.getPrepayid();
                        req.packageValue = data.get_package();
                        req.nonceStr = data.getNoncestr();
                        req.timeStamp = data.getTimestamp();
                        req.sign = data.getSign();
                        L.d("wx sign", data.getSign());
                        iwxapi.sendReq(req);
                    } else if (body.channel.equals(channel_money)) {
                        ToastHelper.toast("支付成功");
                        onSuccess();
                    }

                } else {
                    hideProgressDialog();
                }
                // Runs after the Alipay thread starts and after the WeChat request is sent, so the
                // rows are active again while the external payment is open.
                bindListener();
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                if(isDestroy)return;
                bindListener();
                hideProgressDialog();
            }
        };
        ApiV2.getService().pay(builder.build()).enqueue(callback);
    }

    public void repuestPayStatus() {

        // i counts the status queries for the current payment and is reset when a new order is sent.
        i = i + 1;
        // Queries by order_no, which is set from the latest Alipay or WeChat order response.
        PayCheckOrderBody body = new PayCheckOrderBody();
        body.order_no = order_no;

        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<PayStatusResult>>() {
            @Override
            public void success(BaseResulty<PayStatusResult> payCheckOrderResult, Response response) {
                super.success(payCheckOrderResult, response);
                if(isDestroy)return;

                // Paid only when both the reply status and the order status are 1; a reply ignored
                // because the dialog is gone just hides it.
                if (payCheckOrderResult.getStatus() == 1&&isShowProgressDialog()) {
                    if (payCheckOrderResult.getData().getStatus() == 1) {
                        hideProgressDialog();
                        ToastHelper.toast("支付成功");
                        onSuccess();
                    } else {
                        // Trace: the first query leaves i at 1, a retry 2 seconds later at 2, the
                        // next at 3, which stops polling, so one trigger gives at most three
                        // queries.
                        if (i < 3) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    repuestPayStatus();
                                }
                            }, 2000);
                        } else {
                            // After the last unpaid reply the dialog closes with a failure toast
                            // and the screen stays open for another try.
                            hideProgressDialog();
                            ToastHelper.toast("抱歉，您本次支付未成功。建议您重新尝试支付或者向我们的客服反馈。");

                        }
                    }

                } else {
                    hideProgressDialog();
                }

            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                if(isDestroy)return;
                hideProgressDialog();

            }
        };

        // Uses the older Api service with the body's map form, unlike the ApiV2 calls used for
        // ordering.
        Api.getService().apipay_checkOrder(body.getMap()).enqueue(callback);
    }


    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Delivered on the main thread because isRegisterEvent returns true; only the "wx_pay_code"
     * type is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        switch (eventCenter.type) {
            case "wx_pay_code":
                // Codes 0 and -1 both lead to a server query, so the server status decides the
                // result; any other code only hides the dialog. data must be an Integer for this
                // cast.
                if (0 == (int) (eventCenter.data) || -1 == (int) (eventCenter.data)) {
                    repuestPayStatus();
                } else {
                    hideProgressDialog();
                }
                break;
        }
    }

    /**
     * Every exit path, errors included, goes through here, so the caller always receives the try
     * count and RESULT_OK only after a confirmed payment.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(EXTRA_INT_TRY_COUNT, mTryCount);
        // PaySuccessEvent is posted before super.finish, so subscribers hear of the payment as
        // this screen closes.
        setResult(mSuccess ? RESULT_OK : RESULT_CANCELED, data);
        if(mSuccess){
            EventBus.getDefault().post(new PaySuccessEvent());
        }
        super.finish();
    }

    /**
     * Called only after a balance payment or a confirmed status query; it records the success
     * event with the type and channel.
     */
    private void onSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("productType", String.valueOf(body.product_type));
        params.put("channel", String.valueOf(body.channel));
        Tracker.trackEvent("payment", "success", params);

        // mSuccess must be set before finish(), which reads it to choose the result code and
        // whether to post PaySuccessEvent.
        mSuccess = true;
        finish();
    }
}

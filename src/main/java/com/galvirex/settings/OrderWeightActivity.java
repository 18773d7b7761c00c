/*
 * Shows the user's weight and offers a paid restore when it is negative. initView turns part of
 * two tip lines into links that open web pages, and initData fetches the weight info and fills in
 * the name, avatar and weight label. A tap on the restore view starts a chain: restore info, then
 * payment info, then the pay screen with request code 1. A successful result there recreates the
 * activity, which reloads the weight. The progress dialog opened at the start of the chain stays
 * up until a refusal, a failure or the payment-info reply hides it.
 */
package com.galvirex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.ProductInfo;
import com.galvirex.modelv2.RestoreBean;
import com.galvirex.modelv2.WeightBean;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.RoundedImageView;

import retrofit2.Call;
import retrofit2.Response;

public class OrderWeightActivity extends BaseActionActivity {

    /**
     * Filled in by OrderWeightActivity$$ViewBinder during ButterKnife.bind; they are null before
     * that and after unbind.
     */
    RoundedImageView imgHead;
    TextView name;
    TextView weightTv;
    TextView weightRestore;
    TextView weightTip;
    TextView weightTip2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_weight);
        // Views must be bound before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        SpannableString tip1 = new SpannableString("1.点击查看《权重说明》");

        SpannableString tip2 = new SpannableString("2.点击查看《权重恢复规则说明》");

        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Super runs first so the default link styling applies; colour and underline are
                // then overridden.
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(getResources().getColor(R.color.app_color));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                String url = "https://support.vendor.example/outsource/project-appoint/#_4";
                WebActivity.startActivity(OrderWeightActivity.this, url, "权重说明", false);
            }
        };
        // Span 6 to 12 covers only the bracketed title: in this 12-character text, index 6 is the
        // opening bracket and 12 is the end.
        tip1.setSpan(clickableSpan1, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(getResources().getColor(R.color.app_color));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                String url = "https://support.vendor.example/outsource/project-appoint/#_5";
                WebActivity.startActivity(OrderWeightActivity.this, url, "权重恢复规则", false);
            }
        };
        // Same layout as the first tip: indices 6 to 16 run from the opening bracket to the end of
        // the 16-character text. An end past the text length would make setSpan throw.
        tip2.setSpan(clickableSpan2, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        weightTip.setText(tip1);
        weightTip2.setText(tip2);
        // Without LinkMovementMethod, the TextViews would not pass taps on to the ClickableSpans.
        weightTip.setMovementMethod(LinkMovementMethod.getInstance());
        weightTip2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

        ApiV2.getService().get_weight_info(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<WeightBean>>() {

            @Override
            public void success(BaseResulty<WeightBean> resulty, Response response) {
                super.success(resulty, response);
                // The reply can arrive after the activity is destroyed, and its views must not be
                // touched then.
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    WeightBean weightBean = resulty.getData();
                    // Concatenating an empty string turns a null nickname into the text "null"
                    // instead of passing null to setText.
                    name.setText(weightBean.nickname + "");
                    ImageLoader.with(getContext())
                            .centerCrop()
                            .load(weightBean.icon_url)
                            .error(R.drawable.ic_avatar_default)
                            .into(imgHead);

                    // appoint_weight arrives as a string. If it is missing or is not an integer,
                    // the exception is swallowed and weight stays 0, which shows as the normal
                    // label.
                    int weight = 0;
                    try {
                        weight = Integer.parseInt(weightBean.appoint_weight);
                    } catch (Exception e) {
                    }
                    // Example: "-3" parses to -3 and shows the negative label with the raw value,
                    // "(-3)"; "0" gives the normal label, and "5" gives the third label.
                    if (weight < 0) {
                        weightTv.setText("降权(" + weightBean.appoint_weight + ")");
                    } else if (weight == 0) {
                        weightTv.setText("正常");
                    } else {
                        weightTv.setText("优秀");
                    }
                    // Restore is enabled only for a negative weight, though the click listener is
                    // attached in every case.
                    weightRestore.setEnabled(weight < 0);
                    weightRestore.setOnClickListener(view -> appyRestoreInfo());
                }
            }
        });
    }

    /**
     * Shows the progress dialog and then requests restore info. On success, the dialog is left
     * open for payRestore's request to close.
     */
    private void appyRestoreInfo() {
        showProgressDialog();
        ApiV2.getService().restore_info(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<RestoreBean>>() {

            @Override
            public void success(BaseResulty<RestoreBean> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    RestoreBean data = resulty.getData();
                    payRestore(data);
                } else {
                    // A refused reply ends the chain here, so the dialog has to be closed now.
                    hideProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<BaseResulty<RestoreBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                ToastUtil.toastShortMessage("支付失败，请重试");
                hideProgressDialog();
            }
        });
    }

    /**
     * Kept as a field and used by payRestore. On status 1 it opens the pay screen for the returned
     * product, and onActivityResult matches the request code 1 it uses.
     */
    ApiV2.BaseCallback<BaseResulty<ProductInfo>> callback = new ApiV2.BaseCallback<BaseResulty<ProductInfo>>() {
        @Override
        public void success(BaseResulty<ProductInfo> resulty, Response response) {
            super.success(resulty, response);
            if (isDestroy) {
                return;
            }
            // The dialog is closed before the status check, so both outcomes leave it hidden.
            hideProgressDialog();
            ProductInfo productInfo = resulty.getData();
            if (resulty.getStatus() == 1) {
                new PayBuilder()
                        .productId(productInfo.getProduct_info().getId())
                        .productType(Integer.parseInt(productInfo.getProduct_info().getType()))
                        .start(OrderWeightActivity.this, 1);

            } else {
                ToastUtil.toastShortMessage("支付失败，请重试");
            }

        }

        @Override
        public void onFailure(Call<BaseResulty<ProductInfo>> call, Throwable t) {
            super.onFailure(call, t);
            if (isDestroy) {
                return;
            }
            hideProgressDialog();
        }
    };

    /**
     * Forwards the product id and type from the restore info as parameters of the payment-info
     * request; the reply goes to the shared callback field.
     */
    private void payRestore(RestoreBean data) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("product_id", data.product_id);
        builder.put("product_type", data.product_type);
        ApiV2.getService().apipay_getPaymentInfo(builder.build()).enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment (request code 1 and RESULT_OK) recreates the screen, so
        // onCreate runs again and initData fetches the new weight. A cancelled payment leaves the
        // screen as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            recreate();
        }
    }
}

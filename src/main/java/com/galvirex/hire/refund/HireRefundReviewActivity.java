/*
 * Shows a pending refund request for a hire and lets the user accept or decline it. On create the
 * hire is decoded from the "entity" extra, and the refund details are fetched by hire id. A failed
 * or refused fetch offers a retry that reruns the same request. Accept and decline post to the
 * same endpoint and differ only in the agree flag, 1 or 0, and either success returns RESULT_OK
 * and closes. Every callback returns early once isDestroy is set.
 */
package com.galvirex.hire.refund;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.hire.refund.model.RefundInfo;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public class HireRefundReviewActivity extends BaseSwipeActivity {

    TextView mTvType;
    TextView mTvReason;
    TextView mTvCompanyMoney;
    TextView mTvDeveloperMoney;

    private Hire mHire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_refund_review);
        ButterKnife.bind(this);

        // Reads the same "entity" key as the refund form; a launch without it leaves mHire null.
        mHire = new Gson().fromJson(getIntent().getStringExtra("entity"), Hire.class);

        requestPageInfo();
    }

    private void requestPageInfo(){
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<RefundInfo>> callback = new ApiV2.BaseCallback<BaseResulty<RefundInfo>>() {

            @Override
            public void success(BaseResulty<RefundInfo> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                if (resulty.isSuccess()) {
                    setPageInfo(resulty.getData());
                } else {
                    // The retry action calls requestPageInfo again, which shows the dialog and
                    // sends the same hire id.
                    showRetry(resulty.getInfo(), new Runnable() {
                        @Override
                        public void run() {
                            requestPageInfo();
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                showRetry("获取信息失败，请重试", new Runnable() {
                    @Override
                    public void run() {
                        requestPageInfo();
                    }
                });
            }
        };
        ApiV2.getService().getRefundInfo(new RequestBuilder()
                .put("hire_id", mHire.getId())
                .build()).enqueue(callback);
    }

    /**
     * Amounts are shown exactly as returned, with a currency suffix added; the company amount gets
     * a longer suffix, and nothing is formatted or rounded here.
     */
    private void setPageInfo(RefundInfo info) {
        mTvType.setText(info.refundWayName);
        mTvReason.setText(info.detail);
        mTvCompanyMoney.setText(info.companyMoney + "元(包含平台服务费)");
        mTvDeveloperMoney.setText(info.developerMoney + "元");
    }

    void confirm(){
        // The dialog is hidden on both outcomes; a reply that is not a success keeps the screen
        // open so the user can answer again.
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {

            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                if (resulty.isSuccess()) {
                    showMsg("已同意申请");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
            }
        };
        // agree 1 accepts the request; reject sends the same request with 0.
        ApiV2.getService().confirmHireRefund(new RequestBuilder()
                .put("agree", 1)
                .put("hire_id", mHire.getId())
                .build()).enqueue(callback);
    }

    void reject(){
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {

            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                if (resulty.isSuccess()) {
                    showMsg("已拒绝申请");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
            }
        };
        // Same endpoint as confirm, with the agree flag set to 0.
        ApiV2.getService().confirmHireRefund(new RequestBuilder()
                .put("agree", 0)
                .put("hire_id", mHire.getId())
                .build()).enqueue(callback);
    }

}

/*
 * Shows the result of a company verification from the int in the status extra: 1 is shown as
 * pending, 2 as passed, and any other value as failed. setupView picks the icon, the title and a
 * description with a tappable support link from that status, then sets which views are visible.
 * Only status 2 fetches the verified name, registration number and audit time from the server.
 * Only status 3 shows the button whose click, through reVerify, reopens the form.
 */
package com.galvirex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GetCompanyInfoRequest;
import com.galvirex.netv2.result.VerifyStatusResult;
import com.galvirex.utils.AgreementUtil;
import com.galvirex.view.AgreementView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 企业认证状态界面
 */
public class CompanyVerifyStatusActivity extends BaseSwipeActivity {
    public static final String EXTRA_INT_STATUS = "status";
    public static final String EXTRA_INT_INFO = "info";
    private int mStatus;
    private TextView companyName, shehuima, shijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify_status);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which falls through to the default cases: a failed icon
        // and title, and a hidden button.
        mStatus = getIntent().getIntExtra(EXTRA_INT_STATUS, 0);
        setupView();
    }

    private void setupView() {
        companyName = findViewById(R.id.company_name);
        shehuima = findViewById(R.id.shehuima);
        shijian = findViewById(R.id.shijian);

        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(getStatusIconResId());
        ((TextView) findViewById(R.id.tv_title)).setText(getStatusName());

        // A null description hides tv_description; otherwise LinkMovementMethod makes links in the
        // generated text respond to taps.
        CharSequence description = getStatusDescription();
        if (TextUtils.isEmpty(description)) {
            findViewById(R.id.tv_description).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_description)).setText(description);
            ((TextView) findViewById(R.id.tv_description)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        // This switch runs after the description step and can override its visibility: status 1
        // and unknown values force tv_description visible, and status 3 hides it.
        switch (mStatus) {
            case 1:
            default:
                findViewById(R.id.btn_confirm).setVisibility(View.GONE);
                findViewById(R.id.tv_description).setVisibility(View.VISIBLE);
                break;
            case 2:
                findViewById(R.id.btn_confirm).setVisibility(View.GONE);
                findViewById(R.id.verifyll).setVisibility(View.VISIBLE);
                // Only this branch fills the detail fields; verifyll is shown before the data
                // arrives.
                getPageInfo();
                break;
            case 3:
                findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_description).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both messages place the support entry built from R.string.service_url at the %s placeholder;
     * statuses other than 1 and 2 get null.
     */
    private CharSequence getStatusDescription() {
        List<AgreementView.Agreement> agreements = new ArrayList<>();
        agreements.add(new AgreementView.Agreement("在线客服", getString(R.string.service_url)));
        switch (mStatus) {
            case 1:
                return AgreementUtil.createAgreementString(this, "您可以联系%s，进行快速审核", agreements);
            case 2:
                return AgreementUtil.createAgreementString(this, "如果您的信息有误可以联系%s，进行修改", agreements);
            default:
                return null;
        }
    }

    /**
     * Starts the form without the needEdit extra, so CompanyVerifyActivity runs its own status
     * check on the stored user info.
     */
    void reVerify() {
        startActivity(new Intent(this, CompanyVerifyActivity.class));
        finish();
    }

    /**
     * Calls get_company_verify_info rather than the form's apply endpoint; a failure closes this
     * screen, while a status other than 1 leaves the fields as the layout defines them.
     */
    private void getPageInfo() {
        showProgressDialog(false);
        GetCompanyInfoRequest request = new GetCompanyInfoRequest();
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<VerifyStatusResult>>() {
            @Override
            public void success(BaseResulty<VerifyStatusResult> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    VerifyStatusResult data = baseResulty.getData();
                    companyName.setText(data.getName());
                    shehuima.setText(data.getRegister_number());
                    shijian.setText(data.getAuditTime());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                finish();
            }
        };
        ApiV2.getService().get_company_verify_info(request.getMap()).enqueue(callback);
    }

    /**
     * The status passed here is the only input that drives the branches in setupView.
     */
    public static void startActivity(Context context, int status) {
        Intent intent = new Intent(context, CompanyVerifyStatusActivity.class);
        intent.putExtra(EXTRA_INT_STATUS, status);
        context.startActivity(intent);
    }

    private int getStatusIconResId() {
        switch (mStatus) {
            case 1:
                return R.drawable.ic_company_verify_status_ing;
            case 2:
                return R.drawable.ic_company_verify_status_success;
            default:
                return R.drawable.ic_company_verify_status_fail;
        }
    }

    private String getStatusName() {
        switch (mStatus) {
            case 1:
                return "正在审核中…";
            case 2:
                return "认证已通过";
            default:
                return "认证未通过";
        }
    }
}

/*
 * Shows a proposed change to a hire next to its current values and lets the user submit, accept or
 * reject it. Callers pass both objects as Gson JSON through startForResult. onCreate decodes them,
 * builds the presenter around the current hire, and fills the view, highlighting each field whose
 * proposed value differs. The presenter decides which controls appear and reports outcomes back
 * through the view callbacks, and each successful outcome sets RESULT_OK and finishes. When a
 * hirer's submission needs a price-difference payment, the submit button is relabelled instead and
 * its next tap goes to payPriceDiff.
 */
package com.galvirex.hire.edithire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.database.CollectionUtil;
import com.google.gson.Gson;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.attachment.AttachmentUtils;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.HireEditInfo;
import com.galvirex.utils.MoneyUtil;

public class ConfirmHireModificationActivity extends BaseSwipeActivity implements ConfirmHireModificationView {
    private static final String EXTRA_OBJ_HIRE = "hire";
    private static final String EXTRA_OBJ_EDIT_INFO = "editInfo";
    /**
     * Matched in onActivityResult to recognise that the payment screen has returned.
     */
    private static final int REQUEST_CODE_PAY = 1000;

    TextView mTvTip;
    TextView mTvMoney;
    TextView mTvWorkTime;
    TextView mTvServiceFee;
    TextView mTvTax;
    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mTvLocation;
    TextView mTvDesc;
    View mConfirmOperationBar;
    TextView mTvPriceChangedTip;
    Button mBtnSubmit;
    LinearLayout mLlAttachments;
    TextView mTvAttachments;

    private ConfirmHireModificationPresenter mPresenter;
    private Hire mHire;
    private HireEditInfo mHireEditInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_hire_modification);
        // Must run before setData, which writes to every bound field.
        ButterKnife.bind(this);

        // The extra keys must match those written by startForResult.
        mHire = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_HIRE), Hire.class);
        mHireEditInfo = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_EDIT_INFO), HireEditInfo.class);
        mPresenter = new ConfirmHireModificationPresenter(this, mHire);
        setData();
    }

    @Override
    protected void setData() {
        mTvMoney.setText(MoneyUtil.getHumanReadable(this, mHireEditInfo.total, false, true));
        mTvWorkTime.setText(mHireEditInfo.totalHours + "工时，共计" + MoneyUtil.getHumanReadable(this, mHireEditInfo.price) + "元");
        // Numeric values are compared with != and text values with TextUtils.equals, which treats
        // two nulls as equal rather than failing.
        if (mHireEditInfo.totalHours != mHire.getHours()) {
            highlightTextView(mTvWorkTime);
        }
        mTvServiceFee.setText(MoneyUtil.getHumanReadable(this, mHireEditInfo.serviceFee));
        if (mHireEditInfo.serviceFee != mHire.getService_fee()) {
            highlightTextView(mTvServiceFee);
        }
        mTvTax.setText(MoneyUtil.getHumanReadable(this, mHireEditInfo.taxFee));
        if (mHireEditInfo.taxFee != mHire.getTax_fee()) {
            highlightTextView(mTvTax);
        }
        mTvLocation.setText(mHireEditInfo.address);
        if (!TextUtils.equals(mHireEditInfo.address, mHire.getAddress())) {
            highlightTextView(mTvLocation);
        }
        mTvStartTime.setText(mHireEditInfo.startDate);
        if (!TextUtils.equals(mHireEditInfo.startDate, mHire.getStart_date())) {
            highlightTextView(mTvStartTime);
        }
        mTvEndTime.setText(mHireEditInfo.endDate);
        if (!TextUtils.equals(mHireEditInfo.endDate, mHire.getEnd_date())) {
            highlightTextView(mTvEndTime);
        }
        mTvDesc.setText(mHireEditInfo.description);
        if (!TextUtils.equals(mHireEditInfo.description, mHire.getDescription())) {
            highlightTextView(mTvDesc);
        }
        if (CollectionUtil.isEmpty(mHireEditInfo.attachments)) {
            mLlAttachments.setVisibility(View.GONE);
        } else {
            mLlAttachments.setVisibility(View.VISIBLE);
            // Attachments are compared by serialising both lists to JSON, so order and every field
            // matter: the same files in a different order still get highlighted. A null current
            // list becomes an empty string, which differs from any non-empty proposal.
            String s1 = mHire.fileList == null ? "" : new Gson().toJson(mHire.fileList);
            String s2 = mHireEditInfo.attachments != null ? new Gson().toJson(mHireEditInfo.attachments) : "";
            if (!TextUtils.equals(s1, s2)) {
                highlightTextView(mTvAttachments);
            }

            AttachmentUtils.setAttachments(mTvAttachments, mHireEditInfo.attachments);
        }

        // The tip depends only on the totals and is separate from the field highlights.
        boolean priceChanged = mHire.getTotalPrice() != mHireEditInfo.total;
        mTvPriceChangedTip.setVisibility(priceChanged ? View.VISIBLE : View.GONE);
    }



    /**
     * A changed field is marked only by switching to the primary text colour; unchanged fields
     * keep the colour from the layout.
     */
    private void highlightTextView(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.text_color_primary));
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                mPresenter.agree();
                break;
            case R.id.btn_disagree:
                mPresenter.disagree();
                break;
            case R.id.btn_submit:
                // The button label doubles as state. onSubmitSuccess sets exactly this label when
                // a difference must be paid, so the same button then requests payment instead of
                // resubmitting.
                if (TextUtils.equals(mBtnSubmit.getText(), "托管差价")) {
                    mPresenter.payPriceDiff();
                } else {
                    mPresenter.submit(mHireEditInfo);
                }
                break;
        }
    }

    @Override
    public void setSubmitButtonVisible(boolean visible) {
        // The tip text changes only when the control is shown; hiding it leaves the tip as it was.
        if (visible) {
            mTvTip.setText("请确认是否将雇佣信息修改为以下内容：");
        }
        mBtnSubmit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConfirmOperationBarVisible(boolean visible) {
        if (visible) {
            mTvTip.setText("对方申请修改雇佣信息为以下内容，请查看并选择是否同意修改：");
        }
        mConfirmOperationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSubmitSuccess(boolean needPayDiff) {
        String tip = null;
        // A hirer who must pay stays on the screen with no result set. Without that case, the
        // toast text depends on whether the user is the developer.
        if (needPayDiff && mHire.is_hirer()) {
            mBtnSubmit.setText("托管差价");
            return;
        } else if (mHire.is_developer()) {
            tip = "雇佣信息修改申请已提交，等待需求方确认";
        } else {
            tip = "雇佣信息修改申请已提交，等待开发者确认";
        }
        if (!TextUtils.isEmpty(tip)) {
            ToastHelper.showToash(tip);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAgressSuccess() {
        ToastHelper.showToash("已同意修改");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDisagreeSuccess() {
        ToastHelper.showToash("已拒绝修改");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void gotoPay(String productId, int productType) {
        new PayBuilder().productId(productId).productType(productType).start(this, REQUEST_CODE_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled payment returns early and keeps the screen open, so the user can try again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PAY:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public static void startForResult(Activity from, Hire hire, HireEditInfo hireEditInfo, int requestCode) {
        Intent intent = new Intent(from, ConfirmHireModificationActivity.class);
        // Both objects travel as JSON strings and are decoded again in onCreate. The caller
        // receives RESULT_OK after any completed submit, agree, disagree or payment.
        intent.putExtra(EXTRA_OBJ_HIRE, new Gson().toJson(hire));
        intent.putExtra(EXTRA_OBJ_EDIT_INFO, new Gson().toJson(hireEditInfo));
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        // Lets the presenter use this activity as its Android context.
        return this;
    }
}

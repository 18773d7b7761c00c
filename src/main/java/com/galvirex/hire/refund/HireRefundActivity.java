/*
 * Form for requesting a full or partial refund on a hire. On create it decodes the hire from the
 * "entity" extra and fetches the refund page data: type labels, reasons, a tip and a maximum
 * amount. That data fills the form and decides how the amount field behaves. Choosing full fixes
 * and disables the amount, while choosing partial makes it editable and limited to 1 through
 * maxFund. Confirm checks four inputs, posts them with the hire's role and id, and closes with
 * RESULT_OK on success. Both network callbacks return early once isDestroy is set.
 */
package com.galvirex.hire.refund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.InputFilterMinMax;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.hire.refund.model.RefundPageInfo;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.ArrayUtil;
import com.galvirex.utils.MoneyUtil;

import retrofit2.Response;

public class HireRefundActivity extends BaseSwipeActivity {

    TextView mTvType;
    TextView mTvReason;
    TextView mTvMoneyType;
    EditText mEtMoney;
    EditText mEtDesc;
    TextView mTvTip;

    private Hire mHire;
    /**
     * Null until the page-info request succeeds; updatePageInfo, chooseType, chooseReason and
     * confirm all read from it.
     */
    private RefundPageInfo mRefundPageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_refund);
        ButterKnife.bind(this);

        mHire = new Gson().fromJson(getIntent().getStringExtra("entity"), Hire.class);

        requestPageInfo();
    }

    private void requestPageInfo(){
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<RefundPageInfo>> callback = new ApiV2.BaseCallback<BaseResulty<RefundPageInfo>>() {

            @Override
            public void success(BaseResulty<RefundPageInfo> resulty, Response response) {
                super.success(resulty, response);
                // Once the activity is destroyed the callback stops here, so hiding the dialog or
                // retrying does not act on a screen that is gone.
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                if (resulty.isSuccess()) {
                    mRefundPageInfo = resulty.getData();
                    updatePageInfo();
                } else {
                    // On a server-side refusal the retry action reissues the same request, which
                    // shows the dialog again.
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
        // The page data depends on both the hire id and the user's role in it.
        ApiV2.getService().getRefundPageInfo(new RequestBuilder()
                .put("hire_id", mHire.getId())
                .put("role", mHire.getRoleType())
                .build()).enqueue(callback);
    }

    private void updatePageInfo(){
        // The full-refund label is the default type; updateMoneyField compares against this label
        // to choose the amount mode.
        mTvType.setText(mRefundPageInfo.choices.all);
        // The first server-supplied reason is preselected.
        mTvReason.setText(mRefundPageInfo.reasons.get(0));
        mTvTip.setText(mRefundPageInfo.tips);
        updateMoneyField();
    }

    private void updateMoneyField(){
        // The mode is read from the label's text, so the shown label is the only record of the
        // selected type.
        if (TextUtils.equals(mTvType.getText(), mRefundPageInfo.choices.all)) {
            // Full refund: a developer gets a fixed amount of 0, and the other role gets maxFund
            // formatted by MoneyUtil. In both cases the field is disabled.
            if (mHire.is_developer()) {
                mTvMoneyType.setText("结算金额");
                mEtMoney.setText(String.valueOf(0));
            } else {
                mTvMoneyType.setText("退款金额");
                mEtMoney.setText(MoneyUtil.getHumanReadable(this, mRefundPageInfo.maxFund));
            }
            mEtMoney.setEnabled(false);
            // Clears any InputFilterMinMax left over from partial mode.
            mEtMoney.setFilters(new InputFilter[0]);
        } else {
            // Partial refund: the amount is cleared and becomes editable, limited by
            // InputFilterMinMax from 1 to maxFund cast to int.
            mEtMoney.setText(null);
            mEtMoney.setEnabled(true);
            mEtMoney.setFilters(new InputFilter[]{new InputFilterMinMax(1, (int) mRefundPageInfo.maxFund)});
        }
    }

    void chooseType(){
        // Only two types are offered, so index 0 is full and index 1 is partial.
        final String[] items = new String[]{mRefundPageInfo.choices.all, mRefundPageInfo.choices.part};
        // Preselects the item whose text matches the label now shown.
        new AlertDialog.Builder(this).setSingleChoiceItems(items, ArrayUtil.indexOf(mTvType.getText(), items), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mTvType.setText(items[i]);
                // Switching the type recomputes the amount field, which resets any amount already
                // typed.
                updateMoneyField();
            }
        }).show();

    }

    void chooseReason(){
        // Copies the reason list into an array for the single-choice dialog; the chosen text goes
        // straight into the label.
        final String[] items = mRefundPageInfo.reasons.toArray(new String[0]);
        new AlertDialog.Builder(this).setSingleChoiceItems(items, ArrayUtil.indexOf(mTvReason.getText(), items), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mTvReason.setText(items[i]);
            }
        }).show();
    }

    void confirm(){
        if (!checkParams()) {
            return;
        }

        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {

            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                // Any other reply leaves the dialog hidden and the form filled in, ready for
                // another attempt.
                if (resulty.isSuccess()) {
                    showMsg("申请信息已经提交，等待对方确认");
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
        // refund_way comes from the label: the full label sends "all", anything else sends "part".
        // The amount is sent as the field's text, for example the formatted maxFund in full mode.
        ApiV2.getService().submitHireRefund(new RequestBuilder()
                .put("refund_way", TextUtils.equals(mTvType.getText(), mRefundPageInfo.choices.all) ? "all" : "part")
                .put("reason", mTvReason.getText())
                .put("number", mEtMoney.getText())
                .put("detail", mEtDesc.getText())
                .put("role", mHire.getRoleType())
                .put("hire_id", mHire.getId())
                .build()).enqueue(callback);

    }

    /**
     * Checks run in form order and stop at the first gap; only the two edit fields take focus,
     * because the labels are filled through dialogs.
     */
    private boolean checkParams(){
        if (TextUtils.isEmpty(mTvType.getText())) {
            showMsg("请完善申请服务");
            return false;
        }

        if (TextUtils.isEmpty(mTvReason.getText())) {
            showMsg("请完善终止原因");
            return false;
        }

        if (TextUtils.isEmpty(mEtMoney.getText())) {
            showMsg("请完善退款金额");
            mEtMoney.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtDesc.getText())) {
            showMsg("请完善退款说明");
            mEtDesc.requestFocus();
            return false;
        }

        return true;
    }

}

/*
 * Shows one coin-change record taken from the "coin" extra. It displays the record's reason, time
 * and signed amount, plus the cash-coupon amount. Tapping the close image finishes the screen.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.R;
import com.galvirex.modelv2.GetCoinsChangeListVO;
import com.galvirex.utils.MoneyUtil;

public class BillFlowDetailsActivity extends CoolBaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_rel_get)
    TextView tvRelGet;
    @Bind(R.id.tv_cash_pay)
    TextView tvCashPay;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.img_close)
    ImageView imgClose;

    private GetCoinsChangeListVO.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithoutToolbar(R.layout.activity_bill_flow_details);
        // The extra is required, because showDetails reads listBean without a null check.
        listBean = (GetCoinsChangeListVO.ListBean) getIntent().getSerializableExtra("coin");
        // Binding must come before showDetails, which writes into the bound views.
        ButterKnife.bind(this);
        showDetails();
    }

    private void showDetails() {
        tvTitle.setText(listBean.getReason());
        double amount = MoneyUtil.parseMoney(listBean.getUse());
        // Any way other than "add" is shown as negative. For example, use "12.5" with any other
        // way displays -12.5. getWay must not be null.
        if (!listBean.getWay().equals("add")) {
            amount = -amount;
        }
        tvRelGet.setText(MoneyUtil.formatMoney(this, amount, true));
        tvTime.setText(listBean.getTime());
        // A missing extension and a zero coupon amount both display a formatted 0.
        if (listBean.getExtension() != null && listBean.getExtension().getCash_coupon_use_amount() != 0) {
            tvCashPay.setText(MoneyUtil.formatMoney(this, listBean.getExtension().getCash_coupon_use_amount(), false));
        } else {
            tvCashPay.setText(MoneyUtil.formatMoney(this, 0, false));
        }
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        finish();
    }
}

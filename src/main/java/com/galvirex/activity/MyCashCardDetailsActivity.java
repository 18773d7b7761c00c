/*
 * Shows one cash-coupon use passed in the serializable "bean" extra: its target, time, coupon
 * amount and target price, with each amount given a currency suffix. The close icon, wired through
 * the ViewBinder, finishes the screen.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.modelv2.GetCashCouponListVO;
import com.galvirex.helper.StatusBarUtil;

public class MyCashCardDetailsActivity extends CoolBaseActivity {

    ImageView imgClose;
    TextView tvTitle;
    TextView tvRelGet;
    TextView tvCashPay;
    TextView tvTime;
    private GetCashCouponListVO.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayoutWithoutOrginalTitle(R.layout.activity_my_cash_card_details);
        // Binding must precede findViews, which writes to the bound text views.
        ButterKnife.bind(this);
        // A missing "bean" extra leaves listBean null, and findViews then throws.
        listBean = (GetCashCouponListVO.ListBean) getIntent().getSerializableExtra("bean");
        findViews();
    }

    private void findViews() {
        setmTopTitle("明细详情");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        tvTitle.setText(listBean.getUse_target_display());
        tvTime.setText(listBean.getUse_time_formatted());
        tvCashPay.setText(listBean.getAmount() + "元");
        tvRelGet.setText(listBean.getUse_target_price() + "元");
    }

    /**
     * Called by the ViewBinder's close-icon listener.
     */
    public void onViewClicked() {
        finish();
    }
}

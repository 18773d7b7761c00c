/*
 * Shows the details of one settlement record, using data passed in as intent extras: the record
 * itself, an optional payee account, an optional invoice and a list of rate entries. onCreate runs
 * initView before initData, because initData writes text into the views that initView finds. The
 * rate list is matched against the record's invoice type to choose the fee rate and money lines.
 * An invoice type of 3 hides the invoice section and the type line.
 */
package com.galvirex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvirex.R;
import com.galvirex.bean.UserSettlementBean;
import com.galvirex.helper.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DetailIncomeActivity extends BaseSwipeActivity {
    private AppCompatTextView tv_name, tv_amount_receivable, tv_service, tv_time, tv_type, tv_order_number;
    private AppCompatTextView tv_money, tv_company, tv_bank_no, tv_invoice_type, tv_invoice_money;
    private ConstraintLayout cl_invoice_message;
    private AppCompatTextView tv_invoice_title, tv_invoice_name;
    /**
     * Read from the accountData extra in initData. The extra must be present, because its getters
     * are called without a null check.
     */
    private UserSettlementBean.UserSettlemenInfo userSettlemenInfo;
    /**
     * Rate entries from the js_rate_obj extra. They are looped over without a null check, so this
     * extra must also be supplied.
     */
    private ArrayList<UserSettlementBean.JsRateObj> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_detail_income);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        userSettlemenInfo = getIntent().getParcelableExtra("accountData");
        UserSettlementBean.AccountUse accountUse = getIntent().getParcelableExtra("accountus");
        UserSettlementBean.InvoiceObj invoiceObj = getIntent().getParcelableExtra("invoiceobj");
        list = getIntent().getParcelableArrayListExtra("js_rate_obj");
        tv_name.setText(userSettlemenInfo.getTitle());
        // Always shows two decimals; for example, 12.5 is shown as 12.50.
        tv_amount_receivable.setText("应收金额：" + new DecimalFormat("0.00").format(userSettlemenInfo.getY_money()));
        tv_time.setText("到账时间：" + userSettlemenInfo.getTxtime());
        String s = "";
        // Codes 1, 2 and 3 map to ordinary invoice, special invoice and no invoice. Any other code
        // leaves the label with an empty suffix.
        switch (userSettlemenInfo.getInvoice_type()) {
            case 1:
                s = "普票";
                break;
            case 2:
                s = "专票";
                break;
            case 3:
                s = "不开票";
                break;
            default:
                break;
        }
        tv_type.setText("开票类型：".concat(s));
        // Every entry whose invoice type equals the record's overwrites both lines. With several
        // matches the last one wins; with none, both views keep their layout text.
        for (UserSettlementBean.JsRateObj obj : list) {
            if (obj.getInvoice_type() == userSettlemenInfo.getInvoice_type()) {
                String rate = convertToPercentage(obj.getRate());
                tv_service.setText("结算服务费：" + rate);
                tv_money.setText("¥" + obj.getMoney() + "元");
            }
        }
        tv_order_number.setText("订单编码号：" + userSettlemenInfo.getOrder_no());
        // A missing account, or an empty name or card number, is shown as a row of asterisks.
        if (accountUse != null) {
            tv_company.setText(TextUtils.isEmpty(accountUse.getAccount_name()) ? "********************" : accountUse.getAccount_name());
            tv_bank_no.setText("银行账户：" + (TextUtils.isEmpty(accountUse.getCard_number()) ? "********************" : accountUse.getCard_number()));
        } else {
            tv_company.setText("********************");
            tv_bank_no.setText("银行账户：********************");
        }
        // Type 3 means no invoice, so the invoice block, its title and the type line are hidden.
        // For any other type they are shown even when the invoice extra is absent, and then keep
        // their layout text.
        if (userSettlemenInfo.getInvoice_type() != 3) {
            if (invoiceObj != null) {
                tv_invoice_name.setText(invoiceObj.getBuy_company_name());
                // Any invoice type other than 1 is labelled as a special invoice.
                tv_invoice_type.setText("发票类型：".concat((invoiceObj.getType() == 1) ? "普票" : "专票"));
                tv_invoice_money.setText("发票金额：" + invoiceObj.getMoney() + "元");
            }
            cl_invoice_message.setVisibility(View.VISIBLE);
            tv_invoice_title.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
        } else {
            cl_invoice_message.setVisibility(View.GONE);
            tv_invoice_title.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a decimal fraction and shows it as a percentage with at most two decimals and no
     * trailing zeros. For example, 0.06 gives 6% and 0.0125 gives 1.25%. Text that is not a number
     * makes Double.parseDouble throw.
     */
    public String convertToPercentage(String decimalString) {
        // 将字符串转换为double类型
        double decimalValue = Double.parseDouble(decimalString);
        // 将小数值乘以100
        double percentageValue = decimalValue * 100;
        // 格式化为百分比形式
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String formattedValue = decimalFormat.format(percentageValue);
        // 添加百分号
        return formattedValue + "%";
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_amount_receivable = findViewById(R.id.tv_amount_receivable);
        tv_service = findViewById(R.id.tv_service);
        tv_time = findViewById(R.id.tv_time);
        tv_type = findViewById(R.id.tv_type);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_money = findViewById(R.id.tv_money);
        tv_company = findViewById(R.id.tv_company);
        tv_bank_no = findViewById(R.id.tv_bank_no);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_invoice_money = findViewById(R.id.tv_invoice_money);
        cl_invoice_message = findViewById(R.id.cl_invoice_message);
        tv_invoice_title = findViewById(R.id.tv_invoice_title);
        tv_invoice_name = findViewById(R.id.tv_invoice_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the back arrow is handled, and it closes this screen.
        if (id == R.id.iv_back) {
            finish();
        }
    }
}

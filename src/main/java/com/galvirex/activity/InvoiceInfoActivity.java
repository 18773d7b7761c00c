/*
 * Shows the invoicing details returned by a single server request, and lets the user copy them as
 * text. onCreate styles the bars, finds the views, then starts the request. When a successful
 * response arrives and the activity is not destroyed, the callback stores the bean in infoBean and
 * fills the labelled text views. The copy button reads the same infoBean and builds the same
 * labelled lines as one plain-text clip, so it does nothing until a response has been stored.
 */
package com.galvirex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.InvoiceInfoBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

/**
 * 开票信息
 */
public class InvoiceInfoActivity extends BaseSwipeActivity {

    private AppCompatTextView tv_company,tv_affrim_no,tv_phone,tv_bank_name,tv_bank_number,tv_address;
    /**
     * Null until a successful response arrives; the copy handler checks for null, while
     * setDataView assumes it is set.
     */
    private InvoiceInfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_invoice_info);
        initView();
        // initView runs first so the text view fields are assigned before the asynchronous
        // callback can call setDataView.
        getInvoiceInfo();

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_company=(AppCompatTextView) findViewById(R.id.tv_company);
        tv_affrim_no=(AppCompatTextView) findViewById(R.id.tv_affrim_no);
        tv_phone=(AppCompatTextView) findViewById(R.id.tv_phone);
        tv_bank_name=(AppCompatTextView) findViewById(R.id.tv_bank_name);
        tv_bank_number=(AppCompatTextView) findViewById(R.id.tv_bank_number);
        tv_address=(AppCompatTextView) findViewById(R.id.tv_address);

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping copy before the data loads, or after a failed request, silently does
                // nothing.
                if(infoBean==null){
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Joins the company name and five labelled fields with newlines, matching the
                // labels used in setDataView, e.g. the company name on line one and "税号：" plus the
                // tax number on line two.
                cmb.setPrimaryClip(ClipData.newPlainText("label", infoBean.company+"\n税号："+infoBean.taxNumber+"\n电话："+infoBean.tel+"\n开户银行："+infoBean.bank+"\n银行账户："+infoBean.bankNumber+"\n单位地址："+infoBean.companyAddress));
                ToastHelper.toast("复制成功");
            }
        });
    }

    /**
     * Must only run after infoBean is assigned; every value except the company name gets a label
     * prefix.
     */
    private void setDataView(){
        tv_company.setText(infoBean.company);
        tv_affrim_no.setText("税号："+infoBean.taxNumber);
        tv_phone.setText("电话："+infoBean.tel);
        tv_bank_name.setText("开户银行："+infoBean.bank);
        tv_bank_number.setText("银行账户："+infoBean.bankNumber);
        tv_address.setText("单位地址："+infoBean.companyAddress);
    }

    private void getInvoiceInfo(){
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<InvoiceInfoBean>>(){

            @Override
            public void success(BaseResulty<InvoiceInfoBean> resulty, Response response) {
                super.success(resulty, response);
                // Stops before touching views once the activity has been destroyed.
                if(isDestroy)
                    return;
                // Only a successful result replaces infoBean, otherwise the views keep their
                // layout text.
                if (resulty.isSuccess()) {
                   infoBean=resulty.getData();
                   setDataView();
                }
            }
            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                // A failure leaves infoBean null, so the copy button stays inert.
                if(isDestroy)
                    return;
            }
        };
        // The request carries no parameters added here; enqueue returns at once and the callback
        // runs later.
        ApiV2.getService().getInvoiceInfo(new RequestBuilder().build()).enqueue(baseCallback);
    }

}

/*
 * Collects a company's account details: name, tax number, address, phone, bank and bank account
 * number. onCreate styles the status bar and inflates the layout. initView then assigns the fields
 * and click handlers, and initData prefills them from an "accountdata" parcelable when one is
 * passed; initData depends on the fields that initView sets. Saving checks every field, posts the
 * values through addAccount, and closes the screen when the server reports success or the request
 * fails.
 */
package com.galvirex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.AccountListBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public class AddAccountActivity extends BaseSwipeActivity {

    private AppCompatEditText ed_company;
    private AppCompatEditText ed_no;
    private AppCompatEditText ed_address;
    private AppCompatEditText ed_phone;
    private AppCompatEditText ed_bank_name;
    private AppCompatEditText ed_bank_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_corporate_account);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        ed_company = findViewById(R.id.ed_company);
        ed_no = findViewById(R.id.ed_no);
        ed_address = findViewById(R.id.ed_address);
        ed_phone = findViewById(R.id.ed_phone);
        ed_bank_name = findViewById(R.id.ed_bank_name);
        ed_bank_no = findViewById(R.id.ed_bank_no);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is null for a fresh entry, so the form stays blank.
        AccountListBean.AccountInfo accountInfo = getIntent().getParcelableExtra("accountdata");
        if (accountInfo != null) {
            ed_company.setText(accountInfo.getCompany_name());
            ed_no.setText(accountInfo.getTax_number());
            ed_address.setText(accountInfo.getCompany_address());
            ed_phone.setText(accountInfo.getCompany_tel());
            // The bank-name field is filled from getAddress, and saveData sends it back under the
            // key "address".
            ed_bank_name.setText(accountInfo.getAddress());
            ed_bank_no.setText(accountInfo.getBank_number());
        }
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first; ids other than back and save are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Only the space character is stripped, so "   " counts as empty. Checks run in screen
        // order and stop at the first empty field with its own toast.
        if (TextUtils.isEmpty(ed_company.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(ed_no.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入税号");
            return;
        }
        if (TextUtils.isEmpty(ed_address.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入单位地址");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入电话号码");
            return;
        }
        if (TextUtils.isEmpty(ed_bank_name.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(ed_bank_no.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入银行账号");
            return;
        }
        // The dialog opens only after every field has passed.
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        // Values are read and stripped again, so internal spaces are removed too, e.g. "6222 0000"
        // is sent as "62220000".
        builder.put("company_name", ed_company.getText().toString().replaceAll(" ", ""));
        builder.put("tax_number", ed_no.getText().toString().replaceAll(" ", ""));
        builder.put("company_address", ed_address.getText().toString().replaceAll(" ", ""));
        builder.put("company_tel", ed_phone.getText().toString().replaceAll(" ", ""));
        builder.put("bank_number", ed_bank_no.getText().toString().replaceAll(" ", ""));
        builder.put("address", ed_bank_name.getText().toString().replaceAll(" ", ""));
        ApiV2.BaseCallback<BaseResulty<Object>> addCallback = new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> data, Response response) {
                super.success(data, response);
                // Once the activity is destroyed, the callback skips the dialog, toast and finish
                // calls.
                if (isDestroy) return;
                hideProgressDialog();
                // A response that is not successful hides the dialog and keeps the form open with
                // no toast.
                if (data.isSuccess()) {
                    ToastHelper.toast("添加账户信息成功");
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                if (isDestroy) return;
                hideProgressDialog();
                // On request failure the screen closes after the toast, and the typed values are
                // not kept.
                ToastHelper.toast("添加账户信息失败");
                finish();
            }
        };
        ApiV2.getService()
                .addAccount(builder.build())
                .enqueue(addCallback);

    }
}

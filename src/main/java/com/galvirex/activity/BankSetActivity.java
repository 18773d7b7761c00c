/*
 * Fills the account name from the cached user and starts an async load that may fill the card
 * number. On submit it trims and checks the four fields in order and posts them. On a successful
 * call the card number goes back to the caller through finishWhenSaved; on failure only the
 * progress dialog is hidden.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.BankSetRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.result.BankInfo;

import retrofit2.Response;

/**
 * 设置提现银行卡。保存成功后以 extra "bankNumber"（卡号）返回 RESULT_OK。
 */
public class BankSetActivity extends CoolBaseActivity {

    private EditText mEtAccountName;
    private EditText mEtCardNumber;
    private EditText mEtBankName;
    private EditText mEtDepositBankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bank_set);
        setmTopTitle("银行卡");
        mEtAccountName = findViewById(R.id.et_account_name);
        mEtCardNumber = findViewById(R.id.et_card_number);
        mEtBankName = findViewById(R.id.et_bank_name);
        mEtDepositBankName = findViewById(R.id.et_deposit_bank_name);
        User user = UserPref.readUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getRealname())) {
            mEtAccountName.setText(user.getRealname());
        }
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        loadBankInfo();
    }

    private void loadBankInfo() {
        ApiV2.getService().account_get_bank_account_info(new UserRequest().getMap())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<BankInfo>>() {
                    @Override
                    public void success(BaseResulty<BankInfo> result, Response response) {
                        super.success(result, response);
                        // The response can arrive after the page is closed; isActivityValid stops
                        // it from touching the views then.
                        if (!isActivityValid()) return;
                        BankInfo info = result.getData();
                        // The saved card number is written only when the status is 1, a record
                        // exists and the field is still empty, so a slow reply never overwrites
                        // what the user already typed.
                        if (result.getStatus() == 1 && info != null && info.isExist_info() && info.getInfo() != null
                                && TextUtils.isEmpty(mEtCardNumber.getText())) {
                            mEtCardNumber.setText(info.getInfo().getCard_number());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed load leaves the card field as it was.
                        super.failure(error);
                    }
                });
    }

    private void submit() {
        // Final so the success callback can read card_number when it builds the result Intent.
        final BankSetRequest request = new BankSetRequest();
        request.account_name = mEtAccountName.getText().toString().trim();
        request.card_number = mEtCardNumber.getText().toString().trim();
        request.bank_name = mEtBankName.getText().toString().trim();
        request.deposit_bank_name = mEtDepositBankName.getText().toString().trim();
        if (TextUtils.isEmpty(request.account_name)) {
            ToastHelper.toast("请输入开户姓名");
            return;
        }
        // Only the length is checked: an 11-character number is refused, and 12 or more is
        // accepted whether digits or not. Each failed check shows one toast and stops before any
        // request.
        if (request.card_number.length() < 12) {
            ToastHelper.toast("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(request.bank_name)) {
            ToastHelper.toast("请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(request.deposit_bank_name)) {
            ToastHelper.toast("请输入开户支行");
            return;
        }
        // Shown before the call; the failure branch hides it, and the success branch does not hide
        // it here.
        showProgressDialog("保存中...");
        ApiV2.getService().set_bank_account_info(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                finishWhenSaved(result, "保存成功", new Intent().putExtra("bankNumber", request.card_number));
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                // The form stays filled, so the user can submit again.
                hideProgressDialog();
            }
        });
    }
}

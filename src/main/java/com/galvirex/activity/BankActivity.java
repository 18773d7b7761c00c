/*
 * Shows a withdrawal form that sends a coin amount to a bank card. On start it loads the user's
 * card state. If a card is bound, the fields are filled and locked and a customer-service button
 * appears. Otherwise the user types the card details and must tick a confirm box. The submit
 * button builds a BankPayRequest from the "COINS" extra plus either the bound card's details or
 * the typed ones with the auth code. A flag allows only one withdraw request in flight at a time.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.bean.BankCardInfo;
import com.galvirex.helper.ToastHelper;
import com.galvirex.net.NetClient.ApiCallback;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.model.BankCardState;
import com.galvirex.netv2.request.BankPayRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.utils.MoneyUtil;
import com.caltabex.event.EventUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BankActivity extends BaseSwipeActivity {

    /**
     * Set only when the card-state request returns code 1. Until then it stays null and the submit
     * button ignores taps.
     */
    private BankCardState bankInfo;
    private EditText etName;
    private EditText etBankName;
    private EditText etCard;
    private EditText etDepositBankName;
    private TextView tvHint;
    private CheckBox cbConfirm;
    /**
     * Taken from the launching intent and sent only with typed-in card details, never with a bound
     * card.
     */
    private String authCode;
    /**
     * Read from the "COINS" extra, defaulting to 0 when absent, and formatted into every withdraw
     * request.
     */
    private double coins;
    /**
     * True from the moment a withdraw request is sent until either of its callbacks runs.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        coins = getIntent().getDoubleExtra("COINS", 0);
        authCode = getIntent().getStringExtra("auth_code");
        etName = (EditText) findViewById(R.id.et_name);
        etBankName = (EditText) findViewById(R.id.et_bank_name);
        etCard = (EditText) findViewById(R.id.et_card);
        etDepositBankName = (EditText) findViewById(R.id.et_deposit_bank_name);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        cbConfirm = (CheckBox) findViewById(R.id.cb);
        tvHint.setText("");
        // Only the submit button is wired here; btn_service gets its listener in loadBankInfo, and
        // only when a bound card is shown.
        findViewById(R.id.btn).setOnClickListener(this);
        loadBankInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_service:
                CustomerServiceHelper.contactService(this);
                break;
            case R.id.btn:
                // Taps are ignored until the card state has loaded successfully.
                if (bankInfo == null) return;
                BankPayRequest request = new BankPayRequest();
                request.coins = MoneyUtil.formatCoins(this, coins);
                // A bound card is sent as stored, with no confirm check and no auth code.
                if (bankInfo.isBound()) {
                    BankCardInfo cardInfo = bankInfo.getBankCardInfo();
                    request.account_name = cardInfo.getAccountName();
                    request.bank_name = cardInfo.getBankName();
                    request.deposit_bank_name = cardInfo.getDepositBankName();
                    request.card_number = cardInfo.getCardNumber();
                    submitWithdraw(request);
                } else {
                    // Typed details go out only after the confirm box is ticked.
                    if (cbConfirm.isChecked()) {
                        String accountName = etName.getText().toString();
                        String bankName = etBankName.getText().toString();
                        String depositBankName = etDepositBankName.getText().toString();
                        String cardNum = etCard.getText().toString();
                        // Fields are checked in the order name, card number, bank, branch, and the
                        // first empty one stops the submit. For example, with both name and card
                        // empty, only the name prompt shows.
                        if (TextUtils.isEmpty(accountName)) {
                            ToastHelper.show("请填写户名");
                            return;
                        } else if (TextUtils.isEmpty(cardNum)) {
                            ToastHelper.show("请填写银行卡号");
                            return;
                        } else if (TextUtils.isEmpty(bankName)) {
                            ToastHelper.show("请填写开户行");
                            return;
                        } else if (TextUtils.isEmpty(depositBankName)) {
                            ToastHelper.show("请填写开户支行");
                            return;
                        }
                        request.account_name = accountName;
                        request.bank_name = bankName;
                        request.deposit_bank_name = depositBankName;
                        request.card_number = cardNum;
                        request.auth_code = authCode;
                        submitWithdraw(request);
                    } else {
                        ToastHelper.show("请确认上述信息是否正确");
                    }
                }

                break;
        }
    }

    /**
     * Only code 1 shows the notice, posts "withdrawal_success" and closes the screen. Other codes and
     * failures only clear the pending state, so the user can tap submit again.
     */
    public void submitWithdraw(BankPayRequest request) {
        // A tap while a request is pending is dropped; both callbacks reset the flag, so a failed
        // or rejected request can be retried.
        if (submitting) return;
        submitting = true;
        ApiService.getInstance().postWithdraw(request.getMap(), new ApiCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult apiResult, Response response) {
                super.onSuccess(apiResult, response);
                submitting = false;

                if (apiResult.getCode() == 1) {
                    ToastHelper.show("你的取现申请已提交。我们将在3个工作日内支付给您的银行账户，具体到款时间由银行间转账时间决定");
                    EventUtils.postDefult("withdrawal_success");
                    finish();
                }
            }

            @Override
            public void onFailure(RetrofitError retrofitError) {
                super.onFailure(retrofitError);
                submitting = false;
            }
        });
    }

    /**
     * Fetches the user's card state and switches the form into one of two modes. A non-1 code or a
     * failure leaves the form unchanged and bankInfo null, so submit stays inert.
     */
    public void loadBankInfo() {
        ApiService.getInstance().getUserBankInfo(new UserRequest().getMap(), (new ApiCallback<ApiResult<BankCardState>>() {
            @Override
            public void onSuccess(ApiResult<BankCardState> apiResult, Response response) {
                super.onSuccess(apiResult, response);
                if (apiResult.getCode() == 1) {
                    Button btnService = (Button) findViewById(R.id.btn_service);
                    bankInfo = apiResult.getData();
                    // Bound mode shows the stored card read-only, hides the confirm box and shows
                    // the service button, which routes to onClick.
                    if (bankInfo.isBound()) {
                        BankCardInfo cardInfo = bankInfo.getBankCardInfo();
                        etName.setText(cardInfo.getAccountName());
                        etBankName.setText(cardInfo.getBankName());
                        etCard.setText(cardInfo.getCardNumber());
                        etDepositBankName.setText(cardInfo.getDepositBankName());
                        etName.setEnabled(false);
                        etBankName.setEnabled(false);
                        etCard.setEnabled(false);
                        etDepositBankName.setEnabled(false);
                        cbConfirm.setVisibility(View.GONE);
                        tvHint.setText("请确认你的银行卡信息，如需更改请联系在线客服，或添加微信：demo_support反馈。");
                        btnService.setVisibility(View.VISIBLE);
                        btnService.setOnClickListener(BankActivity.this);
                        getSupportActionBar().setTitle("银行卡信息确认");
                    } else {
                        // Unbound mode shows the confirm box and hides the service button, so the
                        // fields stay editable.
                        cbConfirm.setVisibility(View.VISIBLE);
                        tvHint.setText("为确保你能顺利收到转账，针对大于等于3万的提现申请，我们将通过银行卡提现。");
                        btnService.setVisibility(View.GONE);
                        getSupportActionBar().setTitle("大额转账专用");
                    }
                }
            }

            @Override
            public void onFailure(RetrofitError retrofitError) {
                super.onFailure(retrofitError);
            }
        }));
    }
}

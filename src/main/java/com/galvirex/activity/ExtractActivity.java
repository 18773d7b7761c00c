/*
 * Withdrawal screen that moves an account balance to the user's Alipay account. At startup it
 * requests the coin info (balance, per-withdrawal minimum, daily maximum, fee rate) and stores it
 * in coinsInfo, which fills the hint, balance line and tip text. The confirm button checks the
 * typed amount against those bounds, then opens a withdrawal authorisation screen with request
 * code 1000. When that screen returns an auth code and amount, onActivityResult computes any fee,
 * asks for confirmation if there is one, and submits the withdrawal. A success status shows a
 * dialog whose buttons close the screen.
 */
package com.galvirex.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.caltabex.bean.CoinsInfoBean;
import com.caltabex.dialog.CommandDialog;
import com.caltabex.helper.RouterHelper;
import com.caltabex.request.AccountCoinsRequest;
import com.galvirex.utils.GalvirexUtil;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.NumberUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Account;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AgreementUtil;
import com.galvirex.utils.CoolPublicMethod;
import com.galvirex.utils.FloatInputFilter;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.view.AgreementView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 提现界面
 */
public class ExtractActivity extends BaseSwipeActivity {
    /**
     * Event type that makes handleEvent close this screen.
     */
    private static final String TYPE_WITHDRAWAL_SUCCESS = "withdrawal_success";

    private EditText editTextInput;
    private Account mAccount;
    private User user;
    private TextView textViewAlipayName;
    private TextView mTvLeftAmount;
    private TextView mTvWithdrawTip;
    /**
     * Null until the coin-info request succeeds; the confirm button ignores taps while it is still
     * null.
     */
    private CoinsInfoBean coinsInfo;

    /**
     * Intent extra holding an Account serialised as JSON; onCreate parses it back with Gson into
     * mAccount.
     */
    public static final String EXTRA_OBJ_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);
        Tracker.trackEvent("account_withdraw", "enter");
        user = UserPref.readUserInfo();
        mAccount = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_ACCOUNT), Account.class);
        textViewAlipayName = (TextView) findViewById(R.id.tv_alipay_name);
        editTextInput = (EditText) findViewById(R.id.et);
        mTvWithdrawTip = (TextView) findViewById(R.id.tv_withdraw_tip);

        editTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the smaller 16dp size while the field is empty, so the hint fits, and
                // switches to 20dp once an amount is typed.
                if (TextUtils.isEmpty(s)) {
                    editTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_16));
                } else {
                    editTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_20));
                }
                // The view tag works as a once-only flag, so the value event is tracked on the
                // first edit only, not on every keystroke.
                if (editTextInput.getTag() == null) {
                    Tracker.trackEvent("account_withdraw_value");
                    editTextInput.setTag(true);
                }
            }
        });
        // Copies the existing filters before appending, because setFilters replaces the whole
        // array and would otherwise drop filters set in the layout.
        List<InputFilter> inputFilters;
        if (editTextInput.getFilters() != null) {
            inputFilters = new ArrayList<>(Arrays.asList(editTextInput.getFilters()));
        } else {
            inputFilters = new ArrayList<>();
        }
        inputFilters.add(new FloatInputFilter(2));
        InputFilter[] filters = inputFilters.toArray(new InputFilter[0]);
        editTextInput.setFilters(filters);
        findViewById(R.id.ll_alipay).setOnClickListener(this);
        findViewById(R.id.tv_all_extract).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        // The button gets a solid blue pill background. The corner radius is set in the layout
        // listener because the height is unknown until layout. The listener stays registered, so
        // the radius follows later height changes; for example, 44px gives a radius of 22.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF308EFF);
        findViewById(R.id.btn).setBackgroundDrawable(drawable);
        findViewById(R.id.btn).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                drawable.setCornerRadius(findViewById(R.id.btn).getHeight() / 2);
            }
        });
        // Shows the Alipay account saved in the locally stored user info, not anything from the
        // intent.
        textViewAlipayName.setText(user.getAlipay());
        mTvLeftAmount = findViewById(R.id.tv_left_amount);
        // Called last so every view the callbacks touch is already bound.
        getAccountInfo();
    }

    /**
     * Shows a progress dialog while loading. Null data or a failed request finishes the screen, so
     * the amount checks later on only run with coin info present.
     */
    private void getAccountInfo() {
        showProgressDialog("");
        ApiV2.BaseCallback tCallback = new ApiV2.BaseCallback<BaseResulty<CoinsInfoBean>>() {
            @Override
            public void success(BaseResulty<CoinsInfoBean> coinsInfoBeanBaseResulty, Response response) {
                super.success(coinsInfoBeanBaseResulty, response);
                // Skips all view work if the activity was destroyed while the request was in
                // flight.
                if (isDestroy) return;
                hideProgressDialog();
                coinsInfo = coinsInfoBeanBaseResulty.getData();
                if (coinsInfo == null) {
                    finish();
                    return;
                }
                // The hint shows both limits, e.g. "最少提现10元，每日上限5000元" for a minimum of 10 and a
                // maximum of 5000.
                editTextInput.setHint(String.format(Locale.ENGLISH, "最少提现%s元，每日上限%s元", MoneyUtil.getHumanReadable(ExtractActivity.this, coinsInfo.alipayMin), MoneyUtil.getHumanReadable(ExtractActivity.this, coinsInfo.alipayMax)));
                updateAvailableAmount();
                List<AgreementView.Agreement> agreements = new ArrayList<>();
                agreements.add(new AgreementView.Agreement("在线客服", getString(R.string.service_url)));
                // The fee rate is multiplied by 100 to show a percentage; a rate of 0.006 yields
                // 0.6. The second literal is joined after String.format runs, so its "%%" and "%s"
                // are not processed here. They reach createAgreementString as written, together
                // with the one-entry customer-service agreement list.
                mTvWithdrawTip.setText(AgreementUtil.createAgreementString(ExtractActivity.this, String.format(Locale.ENGLISH,
                        "1.新用户刚注册且实名认证未满一个月的提现30天到账,且首次提现的不自动到账，需要人工审核\n2.提现非客栈转入的资金需要收取%s"
                        , MoneyUtil.getHumanReadable(ExtractActivity.this, coinsInfo.getFee_rate() * 100))
                        + "%%的手续费\n3.提现成功后，会在3-5个工作日内到账，节假日可能会稍有延时，请耐心等待\n4.请确认支付宝账号和实名认证信息保持一致\n5.如提现失败，或长时间未到账( 超过5个工作日);可联系%s",
                        agreements));
                // Without LinkMovementMethod, the link spans in the tip text would not respond to
                // taps.
                mTvWithdrawTip.setMovementMethod(LinkMovementMethod.getInstance());
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
                finish();
            }
        };
        ApiV2.getService().account_get_take_coins_info(new AccountCoinsRequest().getMap()).enqueue(tCallback);
    }

    /**
     * Colours only the amount part of the line. For "可用余额￥12.50元" the amount "￥12.50" starts at
     * index 4 (after the four-character prefix) and ends at 10.
     */
    private void updateAvailableAmount() {
        String amount = "￥" + MoneyUtil.getHumanReadable(ExtractActivity.this, coinsInfo.totalBalance);
        String full = String.format(Locale.ENGLISH, "可用余额%s元", amount);
        mTvLeftAmount.setText(SpanTextUtils.setTextColor(full, full.indexOf(amount), full.indexOf(amount) + amount.length(), 0xFFFFA81A));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_alipay:
                startActivity(new Intent(this, AlipayAccountSetActivity.class));
                break;
            case R.id.tv_all_extract:
                Tracker.trackEvent("account_withdraw_value_all");
                // Clearing and then appending the full balance leaves the cursor after the amount.
                editTextInput.setText(null);
                editTextInput.append(MoneyUtil.getHumanReadable(this, coinsInfo.totalBalance));
                break;
            case R.id.btn:
                // Taps before the coin info arrives do nothing.
                if (coinsInfo == null) {
                    return;
                }
                String content = editTextInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.toast("未输入提现金额");
                    return;
                }
                // Unparseable text, such as a lone ".", becomes 0, which then triggers the "cannot
                // be 0" message below.
                double balance;
                try {
                    balance = Double.parseDouble(content);
                } catch (Exception e) {
                    e.getStackTrace();
                    balance = 0;
                }
                // The checks run in order and only the first failing one reports. With minimum 10,
                // maximum 5000 and balance 300: 8 is below the minimum, 6000 is over the daily
                // limit, and 400 is over the balance, so the field is reset to 300. An amount of
                // 100 passes.
                if (balance <= 0) {
                    ToastHelper.toast("提现金额不能为0元");
                } else if (MoneyUtil.compare(balance, coinsInfo.alipayMin) < 0) {
                    ToastHelper.toast("提现金额不能小于" + MoneyUtil.getHumanReadable(this, coinsInfo.alipayMin) + "元");
                } else if (MoneyUtil.compare(balance, coinsInfo.alipayMax) > 0) {
                    ToastHelper.toast(String.format(Locale.ENGLISH, "单日提现总额度不得超过%s元", MoneyUtil.getHumanReadable(ExtractActivity.this, coinsInfo.alipayMax)));
                } else if (MoneyUtil.compare(balance, coinsInfo.totalBalance) > 0) {
                    String available = MoneyUtil.getHumanReadable(ExtractActivity.this, coinsInfo.totalBalance);
                    ToastHelper.toast(String.format(Locale.ENGLISH, "本次最多可转出%s元", available));
                    editTextInput.setText(null);
                    editTextInput.append(available);
                } else {
                    Tracker.trackEvent("account_withdraw_confirm");
                    // Request code 1000 is the value onActivityResult matches before it submits
                    // anything.
                    RouterHelper.startWithdrawalAuth(this, balance, 1000);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only when the authorisation screen returned OK with both extras. The amount
        // submitted is the returned "COINS" value, not the text field.
        if (resultCode == RESULT_OK && requestCode == 1000
                && data != null && data.hasExtra("auth_code") && data.hasExtra("COINS")) {
            final double coins = data.getDoubleExtra("COINS", 0d);
            final String auth_code = data.getStringExtra("auth_code");
            // minus is the fee computed from total balance, recharge balance, requested amount and
            // fee rate. When compare reports a fee, the dialog shows the net amount coins − minus;
            // for example, 100 − 0.6 gives 99.4. Cancelling the dialog submits nothing.
            double minus = GalvirexUtil.calculateWithdrawFee(coinsInfo.totalBalance, NumberUtils.toDouble(coinsInfo.getRecharge_balance()), coins, coinsInfo.getFee_rate());
            boolean hasFee = CoolPublicMethod.compare(minus, 0.0d);
            if (hasFee) {
                String minus_money = MoneyUtil.getHumanReadable(ExtractActivity.this, coins - minus);
                String message = String.format("本次提现金额中包含非客栈收入资金，您的实收金额为：%s", minus_money);
                new CommandDialog(ExtractActivity.this).title("确认继续？").message(message).confirmText("确认").cancelText("取消").confirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmWithdrawals(coins, auth_code);
                    }
                }).show();
            } else {
                confirmWithdrawals(coins, auth_code);
            }
        }
    }

    /**
     * Reads the user info again from preferences, so the account and real name are current at
     * submit time. The amount is sent as the same human-readable string shown on screen.
     */
    private void confirmWithdrawals(double coins, String auth_code) {
        showProgressDialog("");
        User user = UserPref.readUserInfo();
        UserRequest request = new UserRequest();
        //提现的金额
        request.coins = MoneyUtil.getHumanReadable(ExtractActivity.this, coins);
        //支付宝账户
        request.alipay_account = user.getAlipay();
        //收款人姓名
        request.payee_real_name = user.getRealname();
        request.auth_code = auth_code;
        Api.BaseCallback<BaseResulty> baseCallback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                // Only status 1 counts as success. Any other status just hides the progress dialog
                // and leaves the screen open.
                if (baseResulty.getStatus() == 1) {
                    onExtractSuccess();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().account_take_coins_to_alipay(request.getMap()).enqueue(baseCallback);
    }

    /**
     * Both buttons finish the screen; the right one first opens the VIP centre web page.
     */
    private void onExtractSuccess() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.setCustomTitle("提现成功")
                .setMessage("提现成功，项目款将在 3-5 个工作日内到账，可通过了解开发者会员服务，更快获取更多收益")
                .setLeftButton("下次再说", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        finish();
                    }
                })
                .setRightButton("立即了解", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        WebActivity.startActivity(getContext(), Uris.VIP_INDEX, getString(R.string.vip_center), false, true);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Runs on the main thread, so finish() is called safely however the event was posted; event
     * types other than TYPE_WITHDRAWAL_SUCCESS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        switch (event.type) {
            case TYPE_WITHDRAWAL_SUCCESS:
                finish();
                break;
        }
    }
}

/*
 * Lets a user withdraw their balance to a bank card. onCreate parses the Account from the intent's
 * JSON extra, then initViews wires the amount field and buttons and calls getAccountInfo. That
 * request fetches the withdrawal limits, and its success callback then fetches the bound bank
 * card; a failure or missing data finishes the activity. The confirm button checks the typed
 * amount against the minimum, the daily maximum and the balance, then opens a withdrawal-auth
 * screen with request code 1000. onActivityResult passes the returned amount and auth code to
 * confirmWithdrawals, which posts the withdrawal and shows a success dialog.
 */
package com.galvirex.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.caltabex.bean.CoinsInfoBean;
import com.caltabex.helper.RouterHelper;
import com.caltabex.request.AccountCoinsRequest;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.model.Account;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.result.BankInfo;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AgreementUtil;
import com.galvirex.utils.CommonUtil;
import com.galvirex.utils.FloatInputFilter;
import com.galvirex.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class ExtractToBankActivity extends BaseSwipeActivity {
    /**
     * Intent extra key whose value is an Account serialized to JSON; onCreate turns it back into
     * an Account with Gson.
     */
    public static final String EXTRA_OBJ_ACCOUNT = "account";
    private EditText editTextInput;
    private TextView mTvLeftAmount;
    /**
     * Parsed once in onCreate; its incomeTaxBalance is both the balance shown on screen and the
     * upper bound checked before a withdrawal.
     */
    private Account mAccount;
    /**
     * Set only in the take-coins-info success callback and null before that; the confirm button's
     * checks read its qingtuanbaoMin and qingtuanbaoMax fields.
     */
    private CoinsInfoBean coinsInfo;
    private TextView mTvBankNo;
    private TextView mTvWithdrawTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_to_bank);
        Tracker.trackEvent("account_withdraw", "enter");

        // Must run before initViews, because initViews calls updateAvailableAmount, which reads
        // mAccount.
        mAccount = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_ACCOUNT), Account.class);

        initViews();
    }

    private void initViews() {
        mTvBankNo = findViewById(R.id.tv_bank_no);
        mTvWithdrawTip = findViewById(R.id.tv_withdraw_tip);

        editTextInput = findViewById(R.id.et);
        editTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int b, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field uses the smaller 16dp size while it is empty and the hint shows, and
                // the larger 20dp size once the user has typed something.
                if (TextUtils.isEmpty(s)) {
                    editTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_16));
                } else {
                    editTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_20));
                }
                // The view tag acts as a one-shot flag, so "account_withdraw_value" is tracked
                // only on the first edit for this activity instance.
                if (editTextInput.getTag() == null) {
                    Tracker.trackEvent("account_withdraw_value");
                    editTextInput.setTag(Boolean.TRUE);
                }
            }
        });

        // setFilters replaces the whole filter array, so the filters already on the field are
        // copied first and FloatInputFilter(2) is appended to them; otherwise any filters set in
        // the layout would be lost.
        List<InputFilter> filters = new ArrayList<>();
        if (editTextInput.getFilters() != null) {
            filters = new ArrayList<>(Arrays.asList(editTextInput.getFilters()));
        }
        filters.add(new FloatInputFilter(2));

        editTextInput.setFilters(filters.toArray(new InputFilter[]{}));


        // The activity itself handles both clicks; onClick below tells them apart by view id.
        findViewById(R.id.tv_all_extract).setOnClickListener(ExtractToBankActivity.this);
        findViewById(R.id.btn).setOnClickListener(ExtractToBankActivity.this);

        // The same drawable instance is captured by the layout listener, so changing its corner
        // radius there reshapes the button's background.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xff308eff);
        findViewById(R.id.btn).setBackgroundDrawable(drawable);
        // The height is 0 until layout runs, so the radius is set in a global layout listener. The
        // listener stays registered and recomputes the radius on each layout pass; for example, a
        // height of 96px gives a radius of 48.
        findViewById(R.id.btn).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 按钮圆角为高度的一半
                float radius = findViewById(R.id.btn).getHeight() / 2;
                drawable.setCornerRadius(radius);
            }
        });

        mTvLeftAmount = findViewById(R.id.tv_left_amount);
        // Shows the balance from the intent's Account right away; it is called again once the
        // limits have loaded.
        updateAvailableAmount();

        getAccountInfo();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The custom action bar view is built only on the first call; later calls return early
        // once it is set.
        if (getSupportActionBar().getCustomView() != null) return super.onCreateOptionsMenu(menu);

        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_base, null);
        customView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getSupportActionBar().setCustomView(customView);

        TextView textView = customView.findViewById(R.id.menu_title);
        textView.setText(R.string.label_extract_to_bank);

        customView.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {    //返回
            finish();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getAccountInfo() {
        // The dialog opened here is hidden by the outer failure callback or by the bank-info
        // success callback; the outer success callback leaves it open while the second request
        // runs.
        showProgressDialog("");

        ApiV2.BaseCallback<BaseResulty<CoinsInfoBean>> callback = new ApiV2.BaseCallback<BaseResulty<CoinsInfoBean>>() {
            @Override
            public void success(BaseResulty<CoinsInfoBean> coinsInfoBeanBaseResulty, Response response) {
                super.success(coinsInfoBeanBaseResulty, response);

                // A response with no data closes the screen, because the amount checks cannot run
                // without the limits.
                coinsInfo = coinsInfoBeanBaseResulty.getData();
                if (coinsInfo == null) {
                    finish();
                    return;
                }

                // The hint shows the minimum amount and the daily maximum, formatted by MoneyUtil.
                editTextInput.setHint(String.format(Locale.ENGLISH, "最少提现%s元，每日上限%s元",
                        MoneyUtil.getHumanReadable(ExtractToBankActivity.this, coinsInfo.qingtuanbaoMin),
                        MoneyUtil.getHumanReadable(ExtractToBankActivity.this, coinsInfo.qingtuanbaoMax)));

                updateAvailableAmount();

                // The text has two %s placeholders that AgreementUtil.createAgreementString fills
                // in; LinkMovementMethod on the next line lets clickable spans in the result
                // respond to taps.
                mTvWithdrawTip.setText(AgreementUtil.createAgreementString(ExtractToBankActivity.this,
                        "1.只有整包项目、云端工作项目薪酬，才支持提现到银行卡\n" +
                                "2.请确认银行卡账号和实名认证信息保持一致，如需要修改银行卡账号，请前往%s\n" +
                                "3.提现成功后，会在3-5个工作日内到账，节假日可能会稍有延迟，请耐心等待，如长时间未到账(超过5个工作日), 可联系%s"));

                mTvWithdrawTip.setMovementMethod(LinkMovementMethod.getInstance());

                // This second request starts only after the limits arrive, so coinsInfo is already
                // set when the bank info comes back.
                Api.BaseCallback<BaseResulty<BankInfo>> callback = new Api.BaseCallback<BaseResulty<BankInfo>>() {
                    @Override
                    public void success(BaseResulty<BankInfo> baseResult, Response response) {
                        super.success(baseResult, response);
                        // The response can arrive after the activity is destroyed; the check skips
                        // all view work in that case.
                        if (isDestroy) {
                            return;
                        }

                        hideProgressDialog();
                        // A status of 1 means success; any other status closes the screen.
                        if (baseResult.getStatus() == 1) {
                            final BankInfo bankInfo = baseResult.getData();
                            // With a bound card, the masked number is shown, and tapping it opens
                            // BankSetActivity with that masked number as "bankNumber". Without
                            // one, the user is sent to BankSetActivity and this screen closes.
                            if (bankInfo.isExist_info()) {
                                final String bankCardNo = CommonUtil.maskBankCardNo(bankInfo.getInfo().getCard_number());

                                mTvBankNo.setText(bankCardNo);
                                mTvBankNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ExtractToBankActivity.this, BankSetActivity.class);
                                        intent.putExtra("bankNumber", bankCardNo);
                                        ExtractToBankActivity.this.startActivity(intent);

                                    }
                                });
                            } else {
                                Intent intent = new Intent(ExtractToBankActivity.this, BankSetActivity.class);
                                ExtractToBankActivity.this.startActivity(intent);
                                ExtractToBankActivity.this.finish();
                            }
                        } else {
                            ExtractToBankActivity.this.finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        ExtractToBankActivity.this.finish();
                    }
                };

                ApiV2.getService().account_get_bank_account_info(new UserRequest().getMap()).enqueue(callback);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                finish();
            }
        };

        ApiV2.getService().account_get_take_coins_info(new AccountCoinsRequest().getMap()).enqueue(callback);
    }

    private void updateAvailableAmount() {
        // For example, if MoneyUtil renders the balance as "12.50", the text becomes "余额￥12.50".
        // The span colors from the index of "￥12.50" to that index plus its length in orange
        // (0xffff7700).
        String amountStr = "￥" + MoneyUtil.getHumanReadable(this, mAccount.incomeTaxBalance);
        String textTip = String.format(Locale.ENGLISH, "余额%s", amountStr);

        mTvLeftAmount.setText(SpanTextUtils.setTextColor(textTip, textTip.indexOf(amountStr),
                textTip.indexOf(amountStr) + amountStr.length(), 0xffff7700));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_all_extract:
                Tracker.trackEvent("account_withdraw_value_all");

                // Clearing the field and then appending, instead of calling setText, leaves the
                // cursor after the inserted balance.
                editTextInput.setText(null);
                editTextInput.append(MoneyUtil.getHumanReadable(this, mAccount.incomeTaxBalance));
                break;

            case R.id.btn:
                String s = editTextInput.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastHelper.toast("未输入提现金额");
                    return;
                }

                // If parsing fails, coin stays 0, so non-numeric input is rejected by the zero
                // check below rather than thrown.
                double coin = 0;
                try {
                    coin = Double.parseDouble(s);
                } catch (Exception e) {
                    e.getStackTrace();
                }

                if (coin <= 0) {
                    ToastHelper.toast("提现金额不能为0元");
                    return;
                }

                // The checks run in order: minimum, daily maximum, balance. The first failing one
                // shows its message.
                if (MoneyUtil.compare(coin, coinsInfo.qingtuanbaoMin) < 0) {
                    ToastHelper.toast("提现金额不能小于" + MoneyUtil.getHumanReadable(this, coinsInfo.qingtuanbaoMin) + "元");
                    return;
                } else if (MoneyUtil.compare(coin, coinsInfo.qingtuanbaoMax) > 0) {
                    ToastHelper.toast(String.format(Locale.ENGLISH, "单日提现总额度不得超过%s元", MoneyUtil.getHumanReadable(ExtractToBankActivity.this, coinsInfo.qingtuanbaoMax)));
                    return;
                } else if (MoneyUtil.compare(coin, mAccount.incomeTaxBalance) > 0) {
                    String maxincometaxHumanReadable = MoneyUtil.getHumanReadable(this, mAccount.incomeTaxBalance);
                    ToastHelper.toast(String.format(Locale.ENGLISH, "本次最多可转出%s元", maxincometaxHumanReadable));

                    editTextInput.setText(null);
                    editTextInput.append(maxincometaxHumanReadable);
                    return;
                }

                Tracker.trackEvent("account_withdraw_confirm");

                // Request code 1000 must match the case in onActivityResult; the amount travels to
                // the auth screen and comes back in its result.
                RouterHelper.startWithdrawalAuth(this, coin, 1000);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result carrying both "auth_code" and "COINS" triggers the withdrawal.
        // The amount is taken from the returned extra, not re-read from the field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    if (data != null && data.hasExtra("auth_code") && data.hasExtra("COINS")) {
                        confirmWithdrawals(data.getDoubleExtra("COINS", 0), data.getStringExtra("auth_code"));
                    }
                default:
                    break;
            }
        }
    }

    private void confirmWithdrawals(double coins, String authCode) {
        showProgressDialog("");

        UserRequest request = new UserRequest();
        // The amount is sent as MoneyUtil's display string rather than as the raw double.
        request.coins = MoneyUtil.getHumanReadable(this, coins);
        request.auth_code = authCode;

        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                // Only status 1 shows the success dialog; any other status just hides the progress
                // dialog and leaves the screen open.
                if (baseResulty.getStatus() == 1) {
                    onExtractSuccess();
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

        ApiV2.getService().takeSalary(request.getMap()).enqueue(callback);
    }

    private void onExtractSuccess() {
        // Both buttons finish the activity; the right button first tracks an event and opens the
        // VIP page in WebActivity.
        new NormalDialog(this).setCustomTitle("提现成功")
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
                        Tracker.trackEvent("withdraw_to_ailipay_join_membership-Android");
                        WebActivity.startActivity(getContext(), Uris.VIP_INDEX, getString(R.string.vip_center), false, true);

                        finish();
                    }
                })
                .show();
    }

    /**
     * Delivered on the main thread. A "withdrawal_success" event closes this screen, and any other
     * event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        switch (eventCenter.type) {
            case "withdrawal_success":
                finish();
                break;
            default:
                break;
        }
    }

}

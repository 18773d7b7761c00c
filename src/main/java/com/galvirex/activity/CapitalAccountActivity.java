/*
 * Runs the capital account screen. It shows the user's balances, a settlement list and the
 * developer deposit state, and it starts the top-up and withdrawal flows. Each onResume fetches
 * the account info and the settlement list again; their callbacks fill the balance fields, the
 * deposit section and the list adapter. Withdrawal is a chain of asynchronous calls (user info
 * refresh, server check, optional face verification) that ends in a route chosen from the two
 * balances. Fields account, mAccount and bizCode carry state between these callbacks, and most
 * callbacks stop early once isDestroy is set.
 */
package com.galvirex.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.cjoe.utils.ToastHelper;
import com.caltabex.dialog.CommandDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.adapter.UserSettlementAdapter;
import com.galvirex.bean.AccountNewBean;
import com.galvirex.bean.AuthentionBean;
import com.galvirex.bean.UserSettlementBean;
import com.galvirex.bean.ZfbBean;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dailog.TipDialog;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserBond;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.profile.ProfileActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.RoleUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity that also acts as the click listener for its views; every registered view is handled in
 * onClick by its id.
 */
public class CapitalAccountActivity extends BaseSwipeActivity {
    /**
     * Request code handed to PayBuilder.start when the top-up dialog starts a payment.
     */
    private static final int REQUEST_CODE_FOR_PAY = 1000;

    private AppCompatTextView tvBalance;
    private AppCompatTextView tvPay;
    private AppCompatTextView tvCongelation;
    private RecyclerView recyclerView;
    private UserSettlementAdapter userSettlementAdapter;
    private ConstraintLayout clNone;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Latest successful account info response; null until the first success. Withdrawal checks and
     * both load-failure handlers read it, and a null value on failure closes the screen.
     */
    private AccountNewBean account;
    /**
     * Holds the same object as account, set in setDataView; the withdraw button reads its
     * Alipay-bound flag.
     */
    private AccountNewBean mAccount;
    /**
     * Face-verification prompt built by dialogTitle.
     */
    private CommandDialog commandDialog1;
    private ConstraintLayout cl_account;
    /**
     * Biz code from the Alipay verify SDK, taken when withdraw is tapped and later sent in
     * startAuthentication, so face verification relies on the withdraw click having run first.
     */
    private String bizCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView because findViewById needs the layout, and
        // initView must come before initData because initData uses recyclerView.
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_capital_account);
        initView();
        // No data is loaded here; onResume, which always follows onCreate, starts the requests
        // after the views and adapter exist.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The deposit panels are not registered here; setDataView attaches their listeners
        // according to the deposit state.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_top_up).setOnClickListener(this);
        findViewById(R.id.tv_withdraw_deposit).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.tv_account_detail).setOnClickListener(this);
        findViewById(R.id.cl_account).setOnClickListener(this);
        findViewById(R.id.tv_balance_title).setOnClickListener(this);
        findViewById(R.id.tv_pay_title).setOnClickListener(this);
        findViewById(R.id.tv_userbond_title).setOnClickListener(this);

        tvBalance = findViewById(R.id.tv_balance);
        tvPay = findViewById(R.id.tv_pay);
        tvCongelation = findViewById(R.id.tv_congelation);
        recyclerView = findViewById(R.id.recyclerView);
        clNone = findViewById(R.id.cl_none);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

    }

    /**
     * Fills the header from an account response and the deposit section from the cached user, not
     * from the response. It uses userSettlementAdapter, so initData must have run first.
     */
    private void setDataView(AccountNewBean userSettlementBean) {
        mAccount = userSettlementBean;
        userSettlementAdapter.setAccount(userSettlementBean);
        // The "0.00" pattern always prints two decimals, e.g. 12.5 becomes "12.50" and 0 becomes
        // "0.00"; DecimalFormat rounds half-even by default, so 3.456 becomes "3.46".
        tvBalance.setText(new DecimalFormat("0.00").format(mAccount.getUser_financial_account().getTotal_balance()));
        tvPay.setText(new DecimalFormat("0.00").format(mAccount.getUser_financial_account().getIncome_tax_balance()));
        tvCongelation.setText(new DecimalFormat("0.00").format(mAccount.getUser_financial_account().getFrozen_balance()));
        // Three deposit states: bonk_status "1" shows the paid panel as refunding, is_pay "1"
        // shows the paid panel with a click listener, and any other case shows the clickable
        // unpaid panel. A logged-out user only gets the unpaid panel hidden.
        if (UserPref.isLogin()) {
            UserBond bond = UserPref.readUserInfo().getUserBond();

            TextView tvStatus = (TextView) findViewById(R.id.tv_user_bond_status);
            TextView tvMoney = (TextView) findViewById(R.id.tv_user_bond_money);
            //退还中
            if ("1".equals(bond.bonk_status)) {
                findViewById(R.id.clUserBondPaied).setVisibility(View.VISIBLE);
                tvStatus.setText("退还中");
                tvMoney.setText(bond.bond_money);
            } else if ("1".equals(bond.is_pay)) {
                //已交纳，状态显示可退还
                findViewById(R.id.clUserBondPaied).setOnClickListener(this);
                findViewById(R.id.userBondUnpaied).setVisibility(View.INVISIBLE);
                findViewById(R.id.clUserBondPaied).setVisibility(View.VISIBLE);
                tvStatus.setText("退还");
                tvMoney.setText(bond.bond_money);
            } else {
                //未缴纳保证金
                findViewById(R.id.userBondUnpaied).setVisibility(View.VISIBLE);
                findViewById(R.id.userBondUnpaied).setOnClickListener(this);
                findViewById(R.id.clUserBondPaied).setVisibility(View.INVISIBLE);
            }
        } else {
            findViewById(R.id.userBondUnpaied).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created once here and reused by every later load; setDataView and
        // setDataList both depend on it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        userSettlementAdapter = new UserSettlementAdapter(this);
        recyclerView.setAdapter(userSettlementAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the top-up, withdraw or deposit
        // screens shows fresh numbers.
        getAccountInfo();
        getList();
    }

    private void setDataList(UserSettlementBean userSettlementBean) {
        // The empty placeholder is shown only when the list has zero entries; the list is passed
        // to the adapter in both cases.
        if (userSettlementBean.getList().size() == 0) {
            clNone.setVisibility(View.VISIBLE);
        } else {
            clNone.setVisibility(View.GONE);
        }
        userSettlementAdapter.addList(userSettlementBean.getList());
    }

    /**
     * 结算信息
     */
    private void getList() {
        // Pull-to-refresh and load-more are turned off, so this layout never triggers a load
        // itself; loading happens only through onResume.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setEnableLoadMore(false);
        // This progress dialog is hidden by either callback unless the activity was destroyed
        // first.
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<UserSettlementBean>> mCallback = new ApiV2.BaseCallback<BaseResulty<UserSettlementBean>>() {
            @Override
            public void success(BaseResulty<UserSettlementBean> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Returning early once the activity is destroyed keeps the callback away from
                // views that no longer exist.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.isSuccess()) {
                    UserSettlementBean data = baseResulty.getData();
                    setDataList(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // The screen closes on a list failure only while no account info has been loaded;
                // after that, the failure just hides the progress dialog.
                if (account == null) {
                    ToastHelper.toast("获取资金账户信息失败");
                    finish();
                }
            }
        };
        ApiV2.getService().getuserSettlement(new RequestBuilder().build()).enqueue(mCallback);
    }

    /**
     * 用户余额信息
     */
    private void getAccountInfo() {
        // Loads without a progress dialog; a response that is not a success leaves the shown
        // values unchanged.
        ApiV2.BaseCallback<BaseResulty<AccountNewBean>> mCallback = new ApiV2.BaseCallback<BaseResulty<AccountNewBean>>() {
            @Override
            public void success(BaseResulty<AccountNewBean> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (baseResulty.isSuccess()) {
                    account = baseResulty.getData();
                    setDataView(account);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                // A failed refresh after an earlier success keeps the old values; only a failure
                // before any account info was loaded closes the screen.
                if (account == null) {
                    ToastHelper.toast("获取资金账户信息失败");
                    finish();
                }
            }
        };
        ApiV2.getService().getAccountInfo(new RequestBuilder().build()).enqueue(mCallback);
    }

    /**
     * Requests cancellation of the deposit behind a progress dialog. On success it shows a toast
     * and closes the screen; on failure it shows a network error toast.
     */
    public void canceUserBond() {
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<UserBond>> mCallback = new ApiV2.BaseCallback<BaseResulty<UserBond>>() {
            @Override
            public void success(BaseResulty<UserBond> baseResulty, Response response) {
                super.success(baseResulty, response);

                hideProgressDialog();
                if (baseResulty.isSuccess()) {
                    Toast.makeText(CapitalAccountActivity.this, "取消保证金成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
                Toast.makeText(CapitalAccountActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        };
        ApiV2.getService().cancleUserBond(new RequestBuilder().build()).enqueue(mCallback);

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch acts on this activity's own ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cl_account: {
                // Logged-in users open ProfileActivity; others go to login, which returns to this
                // page afterwards.
                if (UserPref.isLogin()) {
                    Tracker.trackEvent("my-bindAccount");
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                    startActivity(intent);
                } else {
                    LoginActivity.startActivityAndReturnToSourcePage(getContext());
                }
                break;
            }
            case R.id.userBondUnpaied:
            // Both deposit panels open UserBondActivity with the cached deposit; only setDataView
            // gives them listeners, and it does so only for a logged-in user.
            case R.id.clUserBondPaied:
                //保证金
                UserBondActivity.start(getContext(), UserPref.readUserInfo().getUserBond());
                break;
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_account_detail: {
                Tracker.trackEvent("my-capitalAccount-billingDetails", RoleUtil.getRole());
                // 我的账单
                WebActivity.startActivity(this, Uris.BILLS, null, false);
                break;
            }
            case R.id.tv_balance_title: {
                showTip("普通充值、退款、雇佣项目结算余额");
                break;
            }
            case R.id.tv_detail: {
                Tracker.trackEvent("my-capitalAccount-balanceStatement", RoleUtil.getRole());
                //余额明细
                startActivity(new Intent(this, MoneyMessageActivity.class));
                break;
            }
            case R.id.tv_pay_title: {
                showTip("整包、云端项目等通过第三方代扣税余额");
                break;
            }
            case R.id.tv_top_up: {
                Tracker.trackEvent("my-capitalAccount-pay", RoleUtil.getRole());
                // The pay dialog opens only when mobi_status equals 2; any other value opens
                // BindPhoneActivity with type 100 under request code 101.
                if (UserPref.readUserInfo().getMobi_status() == 2) {
                    showPayDialog(this);
                } else {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("type", 100);
                    startActivityForResult(intent, 101);
                }
                break;
            }
            case R.id.tv_userbond_title:
                //开发者保证金提示
                NormalDialog dialog = new NormalDialog(getContext());
                // The message is left aligned so that its multi-line list reads in rows.
                dialog.setMessageGravity(Gravity.LEFT);
                dialog.setTitle("提示");
                dialog.setMessage("开发者缴纳保证金可享三大特权：\n🌟高权限接单机会\n💰高金额项目优先匹配\n🏷️独家认证标签")
                        .setRightButton("我知道了", d -> d.dismiss()).show();
                break;
            case R.id.tv_withdraw_deposit: {
                //提现
                if (mAccount != null && mAccount.is_bd_zfb()) {
                    bizCode = ServiceFactory.build().getBizCode(this);
                    // This progress dialog is hidden by the last callback of the chain:
                    // getZfbReturn on success or failure, or updateUserInfo when it does not succeed.
                    showProgressDialog("");
                    updateUserInfo();
                } else {
                    ToastHelper.toast("你还没有绑定支付宝，请先绑定支付宝");
                }
                break;
            }

            default:
                break;
        }
    }

    private void showTip(String s) {
        new TipDialog(this).setMessage(s).show();
    }

    /**
     * 充值
     *
     * @param context
     */
    public static void showPayDialog(final Context context) {
        // Static and context-based, so it depends on no field of this activity; the payment starts
        // from the given context.
        Tracker.trackEvent("account_recharge", "enter");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_top_up, null);
        final EditText editText = view.findViewById(R.id.tv_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The tag marks the first edit: it is null at the first change, so the event is
                // sent and the tag set to true, and later changes skip the event.
                if (editText.getTag() == null) {
                    editText.setTag(true);
                    Tracker.trackEvent("account_recharge_value");
                }

            }
        });
        builder.setView(view);
        builder.setTitle("余额充值");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input stops here, before any tracking or parsing.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                Tracker.trackEvent("account_recharge_confirm");

                // Parsing decides whether a payment starts: "50" gives 50 and pays 50; "12.5" or
                // "abc" throws, price stays 0 and nothing happens; "0" also stops.
                int price = 0;
                try {
                    price = Integer.parseInt(editText.getText().toString());
                } catch (Exception e) {
                }
                if (price != 0) {
                    dialog.dismiss();
                    Tracker.trackEvent("account_recharge_pay", "enter");
                    // Product type 3 with the typed whole amount; the payment is started under
                    // REQUEST_CODE_FOR_PAY.
                    new PayBuilder()
                            .productType(3)
                            .amount(price)
                            .title("余额充值")
                            .start(context, REQUEST_CODE_FOR_PAY);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Refreshes the cached user before a withdrawal so that WithdrawDeposit later reads the
     * current real-name status. Status 1 saves the user and continues to getZfbReturn; any other
     * status only hides the progress dialog.
     */
    private void updateUserInfo() {
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> userBaseResulty, Response response) {
                super.success(userBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (userBaseResulty.getStatus() == 1) {
                    UserPref.saveUserInfo(userBaseResulty.getData());
                    getZfbReturn();
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // A request failure ends the chain here, so the progress dialog opened by the
                // withdraw click is hidden and the error message shown.
                hideProgressDialog();
                ToastHelper.toast("" + error.getMessage());
            }
        });
    }

    /**
     * 人脸认证提现
     */
    private void getZfbReturn() {
        // The failure path overrides Retrofit's onFailure rather than failure, and it hides the
        // progress dialog and shows the throwable's message.
        ApiV2.getService().getCheck(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<JsonElement>>() {
            @Override
            public void success(BaseResulty<JsonElement> response, Response response2) {
                super.success(response, response2);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (response.isSuccess()) {
                    // If the data cannot be turned into a ZfbBean, the server's info text is shown
                    // and the flow stops.
                    ZfbBean zfbBean = ZfbBean.fromData(response.getData());
                    if (zfbBean == null) {
                        ToastHelper.toast("" + response.getInfo());
                        return;
                    }
                    int is_face = zfbBean.getIs_face();
                    // Type 1 with is_face 1 goes straight to WithdrawDeposit, type 1 with any
                    // other is_face asks for face verification, and any other type opens
                    // AuthenticationActivity with type 1.
                    if (zfbBean.getType() == 1) {
                        //是否已绑定支付宝
                        if (is_face == 1) {
                            //已实名认证
                            WithdrawDeposit();
                            return;
                        } else {
                            //未实名认证
                            dialogTitle();
                            return;
                        }
                    } else {
                        //未绑定支付宝
                        Intent i = new Intent(getActivity(), AuthenticationActivity.class);
                        i.putExtra("type", 1);
                        startActivity(i);
                    }
                } else {
                    ToastHelper.toast("" + response.getInfo());
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<JsonElement>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                ToastHelper.toast("" + t.getMessage());
            }
        });
    }

    /**
     * Uses account from the last account response and the user refreshed by updateUserInfo; a null
     * account or user ends the flow without a message.
     */
    private void WithdrawDeposit() {
        if (account == null) {
            return;
        }
        Tracker.trackEvent("my-capitalAccount-withdrawDeposit", RoleUtil.getRole());

        // The two balances are summed, e.g. total 0 and tax 0 gives 0 and the top-up toast, while
        // total -5 and tax 10 gives 5 and passes.
        if (account.getUser_financial_account().getTotal_balance()
                + account.getUser_financial_account().getIncome_tax_balance() <= 0) {
            ToastHelper.toast("余额不足，请先充值");
            return;
        }
        User user = UserPref.readUserInfo();
        if (user == null) {
            return;
        }
        // Statuses "0" and "3" prompt for real-name authentication, "1" shows the pending notice,
        // and "2" continues. Any other value matches no case and does nothing.
        switch (user.getRealname_verify_status()) {
            case "0":
            case "3":
                new CommandDialog(this)
                        .title("提示")
                        .confirmText("实名认证")
                        .message("请先进行实名认证")
                        .confirmListener((dialog, which) -> {
                            dialog.dismiss();
                            GalvirexUri.startRealNameAuth(CapitalAccountActivity.this);
                        })
                        .cancelText("取消")
                        .show();
                break;
            case "1":
                //审核中
                new CommandDialog(this)
                        .title("提示")
                        .confirmText("确定")
                        .message("已申请实名认证，申请结果会以邮件和站内信形式通知")
                        .confirmListener((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .cancelText("取消")
                        .show();
                break;
            case "2":
                // Needs at least one positive balance, e.g. total -5 and tax 10 passes on tax
                // alone.
                if (account.getUser_financial_account().getTotal_balance() > 0
                        || account.getUser_financial_account().getIncome_tax_balance() > 0) {
                    extract();
                } else {
                    com.galvirex.helper.ToastHelper.showToash("余额大于0元才可提现");
                }
                break;

        }
    }

    // 提现
    private void extract() {
        // Chooses the route from the two balances: total 0 and tax 30 goes to checkInvoice, total
        // 20 and tax 0 goes to Alipay, and total 20 and tax 30 opens the chooser dialog.
        if (account.getUser_financial_account().getTotal_balance() <= 0
                && account.getUser_financial_account().getIncome_tax_balance() > 0) {
            checkInvoice();
        } else if (account.getUser_financial_account().getIncome_tax_balance() == 0) {
            extractToAlipay();
        } else if (account.getUser_financial_account().getTotal_balance() == 0) {
            checkInvoice();
        } else {
            new BaseDialog((CapitalAccountActivity.this)) {

                @Override
                protected void onCreateView() {
                    // The two checkboxes are made to act as a pair, so clicking one checks it and
                    // unchecks the other.
                    CheckBox extractToBank = findViewById(R.id.extractToBank);
                    CheckBox extractToAlipay = findViewById(R.id.extractToAlipay);
                    findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    extractToBank.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            extractToBank.setChecked(true);
                            extractToAlipay.setChecked(false);
                        }
                    });
                    extractToAlipay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            extractToAlipay.setChecked(true);
                            extractToBank.setChecked(false);
                        }
                    });
                    findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            // Confirm takes the Alipay route only when its box is checked; the
                            // bank box, or neither box, leads to checkInvoice.
                            if (extractToAlipay.isChecked()) {
                                extractToAlipay();
                            } else {
                                checkInvoice();
                            }
                        }
                    });
                }

                @Override
                protected int getLayoutResId() {
                    return R.layout.dialog_choose_withdraw;
                }
            }.show();
        }
    }

    // 提现到支付宝
    private void extractToAlipay() {
        Intent intent = new Intent(CapitalAccountActivity.this, ExtractActivity.class);
        // ExtractActivity receives the account as Gson JSON under "account", a snapshot of the
        // last account response.
        intent.putExtra("account", new Gson().toJson(account));
        startActivity(intent);
    }

    // 提现银行卡
    private void checkInvoice() {
        // Bank withdrawal first asks whether an invoice application is pending; only a false flag
        // opens SalaryWebAcitvity.
        ApiV2.BaseCallback<BaseResulty> mCallback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (baseResulty.getStatus() == 1) {
                    // The raw BaseResulty type gives Gson no target class, so the data object
                    // arrives as a LinkedTreeMap and the flag is read by key.
                    LinkedTreeMap<String, Object> isInvoiceApply = (LinkedTreeMap<String, Object>) baseResulty.getData();
                    boolean result = (boolean) isInvoiceApply.get("isInvoiceApply");
                    if (result) {
                        ToastHelper.toast("您已提交发票提现审核，请等待发票验证通过/失败后再提现");
                    } else {
                        SalaryWebAcitvity.start(CapitalAccountActivity.this);
                    }
                } else {
                    ToastHelper.toast(baseResulty.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                ToastHelper.toast("服务器繁忙,请稍后重试");
            }
        };
        ApiV2.getService().getInvoiceApplyStatus(new RequestBuilder().build()).enqueue(mCallback);
    }

    public void dialogTitle() {

        // Confirm starts getRealNameFace; cancel only closes the prompt.
        commandDialog1 = new CommandDialog(this);
        commandDialog1.title("提示")
                .confirmText("确定")
                .message("为了资金安全，本次提现需要进行人脸认证。")
                .confirmListener((dialog, which) -> {
                    dialog.dismiss();
                    dialog.dismiss();
                    getRealNameFace();
                })
                .cancelText("取消")
                .cancelListener((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void getRealNameFace() {
        showProgressDialog("");
        // The server supplies a certify id and URL, and verification starts only when the check
        // for an installed Alipay app passes.
        ApiV2.getService().getRealNameFace(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<AuthentionBean>>() {
            @Override
            public void success(BaseResulty<AuthentionBean> response, Response response2) {
                super.success(response, response2);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (response.isSuccess()) {
                    AuthentionBean data = response.getData();
                    String certifyId = data.getCertifyId();
                    String zfb_url = data.getZfb_url();
                    if (isAliPayInstalled(getActivity())) {
                        startAuthentication(certifyId, zfb_url);
                    } else {
                        ToastHelper.toast("检测出您还没有安装支付宝，暂时不能人脸认证");
                    }
                } else {
                    ToastHelper.toast("" + response.getInfo());
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<AuthentionBean>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                ToastHelper.toast("网络异常,请检查网络后在尝试");
            }
        });

    }

    /**
     * Resolves a VIEW intent for the alipays scheme; the result is true only when some activity on
     * the device handles it.
     */
    public boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean result = componentName != null;
        return result;
    }

    /**
     * 开始认证
     */
    private void startAuthentication(String certifyId_, String zfb_url_) {
        // Packs the server's URL and certify id with bizCode from the withdraw click into the JSON
        // that the verify SDK's startService receives.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", zfb_url_);
        jsonObject.put("certifyId", certifyId_);
        jsonObject.put("bizCode", bizCode);
        ServiceFactory.build().startService(CapitalAccountActivity.this, jsonObject,
                new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> result) {
                        String resultStatus = result.get("resultStatus");
                        if ("9001".equals(resultStatus)) {
                        } else if ("9000".equals(resultStatus)) {
                        }

                    }
                });
    }
}

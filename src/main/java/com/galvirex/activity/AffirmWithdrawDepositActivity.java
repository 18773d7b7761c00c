/*
 * Confirms a withdrawal for one settlement record. It reads the record, a rate table and three
 * binding flags from the launching Intent, shows a first fee from that table, then loads
 * withdrawal options from the server. The user then picks an invoice type, a rate standard, a
 * payout account and an invoice title before submitting. The fields type, invoice_type_child,
 * account_id and invoice_id hold the current choices, and save() sends exactly these. typeIndex
 * and typeChildIndex point into invoice_type and drive setTypeSelect(), which redraws the amounts.
 * Account and invoice can also be chosen in MyAccountActivity and MyInvoiceActivity and come back
 * through onActivityResult.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.AccountListBean;
import com.galvirex.bean.InvoiceBean;
import com.galvirex.bean.UserSettlementBean;
import com.galvirex.bean.WithdrawInfoBean;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.dialog.WithdrawSelectFragment;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 确认提现
 */
public class AffirmWithdrawDepositActivity extends BaseSwipeActivity {
    /**
     * Invoice type code of the current choice. Codes 1 and 2 show the invoice section and require
     * an account and an invoice in save(); 3 (receipt) hides the section and skips those checks.
     */
    private int type = 3;

    private AppCompatTextView cl_add_account;
    private AppCompatTextView cl_add_invoice;
    private AppCompatTextView tv_name;
    private AppCompatTextView tv_amount_receivable;
    private AppCompatTextView tv_service;
    private AppCompatTextView tv_time;
    private AppCompatTextView tv_money;
    private AppCompatTextView tv_sf_money;
    private AppCompatTextView tv_invoice_type;
    private AppCompatTextView tv_invoice_rate;
    private AppCompatTextView tv_account_name;
    private AppCompatTextView tv_invoice_title;
    private LinearLayout ll_invoice_type;
    private LinearLayout ll_invoice_rate;
    private LinearLayout ll_invoice_info;
    // 提交参数
    private int id;
    /**
     * Zero means nothing is chosen yet. save() rejects zero for types 1 and 2; type 3 submits
     * zeros as they are.
     */
    private int account_id;
    private int invoice_id;
    /**
     * Id of the chosen rate standard under the current invoice type. Picking a type with no
     * children leaves the previous value here, and it is still sent.
     */
    private int invoice_type_child;

    /**
     * Rate entries from the Intent. Only extracted() reads them, to show a fee before the server
     * data arrives.
     */
    private ArrayList<UserSettlementBean.JsRateObj> list;
    /**
     * These gate the confirm button: it submits only when bd_zfb and bd_bank are both true, or
     * when bd_dz_bank is true.
     */
    private boolean bd_zfb;
    private boolean bd_bank;
    private boolean bd_dz_bank;

    private UserSettlementBean.UserSettlemenInfo userSettlemenInfo;
    /**
     * getInfo() fills these three lists, and the picker dialogs index them by the position tapped.
     */
    public List<WithdrawInfoBean.InvoiceType> invoice_type = new ArrayList<>();// 列表
    public List<WithdrawInfoBean.AccountInfo> user_account = new ArrayList<>(); // 账户信息
    public List<WithdrawInfoBean.InvoiceInfo> user_invoice = new ArrayList<>(); //发票信息

    /**
     * Indexes into invoice_type and into that type's child list. setTypeSelect() reads both, so
     * callers must set them first.
     */
    private int typeIndex = 0;
    private int typeChildIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, 0);

        // The layout must be set before initView(), because initView looks up every view by id,
        // and initData() then writes into those views.
        setContentView(R.layout.activity_affirm_withdraw_deposit);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_invoice_info).setOnClickListener(this);
        ll_invoice_type = findViewById(R.id.ll_invoice_type);
        cl_add_account = findViewById(R.id.cl_add_account);
        cl_add_invoice = findViewById(R.id.cl_add_invoice);
        ll_invoice_rate = findViewById(R.id.ll_invoice_rate);
        cl_add_account.setOnClickListener(this);
        ll_invoice_type.setOnClickListener(this);
        cl_add_invoice.setOnClickListener(this);
        ll_invoice_rate.setOnClickListener(this);
        ll_invoice_info = findViewById(R.id.ll_invoice_info);
        tv_name = findViewById(R.id.tv_name);
        tv_amount_receivable = findViewById(R.id.tv_amount_receivable);
        tv_service = findViewById(R.id.tv_service);
        tv_time = findViewById(R.id.tv_time);
        tv_money = findViewById(R.id.tv_money);
        tv_sf_money = findViewById(R.id.tv_sf_money);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_invoice_rate = findViewById(R.id.tv_invoice_rate);
        tv_account_name = findViewById(R.id.tv_account_name);
        tv_account_name.setOnClickListener(this);
        tv_invoice_title = findViewById(R.id.tv_invoice_title);
        tv_invoice_title.setOnClickListener(this);
        findViewById(R.id.tv_affrim).setOnClickListener(this);

        // Resets the choices so each start begins as a receipt with no account and no invoice.
        type = 3;
        account_id = 0;
        invoice_id = 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // The record is used without a null check, so the Intent must carry "accountData".
        userSettlemenInfo = getIntent().getParcelableExtra("accountData");
        list = getIntent().getParcelableArrayListExtra("js_rate_obj");
        bd_zfb = getIntent().getBooleanExtra("bd_zfb", false);
        bd_bank = getIntent().getBooleanExtra("bd_bank", false);
        bd_dz_bank = getIntent().getBooleanExtra("bd_dz_bank", false);

        id = userSettlemenInfo.getId();
        // The record's invoice type sets the first visibility of the invoice rows. A value outside
        // 1 to 3 leaves type at 3 and the rows as the layout defines them.
        int invoice_type = userSettlemenInfo.getInvoice_type();
        if (invoice_type == 1) {
            ll_invoice_info.setVisibility(View.VISIBLE);
            ll_invoice_rate.setVisibility(View.VISIBLE);
            type = 1;
        } else if (invoice_type == 2) {
            ll_invoice_info.setVisibility(View.VISIBLE);
            ll_invoice_rate.setVisibility(View.VISIBLE);
            type = 2;
        } else if (invoice_type == 3) {
            // 收据
            ll_invoice_info.setVisibility(View.GONE);
            ll_invoice_rate.setVisibility(View.GONE);
            type = 3;
        }
        // extracted() shows a fee at once. The getInfo() response later overwrites type and the
        // same text views.
        extracted();
        getInfo();
    }

    /**
     * Scans every rate entry and shows the one whose invoice type equals type. If several match,
     * the last one's rate and money stay on screen.
     */
    private void extracted() {
        for (UserSettlementBean.JsRateObj bean : list) {
            if (bean.getInvoice_type() == type) {
                String percentage = convertToPercentage(bean.getRate());
                tv_service.setText("结算服务费：" + percentage);
                tv_money.setText("¥" + bean.getMoney());
            }
        }
    }

    /**
     * Scales a decimal fraction to a percent with at most two decimals and no trailing zeros:
     * "0.065" gives "6.5%", "0.1" gives "10%" and "0.12345" gives "12.35%". A non-numeric string
     * makes Double.parseDouble throw NumberFormatException.
     */
    public String convertToPercentage(String value) {
        double doubleValue = Double.parseDouble(value) * 100;
        DecimalFormat df = new DecimalFormat("#.##");
        String formattedValue = df.format(doubleValue) + "%";
        return formattedValue;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invoice_info:
                // 发票信息
                startActivity(new Intent(AffirmWithdrawDepositActivity.this, InvoiceInfoActivity.class));
                break;
            case R.id.cl_add_account:
                // 添加 提现账户
                Intent accountIntent = new Intent(AffirmWithdrawDepositActivity.this, MyAccountActivity.class);
                startActivityForResult(accountIntent, 1001);
                break;
            case R.id.cl_add_invoice:
                // 添加发票
                Intent invoiceIntent = new Intent(AffirmWithdrawDepositActivity.this, MyInvoiceActivity.class);
                startActivityForResult(invoiceIntent, 1002);
                break;
            case R.id.ll_invoice_type:
                // 选择发票类型
                showSelectType();
                break;
            case R.id.ll_invoice_rate:
                // 选择标准
                showSelectRate();
                break;
            case R.id.tv_account_name:
                // 选择账号
                showAccountSelect();
                break;
            case R.id.tv_invoice_title:
                // 选择发票抬头
                showInvoiceSelect();
                break;
            case R.id.tv_affrim:
                // && binds tighter than ||, so this reads (bd_zfb && bd_bank) || bd_dz_bank.
                if (bd_zfb && bd_bank || bd_dz_bank) {
                    save();
                } else {
                    ToastHelper.toast("个人提现请绑定支付宝和银行卡，公司请绑定对公账户。");
                }
                break;
        }
    }

    /**
     * Posts the record id and, on success, fills the option lists. It then selects the first
     * invoice type and that type's first child, and redraws through setTypeSelect().
     */
    private void getInfo() {
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        builder.put("id", id);

        ApiV2.BaseCallback<BaseResulty<WithdrawInfoBean>> callback = new ApiV2.BaseCallback<BaseResulty<WithdrawInfoBean>>() {
            @Override
            public void success(BaseResulty<WithdrawInfoBean> result, Response response) {
                super.success(result, response);
                // A response can arrive after the screen is gone, so UI work is skipped once
                // isDestroy is set.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.isSuccess()) {
                    tv_name.setText(result.getData().info.title);
                    // The lists are appended to, not replaced, so they hold one copy only because
                    // getInfo() runs once per initData().
                    invoice_type.addAll(result.getData().invoice_type);
                    user_account.addAll(result.getData().user_account);
                    user_invoice.addAll(result.getData().user_invoice);
                    typeIndex = 0;
                    // The server must return at least one invoice type whose first entry has at
                    // least one child, because index 0 is read at both levels.
                    type = invoice_type.get(typeIndex).id;
                    invoice_type_child = invoice_type.get(typeIndex).child.get(0).id;
                    setTypeSelect();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                ToastHelper.toast("请求失败，请稍后重试");
            }
        };
        ApiV2.getService().withdrawInfo(builder.build()).enqueue(callback);
    }

    /**
     * Redraws for the current choice. If the type has children, the texts come from the child at
     * typeChildIndex and the rate row is shown; otherwise they come from the type itself and the
     * rate row is hidden and cleared. tv_money and tv_sf_money both show sf_money.
     */
    private void setTypeSelect() {
        switch (type) {
            case 1:
            case 2:
                ll_invoice_info.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_invoice_info.setVisibility(View.GONE);
                break;
        }
        tv_invoice_type.setText(invoice_type.get(typeIndex).name);
        if (invoice_type.get(typeIndex).child != null && invoice_type.get(typeIndex).child.size() > 0) {
            tv_service.setText(invoice_type.get(typeIndex).child.get(typeChildIndex).rate_text);
            tv_amount_receivable.setText(invoice_type.get(typeIndex).child.get(typeChildIndex).money);
            tv_money.setText(invoice_type.get(typeIndex).child.get(typeChildIndex).sf_money);
            tv_sf_money.setText(invoice_type.get(typeIndex).child.get(typeChildIndex).sf_money);
            ll_invoice_rate.setVisibility(View.VISIBLE);
            tv_invoice_rate.setText(invoice_type.get(typeIndex).child.get(typeChildIndex).name);
        } else {
            tv_service.setText(invoice_type.get(typeIndex).rate_text);
            tv_amount_receivable.setText(invoice_type.get(typeIndex).money);
            tv_money.setText(invoice_type.get(typeIndex).sf_money);
            tv_sf_money.setText(invoice_type.get(typeIndex).sf_money);
            ll_invoice_rate.setVisibility(View.GONE);
            tv_invoice_rate.setText("");
        }
    }

    /**
     * 选择发票类型
     */
    private void showSelectType() {
        // Lists the type names followed by a trailing cancel item. With two types the items are
        // [A, B, 取消], and position 2 does nothing.
        ListDialogData data = new ListDialogData();
        List<String> listMenu = new ArrayList<>();
        for (WithdrawInfoBean.InvoiceType item : invoice_type) {
            listMenu.add(item.name);
        }
        listMenu.add("取消");
        data.setmItems(listMenu.toArray(new String[listMenu.size()]));
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                if (position < listMenu.size() - 1) {
                    typeIndex = position;
                    // A new type starts at its first child, so a typeChildIndex left from the old
                    // type cannot point past the new child list.
                    typeChildIndex = 0;
                    type = invoice_type.get(typeIndex).id;
                    if (invoice_type.get(typeIndex).child != null && invoice_type.get(typeIndex).child.size() > 0) {
                        invoice_type_child = invoice_type.get(typeIndex).child.get(0).id;
                    }
                    // Changing type clears the chosen account and invoice, so both must be picked
                    // again before save() passes for types 1 and 2.
                    account_id = 0;
                    invoice_id = 0;
                    tv_account_name.setText("");
                    tv_invoice_title.setText("");
                    setTypeSelect();
                }
            }
        });
        WithdrawSelectFragment fragment = new WithdrawSelectFragment();
        fragment.setmDialogData(data);
        fragment.show(getSupportFragmentManager(), "showSelectType");
    }

    /**
     * 选择标准
     */
    private void showSelectRate() {
        ListDialogData data = new ListDialogData();
        List<String> listMenu = new ArrayList<>();
        // The children are InvoiceType objects too, and their names label the menu. This loop
        // needs the current type to have a non-null child list.
        for (WithdrawInfoBean.InvoiceType item : invoice_type.get(typeIndex).child) {
            listMenu.add(item.name);
        }
        listMenu.add("取消");
        data.setmItems(listMenu.toArray(new String[listMenu.size()]));
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                if (position < listMenu.size() - 1) {
                    // position indexes the same child list the menu was built from, so item n maps
                    // to child n.
                    invoice_type_child = invoice_type.get(typeIndex).child.get(position).id;
                    tv_invoice_rate.setText(listMenu.get(position));
                    typeChildIndex = position;
                    setTypeSelect();
                }
            }
        });
        WithdrawSelectFragment fragment = new WithdrawSelectFragment();
        fragment.setmDialogData(data);
        fragment.show(getSupportFragmentManager(), "showSelectRate");
    }

    /**
     * 选择账号
     */
    private void showAccountSelect() {
        ListDialogData data = new ListDialogData();
        List<String> listMenu = new ArrayList<>();
        // Accounts are labelled by company_name. Choosing one sets account_id, the same field
        // onActivityResult sets for request 1001.
        for (WithdrawInfoBean.AccountInfo item : user_account) {
            listMenu.add(item.company_name);
        }
        listMenu.add("取消");
        data.setmItems(listMenu.toArray(new String[listMenu.size()]));
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                if (position < listMenu.size() - 1) {
                    tv_account_name.setText(user_account.get(position).company_name);
                    account_id = user_account.get(position).id;
                }
            }
        });
        WithdrawSelectFragment fragment = new WithdrawSelectFragment();
        fragment.setmDialogData(data);
        fragment.show(getSupportFragmentManager(), "showAccountSelect");
    }

    /**
     * 选择发票抬头
     */
    private void showInvoiceSelect() {
        ListDialogData data = new ListDialogData();
        List<String> listMenu = new ArrayList<>();
        // Invoice titles are labelled by sub_company_name. Choosing one sets invoice_id, as
        // request 1002 does in onActivityResult.
        for (WithdrawInfoBean.InvoiceInfo item : user_invoice) {
            listMenu.add(item.sub_company_name);
        }
        listMenu.add("取消");
        data.setmItems(listMenu.toArray(new String[listMenu.size()]));
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                if (position < listMenu.size() - 1) {
                    tv_invoice_title.setText(user_invoice.get(position).sub_company_name);
                    invoice_id = user_invoice.get(position).id;
                }
            }
        });
        WithdrawSelectFragment fragment = new WithdrawSelectFragment();
        fragment.setmDialogData(data);
        fragment.show(getSupportFragmentManager(), "showAccountSelect");
    }

    /**
     * Checks for an account and an invoice only for types 1 and 2, then posts type, account_id,
     * invoice_id, the record id and invoice_type_child.
     */
    private void save() {
        if (type == 1 || type == 2) {
            if (account_id == 0) {
                ToastHelper.toast("请选择提现账户");
                return;
            }
            if (invoice_id == 0) {
                ToastHelper.toast("请选择发票");
                return;
            }
        }

        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        builder.put("invoice_type", type);
        builder.put("account_id", account_id);
        builder.put("invoice_id", invoice_id);
        builder.put("id", id);
        builder.put("invoice_type_child", invoice_type_child);

        ApiV2.BaseCallback<BaseResulty<Object>> callback = new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A response that is not a success only hides the progress dialog, leaving the
                // user on this screen with their choices intact.
                if (result.isSuccess()) {
                    ToastHelper.toast("提现申请成功");
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                ToastHelper.toast("提现申请失败,请重新提交申请");
            }
        };
        ApiV2.getService().submitUser(builder.build()).enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1001 and 1002 match the ones used in onClick. A result is read only with
        // RESULT_OK, and it then sets the same display and id fields as the pickers.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 选择账户
            AccountListBean.AccountInfo info = data.getParcelableExtra("accountInfo");
            tv_account_name.setText(info.getCompany_name());
            account_id = info.getId();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 选择发票
            InvoiceBean.InvoiceInfo info = data.getParcelableExtra("invoiceInfo");
            tv_invoice_title.setText(info.getSub_company_name());
            invoice_id = info.getId();
        }
    }
}

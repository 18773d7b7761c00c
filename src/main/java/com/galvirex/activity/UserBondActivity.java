package com.galvirex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cjoe.utils.ToastHelper;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.UserBondViewModel;
import com.galvirex.modelv2.UserBond;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

/**
 * 开发者保证金：未缴纳时选择保证金类型去支付，已缴纳时可申请退还。
 * extra "user_bond" 是调用方已有的保证金信息，打开后再从服务器刷新。
 */
public class UserBondActivity extends CoolBaseActivity {

    private static final String EXTRA_USER_BOND = "user_bond";
    private static final int REQUEST_CODE_FOR_PAY = 1;

    private UserBondViewModel mViewModel;
    private TextView mTvTopMessage;
    private TextView mTvStatus;
    private TextView mTvBottomMessage;
    private RadioGroup mRgItems;
    private Button mBtnAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_user_bond);
        setmTopTitle("保证金");
        mTvTopMessage = findViewById(R.id.tv_bond_top_message);
        mTvStatus = findViewById(R.id.tv_bond_status);
        mTvBottomMessage = findViewById(R.id.tv_bond_bottom_message);
        mRgItems = findViewById(R.id.rg_bond_items);
        mBtnAction = findViewById(R.id.btn_bond_action);

        mViewModel = new ViewModelProvider(this).get(UserBondViewModel.class);
        mViewModel.getUserBondLiveData().observe(this, this::showBond);
        UserBond bond = (UserBond) getIntent().getSerializableExtra(EXTRA_USER_BOND);
        if (bond != null) {
            mViewModel.setUserBondLiveData(bond);
        }
        loadBond();
    }

    private void loadBond() {
        ApiV2.getService().userBond(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserBond>>() {
            @Override
            public void success(BaseResulty<UserBond> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                if (result.getStatus() == 1 && result.getData() != null) {
                    mViewModel.setUserBondLiveData(result.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void showBond(final UserBond bond) {
        mTvTopMessage.setText(bond.top_message == null ? "" : bond.top_message);
        mTvBottomMessage.setText(bond.bottom_message == null ? "" : bond.bottom_message);
        mRgItems.removeAllViews();
        if ("1".equals(bond.bonk_status) || "1".equals(bond.is_apply_tk)) {
            // 已申请退还
            mTvStatus.setText("保证金 " + bond.bond_money + " 元，退还中"
                    + (TextUtils.isEmpty(bond.is_apply_tk_message) ? "" : "\n" + bond.is_apply_tk_message));
            mRgItems.setVisibility(View.GONE);
            mBtnAction.setVisibility(View.GONE);
        } else if ("1".equals(bond.is_pay)) {
            mTvStatus.setText("已缴纳保证金 " + bond.bond_money + " 元");
            mRgItems.setVisibility(View.GONE);
            mBtnAction.setVisibility(View.VISIBLE);
            mBtnAction.setText("申请退还");
            mBtnAction.setOnClickListener(v -> confirmRefund());
        } else {
            mTvStatus.setText("未缴纳保证金");
            UserBond.UserBondItem[] items = bond.getItems();
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    RadioButton button = new RadioButton(this);
                    button.setId(i + 1);
                    button.setText(items[i].title + "  " + items[i].money + "元");
                    mRgItems.addView(button);
                }
            }
            mRgItems.setVisibility(mRgItems.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            mBtnAction.setVisibility(View.VISIBLE);
            mBtnAction.setText("缴纳保证金");
            mBtnAction.setOnClickListener(v -> pay(bond));
        }
    }

    private void pay(UserBond bond) {
        UserBond.UserBondItem[] items = bond.getItems();
        int index = mRgItems.getCheckedRadioButtonId() - 1;
        if (items == null || index < 0 || index >= items.length) {
            ToastHelper.toast("请选择保证金类型");
            return;
        }
        UserBond.UserBondItem item = items[index];
        double amount;
        try {
            amount = Double.parseDouble(item.money);
        } catch (Exception e) {
            ToastHelper.toast("保证金金额有误");
            return;
        }
        new PayBuilder()
                .productId(item.pro_id)
                .amount(amount)
                .title(item.title)
                .start(this, REQUEST_CODE_FOR_PAY);
    }

    private void confirmRefund() {
        new AlertDialog.Builder(this)
                .setMessage("确定申请退还保证金吗？退还后将失去保证金特权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> applyRefund())
                .show();
    }

    private void applyRefund() {
        showProgressDialog("提交中...");
        ApiV2.getService().cancleUserBond(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserBond>>() {
            @Override
            public void success(BaseResulty<UserBond> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    ToastHelper.toast("已提交退还申请");
                    UserPref.update();
                    loadBond();
                } else {
                    ToastHelper.toast(result.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_PAY && resultCode == Activity.RESULT_OK) {
            UserPref.update();
            loadBond();
        }
    }

    public static void start(Context context, UserBond userBond) {
        Intent intent = new Intent(context, UserBondActivity.class);
        intent.putExtra(EXTRA_USER_BOND, userBond);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

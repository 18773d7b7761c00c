/*
 * Shows the user's accounts in a list fetched from the server each time the screen resumes, and
 * returns the tapped account to the caller. onCreate builds the views and adapter, then reads the
 * "accountid" extra that marks a preselected row. onResume calls getList, whose callback copies
 * the response into mList through setDataList and refreshes the adapter. Tapping a row or its
 * check icon returns that account with RESULT_OK and finishes. The edit area and the header open
 * AddAccountActivity, and any changes appear when onResume fetches again.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.AccountListBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Lists the user's accounts and hands the picked one back to the caller as the "accountInfo" extra
 * with RESULT_OK.
 */
public class MyAccountActivity extends BaseSwipeActivity {

    private RecyclerView recycler_view;
    private CommonAdapter<AccountListBean.AccountInfo> adapter;
    /**
     * Backing list handed to the adapter by reference; setDataList clears and refills this same
     * object, so the adapter always sees the current contents.
     */
    private List<AccountListBean.AccountInfo> mList = new ArrayList<>();
    private ConstraintLayout cl_none;
    /**
     * Header that opens AddAccountActivity; setDataList shows it only while the list is empty.
     */
    private ConstraintLayout cl_account_t;

    /**
     * Id of the account to preselect, read from the "accountid" extra; 0 means none, so an account
     * whose id is 0 is never preselected.
     */
    private int accountid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_my_account);

        // initView can run before initData reads accountid because rows are bound only after
        // getList fills mList, and that happens later, in onResume.
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        accountid = getIntent().getIntExtra("accountid", 0);
    }

    @Override
    protected void initView() {
        super.initView();

        cl_account_t=findViewById(R.id.cl_account_t);
        cl_account_t.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);

        recycler_view = findViewById(R.id.recycler_view);

        cl_none = findViewById(R.id.cl_none);

        // Binds each AccountInfo to an item_my_account row; the chosen state is a flag on the
        // beans themselves, so it survives rebinding and recycling.
        adapter = new CommonAdapter<AccountListBean.AccountInfo>(this, R.layout.item_my_account, mList) {

            @Override
            protected void convert(ViewHolder holder, AccountListBean.AccountInfo accountInfo, int position) {

                AppCompatTextView tv_company = holder.getView(R.id.tv_company);
                AppCompatTextView tv_affrim_no = holder.getView(R.id.tv_affrim_no);
                AppCompatTextView tv_phone = holder.getView(R.id.tv_phone);
                AppCompatTextView tv_bank_name = holder.getView(R.id.tv_bank_name);
                AppCompatTextView tv_bank_number = holder.getView(R.id.tv_bank_number);
                AppCompatTextView tv_address = holder.getView(R.id.tv_address);
                AppCompatImageView iv_choose = holder.getView(R.id.iv_choose);
                ConstraintLayout cl_edit=holder.getView(R.id.cl_edit);

                tv_company.setText(accountInfo.getCompany_name());
                tv_affrim_no.setText("税号：" + accountInfo.getTax_number());
                tv_phone.setText("电话：" + accountInfo.getCompany_tel());
                tv_bank_name.setText("开户银行：" + accountInfo.getAddress());
                tv_bank_number.setText("银行账户：" + accountInfo.getBank_number());
                tv_address.setText("单位地址：" + accountInfo.getCompany_address());

                // 预先选中传入的账户
                if (accountid != 0 && accountInfo.getId() == accountid) {
                    // Runs on every bind of the matching row: it sets that bean's flag and clears
                    // any other set flag, leaving at most one chosen. For example, with accountid
                    // 7, binding the row whose id is 7 marks it and unmarks a previously chosen
                    // row.
                    for (AccountListBean.AccountInfo accountInfo1 : mList) {
                        // Compares references rather than ids; this works because accountInfo is
                        // itself an element of mList.
                        if (accountInfo1 == accountInfo) {
                            accountInfo1.setChoose(true);
                        } else {
                            if (accountInfo1.isChoose()) {
                                accountInfo1.setChoose(!accountInfo1.isChoose());
                            }
                        }
                    }
                }

                if (accountInfo.isChoose()) {
                    iv_choose.setImageResource(R.drawable.icon_choose_new);
                } else {
                    iv_choose.setImageResource(R.drawable.icon_unchoose_new);
                }

                // Toggles this bean and clears every other flag, then redraws. A second tap on a
                // chosen row leaves none chosen, but the screen still returns this account and
                // finishes right after.
                iv_choose.setOnClickListener(v -> {
                    for (AccountListBean.AccountInfo accountInfo1 : mList) {
                        if (accountInfo1 == accountInfo) {
                            accountInfo1.setChoose(!accountInfo1.isChoose());
                        } else {
                            if (accountInfo1.isChoose()) {
                                accountInfo1.setChoose(!accountInfo1.isChoose());
                            }
                        }
                    }
                    notifyDataSetChanged();

                    //将结果回调给客户端
                    Intent intent = new Intent();
                    // Passing the bean as an extra requires AccountInfo to be Serializable or
                    // Parcelable.
                    intent.putExtra("accountInfo", accountInfo);
                    MyAccountActivity.this.setResult(RESULT_OK, intent);
                    MyAccountActivity.this.finish();
                });

                // Opens the editor with this bean as "accountdata"; no result is read back, and
                // the list reloads through onResume.
                cl_edit.setOnClickListener(v -> {
                    Intent intent=new Intent(MyAccountActivity.this,AddAccountActivity.class);
                    intent.putExtra("accountdata",accountInfo);
                    startActivity(intent);
                });

                // A tap on the whole row returns the account without touching the chosen flags.
                holder.itemView.setOnClickListener(v -> {
                    //将结果回调给客户端
                    Intent intent = new Intent();
                    intent.putExtra("accountInfo", accountInfo);
                    MyAccountActivity.this.setResult(RESULT_OK, intent);
                    MyAccountActivity.this.finish();
                });


            }
        };

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
    }

    /**
     * Replaces the list contents with the response; a null list from getList makes addAll throw.
     * An empty list shows the empty-state view and the add header.
     */
    private void setDataList(AccountListBean accountListBean) {
        List<AccountListBean.AccountInfo> accountInfoList = accountListBean.getList();
        mList.clear();
        mList.addAll(accountInfoList);

        if (mList.size() == 0) {
            cl_none.setVisibility(View.VISIBLE);
            cl_account_t.setVisibility(View.VISIBLE);
        } else {
            cl_none.setVisibility(View.GONE);
            cl_account_t.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in onCreate, loads the list on first display and again after
        // returning from AddAccountActivity.
        getList();
    }

    private void getList() {
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<AccountListBean>> callback = new ApiV2.BaseCallback<BaseResulty<AccountListBean>>() {
            @Override
            public void success(BaseResulty<AccountListBean> result, Response response) {
                super.success(result, response);
                // The response can arrive after the activity is destroyed; returning early avoids
                // touching dead views and the dialog.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // When isSuccess is false, the dialog is hidden but the list and views stay as
                // they were, with no message.
                if (result.isSuccess()) {
                    AccountListBean accountListBean = result.getData();
                    setDataList(accountListBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                ToastHelper.toast("获取资金账户信息失败");
                // A failed request closes the screen without setResult, so the caller gets
                // RESULT_CANCELED and no extra.
                finish();
            }
        };
        ApiV2.getService().getUserAccountList(new RequestBuilder().build()).enqueue(callback);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the add header and the back icon are handled here; row and icon taps use the
        // adapter's own listeners.
        switch (view.getId()) {
            case R.id.cl_account_t:
                Intent intent=new Intent(this,AddAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Lists settlement records in a RecyclerView and routes a tap either to a withdrawal screen or to
 * an income detail screen. addList swaps in a new list and redraws everything. setAccount supplies
 * the binding state of the user's payout accounts, which the click handler reads when a payable
 * row is tapped, so it has to be set before such a tap. onBindViewHolder lays out the same
 * item_account_new row in different ways by status. Status 1 or 8 shows the withdraw button
 * instead of the paid amount, and status 1 alone gets a fixed pending label in blue with time and
 * fee hidden.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.AffirmWithdrawDepositActivity;
import com.galvirex.activity.DetailIncomeActivity;
import com.galvirex.bean.AccountNewBean;
import com.galvirex.bean.UserSettlementBean;

import java.text.DecimalFormat;
import java.util.List;

public class UserSettlementAdapter extends RecyclerView.Adapter<UserSettlementAdapter.UserSettlementHolder> {
    private final Context mContext;
    private int position;
    private List<UserSettlementBean.UserSettlemenInfo> mList;
    private RecyclerView.ViewHolder viewHolder;
    private AccountNewBean mAccount;

    public UserSettlementAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list itself and redraws every row; before the first call getItemCount
     * reports zero.
     */
    public void addList(List<UserSettlementBean.UserSettlemenInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public UserSettlementHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_new, viewGroup, false);
        return new UserSettlementHolder(view);
    }

    @Override
    public void onBindViewHolder(UserSettlementHolder holder, int position) {
       UserSettlementBean.UserSettlemenInfo userSettlemenInfo = mList.get(position);
        // Statuses 1 and 8 can be withdrawn, so the withdraw button replaces the money figure. Any
        // other status shows sf_money followed by the yuan suffix.
        if (userSettlemenInfo.getStatus() == 1 || userSettlemenInfo.getStatus() == 8){
            holder.tvbWithdraw.setVisibility(View.VISIBLE);
            holder.tvMoney.setVisibility(View.GONE);
        }else {
            holder.tvbWithdraw.setVisibility(View.GONE);
            holder.tvMoney.setText(userSettlemenInfo.getSf_money() + "元");
            holder.tvMoney.setVisibility(View.VISIBLE);
        }
        // Only status 1 gets the fixed pending text and the blue color. Status 8 falls to the else
        // branch and shows the server's status_text, fee and time like a settled record, while
        // still showing the withdraw button.
        if (userSettlemenInfo.getStatus() == 1) {
            holder.tvName.setText(userSettlemenInfo.getTitle());
            holder.tvState.setText("待提现");
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.color_308EFF));
            // DecimalFormat with pattern 0.00 always prints two decimals; for example 12.5 becomes
            // 12.50 and 3 becomes 3.00.
            holder.tvAmountReceivable.setText("应收金额：" + new DecimalFormat("0.00").format(userSettlemenInfo.getY_money()));
            holder.tvTime.setVisibility(View.GONE);
            holder.tvService.setVisibility(View.GONE);
            holder.tvService.setVisibility(View.GONE);


        } else {
            // Here the state text comes from the server rather than a fixed label. The time and
            // service views are made visible again because a recycled holder may have hidden them
            // for a status 1 row.
            holder.tvState.setText(userSettlemenInfo.getStatus_text());
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.color_808080));
            holder.tvName.setText(userSettlemenInfo.getTitle());
            holder.tvAmountReceivable.setText("应收金额：" + new DecimalFormat("0.00").format(userSettlemenInfo.getY_money()));
            holder.tvService.setText("结算服务费：" + userSettlemenInfo.getJs_rate());
            holder.tvTime.setText("到账时间：" + userSettlemenInfo.getTxtime());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvService.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.VISIBLE);

        }
        // A new listener is set on every bind and captures this row's record, so a recycled holder
        // never opens the previous record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSettlemenInfo.getStatus() == 1||userSettlemenInfo.getStatus() == 8) {
                    // Personal accounts need both Alipay and a bank card; companies need a corporate account
                    if (!(mAccount.is_bd_zfb()&&mAccount.is_bd_bank())&&!mAccount.is_bd_dz_bank()){
                        // Worked case: Alipay bound, bank card not bound and no corporate account
                        // make both parts of the test true, so only this hint appears. A corporate
                        // account alone is enough to skip it.
                        ToastHelper.toast("个人提现请绑定支付宝和银行卡，公司请绑定对公账户。");
                    } else {
                        // The withdrawal screen receives the record, its js_rate_obj list and each
                        // of the three binding flags as separate extras.
                        Intent intent = new Intent(mContext, AffirmWithdrawDepositActivity.class);
                        intent.putExtra("accountData", userSettlemenInfo);
                        intent.putParcelableArrayListExtra("js_rate_obj", userSettlemenInfo.getJs_rate_obj());
                        intent.putExtra("bd_zfb",mAccount.is_bd_zfb());
                        intent.putExtra("bd_bank",mAccount.is_bd_bank());
                        intent.putExtra("bd_dz_bank",mAccount.is_bd_dz_bank());
                        mContext.startActivity(intent);

                    }
                } else {
                    // Non-payable records open the income detail with the record, its account, its
                    // invoice object and its rate list as separate extras.
                    Intent intent = new Intent(mContext, DetailIncomeActivity.class);
                    intent.putExtra("accountData", userSettlemenInfo);
                    intent.putExtra("accountus", userSettlemenInfo.getAccount());
                    intent.putExtra("invoiceobj", userSettlemenInfo.getInvoice_obj());
                    intent.putParcelableArrayListExtra("js_rate_obj", userSettlemenInfo.getJs_rate_obj());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before addList is called, counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setAccount(AccountNewBean account) {
        this.mAccount = account;
    }

    public class UserSettlementHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvName;
        private final AppCompatTextView tvState;
        private final AppCompatTextView tvAmountReceivable;
        private final AppCompatTextView tvIsInvoice;
        private final AppCompatTextView tvService;
        private final AppCompatTextView tvTime;
        private final AppCompatTextView tvMoney;
        private final AppCompatTextView tvbWithdraw;
        private final AppCompatTextView tvTitle;

        public UserSettlementHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            tvAmountReceivable = itemView.findViewById(R.id.tv_amount_receivable);
            tvIsInvoice = itemView.findViewById(R.id.tv_is_invoice);
            tvService = itemView.findViewById(R.id.tv_service);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvbWithdraw = itemView.findViewById(R.id.tv_b_withdraw);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}

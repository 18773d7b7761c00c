/*
 * Shows a paged list of coin balance records, one row per record. getView reuses a row view when
 * one is handed back, and otherwise inflates item_money_msg and keeps a ViewHolder in the view's
 * tag. The holder's setDate then fills the row from one record: the reason, the creation and
 * review times, the hash, a line with the current balance, the prior balance and the signed
 * change, and an unread marker driven by the deliver flag.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.net.result.MoneyMessageResultBody;
import com.galvirex.utils.CoolPublicMethod;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.MoneyUtil;

public class MoneyMsgAdapter extends PagingAdapter<MoneyMessageResultBody.RecordsUserCoinsBean> {

    public MoneyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MoneyMessageResultBody.RecordsUserCoinsBean coinsBean = list.get(position);
        ViewHolder holder;
        // The holder kept in the tag lets a recycled row skip the findViewById lookups. setDate
        // rewrites all six views, so nothing from the record the row showed before carries over.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_money_msg, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.setDate(coinsBean);
        return view;
    }

    class ViewHolder {
        TextView textViewContent;
        TextView textViewTime;
        TextView textViewKey;
        TextView textViewInfo;
        TextView textViewCheckTime;
        View viewIsRead;

        public ViewHolder(View v) {
            textViewContent = (TextView) v.findViewById(R.id.tv_content);
            textViewTime = (TextView) v.findViewById(R.id.tv_time);
            textViewCheckTime = (TextView) v.findViewById(R.id.tv_check_time);
            textViewKey = (TextView) v.findViewById(R.id.tv_key);
            textViewInfo = (TextView) v.findViewById(R.id.tv_info);
            viewIsRead = v.findViewById(R.id.v_is_read);
        }

        public void setDate(MoneyMessageResultBody.RecordsUserCoinsBean coinsBean) {
            textViewContent.setText(coinsBean.getReason());
            textViewTime.setText(DateUtil.getTimeFromMilliseconds("" + coinsBean.getTime()));
            textViewCheckTime.setText("（复核：" + DateUtil.getTimeFromMilliseconds("" + coinsBean.updateTime) + ")");
            textViewKey.setText(coinsBean.getHash());
            // The change stays at zero when the use amount is empty. Otherwise its sign comes from
            // way: only the exact string add keeps it positive, so a use of 30 with any other way
            // gives -30.0.
            double money = 0.00;
            if (!TextUtils.isEmpty(coinsBean.getUse())) {
                if (!coinsBean.getWay().equals("add")) {
                    money = -MoneyUtil.valueOf(coinsBean.getUse());
                } else {
                    money = MoneyUtil.valueOf(coinsBean.getUse());
                }
            }

            // The prior balance is not read from the record. It is derived by passing the parsed
            // total and the signed change to CoolPublicMethod.sub, and the change itself is
            // printed with its sign.
            textViewInfo.setText("余额：￥" + MoneyUtil.valueOf(coinsBean.getTotal()) + " 上次余额：￥" + CoolPublicMethod.sub(MoneyUtil.valueOf(coinsBean.getTotal()), money) + " 收支详细：￥" + money);
            // Only a deliver string equal to 0 hides the marker, and every other value shows it.
            // Both branches set the visibility, so a recycled row never keeps the previous
            // record's marker state.
            if (coinsBean.getDeliver().equalsIgnoreCase("0")) {
                viewIsRead.setVisibility(View.GONE);
            } else {
                viewIsRead.setVisibility(View.VISIBLE);
            }
        }
    }
}

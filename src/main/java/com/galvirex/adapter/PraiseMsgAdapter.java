/*
 * Shows like notifications, one row per SystemMsgResultBody.recordsMsgSystem, in a ListView that
 * reuses recycled rows through a ViewHolder kept in each view's tag. Each bind fills in the
 * sender's nickname, a time string, an avatar, a description and a read marker. It also makes the
 * avatar open the sender's homepage.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.net.result.SystemMsgResultBody;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;

public class PraiseMsgAdapter extends PagingAdapter<SystemMsgResultBody.recordsMsgSystem> {

    public PraiseMsgAdapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder vh;
        SystemMsgResultBody.recordsMsgSystem recordsListBeanList = list
                .get(position);
        if (convertView == null) {
            v = mInflater.inflate(R.layout.item_system_msg, parent, false);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else {

            v = convertView;
            vh = (ViewHolder) v.getTag();
        }

        vh.setDate(recordsListBeanList);
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewNickName;
        TextView textViewCity;
        TextView textViewDesc;
        TextView textViewWork;
        ImageView icEmail;
        ImageView icPhone;
        ImageView icMessage;
        ImageView icQ;
        View viewIsRead;

        public ViewHolder(View view) {
            imageViewIc = (ImageView) view.findViewById(R.id.ic_user);
            textViewNickName = (TextView) view.findViewById(R.id.tv_nickname);
            textViewCity = (TextView) view.findViewById(R.id.tv_city);
            textViewDesc = (TextView) view.findViewById(R.id.tv_desc);
            textViewWork = (TextView) view.findViewById(R.id.tv_work);
            icEmail = (ImageView) view.findViewById(R.id.ic_email);
            icPhone = (ImageView) view.findViewById(R.id.ic_phone);
            icMessage = (ImageView) view.findViewById(R.id.ic_message);
            icQ = (ImageView) view.findViewById(R.id.ic_qq);
            viewIsRead = view.findViewById(R.id.v_is_read);
        }

        public void setDate(final SystemMsgResultBody.recordsMsgSystem recordsMsgSystem) {
            textViewNickName.setText(recordsMsgSystem.getNickname());
            // The text view named for a city receives a time here: getTime() is turned into a
            // string and passed to DateUtil.getTimeFromMilliseconds.
            textViewCity.setText(DateUtil.getTimeFromMilliseconds(recordsMsgSystem.getTime() + ""));
            // The description is the sender's nickname followed by a fixed suffix.
            String desc = recordsMsgSystem.getNickname() + "赞了你";
            if (!TextUtils.isEmpty(desc)) {
                textViewDesc.setText(desc);
            } else {
                textViewDesc.setText(recordsMsgSystem.getNotice_content());
            }
            CoolGlideUtil.urlInto(mContext, recordsMsgSystem.getIcon_url(), imageViewIc);
            // A new listener is set on every bind so that it captures the record now shown. The
            // extra "intent_user_id" carries the sender id from getFromuid to HomepageAcitvity.
            imageViewIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goHP = new Intent(mContext, HomepageAcitvity.class);
                    goHP.putExtra("intent_user_id", recordsMsgSystem.getFromuid());
                    mContext.startActivity(goHP);
                }
            });
            // The marker is hidden when getDeliver() is 0 and shown for any other value; both
            // branches are set because rows are recycled.
            if (recordsMsgSystem.getDeliver() == 0) {
                viewIsRead.setVisibility(View.GONE);
            } else {
                viewIsRead.setVisibility(View.VISIBLE);
            }
        }
    }

}

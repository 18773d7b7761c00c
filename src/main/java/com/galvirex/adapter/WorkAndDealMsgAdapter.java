/*
 * Binds system messages into a paged list of item_system_msg rows, each showing the sender's
 * nickname, a formatted time, a text body, the sender's icon and a marker view driven by the
 * deliver flag. The list, inflater and Context come from PagingAdapter. getView recycles rows
 * through a ViewHolder stored in each view's tag, and setDate rebinds every visible field and the
 * icon's listener. Tapping the icon opens the sender's homepage.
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

public class WorkAndDealMsgAdapter extends PagingAdapter<SystemMsgResultBody.recordsMsgSystem> {


    public WorkAndDealMsgAdapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final SystemMsgResultBody.recordsMsgSystem systemMsgResultBody = list.get(position);
        WorkAndDealMsgAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_system_msg, parent, false);
            holder = new WorkAndDealMsgAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkAndDealMsgAdapter.ViewHolder) convertView.getTag();
        }
        holder.setDate(systemMsgResultBody);
        return convertView;
    }




    class ViewHolder {

        ImageView imageViewIc;
        TextView textViewNickName;
        TextView textViewCity;
        TextView textViewDesc;

        ImageView icEmail;
        ImageView icPhone;
        ImageView icMessage;
        ImageView icQ;

        View viewIsRead;

        public ViewHolder(View convertView) {
            imageViewIc = convertView.findViewById(R.id.ic_user);
            textViewNickName = convertView.findViewById(R.id.tv_nickname);
            textViewCity = convertView.findViewById(R.id.tv_city);
            textViewDesc = convertView.findViewById(R.id.tv_desc);


            icEmail = convertView.findViewById(R.id.ic_email);
            icPhone = convertView.findViewById(R.id.ic_phone);
            icMessage = convertView.findViewById(R.id.ic_message);
            icQ = convertView.findViewById(R.id.ic_qq);

            viewIsRead = convertView.findViewById(R.id.v_is_read);
        }

        public void setDate(final SystemMsgResultBody.recordsMsgSystem recordsMsgSystem) {
            textViewNickName.setText(recordsMsgSystem.getNickname());
            // textViewCity shows the message time: the numeric time is turned into a string and
            // handed to DateUtil.getTimeFromMilliseconds.
            textViewCity.setText(DateUtil.getTimeFromMilliseconds(recordsMsgSystem.getTime()+""));
            String title = recordsMsgSystem.getContent();
            // Content is shown when it is non-empty. A null or empty content falls back to
            // notice_content, whatever that holds.
            if(!TextUtils.isEmpty(title)){
                textViewDesc.setText(title);
            }else {
                textViewDesc.setText(recordsMsgSystem.getNotice_content());
            }


            CoolGlideUtil.urlInto(mContext, recordsMsgSystem.getIcon_large(), imageViewIc);

            // The listener is replaced on every bind and captures this message, so the homepage
            // opened belongs to the sender of the row now shown, passed as intent_user_id.
            imageViewIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomepageAcitvity.class);
                    intent.putExtra("intent_user_id", recordsMsgSystem.getFromuid());
                    mContext.startActivity(intent);
                }
            });

            // The marker is hidden only when deliver is zero and shown for any other value. Both
            // branches set visibility because the holder is reused across rows.
            if (recordsMsgSystem.getDeliver() == 0) {
                viewIsRead.setVisibility(View.GONE);
            } else {
                viewIsRead.setVisibility(View.VISIBLE);
            }

        }
    }
}

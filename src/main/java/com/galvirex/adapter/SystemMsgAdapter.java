/*
 * Shows system message records from the inherited paged list as item_system_msg rows. getView
 * inflates a row only when no recycled view is given, stores a ViewHolder in the row's tag and
 * reads it back on reuse, so the view lookups run once per row view. Every call rebinds that
 * holder to the record at the position. A bound row shows the nickname, a formatted time, the
 * message text, the large icon and a marker driven by the deliver field, and tapping the icon
 * opens HomepageAcitvity for the sender's uid.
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

public class SystemMsgAdapter extends PagingAdapter<SystemMsgResultBody.recordsMsgSystem> {
    public SystemMsgAdapter(Context context) {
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
        // The position is the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SystemMsgResultBody.recordsMsgSystem recordsMsgSystem = list.get(position);
        ViewHolder viewHolder;
        // A null convertView means no row can be reused; otherwise the view was inflated here
        // earlier and already carries its ViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_system_msg, parent, false);
            //设置标签
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(recordsMsgSystem);
        return convertView;
    }


    /**
     * Caches the child views of one row view; the same holder is rebound to a new record each time
     * the row is recycled.
     */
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


        public void setDate(final SystemMsgResultBody.recordsMsgSystem data) {
            textViewNickName.setText(data.getNickname());
            // Concatenating with an empty string turns the time value into text, which is the form
            // passed to DateUtil.getTimeFromMilliseconds; the result goes into the view named
            // tv_city.
            String time = DateUtil.getTimeFromMilliseconds(data.getTime() + "");
            textViewCity.setText(time);
            String content = data.getContent();

            // The content field wins when it is non-empty; a null or empty content falls back to
            // notice_content.
            if (!TextUtils.isEmpty(content)) {
                textViewDesc.setText(content);
            } else {
                textViewDesc.setText(data.getNotice_content());
            }
            CoolGlideUtil.urlInto(mContext, data.getIcon_large(), imageViewIc);
            // A fresh listener is set on every bind, replacing the one from the row's previous
            // record, so a tap opens the user whose record is shown now.
            imageViewIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomepageAcitvity.class);
                    intent.putExtra("intent_user_id", data.getFromuid());
                    mContext.startActivity(intent);
                }
            });
            // A deliver of 0 hides the marker and any other value shows it. Both branches set
            // visibility because a recycled row may still have the other state.
            if (data.getDeliver() == 0) {
                viewIsRead.setVisibility(View.GONE);
            } else {
                viewIsRead.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Lists MsgSns messages, binding each one to an item_msg_at row through a ViewHolder cached in the
 * row's tag. The holder takes the sender's nickname and avatar from the message's from_user_info,
 * formats the timestamp through DateUtil, and toggles an unread marker from the deliver field.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.MsgSns;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;

public class MsgAtAdapter extends PagingAdapter<MsgSns> {

    public MsgAtAdapter(Context context) {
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
        MsgSns msg = list.get(position);
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when no view is handed back.
        // Otherwise the stored holder is reused, and setDate overwrites what it showed before.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_msg_at, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.setDate(msg);
        return view;
    }

    class ViewHolder {
        TextView textViewNickName;
        TextView textViewTime;
        TextView textViewDesc;
        TextView textViewInfo;
        ImageView imageViewIc;
        View viewIsRead;

        public ViewHolder(View v) {
            imageViewIc = v.findViewById(R.id.ic_user);
            textViewNickName = (TextView) v.findViewById(R.id.tv_nickname);
            textViewTime = (TextView) v.findViewById(R.id.tv_time);
            textViewDesc = (TextView) v.findViewById(R.id.tv_desc);
            textViewInfo = (TextView) v.findViewById(R.id.tv_info);
            viewIsRead = v.findViewById(R.id.v_is_read);
        }

        public void setDate(MsgSns msg) {
            textViewNickName.setText(msg.getFrom_user_info().getNickname());
            textViewTime.setText(DateUtil.getTimeFromMilliseconds(msg.getTime()));
            // The content goes into both text views, but the info view is hidden on every bind, so
            // only the description line is visible.
            textViewDesc.setText(msg.getContent());
            textViewInfo.setText(msg.getContent());
            textViewInfo.setVisibility(View.GONE);
            // Uses mContext from the enclosing adapter. Holders are reused, so the avatar call
            // runs on each bind rather than only when the holder is created.
            CoolGlideUtil.urlInto(mContext, msg.getFrom_user_info().getIcon_url(), imageViewIc);
            // A deliver of 0 hides the unread marker and any other value shows it. Setting both
            // states keeps a recycled row from carrying over the previous message's marker.
            if (msg.getDeliver() == 0) {
                viewIsRead.setVisibility(View.GONE);
            } else {
                viewIsRead.setVisibility(View.VISIBLE);
            }
        }
    }
}

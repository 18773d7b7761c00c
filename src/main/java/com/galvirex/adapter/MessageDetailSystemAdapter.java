/*
 * Shows a chat-style message list in which each row is a sent or a received bubble and may carry a
 * date header. setData receives the whole list so it can compare a row's date with the previous
 * row's. The side is chosen by matching fromuid against the uid read from UserPref. A message with
 * a url gets a coloured "点击查看>" suffix and opens that url through GalvirexUri when tapped.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.bean.MesageDetailBean;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;

import java.util.ArrayList;

public class MessageDetailSystemAdapter extends RecyclerView.Adapter<MessageDetailSystemAdapter.ViewHolder> {

    Context context;
    ArrayList<MesageDetailBean.MessageItemBean> worksList;


    public MessageDetailSystemAdapter(Context context, ArrayList<MesageDetailBean.MessageItemBean> worksList) {
        this.context = context;
        this.worksList = worksList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(context).inflate(R.layout.adapter_message_chat, parent, false);

        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Passes the full list rather than one item because the header check looks at position -
        // 1.
        holder.setData(worksList, position);
    }

    @Override
    public int getItemCount() {
        return worksList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout cl_receive;
        private final ConstraintLayout cl_send;
        private final ImageFilterView iconReceive;
        private final ImageFilterView iconSend;
        private final TextView tv_content_receive;
        private final TextView tv_content_send;
        private final TextView tv_time;


        public ViewHolder(@NonNull View view) {
            super(view);

            cl_receive = (ConstraintLayout) view.findViewById(R.id.cl_receive);
            cl_send = (ConstraintLayout) view.findViewById(R.id.cl_send);
            iconReceive = (ImageFilterView) view.findViewById(R.id.iconReceive);
            iconSend = (ImageFilterView) view.findViewById(R.id.iconSend);
            tv_content_receive = (TextView) view.findViewById(R.id.tv_content_receive);
            tv_content_send = (TextView) view.findViewById(R.id.tv_content_send);
            tv_time = (TextView) view.findViewById(R.id.tv_time);


        }


        public void setData(ArrayList<MesageDetailBean.MessageItemBean> mList, int position) {
            MesageDetailBean.MessageItemBean messageItemBean = mList.get(position);
            String time = "";

            // The date key is the first 10 characters of time; a time string shorter than 10 is
            // used whole.
            if (messageItemBean.time.length() >= 10) {
                time = messageItemBean.time.substring(0, 10);
            } else {
                time = messageItemBean.time;
            }

            // The first row always shows the header. Later rows show it only when their date key
            // differs from the previous row's. If the previous time has fewer than 10 characters
            // its key stays empty, so the header shows unless the current key is empty too.
            if (position > 0) {
                MesageDetailBean.MessageItemBean messageItemBeanSmall=mList.get(position - 1);
                String timeSmall="";
                if(messageItemBeanSmall.time.length()>=10){
                    timeSmall=messageItemBeanSmall.time.substring(0,10);
                }

                if (time.equals(timeSmall)) {
                    tv_time.setVisibility(View.GONE);
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(time);
                }
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(time);
            }


            String url = messageItemBean.url;
            // Shows the sent or the received layout and hides the other, so a reused row never
            // shows both.
            if (UserPref.readUid().getUid().equals(messageItemBean.fromuid)) {//当前用户发送的消息
                cl_send.setVisibility(View.VISIBLE);
                cl_receive.setVisibility(View.GONE);
                // Both branches load to_obj.icon_url and crop it to a circle.
                Glide.with(context).load(messageItemBean.to_obj.icon_url).apply(RequestOptions.circleCropTransform()).into(iconSend);

                if (TextUtils.isEmpty(url)) {
                    tv_content_send.setText(messageItemBean.content);
                    // Clearing the listener stops a recycled row from opening an earlier message's
                    // url.
                    tv_content_send.setOnClickListener(null);
                } else {
                    // The suffix is a tab plus "点击查看>" (tap to view), 6 characters in all, so
                    // indexOf to indexOf + 6 colours exactly that suffix in opaque 0xFF308EFF. For
                    // content of 5 characters, the span covers indices 5 to 11.
                    String content = messageItemBean.content + "\t点击查看>";

                    SpannableString ss4 = SpanTextUtils.setTextColor(content, content.indexOf("\t点击查看>"), content.indexOf("\t点击查看>") + 6, 0xFF308EFF);
                    tv_content_send.setText(ss4);
                    tv_content_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the url local captured when this row was bound.
                            GalvirexUri.startUrl(context, url);
                        }
                    });
                }


            } else {
                // Mirrors the sent branch for messages whose fromuid differs from the current uid.
                cl_send.setVisibility(View.GONE);
                cl_receive.setVisibility(View.VISIBLE);
                Glide.with(context).load(messageItemBean.to_obj.icon_url).apply(RequestOptions.circleCropTransform()).into(iconReceive);

                if (TextUtils.isEmpty(url)) {
                    tv_content_receive.setText(messageItemBean.content);
                    tv_content_receive.setOnClickListener(null);
                } else {
                    String content = messageItemBean.content + "\t点击查看>";

                    SpannableString ss4 = SpanTextUtils.setTextColor(content, content.indexOf("\t点击查看>"), content.indexOf("\t点击查看>") + 6, 0xFF308EFF);
                    tv_content_receive.setText(ss4);
                    tv_content_receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GalvirexUri.startUrl(context, url);
                        }
                    });
                }


            }

        }
    }

}

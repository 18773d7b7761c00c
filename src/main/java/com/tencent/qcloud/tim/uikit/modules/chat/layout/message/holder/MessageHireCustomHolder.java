/*
 * Renders a custom chat message whose data is a SendExtra in JSON, showing its msg text and, on
 * messages from other users, a "click now" view. layoutViews records the message and position,
 * runs the base holder's layout, then fills the variable views, so initVariableViews must have
 * bound the text views first. Tapping the view fetches the sender's profile through
 * TIMFriendshipManager. If that profile's custom info holds a Uid, it sends a local broadcast
 * carrying that uid to any receiver registered for the hire action.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.R;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.belveren.pushlibrary.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageHireCustomHolder extends MessageEmptyHolder implements
        ICustomMessageViewGroup {

    /**
     * Taken from the item view in the constructor and later used to get the LocalBroadcastManager
     * when the profile lookup succeeds.
     */
    private Context context;

    //customize
    private TextView msgBodyText;
    /**
     * Visible only on messages not sent by the current user; its click listener is set again on
     * each bind.
     */
    private TextView clickNow;

    /**
     * mMessageInfo and mPosition keep the message and position from the latest layoutViews call on
     * this holder.
     */
    private MessageInfo mMessageInfo;
    private int mPosition;

    public MessageHireCustomHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom;
    }

    @Override
    public void initVariableViews() {
        clickNow = rootView.findViewById(R.id.click_now);
        msgBodyText = rootView.findViewById(R.id.msgContent);
        //加载的动图隐藏
        rootView.findViewById(R.id.audio_unread).setVisibility(View.GONE);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        mMessageInfo = msg;
        mPosition = position;

        super.layoutViews(msg, position);
        layoutVariableViews(msg, position);
    }

    @Override
    public void addMessageContentView(View view) {

    }

    @Override
    public void addMessageItemView(View view) {

    }

    public void layoutVariableViews(final MessageInfo msg, final int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        // The cast requires this holder to be bound only to messages whose element is a
        // TIMCustomElem; any other element throws ClassCastException here.
        TIMCustomElem customElem = (TIMCustomElem) msg.getElement();
        byte[] data = customElem.getData();
        // The data is the app's own payload, a SendExtra as JSON; its msg is the text shown.
        SendExtra extra = data == null ? null
                : new Gson().fromJson(new String(data, StandardCharsets.UTF_8), SendExtra.class);
        // A null payload, or JSON that Gson parses to null, shows empty text rather than "null".
        msgBodyText.setText(extra == null ? "" : extra.msg);
        // A value of zero from properties means none was set, so the layout's own size or colour
        // stays.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        // The user's own messages take the right-side colour and hide the button; other users'
        // messages take the left-side colour and show it.
        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
            }
            clickNow.setVisibility(View.GONE);
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
            }
            clickNow.setVisibility(View.VISIBLE);
        }

        // The listener captures msg from this bind, and resetting it each time keeps a reused view
        // from acting on a previous sender.
        clickNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> users = new ArrayList<String>();
                users.add(msg.getFromUser()); //需要获取信息的用户 userID
                TIMFriendshipManager.getInstance()
                    .getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                            //错误码code和错误描述desc，可用于定位请求失败原因
                            //错误码code列表请参见错误码表
                        }
                        @Override
                        public void onSuccess(List<TIMUserProfile> result) {
                            // Only the first profile is read because exactly one user ID was
                            // requested; a null or empty result sends nothing.
                            if(result != null && result.size() > 0) {
                                Intent intent = new Intent("galvirex.hire.action");
                                Map<String, byte[]> customInfo = result.get(0).getCustomInfo();
                                // A profile without a Uid field sends no broadcast, so the click
                                // has no effect.
                                if (customInfo != null && customInfo.get("Uid") != null) {
                                    String uid = new String(customInfo.get("Uid"));
                                    intent.putExtra("uid", uid);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }
                            }
                        }
                    });

            }
        });

    }

    /**
     * Casts rootView to RelativeLayout, so the inflated root must be one; it hides each direct
     * child.
     */
    private void hideAll() {
        for (int i = 0; i < ((RelativeLayout) rootView).getChildCount(); i++) {
            ((RelativeLayout) rootView).getChildAt(i).setVisibility(View.GONE);
        }
    }
}

/*
 * Renders a custom hire message: the JSON payload's msg text fills the bubble with the configured
 * font size and colour, and received messages also show a button. Tapping that button looks up the
 * sender's profile through the IM friendship manager. When the profile has a "Uid" custom field,
 * it broadcasts the hire action with that uid over LocalBroadcastManager.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageHireCustomHolder extends MessageEmptyHolder implements ICustomMessageViewGroup {
    /**
     * Context of the item view, used to reach LocalBroadcastManager from the profile callback.
     */
    private Context context;
    private MessageInfo mMessageInfo;
    private int mPosition;

    public MessageHireCustomHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
    }

    private TextView msgBodyText;
    private TextView clickNow;

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom;
    }

    @Override
    public void initVariableViews() {
        clickNow = rootView.findViewById(R.id.click_now);
        msgBodyText = rootView.findViewById(R.id.msgContent);
        rootView.findViewById(R.id.audio_unread).setVisibility(View.GONE);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        mMessageInfo = msg;
        mPosition = position;
        super.layoutViews(msg, position);
        layoutVariableViews(msg, position);

    }

    public void layoutVariableViews(final MessageInfo msg, final int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        // Expects the element to be a custom element; its bytes are decoded as UTF-8 before Gson
        // maps them to SendExtra, and only msg is shown.
        String data = new String(((TIMCustomElem) msg.getElement()).getData(), StandardCharsets.UTF_8);
        msgBodyText.setText(new Gson().fromJson(data, SendExtra.class).msg);
        // A value of 0 in properties means no setting, so the layout's default size and colours
        // stay.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }

        // Own messages get the right-side colour and no button; received messages get the
        // left-side colour and the button.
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
        // The listener is set in both cases but can only be tapped when the button is visible.
        clickNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String>  uids=new ArrayList<>();
                uids.add(msg.getFromUser());
                TIMFriendshipManager.getInstance().getUsersProfile(uids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // The broadcast goes out only when the lookup returned at least one
                        // profile whose custom info holds a Uid entry; otherwise the tap does
                        // nothing, as does a lookup error.
                        if(timUserProfiles==null){
                            return;
                        }
                        if(!(timUserProfiles.size()>0)){
                            return;
                        }
                        Intent intent=new Intent("galvirex.hire.action");
                        Map map= timUserProfiles.get(0).getCustomInfo();
                        if(map!=null&&map.get("Uid")!=null){
                            // The Uid custom field arrives as raw bytes and becomes a String with
                            // the default charset.
                            String uid=new String((byte[])(map.get("Uid")));
                            intent.putExtra("uid",uid);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }

                    }
                });

            }
        });


    }

    @Override
    public void addMessageContentView(View view) {

    }

    /**
     * Hides every direct child of the root, which must be a RelativeLayout for the cast to
     * succeed.
     */
    private void hideAll() {
        for (int i = 0; i < ((RelativeLayout) rootView).getChildCount(); i++) {
            ((RelativeLayout) rootView).getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void addMessageItemView(View view) {

    }
}

/*
 * Shows a custom system tip whose JSON payload holds HTML text and a rule for which side sees it.
 * Binding parses the payload into SendExtra, shows or hides the whole row depending on whether the
 * logged-in user sent it, and renders msg as HTML in a full-width TextView.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.belveren.pushlibrary.utils.ScreenUtil;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;

public class MessageCustomTipsHolder extends MessageEmptyHolder implements ICustomMessageViewGroup {
    private  TextView mChatTipsTv;

    public MessageCustomTipsHolder( View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips;
    }

    @Override
    public void initVariableViews() {
        mChatTipsTv=rootView.findViewById(R.id.chat_tips_tv);
        rootView.findViewById(R.id.audio_unread).setVisibility(View.GONE);
        // Tips show no timestamp or audio marker, and the text view is widened to the screen width
        // so the tip spans the whole row.
        chatTimeText.setVisibility(View.GONE);
        int width= ScreenUtil.getScreenWidth(mChatTipsTv.getContext());
        ViewGroup.LayoutParams layoutParams=mChatTipsTv.getLayoutParams();
        layoutParams.width=width;
        mChatTipsTv.setLayoutParams(layoutParams);
    }



    @Override
    public void layoutViews(MessageInfo msg, int position) {
        if(!(msg.getElement()instanceof  TIMCustomElem)){
            return;
        }
        TIMCustomElem elem=(TIMCustomElem)msg.getElement();
        String extra="";

        try {
            extra=new String(elem.getData());
            Gson gson=new Gson();
            SendExtra tip=
                    gson.fromJson(extra,SendExtra.class);

            String  fromUser=msg.getFromUser();
            // The sender is compared with the logged-in user so the show rule below can pick a
            // side.
            boolean isMine= TIMManager.getInstance()
                    .getLoginUser().equals(fromUser);


            // show 0 makes the tip visible only to its sender and show 1 only to the receiver; any
            // other value leaves the row's visibility as it was.
            if(tip.tipData.show==0){
                rootView.setVisibility(isMine?View.VISIBLE:View.GONE);
            }else if(tip.tipData.show==1){
                rootView.setVisibility(isMine?View.GONE:View.VISIBLE);
            }

            mChatTipsTv.setText(Html.fromHtml(tip.msg));
        }catch (Exception e){
            ToastUtil.toastShortMessage("提示  消息异常 "+extra);
            Log.e("消息异常","MessageCustomTipsHolder"+extra,e);

        }

    }


    @Override
    public void addMessageItemView(View view){
        // The view is removed before it is added so the root RelativeLayout holds it only once.
        if (view != null) {
            ((RelativeLayout) rootView).removeView(view);
            ((RelativeLayout) rootView).addView(view);
        }
    }

    @Override
    public void addMessageContentView(View view) {

    }
}

/*
 * Renders a custom chat message that carries a resume request or reply as JSON, and turns taps on
 * it into local broadcasts for the host app. Each bind parses the payload into SendExtra and hides
 * both action panels. It then reopens the read panel when the request was agreed, and the
 * send/refuse panel only for received messages that still need an answer. Every button click first
 * looks up the sender's profile through the IM friendship manager and reads its "Uid" custom
 * field. It then broadcasts the resume action with that uid, plus the resume id, a status and the
 * updated payload as JSON for answers.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageCustomResumeHolder extends MessageEmptyHolder implements ICustomMessageViewGroup {

    private MessageInfo mMessageInfo;
    private int mPosition;
    /**
     * Context of the item view, captured once in the constructor so click callbacks can reach
     * LocalBroadcastManager.
     */
    private final Context context;
    private TextView  agreetip,title_name;
    /**
     * sendll holds the answer buttons clickSend and refuse; readll holds the readResume entry.
     */
    private View sendll, readll, clickSend, refuse, readResume;

    public MessageCustomResumeHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_resume;
    }

    @Override
    public void initVariableViews() {
        // The shared audio unread marker is hidden because this message type never uses it.
        rootView.findViewById(R.id.audio_unread).setVisibility(View.GONE);
        sendll=rootView.findViewById(R.id.sendll);
        readll=rootView.findViewById(R.id.readll);
        agreetip=rootView.findViewById(R.id.agreetip);
        title_name=rootView.findViewById(R.id.title_name);
        // Both panels start visible here, but layoutVariableViews hides them again on every bind
        // before deciding which one to show.
        sendll.setVisibility(View.VISIBLE);
        readll.setVisibility(View.VISIBLE);
        clickSend=rootView.findViewById(R.id.click_now);
        refuse=rootView.findViewById(R.id.click_refuse);
        readResume=rootView.findViewById(R.id.resume_read);

    }


    @Override
    public void layoutViews(MessageInfo msg, int position) {
        mMessageInfo = msg;
        mPosition = position;
        // The message and position are stored before the base layout runs, and the custom part is
        // laid out after it. An exception from parsing or the SDK is caught here, and because the
        // panels are hidden before parsing, a payload that fails to parse leaves both hidden.
        super.layoutViews(msg,position);
        try {
            layoutVariableViews(msg,position);
        }catch (Exception e){

        }
    }

    public void layoutVariableViews(final MessageInfo msg, int position) throws Exception {
        // Non-custom elements return before the panels are reset, so they keep the visibility they
        // already had.
        if(!(msg.getElement()instanceof TIMCustomElem)){
            return;
        }
        final TIMCustomElem elem =( TIMCustomElem)msg.getElement();
        // Reset both panels so each branch below only has to turn on what it needs.
        readll.setVisibility(View.GONE);
        sendll.setVisibility(View.GONE);
        Gson gson=new Gson();
        final SendExtra extra=
                gson.fromJson(new String(elem.getData()),SendExtra.class);
        final String  fromUser=msg.getFromUser();
        final String loginUser=TIMManager.getInstance().getLoginUser();
        // isMine is true when the logged-in user sent this message. It picks the tip text and,
        // further down, ends the method before any answer buttons are wired.
        boolean isMine=loginUser.equals(fromUser);
        String agreeTip=isMine?"附件已发送":"对方已经同意，点击可查看";


            // agree is read as 1 for agreed, 0 for refused and -1 for not yet answered, which
            // matches the values the click handlers below write.
            if(extra.resumeData.agree==1){


            // 发送简历的一方显示查看简历入口
             if(fromUser.equals(extra.resumeData.send_resume_user_id)){
                 readll.setVisibility(View.VISIBLE);
             }
            agreetip.setText(agreeTip);
            ArrayList<String>  uids=new ArrayList<>();
            uids.add(fromUser);
            // The title is filled asynchronously from the sender's nickname, so a nickname X gives
            // "X的个人简历.PDF". onSuccess reads element 0 of the result for the single-uid request.
            TIMFriendshipManager.getInstance().getUsersProfile(uids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    String name=timUserProfiles.get(0).getNickName();
                    title_name.setText(name+"的个人简历.PDF");

                }
            });



            readResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String>  uids=new ArrayList<>();
                    uids.add(fromUser);
                    TIMFriendshipManager.getInstance().getUsersProfile(uids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            // The read entry's broadcast carries only the uid extra, with no
                            // resume id, status or payload.
                            Intent intent=new Intent("galvirex.resume.action");
                            Map map= timUserProfiles.get(0).getCustomInfo();
                            // The Uid custom field arrives as raw bytes and is turned into a
                            // String with the default charset.
                            String uid=new String((byte[])(map.get("Uid")));
                            intent.putExtra("uid",uid);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    });
                }
            });
        }

        // Own messages never get answer buttons; only the read panel above can apply to them.
        if(isMine){
            return;
        }
        // 对方请求简历时提供同意、拒绝按钮

        if(  fromUser.equals(extra.resumeData.require_user_id)&& extra.resumeData.agree==-1
                || extra.resumeData.is_first_request==1){
            // The condition above groups as (sender is require_user_id and agree == -1) or
            // is_first_request == 1. For example, agree -1 from the requester gives live buttons.
            // is_first_request 1 with agree 0 shows the panel but with toast-only handlers. A
            // sender other than the requester with is_first_request 0 keeps the panel hidden.
            sendll.setVisibility(View.VISIBLE);
            // agree != -1 can only get here through is_first_request == 1, so the request is
            // already answered and the buttons only show toasts.
            if(extra.resumeData.agree!=-1){
                noSendResume(extra);
            }else{
                clickSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String>  uids=new ArrayList<>();
                        uids.add(fromUser);
                        TIMFriendshipManager.getInstance().getUsersProfile(uids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                Map map= timUserProfiles.get(0).getCustomInfo();
                                String uid=new String((byte[])(map.get("Uid")));
                                // The parsed extra is changed in place to become the reply
                                // payload: agreed, no longer a first request, and with
                                // send_resume_user_id set to the logged-in user, which the
                                // read-panel check above compares against a message's sender.
                                extra.resumeData.agree=1;
                                extra.msg="同意发送简历";
                                extra.resumeData.is_first_request=0;
                                extra.resumeData.send_resume_user_id=loginUser;

                                Intent intent=new Intent("galvirex.resume.action");
                                intent.putExtra("uid",uid);
                                intent.putExtra("resume_id",extra.resumeData.resume_id);
                                // status 1 marks agreement and status 0 marks refusal. Each answer
                                // broadcast carries the uid, the resume id and the reply payload
                                // serialized as JSON.
                                intent.putExtra("status",1);
                                intent.putExtra("extra",new Gson().toJson(extra));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        });


                    }
                });

                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusal builds a fresh SendExtra instead of reusing the request's,
                        // carrying only the resume id and agree = 0. The constructor's second
                        // argument is passed through unchanged.
                        final  SendExtra refuseExtra=new SendExtra("拒绝发送简历",4114);
                        refuseExtra.resumeData.resume_id=extra.resumeData.resume_id;
                        refuseExtra.resumeData.agree= 0;

                        ArrayList<String>  uids=new ArrayList<>();
                        uids.add(fromUser);
                        TIMFriendshipManager.getInstance().getUsersProfile(uids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                Map map= timUserProfiles.get(0).getCustomInfo();
                                String uid=new String((byte[])(map.get("Uid")));
                                Intent intent=new Intent("galvirex.resume.action");
                                intent.putExtra("uid",uid);
                                intent.putExtra("resume_id",extra.resumeData.resume_id);
                                intent.putExtra("status",0);
                                intent.putExtra("extra",new Gson().toJson(refuseExtra));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                            }
                        });

                    }
                });
            }

        }else{
            // The request is not open here, so the panel stays hidden, but noSendResume still sets
            // toast handlers when agree is 1 or 0.
            noSendResume(extra);
            }


    }

    /**
     * Replaces the button handlers with toasts once the request is answered. agree 1 warns against
     * sending again or refusing after sending; agree 0 reports that it was refused or warns
     * against refusing twice. Any other agree value leaves the handlers unchanged.
     */
    private void noSendResume(final SendExtra extra){
        if(extra.resumeData.agree==1){
            clickSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("请勿重复发送");

                }
            });

            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("您已经发送，无法拒绝");
                }
            });
        }
        if(extra.resumeData.agree==0){
            clickSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("您已拒绝发送");
                }
            });

            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("请勿重复拒绝");
                }
            });
        }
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
    public void addMessageItemView(View view){
        // Existing children are hidden so the supplied view can stand alone. Removing it first
        // keeps addView from failing when this layout already holds it.
        hideAll();
        if (view != null) {
            ((RelativeLayout) rootView).removeView(view);
            ((RelativeLayout) rootView).addView(view);
        }
    }
    @Override
    public void addMessageContentView(View view) {

    }
}

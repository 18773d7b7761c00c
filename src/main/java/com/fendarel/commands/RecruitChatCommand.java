/*
 * Handles "recruit/chat" after the login check. It tracks a request event, then either shows an
 * unsigned user a dialog that leads to RouterHelper.startDevSign, or prepares a chat with the uid
 * parameter's user and opens it. One values map is shared by every tracking call, and its action
 * entry is overwritten before each one.
 */
package com.fendarel.commands;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.caltabex.helper.RouterHelper;
import com.galvirex.chat.ChatActivity;
import com.galvirex.helper.ChatHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.im.StartChatResponse;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppContext;
import com.fendarel.CommandWithLogin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RecruitChatCommand extends CommandWithLogin {

    public RecruitChatCommand() {
        super("recruit", "/chat");
    }

    @Override
    public boolean doExecute(Context context, Uri uri) {
        final Map<String, Object> values = new HashMap<>();
        values.put("action", "request");
        track(values);

        // An unsigned user gets the dialog instead of a chat, and the method still returns true so
        // the URI counts as handled. The dev_sign event is tracked only when the positive button
        // is pressed.
        if (!UserPref.readUserInfo().hasSigned()) {
            new AlertDialog.Builder(context)
                    .setMessage("您当前尚未签约，无法发起沟通")
                    .setNegativeButton("暂不考虑", null)
                    .setPositiveButton("前往签约", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RouterHelper.startDevSign(context);
                            values.put("action", "dev_sign");
                            track(values);
                        }
                    }).create().show();
            return true;
        }
        ChatHelper chatHelper = new ChatHelper();
        chatHelper.prepareChat(uri.getQueryParameter("uid"), new Runnable() {
            @Override
            public void run() {
                final StartChatResponse prepareChatDataVO = chatHelper.getPrepareChatDataVO();
                prepareChatDataVO.chat_type = uri.getQueryParameter(StartChatResponse.CHAT_TYPE);
                if (uri.getQueryParameterNames().contains(StartChatResponse.CHAT_TYPE)) {
                    ChatActivity.startActivity(AppContext.getContext(), prepareChatDataVO);
                } else {
                    String job_title = null;
                    // A greeting that names the job and its link is built only when both title and
                    // url are non-empty; otherwise job_title stays null.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title")) && !TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                        job_title = String.format(Locale.ENGLISH, "您好，我对贵司的【%s】链接：%s 岗位很感兴趣，请您看下我的个人主页，如果合适可以随时联系我，谢谢。", uri.getQueryParameter("title"), uri.getQueryParameter("url"));
                    }
                    ChatActivity.startActivity(AppContext.getContext(), prepareChatDataVO, job_title);
                }

                // Tracked after either branch, once the prepare callback runs.
                values.put("action", "chat");
                track(values);
            }
        });
        return true;
    }

    /**
     * Every event uses the fixed arguments "recruit" and "chat"; only the action value in the map
     * tells them apart.
     */
    private void track(Map<String, Object> values) {
        Tracker.trackEvent("recruit", "chat", values);
    }

}

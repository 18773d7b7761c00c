/*
 * Runs a name card exchange carried inside ordinary text messages, where a fixed text prefix marks
 * each step as a request, an acceptance or a rejection. Incoming and historical messages are
 * matched on the UI thread, and an unanswered peer request opens a confirm dialog. The answer is
 * sent to the server, then echoed to the peer as the matching text. Locally started requests go
 * through giveMeYourNameCard. The card id from either server call is kept in mToChatNameCardId and
 * copied into the activity's StartChatResponse when an acceptance arrives, after which the
 * operation bar is refreshed.
 */
package com.galvirex.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cjoe.utils.ToastHelper;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.galvirex.chat.model.CheckExchangeNameCardResponse;
import com.galvirex.chat.model.ExchangeNameCardResponse;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.UIUtil;

import java.util.List;

import retrofit2.Response;

public class ChatProcessor {

    /**
     * These texts are both sent and matched by prefix, so changing one stops messages already in
     * history from being recognised.
     */
    private static final String CMD_GIVE_ME_YOUR_NAME_CARD = "您好，方便交换一下名片么，期待与您进一步的沟通~";
    private static final String CMD_GIVE_YOU_MY_NAME_CARD = "好的，名片已交换~";
    private static final String CMD_NOT_GIVE_YOU_MY_NAME_CARD = "### 暂时不方便给你名片 ###";
    private ChatActivity mChatActivity;
    /**
     * Card id from the last successful exchange call; it is applied only when an acceptance is
     * seen, so it stays pending until then.
     */
    private String mToChatNameCardId;

    public ChatProcessor(ChatActivity activity) {
        mChatActivity = activity;
    }

    public void handleReceivedMessage(final MessageInfo mesInfo) {
        // 处理对方发来的消息
        UIUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null extra into the text "null", which matches none of
                // the prefixes.
                handleTextMessageReceived(String.valueOf(mesInfo.getExtra()));
            }
        });
    }

    public void handleExistMessages(final List<MessageInfo> msgList) {
        UIUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 处理已有聊天消息
                boolean keepLooking = true;
                // Walks from the end of the list backwards and stops at the first text message
                // that settles the state: a self rejection, an acceptance from either side, or a
                // peer request, which also opens the dialog. Non-text messages are passed over.
                // E.g. [peer request, self rejection] stops at the rejection with no dialog, while
                // [acceptance, peer request] opens it.
                for (int i = msgList.size() - 1; i >= 0; i--) {
                    MessageInfo msg = msgList.get(i);
                    // 只处理文本消息（类型 0）
                    if (msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                        String extra = String.valueOf(msg.getExtra());
                        // 看自己最后一次是否选择向对方拒绝过发送名片的请求
                        if (msg.isSelf() && isCmdRejectGiveYouMyNameCard(extra)) {
                            keepLooking = false;
                        }

                        // 看双方之间最后一次是否已经交换过名片
                        if (isCmdGiveYouMyNameCard(extra)) {
                            keepLooking = false;
                        }

                        // 只检查别人是否发过申请交换名片的请求
                        if (keepLooking && !msg.isSelf()) {
                            if (isCmdGiveMeYourNameCard(extra)) {
                                onReceiveRequestToExchangeBusinessCard();
                                keepLooking = false;
                            }
                        }

                        if (!keepLooking) {
                            break;
                        }
                    }
                }
            }
        });
    }


    private void handleTextMessageReceived(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Only the first matching prefix acts; a rejection changes nothing locally because
        // onReceiveRequestNameCardResponse ignores false.
        if (text.startsWith(CMD_GIVE_ME_YOUR_NAME_CARD)) {
            onReceiveRequestToExchangeBusinessCard();
        } else if (text.startsWith(CMD_GIVE_YOU_MY_NAME_CARD)) {
            onReceiveRequestNameCardResponse(true);
        } else if (text.startsWith(CMD_NOT_GIVE_YOU_MY_NAME_CARD)) {
            onReceiveRequestNameCardResponse(false);
        }
    }


    public boolean isCmdGiveMeYourNameCard(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.startsWith(CMD_GIVE_ME_YOUR_NAME_CARD);
    }

    public boolean isCmdRejectGiveYouMyNameCard(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.startsWith(CMD_NOT_GIVE_YOU_MY_NAME_CARD);
    }

    public boolean isCmdGiveYouMyNameCard(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.startsWith(CMD_GIVE_YOU_MY_NAME_CARD);
    }

    public void onReceiveRequestToExchangeBusinessCard() {
        // 对方请求交换名片
        new AlertDialog.Builder(mChatActivity)
                .setMessage("对方想要与您交换联系方式，请您确认是否同意")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        processNameCardRequest(false);
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        processNameCardRequest(true);
                    }
                })
                .create().show();
    }

    private void processNameCardRequest(final boolean accept) {
        // Sends the peer's uid as sender with accept or reject. On success, an acceptance stores
        // and applies the returned card id before the reply text goes out, and no reply is sent
        // unless the server reports success.
        mChatActivity.showProgressDialog(null);
        ApiV2.BaseCallback<BaseResulty<ExchangeNameCardResponse>> cb = new ApiV2.BaseCallback<BaseResulty<ExchangeNameCardResponse>>() {
            @Override
            public void success(BaseResulty<ExchangeNameCardResponse> obj, Response response) {
                super.success(obj, response);
                mChatActivity.hideProgressDialog();
                if (obj.isSuccess()) {
                    if (accept) {
                        mToChatNameCardId = obj.getData().nameCardId;
                        onReceiveRequestNameCardResponse(true);
                    }

                    // 文本消息，告知对方处理结果
                    mChatActivity.sendMessage(accept ? CMD_GIVE_YOU_MY_NAME_CARD : CMD_NOT_GIVE_YOU_MY_NAME_CARD);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mChatActivity.hideProgressDialog();
            }
        };
        ApiV2.getService().processNameCardRequest(new RequestBuilder()
                .put("sender", mChatActivity.getToChatUid())
                .put("action", accept ? "accept" : "reject")
                .build()).enqueue(cb);
    }

    private void onReceiveRequestNameCardResponse(boolean accepted) {
        if (accepted) {
            // Uses whatever id was stored last, which is still null if no exchange call has
            // succeeded on this side.
            mChatActivity.getStartChatResponse().nameCardId = mToChatNameCardId;
            mChatActivity.updateOperationBar();
        }
    }

    public void giveMeYourNameCard(String toUserId) {
        mChatActivity.showProgressDialog(null);
        ApiV2.BaseCallback<BaseResulty<ExchangeNameCardResponse>> cb = new ApiV2.BaseCallback<BaseResulty<ExchangeNameCardResponse>>() {
            @Override
            public void success(BaseResulty<ExchangeNameCardResponse> obj, Response response) {
                super.success(obj, response);
                mChatActivity.hideProgressDialog();
                if (obj.isSuccess()) {
                    // State "7" shows the VIP limit dialog with the server message instead of
                    // sending; otherwise the card id is stored and the request text is sent to the
                    // peer.
                    if ("7".equals(obj.getData().state)) {
                        ChatActivity.showVipLimitDialog("" + obj.getData().message);
                    } else {
                        mToChatNameCardId = obj.getData().nameCardId;
                        mChatActivity.sendMessage(CMD_GIVE_ME_YOUR_NAME_CARD);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mChatActivity.hideProgressDialog();
            }
        };
        ApiV2.getService().startExchangeNameCard(new RequestBuilder()
                .put("receiver", toUserId)
                .build()).enqueue(cb);
    }


    public void checkIfHasCardNumbers(String receiver, Runnable success) {
        ApiV2.BaseCallback<BaseResulty<CheckExchangeNameCardResponse>> cb = new ApiV2.BaseCallback<BaseResulty<CheckExchangeNameCardResponse>>() {
            @Override
            public void success(BaseResulty<CheckExchangeNameCardResponse> obj, Response response) {
                super.success(obj, response);
                if (!obj.isSuccess()) {
                    success.run();
                }
                // The server's info text is toasted on every success callback, whatever the
                // result.
                ToastHelper.toast(obj.getInfo());
            }
        };
        ApiV2.getService().checkNameCard(new RequestBuilder().put("receiver",receiver).build()).enqueue(cb);
    }
}

/*
 * Starts a chat with the user named by the uid query parameter. CommandWithLogin runs the login
 * prompt first. ChatHelper then prepares the chat data and calls back, and the callback does one
 * of three things: it opens the chat at once, fetches an opening message from the API on an IO
 * thread and then opens the chat, or does nothing. Subclasses supply only the host and path, and
 * with them the route key.
 */
package com.fendarel.commands;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cjoe.utils.ToastHelper;
import com.galvirex.chat.ChatActivity;
import com.galvirex.helper.ChatHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.im.StartChatResponse;
import com.galvirex.modelv2.QRCodeData;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.AppContext;
import com.fendarel.CommandWithLogin;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class CommonChatCommand extends CommandWithLogin {

    public CommonChatCommand(String host, String path) {
        super(host, path);
    }

    @Override
    public boolean doExecute(Context context, Uri uri) {
        // Second check after hintLogin: if the user is still not logged in, it returns true so the
        // URI counts as handled and no chat starts.
        if (!UserPref.isLogin()) {
            return true;
        }
        ChatHelper chatHelper = new ChatHelper();
        chatHelper.prepareChat(uri.getQueryParameter("uid"), new Runnable() {
            @Override
            public void run() {
                final StartChatResponse prepareChatDataVO = chatHelper.getPrepareChatDataVO();
                // Assigned before branching, so it becomes null when the chat-type parameter is
                // absent.
                prepareChatDataVO.chat_type = uri.getQueryParameter(StartChatResponse.CHAT_TYPE);
                // Tests only whether the parameter name is present, so an empty value still opens
                // the chat directly.
                if (uri.getQueryParameterNames().contains(StartChatResponse.CHAT_TYPE)) {
                    ChatActivity.startActivity(AppContext.getContext(), prepareChatDataVO);
                } else if (!TextUtils.isEmpty(uri.getQueryParameter("type")) && !TextUtils.isEmpty(uri.getQueryParameter("pid"))) {
                    Observable.create((ObservableOnSubscribe<String>) emitter -> {
                        RequestBuilder builder = new RequestBuilder();
                        builder.put("type", uri.getQueryParameter("type"));
                        builder.put("pid", uri.getQueryParameter("pid"));
                        builder.put("uid", uri.getQueryParameter("uid"));
                        Response<BaseResulty<QRCodeData>> response = ApiV2.getService().getPubQrcodeText(builder.build()).execute();
                        // Status 1 counts as success, and its content becomes the chat's opening
                        // text. Any other status shows the server's info as a toast and emits
                        // nothing, so no chat opens.
                        if (response.body().getStatus() == 1) {
                            emitter.onNext(response.body().getData().content);
                        } else {
                            ToastHelper.toast("" + response.body().getInfo());
                        }
                    }).subscribeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String s) {
                                    ChatActivity.startActivity(AppContext.getContext(), prepareChatDataVO, s);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });
        return true;
    }
}

package com.galvirex.chat;

import android.text.TextUtils;

import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.im.TencentAccountResponse;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.SendSystemGreetingVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The app user's IM session. Login takes the IM account the server hands out for the logged-in app
 * user, publishes the user's nickname, icon and uid as the IM profile (custom field "Uid"), posts
 * IM_LOGGED_IN and tells the listeners the unread count of the IM conversations.
 */
public class ChatManager {

    public interface Listener {
        void updateUnread(int count);
    }

    private static final String TAG = "ChatManager";
    private static final ChatManager sInstance = new ChatManager();

    private final List<Listener> mListeners = new ArrayList<>();
    /**
     * The app user the IM login belongs to; a new app user needs a new IM login.
     */
    private String mLoggedUid;

    public static ChatManager getInstance() {
        return sInstance;
    }

    public void addListener(Listener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public boolean hasLogin() {
        return UserPref.isLogin() && TextUtils.equals(mLoggedUid, UserPref.readUserInfo().getUid())
                && !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Logs into IM unless the logged-in app user already is; fails when no app user is logged in.
     */
    public void loginIfNeeded(final IUIKitCallBack callBack) {
        if (!UserPref.isLogin()) {
            callBack.onError(TAG, -1, "您还未登录");
            return;
        }
        if (hasLogin()) {
            notifyUnread();
            callBack.onSuccess(null);
            return;
        }
        final User user = UserPref.readUserInfo();
        ApiV2.getService().getTencentAccount(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<TencentAccountResponse>>() {
                    @Override
                    public void success(BaseResulty<TencentAccountResponse> result, Response response) {
                        super.success(result, response);
                        if (!result.isSuccess() || result.getData() == null || result.getData().tencent == null) {
                            callBack.onError(TAG, result.getStatus(), "聊天登录失败：" + result.getInfo());
                            return;
                        }
                        login(user, result.getData().tencent, callBack);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        callBack.onError(TAG, -1, "聊天登录失败：" + error.getLocalizedMessage());
                    }
                });
    }

    private void login(final User user, TencentAccountResponse.TencentAccount account, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(account.uid, account.sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(TAG, code, "聊天登录失败：" + desc);
            }

            @Override
            public void onSuccess() {
                mLoggedUid = user.getUid();
                Map<String, byte[]> customInfo = new HashMap<>();
                customInfo.put("Uid", user.getUid().getBytes(StandardCharsets.UTF_8));
                TIMFriendshipManager.getInstance().modifySelfProfile(user.getNickname(), user.getIcon_url(), customInfo, null);
                EventUtils.post(new EventCenter<>("IM_LOGGED_IN", ""));
                notifyUnread();
                callBack.onSuccess(null);
            }
        });
    }

    /**
     * Same as loginIfNeeded, reporting to a ResponseListener: onError gets the code and the message.
     */
    public void makeSureLogged(final ResponseListener<Void> listener) {
        loginIfNeeded(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                listener.onResponse(null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                listener.onError(String.valueOf(errCode), errMsg, null);
            }
        });
    }

    /**
     * Asks the server to send the system greeting to the user who just logged in; the reply is not read.
     */
    public void sendSystemGreeting() {
        ApiV2.getService().send_system_greeting(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<SendSystemGreetingVO>>());
    }

    private void notifyUnread() {
        int count = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            count += conversation.getUnreadMessageNum();
        }
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.updateUnread(count);
        }
    }
}

/*
 * Starts a private chat with another user. The target is either fetched by uid with a home-page
 * request or passed in as a User. The code then checks login, checks the extra hire-page rules
 * when asked to, and finally calls startChat on the server. One progress dialog per helper is
 * shown at entry and dismissed before each early return and on each server reply. A status 1 reply
 * is either handed to the PreaPareListner (listener mode) or stored and followed by the caller's
 * Runnable. Statuses -12, -13 and -14 open dialogs on the top visible activity instead.
 */
package com.galvirex.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.galvirex.R;
import com.galvirex.activity.ActivityManager;
import com.galvirex.activity.MessageDetailActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;
import com.galvirex.http.RequestBuilder;
import com.galvirex.im.StartChatResponse;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserHome;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.ProgressDialogHandler;
import com.galvirex.project.ProjectUtil;

import retrofit2.Response;

public class ChatHelper {
    private ConversationInfo conversationInfo;
    /**
     * Shared by every chat path of this instance, so a show() in one step is closed by a dismiss()
     * in a later step or callback.
     */
    private final ProgressDialogHandler mProgressDialogHandler;
    /**
     * Read in prepareChat to choose where a status 1 result goes. It stays false with the
     * no-argument constructor.
     */
    private Boolean isListener = false;
    /**
     * Only called when isListener is true. It is left null by the no-argument constructor.
     */
    public PreaPareListner preaPareListner;
    /**
     * Data from the last status 1 startChat reply in non-listener mode. It is null until then and
     * is overwritten on each later success.
     */
    private StartChatResponse mPrepareChatDataVO;

    public ChatHelper() {
        mProgressDialogHandler = new ProgressDialogHandler();
    }

    public ChatHelper(PreaPareListner preaPareListner, Boolean isListener) {
        this.isListener = isListener;
        this.preaPareListner = preaPareListner;
        mProgressDialogHandler = new ProgressDialogHandler();
    }

    /**
     * 发私信入口
     *
     * @param context
     * @param toUid
     * @param isFromHirePage
     */
    public void chat(Context context, final String toUid, final boolean isFromHirePage) {
        // Shown before the user lookup. On success, chat(Context, User, boolean) takes over and
        // either dismisses it or hands it on to prepareChat. On error it is dismissed here.
        mProgressDialogHandler.show(null);
        getUser(toUid, new ResponseListener<User>() {
            @Override
            public void onResponse(User response) {
                chat(context, response, isFromHirePage);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable throwable) {
                mProgressDialogHandler.dismiss();
            }
        });
    }

    /**
     * 发私信入口
     *
     * @param context
     * @param toUser
     * @param isFromHirePage
     */
    public void chat(Context context, final User toUser, final boolean isFromHirePage) {
        // Stops without starting a chat whenever GalvirexUtil.hintLogin returns false.
        if (!GalvirexUtil.hintLogin(context)) {
            mProgressDialogHandler.dismiss();
            return;
        }
        // Hire-page gate. realname_re must equal "2"; null or any other value ends with a toast.
        // Then hire_status 3 opens company verification, 0 and 1 end with a toast, and any other
        // value goes on to the chat.
        if (isFromHirePage) {
            //开发者未签约
            if (!"2".equals(toUser.getRealname_re())) {
                mProgressDialogHandler.dismiss();
                ToastHelper.show("开发者未签约，无法发起会话");
                return;
            }

            // When the call came through chat(Context, String, boolean), the dialog is already
            // showing from the uid lookup.
            mProgressDialogHandler.show(null);
            if (toUser.getHire_status() == 3) {
                mProgressDialogHandler.dismiss();
                GalvirexUtil.startCompanyVerify(context);
                return;
            }
            if (toUser.getHire_status() == 0) {
                mProgressDialogHandler.dismiss();
                ToastHelper.show("该用户暂未开放预约");
                return;
            }

            if (toUser.getHire_status() == 1) {
                mProgressDialogHandler.dismiss();
                ToastHelper.show("该用户已被预约");
                return;
            }
        }

        // The release-project check needs a visible activity. Without one, the request ends
        // quietly.
        Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
        if (activity == null) {
            mProgressDialogHandler.dismiss();
            return;
        }
        // When this check is false no chat is started and only the progress dialog is closed.
        if (ProjectUtil.isReleaseProjecct(activity)) {
            //开始聊天
            prepareChat(toUser.getUid(), new Runnable() {
                @Override
                public void run() {
                    MessageDetailActivity.startActivity(AppContext.getContext(), toUser.getUid(), toUser.getNickname());
                }
            });
        } else {
            mProgressDialogHandler.dismiss();
        }
    }

    /**
     * 发私信入口
     *
     * @param context
     * @param toUser
     */
    public void chatFromHomePage(Context context, final User toUser) {
        // Same flow as chat(Context, User, boolean) without the hire_status checks. It does not
        // show the progress dialog itself; prepareChat shows it later.
        if (!GalvirexUtil.hintLogin(context)) {
            mProgressDialogHandler.dismiss();
            return;
        }
        //开发者未签约
        if (!"2".equals(toUser.getRealname_re())) {
            mProgressDialogHandler.dismiss();
            ToastHelper.show("开发者未签约，无法发起会话");
            return;
        }
        Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
        if (activity == null) {
            mProgressDialogHandler.dismiss();
            return;
        }
        if (ProjectUtil.isReleaseProjecct(activity)) {
            //开始聊天
            prepareChat(toUser.getUid(), new Runnable() {
                @Override
                public void run() {
                    MessageDetailActivity.startActivity(AppContext.getContext(), toUser.getUid(), toUser.getNickname());
                }
            });
        } else {
            mProgressDialogHandler.dismiss();
        }
    }

    /**
     * Sends startChat for one uid and routes the reply by its status. The same uid and Runnable
     * are reused when the -14 dialog asks for a retry.
     */
    public void prepareChat(String toUid, Runnable successRunnable) {
        mProgressDialogHandler.show(null);
        try {
            // Normalises the uid through int, e.g. "0042" becomes "42". A null, non-numeric or
            // out-of-range uid closes the dialog and returns without a request.
            toUid = String.valueOf(Integer.parseInt(toUid));
        } catch (Exception e) {
            mProgressDialogHandler.dismiss();
            return;
        }
        // toUid is reassigned above, so the retry closure needs this final copy.
        final String fixedUid = toUid;
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<StartChatResponse>>() {
            @Override
            public void success(BaseResulty<StartChatResponse> result, Response response) {
                mProgressDialogHandler.dismiss();
                if (result.getStatus() == 1) {
                    if (isListener) {
                        preaPareListner.onPreaPare(result.getData());
                    } else {
                        mPrepareChatDataVO = result.getData();
                        successRunnable.run();
                    }
                } else if (result.getStatus() == -12) {
                    showVipLimitDialog(result.getInfo());
                } else if (result.getStatus() == -13) {
                    gotoCustomService(result.getInfo());
                } else if (result.getStatus() == -14) {
                    // On -14, the dismiss button of the dialog calls prepareChat again with the
                    // same uid and Runnable. The membership button opens the VIP page without
                    // retrying.
                    showNotVipLimitDialog(result.getInfo(), new Runnable() {
                        @Override
                        public void run() {
                            prepareChat(fixedUid, successRunnable);
                        }
                    });
                } else {
                    // Any other status is left to the base callback's handling.
                    super.success(result, response);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The base failure handling runs first, then the progress dialog is closed.
                super.failure(retrofitError);
                mProgressDialogHandler.dismiss();
            }
        };


        // Sent with the normalised uid under the key "toUID".
        ApiV2.getService().startChat(new RequestBuilder().put("toUID", toUid).build()).enqueue(callback);
    }

    /**
     * Shown for status -12 with the server's message. When no activity is visible, nothing is
     * shown.
     */
    private static void showVipLimitDialog(String message) {
        final Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
        if (activity == null) {
            return;
        }

        new AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
                .setMessage(message)
                .setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = Uris.VIP_ENTERPRISE_INDEX;
                        WebActivity.startActivity(activity, url, activity.getString(R.string.vip_center), false, true);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Shown for status -14. The membership button logs a tracking event before opening the VIP
     * page, and the dismiss button runs cancelRunnable.
     */
    private static void showNotVipLimitDialog(String message, final Runnable cancelRunnable) {
        final Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
        if (activity == null) {
            return;
        }

        new AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
                .setMessage(message)
                .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tracker.trackEvent("chat_count_join_menbership-Android");
                        String url = Uris.VIP_ENTERPRISE_INDEX;
                        WebActivity.startActivity(activity, url,
                                activity.getString(R.string.vip_center), false, true);
                    }
                })
                .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelRunnable.run();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shown for status -13. Its positive button opens GalvirexUtil.feedBack on the same activity.
     */
    private static void gotoCustomService(String message) {
        final Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
        if (activity == null) {
            return;
        }

        new AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
                .setMessage(message)
                .setPositiveButton("联系在线客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GalvirexUtil.feedBack(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Fetches a user's home page and passes its basic_info on status 1. Other statuses report the
     * server's info as the message, and network failures pass the RetrofitError. The base callback
     * handling runs first in both cases.
     */
    private static void getUser(final String uid, final ResponseListener<User> listener) {
        ToUserRequest request = new ToUserRequest();
        request.uid = uid;
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<UserHome>>() {
            @Override
            public void success(BaseResulty<UserHome> result, Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    listener.onResponse(result.getData().getBasic_info());
                } else {
                    listener.onError(null, result.getInfo(), null);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                listener.onError(null, null, retrofitError);
            }
        };
        ApiV2.getService().user_get_home_page_info(request.getMap()).enqueue(callback);
    }

    /**
     * Filled only by a status 1 reply in non-listener mode, so it returns null before then.
     */
    public StartChatResponse getPrepareChatDataVO() {
        return mPrepareChatDataVO;
    }

    public interface PreaPareListner {
        void onPreaPare(StartChatResponse data);
    }
}

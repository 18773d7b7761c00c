/*
 * Drives a one-to-one chat screen. The hosting view passes in the conversation start data and a
 * ChatProcessor, calls onChatInitialized once history is loaded, and calls onNewMessageReceived
 * and onSendMessage as messages flow. Server calls are enqueued through ApiV2, and their results
 * go back to the ChatView (dialogs, operation bar, progress, hire) or appear as toasts. The loaded
 * history, the fetched job postings and a one-shot report flag are state shared between these
 * paths. onChatInitialized therefore needs to run before the send and job-dialog paths read
 * mLoadedMessages.
 */
package com.galvirex.chat;

import android.text.TextUtils;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.belveren.pushlibrary.modules.chat.C2CChatManagerKit;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.SendExtra;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.belveren.pushlibrary.modules.message.MessageInfoUtil;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.im.StartChatResponse;
import com.galvirex.modelv2.PrepareChatDataVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.PhraseResponse;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.PrepareChatDataRequest;
import com.galvirex.netv2.result.ApplyStatus;
import com.galvirex.settings.SettingsActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ChatPresenter {

    private ChatView mChatView;
    private StartChatResponse mStartChatResponse;
    /**
     * Stays null until the recruits request succeeds, and is read through getRecruits, which
     * substitutes an empty list.
     */
    private List<Employment> mRecruits;
    private List<MessageInfo> mLoadedMessages;
    /**
     * Set on the first outgoing message whether or not a server call is made, so at most one
     * chat_num_limit request goes out per presenter.
     */
    private boolean mHasReportSentMessage;
    private ChatProcessor mChatProcessor;
    /**
     * Text to auto-send once history is loaded; it is nulled just before sending so it can go out
     * at most once.
     */
    private String mInitMessage;
    /**
     * Guards onChatInitialized so the history scan, the recruits request and the auto-send run
     * once, even if the view reports initialization repeatedly.
     */
    private boolean mChatInitialized;

    public ChatPresenter(ChatView view, StartChatResponse startChatResponse, ChatProcessor processor, String initMessage) {
        this.mChatView = view;
        this.mStartChatResponse = startChatResponse;
        this.mChatProcessor = processor;
        mInitMessage = initMessage;
    }

    public void requestPhrasesAndShow() {
        // 选择语录
        String type = SettingsActivity.isDeveloperRole() ? "1" : "0";
        // The phrase set depends on role: "1" for the developer role, "0" otherwise. Only each
        // phrase's content text is kept, and the dialog appears only when the call succeeds with
        // at least one phrase.
        ApiV2.BaseCallback<BaseResulty<PhraseResponse>> cb = new ApiV2.BaseCallback<BaseResulty<PhraseResponse>>() {
            @Override
            public void success(BaseResulty<PhraseResponse> phraseResponseBaseResulty, Response response) {
                super.success(phraseResponseBaseResulty, response);
                if (phraseResponseBaseResulty.isSuccess()) {
                    List<String> phrases = new ArrayList<>();
                    for (PhraseResponse.Phrase phrase : phraseResponseBaseResulty.getData().phrases) {
                        phrases.add(phrase.content);
                    }
                    if (!phrases.isEmpty()) {
                        mChatView.showPhraseDialog(phrases);
                    }
                }
            }
        };
        ApiV2.getService().getChatCommonExpressions(new RequestBuilder().put("type", type).build()).enqueue(cb);
    }

    public void onChatInitialized(List<MessageInfo> loadedMessages) {

        if (mChatInitialized) {
            return;
        }
        mChatInitialized = true;

        mLoadedMessages = loadedMessages;

        // Order matters: the processor scans this history for pending name card requests, the
        // recruits callback shows the job dialog only when this history is empty, and the
        // auto-send check below uses the same list.
        mChatProcessor.handleExistMessages(loadedMessages);
        checkIfHasRecruits();
        checkResumes(loadedMessages);

        // Skips the auto-send when the history already holds a self-sent text message whose extra
        // equals the initial text, e.g. reopening a chat started with "hello" does not send
        // "hello" again.
        if (mInitMessage != null && loadedMessages != null) {
            for (MessageInfo msg : loadedMessages) {
                // 0 = text message
                if (msg.isSelf() && msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    if (mInitMessage.equals(msg.getExtra())) {
                        // found
                        return;
                    }
                }
            }

            String message = mInitMessage;
            mInitMessage = null;
            mChatView.sendMessage(message);
        }
    }

    public void onNewMessageReceived(MessageInfo msg) {
        mChatProcessor.handleReceivedMessage(msg);
    }

    public void onSendMessage(MessageInfo msg) {
        // Only the first send reaches reportSendMessage; the message passed in is not inspected.
        if (mHasReportSentMessage) {
            return;
        }
        reportSendMessage();
    }

    private void reportSendMessage() {
        // History that already contains any self-sent message means this is not first contact, so
        // the flag is set without calling the server.
        if (mLoadedMessages != null) {
            for (MessageInfo messageInfo : mLoadedMessages) {
                if (messageInfo.isSelf()) {
                    mHasReportSentMessage = true;
                    return;
                }
            }
        }
        mHasReportSentMessage = true;

        PrepareChatDataRequest request = new PrepareChatDataRequest();
        // Reports the first message to a new contact by the peer's uid; no result handling is
        // overridden on this callback.
        request.developer_uid = mStartChatResponse.toUser.uid;
        ApiV2.BaseCallback<BaseResulty<PrepareChatDataVO>> cb = new ApiV2.BaseCallback<>();
        ApiV2.getService().chat_num_limit(request.getMap()).enqueue(cb);
    }

    public void giveMeYourNameCard() {
        mChatProcessor.giveMeYourNameCard(mStartChatResponse.toUser.uid);
    }

    private void checkIfHasRecruits() {
        // Runs only when the own profile is a homepage enterprise, so for everyone else
        // getRecruits stays empty.
        if (!mStartChatResponse.selfInfo.isHomepageEnterprise()) {
            return;
        }
        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> cb = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(BaseResulty<EmploymentsResponse> employmentsResponseBaseResulty, Response response) {
                super.success(employmentsResponseBaseResulty, response);
                if (employmentsResponseBaseResulty.isSuccess()) {
                    mRecruits = employmentsResponseBaseResulty.getData().employments;
                    mChatView.updateOperationBar();
                    showSendJobDialogIfNeeded();
                }
            }
        };
        // Requests only the first page, of up to 20 postings, filtered by status 3; later pages
        // are never fetched.
        ApiV2.getService().getWorkPlatformList(new RequestBuilder()
                .put("status", 3)
                .put("page", 1)
                .put("pageSize", 20).build()).enqueue(cb);
    }

    private void showSendJobDialogIfNeeded() {
        // 如果已有对话，则不做操作
        if (mLoadedMessages != null && mLoadedMessages.size() > 0) {
            return;
        }
        // Also requires a non-empty recruits list, so an enterprise with no postings sees no
        // dialog even in an empty chat.
        if (!getRecruits().isEmpty()) {
            mChatView.showSendJobDialog(getRecruits());
        }
    }

    public boolean hasHisNameCard() {
        // Becomes true once nameCardId is non-empty; ChatProcessor fills that field when an
        // exchange is accepted.
        return !TextUtils.isEmpty(mStartChatResponse.nameCardId);
    }

    public List<Employment> getRecruits() {
        // Returns a fresh empty list while nothing is loaded, so callers never get null, but
        // adding to that list does not change the stored recruits.
        return mRecruits == null ? new ArrayList<Employment>() : mRecruits;
    }

    /**
     * Delegates to requireResume; the given id becomes require_user_id in the outgoing resume
     * request.
     */
    public void getApplyStatus(String require_user_id) {
        requireResume(require_user_id);
    }

    public static Observable<ArrayList<ApplyStatus>> getUserApplyStatus(final String user_id) throws IOException {
        // Executes the request synchronously inside the emitter on the io scheduler and delivers
        // to the main thread. The type is "2" for the developer role and "1" otherwise, and data
        // is emitted only when the body reports success.
        return Observable.<ArrayList<ApplyStatus>>create(emitter -> {
            Response<BaseResulty<ArrayList<ApplyStatus>>> match_result = ApiV2.getService().getUserApplyStatus(new RequestBuilder()
                    .put("type", SettingsActivity.isDeveloperRole() ? "2" : "1")
                    .put("target_id", user_id)
                    .build()).execute();
            BaseResulty<ArrayList<ApplyStatus>> body = match_result.body();
            if (body.isSuccess()) {
                emitter.onNext(body.getData());
            }
            emitter.isDisposed();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void requireResume(final String require_user_id) {


        // Applies for the peer's resume using the peer's uid; require_user_id is only copied into
        // the outgoing message.
        ApiV2.getService().resumeApply(new RequestBuilder()
                .put("target_id", mStartChatResponse.toUser.uid).build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<ApplyStatus>>() {
                    @Override
                    public void success(BaseResulty<ApplyStatus> applyStatusBaseResulty, Response response) {
                        super.success(applyStatusBaseResulty, response);
                        if (applyStatusBaseResulty.isSuccess()) {
                            // Status "0" sends two messages in order. First comes a custom 4114
                            // message with its tip hidden, sent straight through the chat manager.
                            // Then a 4115 resume request goes through the view, carrying the
                            // requester, the peer's messaging uid and the returned application id
                            // as resume_id.
                            if ("0".equals(applyStatusBaseResulty.getData().status)) {
                                SendExtra extra = new SendExtra("请求发送简历", 4114);
                                extra.tipData.show = 0;
                                MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(extra));
                                C2CChatManagerKit.getInstance().sendMessage(info, false, null);


                                extra = new SendExtra("请求简历", 4115);
                                extra.resumeData.require_user_id = require_user_id;
                                extra.resumeData.send_resume_user_id = mStartChatResponse.toUser.tencent.uid;
                                extra.resumeData.is_first_request = 1;
                                extra.resumeData.resume_id = applyStatusBaseResulty.getData().id;
                                // 发送自定义消息
                                mChatView.sendCustomMessage(extra);
                            } else if ("1".equals(applyStatusBaseResulty.getData().status)) {
                                // 同意
                                ToastUtil.toastShortMessage("已同意");
                            } else if ("2".equals(applyStatusBaseResulty.getData().status)) {
                                // 拒绝
                                ToastUtil.toastShortMessage("已拒绝");
                            }
                        }
                    }
                });
    }

    public void hire() {
        // Progress shown here is hidden in both the success and failure callbacks.
        mChatView.showProgress();

        ApiV2.BaseCallback<BaseResulty<User>> cb = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                mChatView.hideProgress();
                // A failed result shows the server's info text and stops there.
                if (!resulty.isSuccess()) {
                    ToastHelper.toast(resulty.getInfo());
                    return;
                }
                User user = resulty.getData();
                // A returned user is handed to the view to start hiring.
                if(user != null){
                    mChatView.hire(user);
                }else {
                    if (!user.getRealname_re().equals("2")) {
                        // 未开放预约
                        ToastHelper.toast("暂未开放预约");
                    } else if (user.getHire_status() == 1) {
                        // 已被预约
                        ToastHelper.toast("已被预约");
                    } else if (user.getHire_status() == 2) {
                        // 可预约

                        if (user.getWork_option().equals("3")) {
                            if (UserPref.readUserInfo().getCompany_verify_status() == 2) {
                                // 已认证企业用户，可以预约
                                mChatView.hire(user);
                            } else {
                                // 未认证，不能预约
                                ToastHelper.toast("暂未开放预约");
                            }
                        } else if (user.getWork_option().equals("1")) {
                            // 不预约
                            ToastHelper.toast("暂未开放预约");
                        } else {
                            // 开放预约
                            mChatView.hire(user);
                        }
                    } else if (user.getHire_status() == 3) {
                        // 不预约状态
                        ToastHelper.toast("暂未开放预约");
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mChatView.hideProgress();
                ToastHelper.toast(error.getLocalizedMessage());
            }
        };

        // Looks up the peer's public profile by the peer's uid.
        RequestBuilder requestBuilder = new RequestBuilder()
                .put("uid", mStartChatResponse.toUser.uid);
        ApiV2.getService().user_get_public_info(requestBuilder.build()).enqueue(cb);

    }

    public void checkResumes(List<MessageInfo> loadedMessages) {

    }
}

/*
 * Callbacks ChatPresenter uses to drive the chat screen: progress display, phrase and job dialogs,
 * operation bar refresh, hiring, and sending plain or custom messages.
 */
package com.galvirex.chat;

import android.app.Activity;

import com.belveren.pushlibrary.modules.chat.layout.message.holder.SendExtra;
import com.galvirex.employment.model.Employment;
import com.galvirex.modelv2.User;

import java.util.List;

public interface ChatView {
    void updateOperationBar();

    void showPhraseDialog(List<String> phrases);

    void showSendJobDialog(List<Employment> recruits);

    void hideProgress();

    void showProgress();

    void hire(User user);

    void sendCustomMessage(SendExtra extra);

    void sendMessage(String message);

    Activity getActivity();
}

/*
 * Exercises IM chat between two accounts on the test server. Each test signs in both sides, the
 * second sign-in becoming the current user, and opens a chat through openChat, which fires an app
 * link from a host activity, waits for the started ChatActivity intent, builds that activity
 * itself and waits until its list adapter and send button are ready. rows lays out the message
 * list and gathers its message texts so waits can poll for a message, while imLogin and
 * conversationWith switch to the peer's side to check delivery, unread counts and conversation
 * state. Further tests cover the daily contact limit, pinning, name-card exchange, scanned item
 * codes, hiring and order requests.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.conversation.ConversationManagerKit;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.galvirex.R;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.MessageSettingsActivity;
import com.galvirex.chat.BusinessCardHolderActivity;
import com.galvirex.chat.ChatActivity;
import com.galvirex.chat.ChatManager;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.listener.ResponseListener;
import com.galvirex.testing.AppTest;
import com.galvirex.view.DialogContactWays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * IM chat. A chat is started by an app link (scan_ewm/chat), opens ChatActivity through the IM
 * stand-in; text typed there shows in the list and reaches the other user.
 */
public class ChatTest extends AppTest {

    @Test
    public void typedMessageShowsInTheChatAndReachesThePeer() throws Exception {
        String developer = signIn("13800000531");
        // The last signIn wins, so the company is the current user who types the message.
        String company = signIn("13800000532");
        ChatActivity chat = openChatWith(developer);
        // nanoTime makes the text unique, so the waits only match this message.
        String text = "你好，项目还在招人吗 " + System.nanoTime();
        type(chat, R.id.chat_message_input, text);
        click(chat, R.id.send_btn);
        waitUntil("the message shows in the chat", () -> rows(chat).contains(text));
        // Sending clears the input box.
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_message_input)).getText().toString());

        // Switches to the developer and logs the IM client in again before reading their
        // conversations.
        signIn("13800000531");
        imLogin();
        ConversationInfo fromCompany = conversationWith(company);
        // getExtra on the last message holds the plain text that was sent.
        assertEquals(text, fromCompany.getLastMessage().getExtra());
        assertTrue(fromCompany.getUnRead() >= 1);
        ChatActivity reply = openChatWith(company);
        waitUntil("the peer sees the message", () -> rows(reply).contains(text));
        // Opening the chat marks it read, so the unread count drops to 0.
        assertEquals(0, conversationWith(company).getUnRead());
    }

    @Test
    public void aLinkInAMessageOpensInTheApp() throws Exception {
        String developer = signIn("13800000535");
        signIn("13800000536");
        ChatActivity chat = openChatWith(developer);
        String text = "需求文档见 https://docs.example.com/p/1";
        type(chat, R.id.chat_message_input, text);
        click(chat, R.id.send_btn);
        waitUntil("the message shows in the chat", () -> rows(chat).contains(text));
        // bodyShowing finds the exact message TextView so its spans can be triggered without touch
        // events.
        TextView body = bodyShowing(chat.findViewById(R.id.chat_message_layout), text);
        for (ClickableSpan link : ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class)) {
            // URLSpans are skipped because their onClick fires a plain view intent, whereas the
            // assertion below needs the in-app screen with a url extra.
            if (!(link instanceof URLSpan)) {
                link.onClick(body);
            }
        }
        Intent opened = Shadows.shadowOf(chat).getNextStartedActivity();
        // startsWith leaves room for anything the app appends to the url.
        assertTrue(opened.getStringExtra("url").startsWith("https://docs.example.com/p/1"));
    }

    @Test
    public void newContactsPerDayAreLimitedWithoutMembership() throws Exception {
        List<String> developers = new ArrayList<>();
        // Six developers are made first so the company, signed in last, is the current user; five
        // are contacted through the API and the sixth through the link.
        for (int i = 0; i < 6; i++) {
            developers.add(signIn("1380000054" + i));
        }
        String company = signIn("13800000550");
        String password = PrefsHelper.getConfig().getPassword_md5();
        // Each of the five direct chats must succeed with status 1, using up the allowance before
        // the sixth.
        for (int i = 0; i < 5; i++) {
            assertEquals(1, post("/api/chat/startChat", "x_uid", company, "x_password", password,
                    "toUID", developers.get(i)).get("status").getAsInt());
        }
        Activity host = launch(CapitalAccountActivity.class, null);
        GalvirexUri.startUrl(host, "galvirex://scan_ewm/chat?uid=" + developers.get(5) + "&chat_type=1", false);
        waitUntil("the membership dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("开通会员"));
        // No activity was started: the membership dialog stops the chat from opening.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void messageSettingsPinAContact() throws Exception {
        String developer = signIn("13800000561");
        imLogin();
        signIn("13800000562");
        ChatActivity chat = openChatWith(developer);
        click(chat, R.id.msg_settings);
        Intent next = Shadows.shadowOf(chat).getNextStartedActivity();
        // Robolectric only records started intents, so the settings screen is built by hand from
        // the captured one.
        MessageSettingsActivity settings = Robolectric.buildActivity(MessageSettingsActivity.class, next).setup().get();
        CompoundButton top = settings.findViewById(R.id.message_settings_top);
        // Gives the settings screen time to load the current pin state before it is read as
        // unchecked.
        settle(500);
        assertFalse(top.isChecked());
        // The button is marked pressed before being checked, as a real tap would leave it.
        top.setPressed(true);
        top.setChecked(true);
        waitUntil("pinned on the server", () -> lastToast() != null && lastToast().contains("置顶"));
        // A second screen built from the same intent reads the pin back from the server.
        MessageSettingsActivity again = Robolectric.buildActivity(MessageSettingsActivity.class, next).setup().get();
        waitUntil("the pin shows again", () -> ((CompoundButton) again.findViewById(R.id.message_settings_top)).isChecked());
    }

    @Test
    public void nameCardsAreExchangedInAChatAndKeptInTheCardHolder() throws Exception {
        String developer = signIn("13800000571");
        // Gives the developer a WeChat id, which the exchanged card must show later.
        post("/api/user/update_info", "x_uid", developer, "x_password", PrefsHelper.getConfig().getPassword_md5(), "weixin", "dev_571");
        String company = signIn("13800000572");
        ChatActivity chat = openChatWith(developer);
        click(chat, R.id.tv_exchange_name_card);
        waitUntil("the request sent", () -> rows(chat).contains("您好，方便交换一下名片么，期待与您进一步的沟通~"));

        signIn("13800000571");
        imLogin();
        ChatActivity peer = openChatWith(company);
        // On the developer's side, opening the chat brings up a dialog about the exchange; its
        // positive button accepts.
        waitUntil("the request asked", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting changes the exchange button's label on the developer's side.
        waitUntil("the card given", () -> text(peer, R.id.tv_exchange_name_card).equals("查看名片"));

        signIn("13800000572");
        // Back as the company, a new chat shows the same label.
        ChatActivity again = openChatWith(developer);
        assertEquals("查看名片", text(again, R.id.tv_exchange_name_card));
        click(again, R.id.tv_exchange_name_card);
        // Tapping the button now opens the contact dialog rather than sending another request.
        waitUntil("the card shown", () -> ShadowDialog.getLatestDialog() instanceof DialogContactWays);
        assertEquals("dev_571", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_wechat));
        RecyclerView cards = launch(BusinessCardHolderActivity.class, null).findViewById(R.id.recyclerview);
        // The card holder lists exactly one card, named after the developer's account.
        waitUntil("the card kept", () -> cards.getChildCount() == 1 && text(cards.getChildAt(0), R.id.tv_name).equals("用户0571"));
    }

    @Test
    public void aScannedChatCodeOpensTheChatAboutItsItem() throws Exception {
        String developer = signIn("13800000581");
        post("/uapi/app/user/user_works/save", "x_uid", developer, "x_password", PrefsHelper.getConfig().getPassword_md5(), "name", "外卖小程序");
        signIn("13800000582");
        // The link carries type=work, and the opening message sent without typing is expected to
        // quote the saved work's name.
        ChatActivity chat = openChat("galvirex://skill_train/chat?uid=" + developer + "&type=work&pid=101");
        waitUntil("the opening message sent", () -> rows(chat).contains("您好，我扫码看到了「外卖小程序」，想和您进一步沟通~"));
    }

    @Test
    public void aCompanyBooksTheDeveloperFromTheChat() throws Exception {
        String developer = signIn("13800000591");
        String company = signIn("13800000592");
        // The profile change is made through the API, then the company signs in again so the app
        // holds the updated profile.
        post("/api/user/update_info", "x_uid", company, "x_password", PrefsHelper.getConfig().getPassword_md5(), "home_page_type", "1");
        signIn("13800000592");
        ChatActivity chat = openChatWith(developer);
        click(chat, R.id.tv_hire);
        // Waiting on peek leaves the intent queued for getNextStartedActivity below.
        waitUntil("the hire form", () -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        Intent hire = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(HireInviteActivity.class.getName(), hire.getComponent().getClassName());
        // The hire form is addressed to the developer's uid.
        assertEquals(developer, hire.getStringExtra("uid"));
    }

    @Test
    public void anOrderRequestShowsItsTextInTheChat() throws Exception {
        String company = signIn("13800000533");
        signIn("13800000534");
        ChatActivity chat = openChatWith(company);
        settle(500); // taps in the first 800 ms of uptime are ignored
        click(chat, R.id.develop_request_order);
        waitUntil("the request shows in the chat", () -> rows(chat).contains("申请接单"));
    }

    private ChatActivity openChatWith(String uid) {
        // Opens the one-to-one chat with uid through the same scan link the app handles.
        return openChat("galvirex://scan_ewm/chat?uid=" + uid + "&chat_type=1");
    }

    private ChatActivity openChat(String url) {
        Activity host = launch(CapitalAccountActivity.class, null);
        GalvirexUri.startUrl(host, url, false);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        waitUntil("the chat screen is started", () -> {
            // Each poll pops the next intent recorded on the application's shadow until one
            // targets ChatActivity, so other started screens are discarded along the way.
            started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(ChatActivity.class.getName());
        });
        // The chat is built by hand from the captured intent, since Robolectric does not start it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started[0]).setup().get();
        waitUntil("the chat is open", () -> ((RecyclerView) chat.findViewById(R.id.chat_message_layout)).getAdapter() != null
                && chat.findViewById(R.id.send_btn).hasOnClickListeners());
        return chat;
    }

    private static void imLogin() {
        boolean[] done = new boolean[1];
        // makeSureLogged answers through a listener; errors are ignored, so a failed login shows
        // up only as a timed-out wait.
        ChatManager.getInstance().makeSureLogged(new ResponseListener<Void>() {
            @Override
            public void onResponse(Void data) {
                done[0] = true;
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable error) {
            }
        });
        waitUntil("the IM login", () -> done[0]);
    }

    private static List<String> rows(Activity chat) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = chat.findViewById(R.id.chat_message_layout);
        // The list is laid out 20000 pixels tall so every message gets a child row; RecyclerView
        // only creates rows for the area it shows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static TextView bodyShowing(View view, String text) {
        // Depth-first search that returns the first msg_body_tv whose text equals text exactly, or
        // null when none does.
        if (view.getId() == R.id.msg_body_tv && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = bodyShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // Texts from both msg_body_tv and msgContent views are collected, so either kind of row
        // can be matched.
        if (view.getId() == R.id.msg_body_tv || view.getId() == R.id.msgContent) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static ConversationInfo conversationWith(String uid) {
        ConversationInfo[] found = new ConversationInfo[1];
        // loadConversation is called again on each poll; the wait ends once a callback has stored
        // the conversation with this id.
        waitUntil("the conversation", () -> {
            ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    for (Object info : (List<?>) data) {
                        // Conversation ids are compared with the peer's uid.
                        if (((ConversationInfo) info).getId().equals(uid)) {
                            found[0] = (ConversationInfo) info;
                        }
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
            return found[0] != null;
        });
        return found[0];
    }
}

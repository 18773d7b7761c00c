/*
 * Checks the message tab and the conversation screen: a company posts two messages to a developer,
 * who signs in last so the main screen opens as that user. The tab must list one conversation with
 * the latest text and an unread count of 2, and opening it shows both messages; the developer's
 * reply is then read back from the stub's list for the company as the third message. A blank reply
 * must be refused with a toast. newsList taps the message tab and finds the RecyclerView of the
 * NewsTabFragment that has a view.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.MessageDetailActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.NewsTabFragment;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The message tab lists the conversations with their unread counts; a conversation opens its
 * messages, where a reply is sent.
 */
public class MessagesTest extends AppTest {

    @Test
    public void conversationIsListedOpenedAndAnswered() throws Exception {
        String company = signIn("13800000521");
        String companyPass = PrefsHelper.getConfig().getPassword_md5();
        String developer = signIn("13800000522");
        post("/uapi/message/add", "x_uid", company, "x_password", companyPass, "to_uid", developer, "content", "你好，方便聊聊吗");
        post("/uapi/message/add", "x_uid", company, "x_password", companyPass, "to_uid", developer, "content", "我们有个小程序项目");

        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = newsList(main);
        waitUntil("the conversation", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("用户0521", text(row, R.id.tv_title));
        assertEquals("我们有个小程序项目", text(row, R.id.tv_content));
        // The count is 2 because both posts above are still unread when the developer opens the
        // tab.
        assertEquals("2", text(row, R.id.tv_num));
        row.findViewById(R.id.cl_content).performClick();
        Activity detail = follow(main);
        RecyclerView messages = detail.findViewById(R.id.recyclerview);
        waitUntil("the messages", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);

        type(detail, R.id.et_comment, "可以，请发需求");
        click(detail, R.id.tv_publish);
        waitUntil("the reply shows", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 3);
        // Reading the conversation back from the company's side proves the reply reached the
        // server, not just the local list; it comes third after the two earlier messages.
        JsonArray seen = post("/uapi/message/list", "x_uid", company, "x_password", companyPass, "fromuid", developer)
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals("可以，请发需求", seen.get(2).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        String company = signIn("13800000523");
        signIn("13800000524");
        MessageDetailActivity detail = launch(MessageDetailActivity.class, new android.content.Intent()
                .putExtra("fromuid", company).putExtra("title", "用户0523"));
        settle(300);
        // Spaces alone count as empty: the click must toast instead of sending.
        type(detail, R.id.et_comment, "   ");
        click(detail, R.id.tv_publish);
        assertEquals("消息不能为空", lastToast());
    }

    private static RecyclerView newsList(MainActivity main) {
        click(main, R.id.rb_msg);
        settle(300);
        // Only a NewsTabFragment whose view exists is used; if none is found after the tab tap,
        // the test fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsTabFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no message tab");
    }
}

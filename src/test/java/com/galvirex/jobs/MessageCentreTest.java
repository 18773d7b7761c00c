/*
 * Covers the older message screens the app still starts: the balance bill reached from the capital
 * account, the system and project notices of a hire, paging of the project notices, and the
 * community messages grouped into three tabs. Each test sets up data on the stub server through
 * post, admin and the OrderJobsBase helpers, then launches CapitalAccountActivity as a host.
 * Screens are opened through GalvirexUri links or taps, and the test builds whichever activity the
 * host started and reads rows straight from its ListView adapter. minute formats the current time
 * the way today's notices are shown, and messageTexts switches a pager tab and returns its sorted
 * row texts.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.MoneyMessageActivity;
import com.galvirex.activity.MsgSnsActivity;
import com.galvirex.activity.ProjectMessageActivity;
import com.galvirex.activity.SystemMessageActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.view.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older message screens the code still starts: the balance changes (from the capital
 * account), the system and project notices of the user's money and orders, and the comment notices
 * (by app links).
 */
public class MessageCentreTest extends OrderJobsBase {

    @Test
    public void balanceChangesAreListed() throws Exception {
        String uid = signIn("13800000541");
        String password = PrefsHelper.getConfig().getPassword_md5();
        // The stub credits 500 to the balance, then two balance payments are made (product 22, and
        // product 55 with obj 2); the bill must then list exactly those 2 entries.
        admin("/__stub/balance?uid=" + uid + "&amount=500");
        post("/api/pay/pay", "x_uid", uid, "x_password", password, "product_type", "22", "channel", "balance");
        post("/api/pay/pay", "x_uid", uid, "x_password", password, "product_type", "55", "obj", "2", "channel", "balance");
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        click(account, R.id.tv_detail);
        // follow returns the activity that the detail tap started, checked next to be
        // MoneyMessageActivity.
        Activity bill = follow(account);
        assertEquals(MoneyMessageActivity.class, bill.getClass());
        ListView list = bill.findViewById(R.id.lv);
        waitUntil("the bill", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void noticesOfTheUsersHireOpenByTheirLinks() throws Exception {
        // The minute is read once before the hire is created and again at the check, so a clock
        // passing into the next minute in between still matches.
        String raised = minute();
        String id = hireUnderWay();
        CapitalAccountActivity host = launch(CapitalAccountActivity.class, null);
        // startUrl on the host only starts an intent; the test builds SystemMessageActivity from
        // it, and then ProjectMessageActivity from the outsource link the same way.
        GalvirexUri.startUrl(host, "galvirex://message_system", false);
        Activity system = Robolectric.buildActivity(SystemMessageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        GalvirexUri.startUrl(host, "galvirex://message_outsource", false);
        Activity project = Robolectric.buildActivity(ProjectMessageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ListView notices = system.findViewById(R.id.lv);
        ListView projectNotices = project.findViewById(R.id.lv);
        // The system list holds 2 notices, the payment and the hire's status, while the project
        // list holds only the status notice.
        waitUntil("the notices", () -> notices.getAdapter().getCount() == 2 && projectNotices.getAdapter().getCount() == 1);
        assertEquals("支付：雇佣费用 -4640.00元", text(notices.getAdapter().getView(0, null, notices), R.id.tv_desc));
        String time = text(notices.getAdapter().getView(0, null, notices), R.id.tv_city);
        assertTrue(time, time.equals(raised) || time.equals(minute()));
        View hire = notices.getAdapter().getView(1, null, notices);
        assertEquals("雇佣订单" + id + "：待付款", text(hire, R.id.tv_desc));
        assertEquals("雇佣订单" + id + "：待付款", text(projectNotices.getAdapter().getView(0, null, projectNotices), R.id.tv_desc));
        // Clicking the hire notice at position 1 must open HireDetailsActivity carrying the hire's
        // id.
        notices.performItemClick(hire, 1, 1);
        Intent opened = Shadows.shadowOf(system).getNextStartedActivity();
        assertEquals(HireDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("id"));
        // Only the class the comment link starts is checked here.
        GalvirexUri.startUrl(host, "galvirex://message_comment", false);
        assertEquals(MsgSnsActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void projectNoticesLoadTheirNextPageAtTheEnd() throws Exception {
        developer = as(DEVELOPER);
        company = as(COMPANY);
        // 21 notices for the developer, the booking and 20 urges; a page holds 20
        String id = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "5", "daily_price", "800",
                "description", "做一个小程序").getAsJsonObject("data").get("id").getAsString();
        for (int i = 0; i < 20; i++) {
            call(company, "/api/hire/hirer_urge", "id", id);
        }
        // as(DEVELOPER) is called again before launching so that the screens below read the
        // developer's notices rather than the company's.
        as(DEVELOPER);
        CapitalAccountActivity host = launch(CapitalAccountActivity.class, null);
        GalvirexUri.startUrl(host, "galvirex://message_outsource", false);
        Activity project = follow(host);
        ListView notices = project.findViewById(R.id.lv);
        waitUntil("the first page", () -> notices.getAdapter().getCount() == 20);
        RefreshLayout layout = project.findViewById(R.id.swipeRefreshLayout);
        // The load listener is private, so it is fetched by reflection and invoked as reaching the
        // list end would; setLoading(true) comes first so the wait can watch isLoading turn false
        // once the next page is in, after which the adapter holds 20 + 1 = 21.
        java.lang.reflect.Field load = RefreshLayout.class.getDeclaredField("mOnLoadListener");
        load.setAccessible(true);
        layout.setLoading(true);
        ((RefreshLayout.OnLoadListener) load.get(layout)).onLoad();
        waitUntil("the next page", () -> !layout.isLoading());
        assertEquals(21, notices.getAdapter().getCount());
    }

    private static String minute() {
        // Pattern letters are only ASCII a to z and A to Z, so the leading characters print as
        // given; the time uses the default time zone.
        return new SimpleDateFormat("今天 HH:mm").format(new Date());
    }

    @Test
    public void communityMessagesListMentionsRepliesLikesAndFollows() throws Exception {
        String me = signIn("13800000542");
        String topic = post("/api/community/topic/create", "x_uid", me, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "title", "话题", "body", "正文").getAsJsonObject("data").get("id").getAsString();
        String myPass = PrefsHelper.getConfig().getPassword_md5();
        // User 0542 owns a topic and a stub video; user 0544 then opens a thread under video v102
        // with a first comment.
        admin("/__stub/video?uid=" + me + "&title=%E8%A7%86%E9%A2%91");
        // a thread under another's video (v102): its first comment, the user's reply, and an answer to that reply
        String first = signIn("13800000544");
        String firstPass = PrefsHelper.getConfig().getPassword_md5();
        admin("/__stub/video?uid=" + first + "&title=%E8%A7%86%E9%A2%91");
        String thread = post("/api/jishuquan/create_video_reply", "x_uid", first, "x_password", firstPass, "video_id", "v102",
                "body", "沙发").getAsJsonObject("data").get("id").getAsString();
        // 0542 replies inside that thread; 0543 then answers that reply, mentions 0542 on the
        // topic, likes the topic and video v101, and follows 0542.
        String reply = post("/api/jishuquan/create_video_reply", "x_uid", me, "x_password", myPass, "video_id", "v102",
                "parent_id", thread, "body", "回复@用户0544 同感").getAsJsonObject("data").get("id").getAsString();
        String other = signIn("13800000543");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        post("/api/jishuquan/create_video_reply", "x_uid", other, "x_password", pass, "video_id", "v102",
                "parent_id", thread, "reply_id", reply, "body", "回复@用户0542 赞同");
        post("/api/community/topic/reply", "x_uid", other, "x_password", pass, "topic_id", topic, "body", "同意 @用户0542");
        post("/api/user/like", "x_uid", other, "x_password", pass, "topic_id", topic);
        post("/api/jishuquan/like_video", "x_uid", other, "x_password", pass, "video_id", "v101");
        post("/uapi/dynamic/add_followers", "x_uid", other, "x_password", pass, "to_uid", me);
        // The viewer signs in again as 0542 last, since each signIn above switched the user.
        signIn("13800000542");
        CapitalAccountActivity host = launch(CapitalAccountActivity.class, null);
        GalvirexUri.startUrl(host, "galvirex://message_at", false);
        MsgSnsActivity messages = (MsgSnsActivity) follow(host);
        // Tabs 0 and 1 both list the topic mention and the answer to the reply; tab 2 lists the
        // follow and the two likes.
        assertEquals("[同意 @用户0542, 回复@用户0542 赞同]", messageTexts(messages, 0));
        assertEquals("[同意 @用户0542, 回复@用户0542 赞同]", messageTexts(messages, 1));
        assertEquals("[关注了你, 赞了你的视频「视频」, 赞了你的话题「话题」]", messageTexts(messages, 2));
        // Turned (the screen is made again), its tabs still list the messages.
        MsgSnsActivity turned = Robolectric.buildActivity(MsgSnsActivity.class, messages.getIntent()).setup().recreate().get();
        assertEquals("[同意 @用户0542, 回复@用户0542 赞同]", messageTexts(turned, 0));
        // The answer to 0542's reply sits under 0544's thread, yet it must not appear in 0544's
        // own reply list.
        assertFalse(post("/api/message/get_community_reply_list", "x_uid", first, "x_password", firstPass).toString().contains("赞同"));
    }

    /**
     * The texts of the rows of a tab of the community messages, sorted, once listed.
     */
    private static String messageTexts(MsgSnsActivity messages, int tab) {
        ((androidx.viewpager.widget.ViewPager) messages.findViewById(R.id.vp)).setCurrentItem(tab);
        settle(50);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, which lets the tab's list be found by position.
        ListView list = messages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab)
                .getView().findViewById(R.id.lv);
        waitUntil("the messages", () -> list.getAdapter().getCount() > 0);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Every row in every tab must come from user 0543.
            assertEquals("用户0543", text(row, R.id.tv_nickname));
            texts.add(text(row, R.id.tv_desc));
        }
        // Sorting makes the result independent of list order, e.g. rows "b" and "a" give "[a, b]";
        // a single row returns its bare text without brackets.
        java.util.Collections.sort(texts);
        return texts.size() == 1 ? texts.get(0) : texts.toString();
    }
}

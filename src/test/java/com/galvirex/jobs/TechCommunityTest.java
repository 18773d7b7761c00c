/*
 * Exercises the topic, portfolio and community-video screens under Robolectric. In most tests one
 * user signs in and creates content over the API, then a second user signs in and acts on it
 * through the views, and the test checks the server's records as well as the screen. Two helpers
 * prepare a topic: topicBy creates it over the API, and openTopic launches the topic screen and
 * calls the page bridge's topic_load so the screen knows its topic id. changedOnCallFromPage is
 * static and calls a bridge method from another thread, then reports which thread changed the
 * view.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.jsq.PortfolioDetailsActivity;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.jsq.SnsVideoPlayActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tech-community topics, portfolio details and community videos (the player plays nothing).
 */
public class TechCommunityTest extends AppTest {

    @Test
    public void topicIsLikedAndAnswered() throws Exception {
        // The author signs in first because topicBy reads the signed-in user's password hash from
        // PrefsHelper, and that hash must belong to the author.
        String author = signIn("13900000058");
        String topicId = topicBy(author);
        // The second sign-in makes the reader the acting user, so the like, the answer and the
        // kept mark come from someone other than the author.
        String reader = signIn("13800000058");
        SnsDetailsActivity topic = openTopic(topicId);
        // A like count of "0" shows the screen has loaded the topic that topic_load named, so the
        // clicks below act on that topic.
        waitUntil("topic shown", () -> text(topic.getWindow().getDecorView(), R.id.tv_like).equals("0"));

        click(topic, R.id.ll_like);
        waitUntil("liked", () -> text(topic.getWindow().getDecorView(), R.id.tv_like).equals("1"));

        click(topic, R.id.tv_comment_entrance);
        // Committing while the field is still empty must raise the empty-content toast and send
        // nothing, so the reply_count check below can only ever reach 1.
        click(topic, R.id.tv_comment_commit);
        assertEquals("请输入内容", lastToast());
        type(topic, R.id.et_comment, "回复一下");
        click(topic, R.id.tv_comment_commit);
        waitUntil("answered", () -> "发布成功".equals(lastToast()));
        // A reply_count of exactly 1 confirms that the empty attempt posted nothing and the typed
        // reply reached the server.
        assertEquals(1, post("/api/community/topic/get", "topic_id", topicId).getAsJsonObject("data").get("reply_count").getAsInt());

        // 收藏 from the menu: its reply closes the loading dialog
        click(topic, R.id.fl_menu);
        // performIdentifierAction runs the menu item's handler just as a tap on the popup entry
        // would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_collect, 0);
        waitUntil("kept", () -> "已收藏".equals(lastToast()));
        assertFalse(topic.isShowProgressDialog());
        // reopened, the post shows it kept
        SnsDetailsActivity again = openTopic(topicId);
        click(again, R.id.fl_menu);
        MenuItem collect = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_collect);
        // The poll waits for both the like count and the collect item's title, because the item is
        // only retitled once the reopened screen has read the kept state.
        waitUntil("reopened", () -> text(again.getWindow().getDecorView(), R.id.tv_like).equals("1") && !"收藏".equals(collect.getTitle().toString()));
        // The relation block is fetched with the reader's own uid and the current password hash,
        // because is_favorite is stored per user.
        assertTrue(post("/api/community/topic/get", "x_uid", reader, "x_password", PrefsHelper.getConfig().getPassword_md5(), "topic_id", topicId)
                .getAsJsonObject("data").getAsJsonObject("relation").get("is_favorite").getAsBoolean());
    }

    @Test
    public void keepingATopicBeforeItsPageHasLoadedLeavesNoLoadingDialog() throws Exception {
        signIn("13800000065");
        // This screen gets a URL but no topic_load call, so it has no topic id when the menu
        // action runs.
        SnsDetailsActivity topic = launch(SnsDetailsActivity.class,
                new Intent().putExtra("url", "https://community.devmarket.example/p/1"));
        // 收藏 before the page has told the app which topic it shows
        click(topic, R.id.fl_menu);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_collect, 0);
        // settle(300) gives any pending reply time to arrive, and the dialog must still be gone
        // after it.
        settle(300);
        assertFalse(topic.isShowProgressDialog());
    }

    @Test
    public void portfolioIsLikedAndCommented() throws Exception {
        String author = signIn("13900000059");
        post("/uapi/app/user/user_works/save", "x_uid", author, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "name", "作品A", "ywbj", "背景");
        // Takes the wid of the first "work" record, which is the work saved just above.
        String wid = records("work").get(0).getAsJsonObject().get("wid").getAsString();
        signIn("13800000059");
        // As the portfolio list opens a work: its work_url with the port_id.
        Activity from = launch(SnsDetailsActivity.class, new Intent().putExtra("url", host() + "/"));
        // A /w/ path with a port_id routes to PortfolioDetailsActivity; any other target would
        // make the cast below fail.
        GalvirexUri.startUrl(from, host() + "/w/" + wid + "?port_id=" + wid);
        PortfolioDetailsActivity work = (PortfolioDetailsActivity) follow(from);
        waitUntil("work shown", () -> text(work.getWindow().getDecorView(), R.id.tv_like).equals("0"));

        click(work, R.id.ll_like);
        waitUntil("liked", () -> text(work.getWindow().getDecorView(), R.id.tv_like).equals("1"));

        click(work, R.id.tv_comment_entrance);
        type(work, R.id.et_comment, "好作品");
        click(work, R.id.tv_comment_commit);
        waitUntil("commented", () -> "发布成功".equals(lastToast()));
        // The admin records endpoint shows that the typed comment text reached the server as a
        // work reply.
        assertTrue(admin("/__stub/records?kind=work_reply").contains("好作品"));

        // the author's older home page lists the work with that like, and its praise takes it back
        HomepageAcitvity home = launch(HomepageAcitvity.class, new Intent().putExtra(HomepageAcitvity.INTENT_USER_ID, author));
        ListView works = home.findViewById(R.id.lv_works);
        // getView(0, null, works) builds a fresh row on each poll, so every check reads the
        // adapter's current data rather than a row built earlier.
        waitUntil("the work's like", () -> works.getAdapter() != null && "1".equals(text(works.getAdapter().getView(0, null, works), R.id.tv_praise_num)));
        // The click goes to a freshly built row's praise control, which is the control a user
        // would tap.
        works.getAdapter().getView(0, null, works).findViewById(R.id.ll_praise).performClick();
        // Rebuilding the row again shows the praise count went back from 1 to 0.
        waitUntil("the like taken back", () -> "0".equals(text(works.getAdapter().getView(0, null, works), R.id.tv_praise_num)));
    }

    @Test
    public void workPageTakesItsTitleFromItsScriptOnTheMainThread() throws Exception {
        signIn("13800000064");
        Activity from = launch(SnsDetailsActivity.class, new Intent().putExtra("url", host() + "/"));
        GalvirexUri.startUrl(from, host() + "/w/7?port_id=7");
        // The cast shows that the /w/7 link opened the work screen.
        PortfolioDetailsActivity work = (PortfolioDetailsActivity) follow(from);
        // on a device, a view changed off the main thread throws and the app closes
        assertEquals(Looper.getMainLooper().getThread(),
                changedOnCallFromPage(work.mWebView, "setNavigationBarTitle", "作品A", work.findViewById(R.id.tv_page_title)));
    }

    @Test
    public void videoIsLikedItsAuthorFollowedAndCommentsOpen() throws Exception {
        String author = signIn("13900000060");
        // The admin call creates video v101 under the author; the launch below opens that id.
        admin("/__stub/video?uid=" + author + "&title=%E8%A7%86%E9%A2%91");
        signIn("13800000060");
        SnsVideoPlayActivity video = launch(SnsVideoPlayActivity.class, new Intent().putExtra("id", "v101"));
        ViewGroup pager = video.findViewById(R.id.view_pager);
        // The poll needs the pager's first page to exist with the expected description before the
        // test touches it.
        waitUntil("video shown", () -> pager.getChildCount() > 0 && text(pager.getChildAt(0), R.id.tv_desc).equals("视频"));
        // The page is captured only after the wait, because before that the pager may have no
        // child.
        View page = pager.getChildAt(0);

        page.findViewById(R.id.tv_like_count).performClick();
        waitUntil("liked", () -> text(page, R.id.tv_like_count).equals("1"));
        page.findViewById(R.id.iv_follow).performClick();
        waitUntil("followed", () -> "关注成功".equals(lastToast()));
        // A record of kind follow that contains create_time shows the follow was stored on the
        // server.
        assertTrue(admin("/__stub/records?kind=follow").contains("create_time"));

        page.findViewById(R.id.tv_comment_count).performClick();
        // The comment list counts as open once a fragment is attached to fl_comments.
        waitUntil("comments open", () -> video.getSupportFragmentManager().findFragmentById(R.id.fl_comments) != null);
    }

    @Test
    public void replyOfOnlyTheNamePrefixIsRefused() throws Exception {
        String author = signIn("13900000061");
        admin("/__stub/video?uid=" + author + "&title=%E8%A7%86%E9%A2%91");
        String fan = signIn("13800000061");
        String password = PrefsHelper.getConfig().getPassword_md5();
        // The nickname contains parentheses, so the reply prefix built from it must keep them as
        // they are.
        post("/api/user/update_info", "x_uid", fan, "x_password", password, "nickname", "小王(前端)");
        // The fan's single reply, sent over the API, gives the comment list its first row and sets
        // the record count to 1.
        post("/api/jishuquan/create_video_reply", "x_uid", fan, "x_password", password, "video_id", "v101", "body", "好视频");
        // A third user opens the video, so the reply being answered belongs to somebody else.
        signIn("13800000062");
        SnsVideoPlayActivity video = launch(SnsVideoPlayActivity.class, new Intent().putExtra("id", "v101"));
        ViewGroup pager = video.findViewById(R.id.view_pager);
        waitUntil("video shown", () -> pager.getChildCount() > 0 && text(pager.getChildAt(0), R.id.tv_desc).equals("视频"));
        pager.getChildAt(0).findViewById(R.id.tv_comment_count).performClick();
        waitUntil("comments open", () -> video.getSupportFragmentManager().findFragmentById(R.id.fl_comments) != null);
        ViewGroup comments = video.findViewById(R.id.rv_comments);
        // CircleTest.layout is called on the list before child 0 is read, so that the row can be
        // clicked.
        CircleTest.layout(comments);
        comments.getChildAt(0).performClick();
        // Tapping a comment fills the input with "回复@", the nickname and a trailing space.
        assertEquals("回复@小王(前端) ", text(video, R.id.et_comment));
        click(video, R.id.btn_send);
        // Sending nothing but that prefix counts as an empty comment and is refused with a toast.
        assertEquals("评论不能为空", lastToast());
        // The count stays at the fan's one reply, so the refused send created no record.
        assertEquals(1, records("video_reply").size());
    }

    @Test
    public void scrollingAnAuthorsPageLeavesTheTopicBarHidden() throws Exception {
        String author = signIn("13900000063");
        String topicId = topicBy(author);
        signIn("13800000063");
        SnsDetailsActivity topic = openTopic(topicId);
        waitUntil("topic shown", () -> text(topic.getWindow().getDecorView(), R.id.tv_like).equals("0"));
        // read down the topic, open its author's page and read down that
        topic.mWebView.scrollTo(0, 300);
        // After the first scroll the operation bar is still showing on the topic page.
        assertEquals(View.VISIBLE, topic.findViewById(R.id.ll_operation_bar).getVisibility());
        // shouldOverrideUrlLoading is called directly with the author's page URL, as if the page
        // had navigated there.
        Shadows.shadowOf(topic.mWebView).getWebViewClient().shouldOverrideUrlLoading(topic.mWebView, host() + "/u/" + author);
        topic.mWebView.scrollTo(0, 600);
        // After scrolling the author's page further, the bar is gone and stays gone.
        assertEquals(View.GONE, topic.findViewById(R.id.ll_operation_bar).getVisibility());
    }

    /**
     * Calls the page script's bridge method on a thread of its own, as the WebView does, and
     * returns the thread on which the view then took the text.
     */
    static Thread changedOnCallFromPage(WebView web, String method, String text, TextView view) throws Exception {
        // A one-element array holds the result, because the anonymous listener can only write to a
        // variable that is effectively final.
        Thread[] changedOn = new Thread[1];
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Only afterTextChanged records the thread, so the value is the thread that made the
            // most recent change.
            public void afterTextChanged(Editable s) { changedOn[0] = Thread.currentThread(); }
        });
        // "app_event" is the name the bridge object is looked up under on the shadow WebView.
        Object page = Shadows.shadowOf(web).getJavascriptInterface("app_event");
        // getDeclaredMethod looks the method up by name with a single String parameter, and
        // setAccessible allows calling it even if it is not public.
        Method call = page.getClass().getDeclaredMethod(method, String.class);
        call.setAccessible(true);
        // The FutureTask runs the bridge call on a new thread, like a call coming from the page's
        // script.
        FutureTask<Object> script = new FutureTask<>(() -> call.invoke(page, text));
        new Thread(script).start();
        // get() waits for the call to finish and rethrows any failure as an ExecutionException, so
        // a bridge method that throws fails the test here.
        script.get();
        // The text may be applied later than the call returns, so the method polls until the view
        // shows it before reading the recorded thread.
        waitUntil(method, () -> view.getText().toString().equals(text));
        return changedOn[0];
    }

    /** A topic the signed-in author posts. */
    private String topicBy(String author) throws Exception {
        // Creates the topic as the signed-in user in category 1 and returns data.id from the
        // reply.
        return post("/api/community/topic/create", "x_uid", author, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "title", "话题", "body", "正文", "category_id", "1").getAsJsonObject("data").get("id").getAsString();
    }

    /** The topic's screen, once the community page has told the app which topic it shows. */
    private SnsDetailsActivity openTopic(String topicId) throws Exception {
        SnsDetailsActivity topic = launch(SnsDetailsActivity.class,
                new Intent().putExtra("url", "https://community.devmarket.example/p/" + topicId));
        // The bridge call is made directly on the test thread, standing in for the page reporting
        // which topic it shows.
        Object page = Shadows.shadowOf(topic.mWebView).getJavascriptInterface("app_event");
        Method topicLoad = page.getClass().getDeclaredMethod("topic_load", String.class);
        topicLoad.setAccessible(true);
        topicLoad.invoke(page, topicId);
        return topic;
    }
}

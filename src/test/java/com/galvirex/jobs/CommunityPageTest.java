/*
 * Checks a user's community page together with the follow screens. Content is seeded through API
 * posts and a stub call, then a second user signs in and follows or unfollows while counts and
 * lists are read from the screens. A follow from the page must show the viewer in both the newer
 * fans list and the older list opened through a link, and the older list leads on to the fan's
 * home page. The last test checks that two unfollow taps made in quick succession each remove
 * their own row.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.OverallSituationActivity;
import com.galvirex.activity.UserListActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user's community page (posts, follow) and the fans lists.
 */
public class CommunityPageTest extends AppTest {

    @Test
    public void followsAUserFromTheirPageAndShowsUpAmongTheirFans() throws Exception {
        String author = signIn("13900000057");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // The author gets two dynamics and one topic here, plus a video from the stub. The
        // viewer's topic below must not count on the author's page, which shows 文章 1.
        post("/uapi/dynamic/add_dynamic", "x_uid", author, "x_password", pass, "title", "动态一", "typeId", "1");
        post("/uapi/dynamic/add_dynamic", "x_uid", author, "x_password", pass, "title", "动态二", "typeId", "2");
        post("/api/community/topic/create", "x_uid", author, "x_password", pass, "title", "话题一", "body", "正文");
        admin("/__stub/video?uid=" + author + "&title=%E8%A7%86%E9%A2%91");
        String viewer = signIn("13800000057");
        post("/api/community/topic/create", "x_uid", viewer, "x_password", PrefsHelper.getConfig().getPassword_md5(), "title", "话题二", "body", "正文");

        // As a post in the circle opens its author's page.
        OverallSituationActivity page = launch(OverallSituationActivity.class,
                new Intent().putExtra("uid", author).putExtra("order_type", "2"));
        waitUntil("page loaded", () -> text(page, R.id.tv_name).equals("用户0057"));
        // The two dynamics added above give 动态2.
        assertEquals("动态2", text(page, R.id.tv_dynamic_num));
        assertEquals("Lv.1", text(page, R.id.tv_grade));
        assertEquals("0", text(page, R.id.tv_fans_num));
        assertEquals("+关注", text(page, R.id.tv_attention));
        // Its articles and videos: the user's topics and videos.
        waitUntil("articles and videos", () -> text(page, R.id.tv_article).equals("文章 1") && text(page, R.id.tv_video).equals("视频 1"));

        // Following updates both the button text and the fan count, from 0 to 1.
        click(page, R.id.tv_attention);
        waitUntil("followed", () -> text(page, R.id.tv_attention).equals("已关注"));
        assertEquals("1", text(page, R.id.tv_fans_num));

        click(page, R.id.cl_fans);
        Activity fans = follow(page);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitUntil("fans listed", () -> list.getAdapter().getItemCount() == 1);
        View root = fans.getWindow().getDecorView();
        // The decor view is measured and laid out by hand so that the RecyclerView creates the
        // child row read below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        assertEquals("用户0057", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The older fans list of the same user (message links "…fans…uid=").
        GalvirexUri.startUrl(page, "galvirex://fans?uid=" + author);
        UserListActivity older = (UserListActivity) follow(page);
        android.widget.ListView olderList = older.findViewById(R.id.lv);
        waitUntil("older fans list", () -> olderList.getAdapter().getCount() == 1);

        // A fan opens the fan's home page from the list.
        olderList.performItemClick(null, 0, 0);
        HomepageAcitvity home = (HomepageAcitvity) follow(older);
        waitUntil("the home page", () -> text(home, R.id.tv_name).equals("用户0057") && text(home, R.id.tv_success).equals("成功率：0%"));
        assertEquals("关注 1 ", text(home, R.id.tv_attention));
    }

    @Test
    public void ownPageOffersNoFollowAndUnfollowTakesTheFanBack() throws Exception {
        String author = signIn("13900000058");
        String me = signIn("13800000058");
        OverallSituationActivity own = launch(OverallSituationActivity.class,
                new Intent().putExtra("uid", me).putExtra("order_type", "2"));
        waitUntil("own page loaded", () -> text(own, R.id.tv_name).equals("用户0058"));
        // On the user's own page the follow button is gone.
        assertEquals(View.GONE, own.findViewById(R.id.tv_attention).getVisibility());

        OverallSituationActivity page = launch(OverallSituationActivity.class,
                new Intent().putExtra("uid", author).putExtra("order_type", "2"));
        waitUntil("page loaded", () -> text(page, R.id.tv_attention).equals("+关注"));
        click(page, R.id.tv_attention);
        waitUntil("followed", () -> text(page, R.id.tv_fans_num).equals("1"));
        click(page, R.id.tv_attention);
        waitUntil("unfollowed", () -> text(page, R.id.tv_attention).equals("+关注"));
        assertEquals("0", text(page, R.id.tv_fans_num));
        // After the unfollow, the stub holds no follow records.
        assertTrue(admin("/__stub/records?kind=follow").contains("\"data\":[]"));
    }

    @Test
    public void twoQuickUnfollowsInTheFollowListTakeOffBothRows() throws Exception {
        String first = signIn("13900000059");
        String second = signIn("13900000060");
        String me = signIn("13800000059");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // Both follows are made directly through the API before the list opens, so it starts with
        // two rows.
        post("/apiajax/quanta", "x_uid", me, "x_password", pass, "touid", first);
        post("/apiajax/quanta", "x_uid", me, "x_password", pass, "touid", second);
        UserListActivity follows = launch(UserListActivity.class, new Intent()
                .putExtra(UserListActivity.INTENT_URL_PATH, UserListActivity.URL_PATH_QUAN).putExtra("intent_user_id", me));
        android.widget.ListView list = follows.findViewById(R.id.lv);
        waitUntil("both listed", () -> list.getAdapter().getCount() == 2);
        // Both rows are bound before either tap, so the second tap uses a row bound while both
        // follows existed.
        View top = list.getAdapter().getView(0, null, list);
        View next = list.getAdapter().getView(1, null, list);
        // The second tap comes before the app has handled the first reply.
        top.findViewById(R.id.btn).performClick();
        // Polls the stub for up to 500 rounds of 10 ms until the first unfollow reaches the
        // server. The second tap then lands before the app handles the reply.
        for (int i = 0; i < 500 && records("follow").size() > 1; i++) {
            Thread.sleep(10);
        }
        next.findViewById(R.id.btn).performClick();
        // Waits the same way until the second unfollow is recorded, before checking that both rows
        // left the list.
        for (int i = 0; i < 500 && records("follow").size() > 0; i++) {
            Thread.sleep(10);
        }
        waitUntil("both rows gone", () -> list.getAdapter().getCount() == 0);
    }
}

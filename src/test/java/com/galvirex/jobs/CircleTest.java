/*
 * Tests the circle tab and post publishing against the test server. The first test seeds a post
 * and a banner, starts MainActivity once so the tab gets switched on, starts it again, finds the
 * posts page with circlePosts and walks liking, commenting, replying and reporting. layout gives
 * views a fixed 1080x4000 size so lists create their rows under Robolectric. The second test fills
 * CirclePublishActivity, hands back a circle choice and two picked image files as activity
 * results, publishes, and checks the stored dynamic record.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.CirclePublishActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.fragment.CircleFragment;
import com.galvirex.fragment.CircleRecommend2Fragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;
import com.galvirex.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The circle tab's posts, likes and comments, and publishing a post with images.
 */
public class CircleTest extends AppTest {

    /**
     * Views here have no window to size them, so they are measured and laid out by hand;
     * RecyclerView children exist only after this.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void circleTabListsPostsThatCanBeLikedAndCommented() throws Exception {
        String author = signIn("13900000056");
        post("/uapi/dynamic/add_dynamic", "x_uid", author, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "title", "第一条动态", "typeId", "1");
        // The platform's staff put up a banner for the circle page.
        post("/__stub/records", "kind", "flash", "img", host() + "/ads/circle.png", "url", "https://www.galvirex.example/event");
        // The viewer is a different account from the author, so the report later names the author.
        signIn("13800000056");
        // The update check tells the app to show the circle tab; it appears from the next start.
        launch(MainActivity.class, null);
        // The wait polls the SHOW_FOUND preference, which reads false until it is written.
        waitUntil("circle switched on", () -> (boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "SHOW_FOUND", false));
        // The second launch reads the stored flag, so the tab is visible this time.
        MainActivity main = launch(MainActivity.class, null);
        View tab = main.findViewById(R.id.rb_discover);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();

        View page = circlePosts(main).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview_sort);
        // Exactly one item, the seeded post, must be listed.
        waitUntil("post listed", () -> list.getAdapter().getItemCount() == 1);
        // Tapping the tab already shown loads it again, without listing its posts twice.
        page.findViewById(R.id.tv_new).performClick();
        // Settling gives a second load time to land before the count is checked again.
        settle(500);
        assertEquals(1, list.getAdapter().getItemCount());
        // The banner view only exists after a layout pass, so each poll lays out the page first.
        waitUntil("banner shown", () -> {
            layout(page);
            return page.findViewById(R.id.item_user_banner_iv) != null;
        });
        page.findViewById(R.id.item_user_banner_iv).performClick();
        // The banner's url is passed on as the url extra of the started activity.
        assertEquals("https://www.galvirex.example/event", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        View row = list.getChildAt(0);
        assertEquals("第一条动态", text(row, R.id.tv_data));
        assertEquals("# 技术分享", text(row, R.id.tv_tips));
        assertEquals("点赞", text(row, R.id.tv_good));

        row.findViewById(R.id.tv_good).performClick();
        // After a like the label becomes the count 1; the row is fetched again after each layout
        // instead of reusing row.
        waitUntil("liked", () -> {
            layout(page);
            return text(list.getChildAt(0), R.id.tv_good).equals("1");
        });

        list.getChildAt(0).findViewById(R.id.cl_comment).performClick();
        Activity comments = follow(main);
        click(comments, R.id.tv_publish);
        // An empty comment is refused locally, so the toast is read without waiting.
        assertEquals("评论不能为空", lastToast());
        type(comments, R.id.et_comment, "写得好");
        click(comments, R.id.tv_publish);
        RecyclerView commentList = comments.findViewById(R.id.recyclerview);
        waitUntil("comment listed", () -> commentList.getAdapter().getItemCount() == 1);
        // Lays out the whole comments window so the comment list has a child to read.
        layout(comments.getWindow().getDecorView());
        assertEquals("写得好", text(commentList.getChildAt(0), R.id.tv_data));
        // A reply whose box is then emptied goes out as a plain comment, whatever its length.
        commentList.getChildAt(0).performClick();
        type(comments, R.id.et_comment, "");
        type(comments, R.id.et_comment, "好");
        click(comments, R.id.tv_publish);
        waitUntil("plain comment listed", () -> commentList.getAdapter().getItemCount() == 2);

        // Reporting the post's author from its menu: a reason has to be chosen, then the report is sent.
        layout(page);
        list.getChildAt(0).findViewById(R.id.iv_menu).performClick();
        // The menu is a popup window, found through CompanyJobsBase.latestPopup.
        CompanyJobsBase.latestPopup().getContentView().findViewById(R.id.tv_report).performClick();
        Activity report = follow(main);
        RadioGroup reasons = report.findViewById(R.id.rg_accusation_type);
        // Seven reasons are expected and none is chosen yet, so the first submit is refused.
        waitUntil("reasons", () -> reasons.getChildCount() == 7);
        click(report, R.id.btn_accusation_submit);
        assertEquals("请选择举报原因", lastToast());
        // check takes a view id, so the first child's id is passed; the record below expects that
        // first reason's type.
        reasons.check(reasons.getChildAt(0).getId());
        type(report, R.id.et_accusation_content, "发广告");
        click(report, R.id.btn_accusation_submit);
        waitUntil("reported", report::isFinishing);
        assertEquals("举报已提交，我们会尽快处理", lastToast());
        JsonObject sent = records("report").get(0).getAsJsonObject();
        assertEquals(author, sent.get("to_uid").getAsString());
        assertEquals("垃圾广告", sent.get("type").getAsString());
    }

    @Test
    public void publishesAPostWithTwoImages() throws Exception {
        String uid = signIn("13800000057");
        // As the circle tab's publish dialog starts it.
        CirclePublishActivity publish = launch(CirclePublishActivity.class, null);
        // Each missing field is refused locally in turn: content first, then the circle.
        click(publish, R.id.tv_public);
        assertEquals("发布的内容不能为空", lastToast());
        type(publish, R.id.et_data, "新的 动态");
        click(publish, R.id.tv_public);
        assertEquals("请选择一个圈子", lastToast());

        click(publish, R.id.cl_choose_circle);
        // peek keeps the request so its intent can be passed to receiveResult once the circle
        // screen answers.
        ShadowActivity.IntentForResult choose = Shadows.shadowOf(publish).peekNextStartedActivityForResult();
        Activity circles = follow(publish);
        ListView circleList = circles.findViewById(R.id.lv);
        waitUntil("circles listed", () -> circleList.getAdapter() != null && circleList.getAdapter().getCount() == 4);
        // Position 1 is the second circle, whose name shows on the publish screen and whose typeId
        // 2 is stored in the record.
        circleList.performItemClick(null, 1, 1);
        Shadows.shadowOf(publish).receiveResult(choose.intent, Shadows.shadowOf(circles).getResultCode(),
                Shadows.shadowOf(circles).getResultIntent());
        assertEquals("项目展示", ((TextView) publish.findViewById(R.id.tvcircle_data)).getText().toString());

        // Two photos from the gallery: the picker hands back their files.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(dir, "a.jpg");
        File second = new File(dir, "b.jpg");
        // Tiny files are enough, since only their paths are handed back through the picker result.
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        click(publish, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_album).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(publish).getNextStartedActivityForResult();
        // Both images come back as ClipData items, the multi-select form of the result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        Shadows.shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        RecyclerView tiles = publish.findViewById(R.id.recycler_view);
        // Two photos give a count of 3, so the adapter holds one more tile than the photos.
        waitUntil("photos added", () -> tiles.getAdapter().getItemCount() == 3);

        click(publish, R.id.tv_public);
        waitUntil("published", publish::isFinishing);
        assertEquals("发布成功", lastToast());

        JsonObject post = records("dynamic").get(0).getAsJsonObject();
        assertEquals(uid, post.get("uid").getAsString());
        // The space typed in the content is gone from the stored title.
        assertEquals("新的动态", post.get("title").getAsString());
        assertEquals(2, post.get("typeId").getAsInt());
        JsonArray images = post.getAsJsonArray("img");
        assertEquals(2, images.size());
        // Images are uploaded and stored as urls under the server's /files/ path.
        assertTrue(images.get(0).getAsJsonObject().get("img").getAsString().startsWith(host() + "/files/"));
    }

    /**
     * Searches MainActivity's fragments for the CircleFragment and then its child fragments for
     * the posts page, failing if the tab has not created it.
     */
    static CircleRecommend2Fragment circlePosts(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CircleFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof CircleRecommend2Fragment) {
                        return (CircleRecommend2Fragment) page;
                    }
                }
            }
        }
        throw new AssertionError("no circle posts page");
    }
}

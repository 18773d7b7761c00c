/*
 * Robolectric tests that pass links to GalvirexUri.startUrl, or tap a buy button, and check which
 * activity the app asks to start and with which extras. The helper started() empties the
 * application's queue of started intents and returns the last one. Each test calls it once after
 * MainActivity launches, to clear what startup queued, and again after each link. Logged-out calls
 * check the login handling; after signIn, the same links open their screens. The cloud publish
 * command is awaited, because a progress screen comes before its form.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;

import com.galvirex.R;
import com.galvirex.activity.LinkManActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.PayActivity;
import com.galvirex.activity.SystemMessageActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.employment.EmploymentsActivity;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.testing.AppTest;
import com.galvirex.view.DialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Routing of galvirex:// and web links: the activity routes registered at the app's start, the
 * commands, the links handled in GalvirexUri itself, and the login they need.
 */
public class RoutingTest extends AppTest {

    @Test
    public void buyButtonOpensThePayScreenThroughItsRoute() throws Exception {
        signIn("13800000061");
        LinkManActivity linkMan = launch(LinkManActivity.class, null);
        click(linkMan, R.id.tv_buy);
        Intent pay = started();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The product type and id arrive as string extras, "55" and "0".
        assertEquals("55", pay.getStringExtra(PayActivity.EXTRA_STR_PRODUCT_TYPE));
        assertEquals("0", pay.getStringExtra(PayActivity.EXTRA_STR_PRODUCT_ID));
    }

    @Test
    public void routesCommandsAndInlineLinks() throws Exception {
        Activity from = launch(MainActivity.class, null);
        settle(50);
        // Drops the intents queued while MainActivity started, so the next started() sees only
        // what the link asked for.
        started();

        GalvirexUri.startUrl(from, "galvirex://recruit/detail?id=12", false);
        Intent detail = started();
        assertEquals(RecruitDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id query parameter is passed on as a string extra.
        assertEquals("12", detail.getStringExtra("id"));

        GalvirexUri.startUrl(from, "galvirex://programmers", false);
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // This command opens the main screen with a tabId extra naming the tab to show.
        assertEquals("galvirex_list", main.getStringExtra("tabId"));

        GalvirexUri.startUrl(from, "galvirex://recruit/list", false);
        assertEquals(EmploymentsActivity.class.getName(), started().getComponent().getClassName());

        // A link under host() opens in WebActivity.
        GalvirexUri.startUrl(from, host() + "/page/about", false);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void linksThatNeedLoginAskForIt() throws Exception {
        Activity from = launch(MainActivity.class, null);
        settle(50);
        started();

        GalvirexUri.startUrl(from, "galvirex://message_system", false);
        // Logged out, this link starts nothing at all.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Logged out, recruit/edit shows a toast and opens LoginActivity instead.
        GalvirexUri.startUrl(from, "galvirex://recruit/edit?id=3", false);
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        signIn("13800000062");
        GalvirexUri.startUrl(from, "galvirex://message_system", false);
        assertEquals(SystemMessageActivity.class.getName(), started().getComponent().getClassName());
        GalvirexUri.startUrl(from, "galvirex://technology_credit", false);
        assertEquals(TechnologyCreditActivity.class.getName(), started().getComponent().getClassName());

        // the command asks for the unpaid cloud job with the stored session
        GalvirexUri.startUrl(from, "galvirex://project_publish?type=cloud", false);
        // The form is asked for only after a reply, so started() is polled; anything queued
        // earlier, such as a progress screen, is drained along the way.
        waitUntil("the cloud job form", () -> {
            Intent next = started();
            return next != null && GalvirexCloudPublishActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(UserPref.isLogin());
    }

    @Test
    public void theProgressScreenClosesWhenTheReplyComesBeforeItOpens() throws Exception {
        signIn("13800000063");
        Activity from = launch(MainActivity.class, null);
        settle(50);
        started();
        GalvirexUri.startUrl(from, "galvirex://project_publish?type=cloud", false);
        // The progress screen's intent is taken before the wait below drains the queue, so it can
        // be opened afterwards.
        Intent progress = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), progress.getComponent().getClassName());
        waitUntil("the cloud job form", () -> {
            Intent next = started();
            return next != null && GalvirexCloudPublishActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Opened only after the form was requested, so the reply has already come; the screen must
        // still close by itself.
        DialogActivity screen = Robolectric.buildActivity(DialogActivity.class, progress).setup().get();
        waitUntil("the progress screen closes", screen::isFinishing);
    }

    /**
     * The screen last asked for, from a screen or the application context.
     */
    private static Intent started() {
        Intent last = null;
        // Each getNextStartedActivity call removes one intent, so looping until null empties the
        // queue. The result is null if nothing was started.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}

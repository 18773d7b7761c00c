/*
 * Checks MainActivity's shell: the tabs a signed-in developer sees, the unread badge fed by
 * messages from other accounts, the message tab's login gate when signed out, the extras and app
 * links that open it, the visitor count on the Me tab, and leaving with two back presses. account
 * signs in as another user and captures that user's uid and password hash, which send then passes
 * as x_uid and x_password so the stub takes each post as that user's app. Because every account or
 * signIn call changes the signed-in user, the user who views the screen has to sign in last. page,
 * account and send are static so that other tests can call them.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.cloud.ui.CloudDockingDevActivity;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.NewsTabFragment;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Main shell: the role's tabs, the unread badge, the extras other screens open it with, and
 * back twice to leave.
 */
public class MainShellTest extends AppTest {

    @Test
    public void tabsAndUnreadBadgeOfALoggedInDeveloper() throws Exception {
        // Each account call signs in, so "me" signs in last and the screen opens as that user; the
        // badge then counts 2 + 1 = 3 unread messages.
        String[] first = account("13800000032");
        String[] second = account("13800000033");
        String me = signIn("13800000031");
        send(first, me, "你好", "在吗");
        send(second, me, "项目还接吗");

        MainActivity main = launch(MainActivity.class, null);
        TextView badge = main.findViewById(R.id.tv_msg_count);
        waitUntil("the badge", () -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // For this user only the recruits tab shows; the programmer and develop tabs are gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_recruits).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_programmer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_develop).getVisibility());
        // the main screen has its own headers: no action bar covers the badge or the publish button
        View bar = main.findViewById(androidx.appcompat.R.id.action_bar_container);
        // For both the badge and the publish button, the top in window coordinates must sit at or
        // below the action bar's bottom, unless the bar is absent or not shown.
        for (int id : new int[]{R.id.tv_msg_count, R.id.iv_publish}) {
            int[] at = new int[2];
            main.findViewById(id).getLocationInWindow(at);
            assertTrue(bar == null || !bar.isShown() || at[1] >= bar.getBottom());
        }

        click(main, R.id.rb_msg);
        assertEquals(NewsTabFragment.class, page(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_msg)).isChecked());
    }

    @Test
    public void loggedOutMessageTabAsksForLogin() {
        MainActivity main = launch(MainActivity.class, null);
        // Signed out, the badge stays hidden; a tap on the message tab toasts, starts
        // LoginActivity, and leaves the pager on page 0 with recruits still checked.
        settle(100);
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_count).getVisibility());

        click(main, R.id.rb_msg);
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_recruits)).isChecked());
    }

    @Test
    public void extrasOpenTheMessageTabAndLinkedScreens() throws Exception {
        signIn("13800000034");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();

        // newIntent reaches the running activity: the "message_list" tabId switches the pager to
        // the message page, and a job app link starts CloudDockingDevActivity with the query's id
        // as jobId.
        controller.newIntent(new Intent().putExtra("tabId", "message_list"));
        assertEquals(NewsTabFragment.class, page(main));

        controller.newIntent(new Intent().setData(Uri.parse("galvirex://job?id=5")));
        Intent docking = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CloudDockingDevActivity.class.getName(), docking.getComponent().getClassName());
        assertEquals("5", docking.getStringExtra("jobId"));
    }

    @Test
    public void visitorsOfTheHomePageShowOnTheMeTab() throws Exception {
        String me = signIn("13800000035");
        // 0036 visits twice and 0037 once, so the expected "2人浏览" counts distinct visitors: a
        // repeat visit by the same user adds nothing. Each visit waits until the owner's name
        // shows before the next sign-in switches the user.
        for (String visitor : new String[]{"13800000036", "13800000037", "13800000036"}) {
            signIn(visitor);
            HomepageAcitvity home = launch(HomepageAcitvity.class, new Intent().putExtra(HomepageAcitvity.INTENT_USER_ID, me));
            waitUntil("the home page", () -> text(home, R.id.tv_name).equals("用户0035"));
        }
        signIn("13800000035");
        MeFragment meTab = PingAndOrderSettingsTest.meTab(launch(MainActivity.class, null));
        waitUntil("the visitors", () -> text(meTab.getView(), R.id.tv_user_visit).equals("2人浏览"));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = launch(MainActivity.class, null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * The kind of page the main screen shows.
     */
    static Class<?> page(MainActivity main) {
        // The adapter is cast to FragmentPagerAdapter, and only the class of the item at the
        // current position is compared.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) main.mViewPager.getAdapter();
        return pages.getItem(main.mViewPager.getCurrentItem()).getClass();
    }

    /**
     * Registers another user; returns the uid and password hash that user's app sends.
     */
    static String[] account(String mobile) throws Exception {
        String uid = signIn(mobile);
        // The hash is read from the config right after this user's sign-in; a later sign-in
        // replaces it, which is why it is captured here.
        return new String[]{uid, PrefsHelper.getConfig().getPassword_md5()};
    }

    /**
     * Sends messages as another user's app would.
     */
    static void send(String[] from, String to, String... contents) throws Exception {
        for (String content : contents) {
            // One post per content, in the order given, so the last argument becomes the newest
            // message.
            post("/uapi/message/add", "x_uid", from[0], "x_password", from[1], "to_uid", to, "content", content);
        }
    }
}

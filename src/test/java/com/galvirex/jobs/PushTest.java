/*
 * Tests the push path by calling the JPush dispatcher directly. The first test signs in and builds
 * the main activity through a controller so it can later receive a new intent. It checks the
 * registration upload in the stub server's log, has another account send a message and delivers a
 * notification. It then follows the notification's saved intent back into the activity. The second
 * test sends a custom message and a notification tap to the application and reads the resulting
 * broadcast and started activity from its shadow.
 */
package com.galvirex.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.home.NewsTabFragment;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Push: the registration id is uploaded; a notification reaches the app's receiver, refreshes
 * the badge and its local notification opens the message tab; custom messages and taps on JPush's
 * own notifications are handed on.
 */
public class PushTest extends AppTest {

    @Test
    public void notificationOpensTheMessageTab() throws Exception {
        String[] other = MainShellTest.account("13800000052");
        // The returned user id is the recipient passed to send below.
        String me = signIn("13800000051");
        // setup drives the activity through create, start and resume; the controller is kept for
        // newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        settle(200);
        assertTrue(admin("/__stub/log").contains("/api/jpush/setRegistration"));
        assertTrue(!JPushInterface.getRegistrationID(main).isEmpty());

        MainShellTest.send(other, me, "新订单");
        // Id 7 is the key used below to fetch this notification from the manager's shadow.
        PushDispatcher.deliverNotification(main, 7, "程序员客栈", "你有一条新消息");
        TextView badge = main.findViewById(R.id.tv_msg_count);
        // contentEquals compares the CharSequence from getText without requiring a String.
        waitUntil("the badge", () -> "1".contentEquals(badge.getText()));

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(7);
        assertEquals("你有一条新消息", Shadows.shadowOf(notification).getContentText().toString());
        // The intent saved in the PendingIntent is delivered to the running activity as a new
        // intent.
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        controller.newIntent(open);
        assertEquals(NewsTabFragment.class, MainShellTest.page(main));
    }

    @Test
    public void customMessageAndTappedNotificationAreHandedOn() {
        Context app = RuntimeEnvironment.getApplication();
        PushDispatcher.deliverCustomMessage(app, "{\"type\":\"order\"}");
        settle(50);
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The shadow keeps every broadcast sent so far, so the last one is taken; an empty list
        // would throw here.
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals("com.jiguang.demo.message", forwarded.getAction());
        assertEquals("{\"type\":\"order\"}", forwarded.getStringExtra("msg"));

        PushDispatcher.openNotification(app, 8, "程序员客栈", "有人评价了你");
        settle(50);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The alert text is carried as an extra under the cn.jpush.android.ALERT key.
        assertEquals("有人评价了你", started.getStringExtra("cn.jpush.android.ALERT"));
    }
}

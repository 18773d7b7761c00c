// Part of the JPush stand-in (cn.jiguang.sdk:jpush, not served): stands in for the push service
// sending to this device. Each call sends the broadcast (action RECEIVE_MESSAGE, to this app's
// package only) that JPushMessageReceiver turns into its callbacks, so a test can deliver a custom
// message or a notification the way the push service would. The broadcast carries the package
// name as its category, as the receiver's intent filter in the manifest expects.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

public final class PushDispatcher {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";

    private PushDispatcher() {
    }

    public static void deliverRegistration(Context context, String registrationId) {
        send(context, event(context, EVENT_REGISTER).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    public static void deliverCustomMessage(Context context, String message) {
        send(context, event(context, EVENT_MESSAGE).putExtra(EXTRA_MESSAGE, message));
    }

    public static void deliverNotification(Context context, int notificationId, String title, String content) {
        send(context, notification(context, EVENT_NOTIFICATION_ARRIVED, notificationId, title, content));
    }

    public static void openNotification(Context context, int notificationId, String title, String content) {
        send(context, notification(context, EVENT_NOTIFICATION_OPENED, notificationId, title, content));
    }

    private static Intent notification(Context context, String event, int notificationId, String title, String content) {
        return event(context, event)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_ALERT, content);
    }

    private static Intent event(Context context, String event) {
        return new Intent(ACTION)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_EVENT, event);
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}

// Stand-in for JPush's JPushMessageReceiver (cn.jiguang.sdk:jpush, not served): turns the push
// stand-in's broadcasts (PushDispatcher.ACTION) into the callbacks the app's receiver overrides.
// Callbacks for what does not happen here (tags, aliases, commands, dismissed notifications, notification
// buttons) are never called.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PushDispatcher.ACTION.equals(intent.getAction())) {
            return;
        }
        String event = intent.getStringExtra(PushDispatcher.EXTRA_EVENT);
        if (event == null) {
            return;
        }
        switch (event) {
            case PushDispatcher.EVENT_REGISTER:
                onRegister(context, intent.getStringExtra(PushDispatcher.EXTRA_REGISTRATION_ID));
                break;
            case PushDispatcher.EVENT_MESSAGE:
                CustomMessage customMessage = new CustomMessage();
                customMessage.message = intent.getStringExtra(PushDispatcher.EXTRA_MESSAGE);
                onMessage(context, customMessage);
                break;
            case PushDispatcher.EVENT_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case PushDispatcher.EVENT_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(PushDispatcher.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(PushDispatcher.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(PushDispatcher.EXTRA_ALERT);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    /**
     * This stub never calls this, unlike JPush, which reports here each change of its connection
     * to the push server.
     */
    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    /**
     * This stub never calls this, unlike JPush, which reports here whether the app's notifications
     * are switched on.
     */
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}

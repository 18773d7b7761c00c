/*
 * Handles JPush callbacks. Custom pass-through messages and registration ids are rebroadcast
 * inside this app's package under one shared action. Each arriving notification posts an app event
 * and is shown again as a local notification on its own channel. Opening a notification starts
 * MainActivity with the title and content in its extras. Notification button clicks are sorted by
 * an extra value and only logged, and most other callbacks just log or defer to the superclass.
 */
package com.galvirex.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.activity.MainActivity;

/**
 * 此类提供了极光推送的回调处理。 继承自 JPushMessageReceiver
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushMessageReceiver";

    /**
     * 透传消息：接收服务器推送的自定义消息，并以广播转发。
     *
     * @param customMessage 自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // onRegister uses the same action, so one receiver gets both broadcasts and tells them
        // apart by the extra key, msg or rid.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("msg", customMessage.message);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 点击推送消息打开app的activity。
     *
     * @param msg     推送的消息属性
     */

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage msg) {
        Log.e(TAG, "[onNotifyMessageOpened] " + msg);
        // Any failure while starting the activity is swallowed, so a tap never crashes the
        // receiver.
        try {
            //跳转到首页
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // MainActivity finds the title and content under these two keys.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", msg.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", msg.notificationContent);
            intent.putExtras(bundle);
            // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP reuses an
            // existing MainActivity and removes any activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // This extra holds the value that tells which notification button was pressed.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only these three values are told apart, and every branch just logs.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 通知接收：收到推送后显示本地通知
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage msg) {
        Log.e(TAG, "[onNotifyMessageArrived] " + msg);
        // Every arriving notification is passed on, so the event and the local notification happen
        // for each message.
        showLocalNotification(context, msg);
    }

    /**
     * 通知清除：用户从通知栏清除通知的回调
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage msg) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + msg);
    }

    /**
     * 推送注册成功，以广播转发注册Id。
     *
     * @param registerId 极光推送注册id
     */
    @Override
    public void onRegister(Context context, String registerId) {
        Log.e(TAG, "[onRegister] " + registerId);
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("rid", registerId);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 推送连接状态的回调
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage msg) {
        Log.e(TAG, "[onCommandResult] " + msg);
    }

    /**
     * Tag, alias and mobile-number results go to the superclass unchanged.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * 发送本地通知
     */
    private void showLocalNotification(Context context, NotificationMessage msg) {
        // The event is posted before any notification work, so listeners hear of each new message.
        EventUtils.postDefult("NEW_MESSAGE_RECEIVE"); //收到消息，通知更新

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channel = "jpush_custom_channel";
        // Channels only exist from API 26. Creating the channel again on each arrival keeps the
        // one that already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel,
                    "极光自定义通知", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            manager.createNotificationChannel(notificationChannel);
        }

        // On versions before API 26, NotificationCompat ignores the channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_launcher) // 设置小图标
                .setContentTitle(msg.notificationTitle) // 设置标题
                .setContentText(msg.notificationContent) // 设置内容
                .setAutoCancel(true) //用户点击后自动消失;
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike onNotifyMessageOpened, this intent carries tabId instead of the title and
        // content.
        intent.putExtra("tabId", "message_list");

        // With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share one
        // PendingIntent, and the latest extras replace the old ones. FLAG_IMMUTABLE is required
        // when targeting API 31 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent); // 点击后打开消息列表

        // Using JPush's notificationId means a later notify with the same id replaces this
        // notification.
        manager.notify(msg.notificationId, builder.build());

    }
}

// Stand-in for JPush's NotificationMessage (cn.jiguang.sdk:jpush, not served): a notification that
// the push stand-in hands to the JPushMessageReceiver callbacks.
package cn.jpush.android.api;

public class NotificationMessage {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "'}";
    }
}

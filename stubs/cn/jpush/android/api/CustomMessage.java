// Stand-in for JPush's CustomMessage (cn.jiguang.sdk:jpush, not served): a pass-through message
// that the push stand-in hands to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}

// Stand-in for JPush's CmdMessage (cn.jiguang.sdk:jpush, not served): the type of
// JPushMessageReceiver.onCommandResult. No push service runs commands here, so none is ever made.
package cn.jpush.android.api;

public class CmdMessage {
}

// Stand-in for JPush's JPushMessage (cn.jiguang.sdk:jpush, not served): the type of the tag, alias
// and mobile-number results. No push service sets tags or aliases here, so none is ever made.
package cn.jpush.android.api;

public class JPushMessage {
}

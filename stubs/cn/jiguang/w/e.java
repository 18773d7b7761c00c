// Stand-in for a jcore internal class (cn.jiguang.sdk:jcore, not served) that the tree's
// cn.jiguang.w.c forwards log lines to: jcore's log collector, a service that does not run here, so
// the lines are not kept.
package cn.jiguang.w;

public class e {

    public static void a(String level, String tag, String process, String message, Throwable throwable) {
    }
}

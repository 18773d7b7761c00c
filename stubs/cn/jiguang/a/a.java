// Stand-in for a jcore internal class (cn.jiguang.sdk:jcore, not served) that the tree's
// cn.jiguang.w.c reads: h_3 switches on forwarding log lines to jcore's log collector, which does
// not run here, so it stays off.
package cn.jiguang.a;

public class a {

    public static boolean h_3 = false;
}

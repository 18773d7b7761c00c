/*
 * Holds an application's status code string, id, int apply time and accept click count; toString
 * prints all four, quoting the two strings.
 */
package com.galvirex.netv2.result;

public class ApplyStatus {

    /**
     * -1)	不存在
     * 0)	未申请
     * 1)	申请待审核
     * 2)	申请成功
     * 3)	申请失败
     */
    public String status;
    public String id;
    public int apply_time;
    public int accept_click_num;

    @Override
    public String toString() {
        return "ApplyStatus{" +
                "status='" + status + '\'' +
                ", id='" + id + '\'' +
                ", apply_time=" + apply_time +
                ", accept_click_num=" + accept_click_num +
                '}';
    }
}

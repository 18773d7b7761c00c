/*
 * Holds message counts per category as package-private ints, each read and written through a plain
 * getter and setter with no checks. Every count is 0 until set.
 */
package com.galvirex.netv2.result;

public class MsgCountBody {
    int commit_hirer;//企主?
    int commit_developer;//专家评论？
    int community_other;//公众？
    int system;//系统消息?
    int work;//工作
    int balance;//托管余额
    int reply;
    /**
     * total is stored as given, not summed from the other counts, so it equals their sum only if
     * the source set it that way. Changing one count through a setter leaves total as it was.
     */
    int total;
    int at;

    public int getAt() {
        return at;
    }

    public int getBalance() {
        return balance;
    }

    public int getCommit_developer() {
        return commit_developer;
    }

    public int getCommit_hirer() {
        return commit_hirer;
    }

    public int getCommunity_other() {
        return community_other;
    }

    public int getReply() {
        return reply;
    }

    public int getSystem() {
        return system;
    }

    public int getTotal() {
        return total;
    }

    public int getWork() {
        return work;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCommit_developer(int commit_developer) {
        this.commit_developer = commit_developer;
    }

    public void setCommit_hirer(int commit_hirer) {
        this.commit_hirer = commit_hirer;
    }

    public void setCommunity_other(int community_other) {
        this.community_other = community_other;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWork(int work) {
        this.work = work;
    }
}

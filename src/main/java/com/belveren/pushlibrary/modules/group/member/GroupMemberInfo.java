package com.belveren.pushlibrary.modules.group.member;

/**
 * One member of a group, by IM account.
 */
public class GroupMemberInfo {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

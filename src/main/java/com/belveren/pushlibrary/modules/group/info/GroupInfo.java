package com.belveren.pushlibrary.modules.group.info;

import com.belveren.pushlibrary.modules.chat.base.ChatInfo;
import com.belveren.pushlibrary.modules.group.member.GroupMemberInfo;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;

/**
 * A group chat to create: its name, type, join option and members. The in-memory IM service has no join
 * requests, so the join option is only kept.
 */
public class GroupInfo extends ChatInfo {

    private String groupName;
    private String groupType;
    private int joinType;
    private ArrayList<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(TIMConversationType.Group);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public ArrayList<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(ArrayList<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}

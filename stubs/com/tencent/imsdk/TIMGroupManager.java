// Stand-in for the Tencent IM SDK's TIMGroupManager (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): groups kept in memory, each with its name, owner and members. The
// creator owns a new group; only the owner may hand it on or delete it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every group in one map guarded by the TIMManager instance's lock, the same lock
 * TIMConversation holds when it reads members through memberIds.
 */
public class TIMGroupManager {

    private static final TIMGroupManager sInstance = new TIMGroupManager();

    private final Map<String, Group> mGroups = new HashMap<>();
    private int mNextGroupId;

    private static class Group {
        final String name;
        String owner;
        final List<String> members = new ArrayList<>();

        Group(String name) {
            this.name = name;
        }
    }

    public static TIMGroupManager getInstance() {
        return sInstance;
    }

    /**
     * Creates a group owned by the logged-in user, with members added after the owner; answers its id. Every
     * type of group works alike here.
     */
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> callBack) {
        String groupId;
        synchronized (TIMManager.getInstance()) {
            String owner = TIMManager.getInstance().getLoginUser();
            if (owner.isEmpty()) {
                callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Group group = new Group(name);
            group.owner = owner;
            group.members.add(owner);
            for (String member : members) {
                if (member != null && !member.isEmpty() && !group.members.contains(member)) {
                    group.members.add(member);
                }
            }
            // The id comes from a counter of this process, so ids restart at group_1 in each run
            // instead of being assigned by the service.
            groupId = "group_" + (++mNextGroupId);
            mGroups.put(groupId, group);
        }
        callBack.onSuccess(groupId);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        String error;
        synchronized (TIMManager.getInstance()) {
            String user = TIMManager.getInstance().getLoginUser();
            Group group = mGroups.get(groupId);
            error = group == null || !group.members.remove(user) ? "not a member of group " + groupId : null;
        }
        if (error != null) {
            callBack.onError(TIMManager.ERR_NO_SUCH_GROUP, error);
        } else {
            callBack.onSuccess();
        }
    }

    public void deleteGroup(String groupId, TIMCallBack callBack) {
        int code = 0;
        synchronized (TIMManager.getInstance()) {
            Group group = mGroups.get(groupId);
            if (group == null) {
                code = TIMManager.ERR_NO_SUCH_GROUP;
            } else if (!group.owner.equals(TIMManager.getInstance().getLoginUser())) {
                code = TIMManager.ERR_NO_PERMISSION;
            } else {
                mGroups.remove(groupId);
            }
        }
        if (code != 0) {
            callBack.onError(code, code == TIMManager.ERR_NO_SUCH_GROUP ? "no group " + groupId : "only the owner can delete the group");
        } else {
            callBack.onSuccess();
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> infos = null;
        synchronized (TIMManager.getInstance()) {
            Group group = mGroups.get(groupId);
            if (group != null) {
                infos = new ArrayList<>();
                for (String member : group.members) {
                    infos.add(new TIMGroupMemberInfo(member, member.equals(group.owner)));
                }
            }
        }
        if (infos == null) {
            callBack.onError(TIMManager.ERR_NO_SUCH_GROUP, "no group " + groupId);
        } else {
            callBack.onSuccess(infos);
        }
    }

    /**
     * Hands the group to another of its members; only the owner may.
     */
    public void modifyGroupOwner(String groupId, String identifier, TIMCallBack callBack) {
        int code = 0;
        synchronized (TIMManager.getInstance()) {
            Group group = mGroups.get(groupId);
            if (group == null || !group.members.contains(identifier)) {
                code = TIMManager.ERR_NO_SUCH_GROUP;
            } else if (!group.owner.equals(TIMManager.getInstance().getLoginUser())) {
                code = TIMManager.ERR_NO_PERMISSION;
            } else {
                group.owner = identifier;
            }
        }
        if (code != 0) {
            callBack.onError(code, code == TIMManager.ERR_NO_SUCH_GROUP ? identifier + " is not a member of group " + groupId : "only the owner can hand on the group");
        } else {
            callBack.onSuccess();
        }
    }

    /**
     * The group's name, or null when there is no such group.
     */
    public String queryGroupName(String groupId) {
        synchronized (TIMManager.getInstance()) {
            Group group = mGroups.get(groupId);
            return group == null ? null : group.name;
        }
    }

    List<String> memberIds(String groupId) {
        Group group = mGroups.get(groupId);
        return group == null ? null : new ArrayList<>(group.members);
    }
}

// Stand-in for the app's backend server: chat settings (pinned and do-not-disturb contacts), the group
// chat of a hire (its members and the IM group bound to it), the text check of chat messages, and the
// account manager every user is served by (the platform's staff account), with its rating.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Chats {

    /**
     * Words a chat message may not carry (contact ways are exchanged through name cards).
     */
    private static final String[] BANNED_WORDS = {"微信号", "QQ号", "加我微信"};

    private final Store store;
    private final Records records;

    public Chats(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    /**
     * The platform's account manager: a staff user the backend keeps (made on first use).
     */
    static Store.User manager(Store store) {
        for (Store.User user : store.users.values()) {
            if (isManager(user)) {
                return user;
            }
        }
        Store.User manager = store.newUser("13999990000", Store.randomHex(8));
        manager.state.put("staff", "account_manager");
        manager.profile.put("nickname", "客户经理");
        manager.profile.put("email", "manager@example.com");
        manager.profile.put("weixin", "manager_wx");
        return manager;
    }

    static boolean isManager(Store.User user) {
        return "account_manager".equals(user.state.get("staff"));
    }

    public Reply customerManager(Request request) {
        Store.User manager = manager(store);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", manager.uid);
        data.put("nickname", manager.name());
        data.put("icon_url", manager.profile.getOrDefault("icon_url", ""));
        return Reply.ok(data);
    }

    /**
     * status 0: not rated yet, 1: rated.
     */
    public Reply managerGradeStatus(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", request.user.state.containsKey("manager_grade") ? 1 : 0);
        return Reply.ok(data);
    }

    public Reply managerGradeOptions(Request request) {
        return Reply.ok(store.data("manager_grades"));
    }

    public Reply gradeManager(Request request) {
        int grade = request.getInt("grade", 0);
        if (grade < 1 || grade > 5) {
            return Reply.fail("请选择评分");
        }
        if (request.user.state.containsKey("manager_grade")) {
            return Reply.fail("已评价");
        }
        request.user.state.put("manager_grade", grade);
        request.user.state.put("manager_grade_label", request.get("label"));
        return Reply.ok(null);
    }

    /**
     * Asking for another account manager needs a rating of the present one first.
     */
    public Reply changeManager(Request request) {
        if (!request.user.state.containsKey("manager_grade")) {
            return Reply.fail("请先评价服务");
        }
        request.user.state.put("manager_change_applied", Store.now());
        return Reply.ok(null);
    }

    /**
     * A chat setting of the user for one contact: kind "top" (pinned) or "dnd" (do not disturb),
     * the contact in topUid / dndUid. on: whether it is set; create / cancel: set or clear it.
     */
    public Reply.Handler setting(String kind, String action) {
        return request -> {
            String contact = request.get(kind + "Uid");
            if (contact.isEmpty()) {
                return Reply.fail("参数错误");
            }
            String key = request.user.uid + ":" + kind + ":" + contact;
            Map<String, Map<String, Object>> settings = store.table("chat_setting");
            switch (action) {
                case "on": {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("state", settings.containsKey(key) ? "1" : "0");
                    return Reply.ok(data);
                }
                case "create":
                    settings.put(key, new LinkedHashMap<>());
                    return new Reply(1, kind.equals("top") ? "置顶成功" : "已开启免打扰", null);
                default:
                    settings.remove(key);
                    return new Reply(1, kind.equals("top") ? "已取消置顶" : "已关闭免打扰", null);
            }
        };
    }

    /**
     * The group chat of a hire: its title, the IM group bound to it (empty until bindGroup) and its
     * members, the account manager, the hirer and the developer. Only they may ask.
     */
    public Reply groupUser(Request request) {
        Map<String, Object> hire = records.find("hire", request.get("hireId"));
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        Store.User manager = manager(store);
        Store.User hirer = store.user(Records.text(hire, "uid"));
        Store.User developer = store.user(Records.text(hire, "developer_uid"));
        if (request.user != hirer && request.user != developer && request.user != manager) {
            return Reply.fail("无权查看该群聊");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("group_id", Records.text(hire, "im_group_id"));
        data.put("title", "雇佣沟通群：" + hirer.name() + "、" + developer.name());
        data.put("manager", member(manager));
        data.put("hirer", member(hirer));
        data.put("developer", member(developer));
        return Reply.ok(data);
    }

    public Reply bindGroup(Request request) {
        Map<String, Object> hire = records.find("hire", request.get("hireId"));
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        if (!Records.is(hire, "uid", request.user.uid) && !Records.is(hire, "developer_uid", request.user.uid)) {
            return Reply.fail("无权操作该预约");
        }
        if (!request.has("groupId")) {
            return Reply.fail("参数错误");
        }
        hire.put("im_group_id", request.get("groupId"));
        return Reply.ok(null);
    }

    /**
     * resultCode true when the text may be sent.
     */
    public Reply checkText(Request request) {
        boolean clean = true;
        for (String word : BANNED_WORDS) {
            clean &= !request.get("text").contains(word);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resultCode", clean);
        return Reply.ok(data);
    }

    private static Map<String, Object> member(Store.User user) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("uid", user.uid);
        member.put("nickname", user.name());
        member.put("tencent_uid", user.uid);
        return member;
    }
}

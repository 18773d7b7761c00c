// Stand-in for the app's backend server: chat settings (pinned and do-not-disturb contacts), the group
// chat of a hire (its members and the IM group bound to it), the text check of chat messages, name
// card exchanges, the opening message of a scanned chat code, and the account manager every user is
// served by (the platform's staff account), with its rating.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Chats {

    /**
     * Words a chat message may not carry (contact ways are exchanged through name cards).
     */
    private static final String[] BANNED_WORDS = {"微信号", "QQ号", "加我微信"};

    /**
     * A name card exchange: asked, accepted or rejected by its receiver.
     */
    private static final int ASKED = 0;
    private static final int ACCEPTED = 1;
    private static final int REJECTED = 2;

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

    /**
     * Asks receiver for an exchange of name cards: the exchange between the two (nameCardId), a new
     * one unless one is asked or accepted already.
     */
    public Reply applyNameCard(Request request) {
        Store.User receiver = store.user(request.get("receiver"));
        if (receiver == null || receiver == request.user) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> exchange = accepted(store, request.user.uid, receiver.uid);
        if (exchange == null) {
            exchange = exchange(store, request.user.uid, receiver.uid, ASKED);
        }
        if (exchange == null) {
            exchange = records.create("name_card", "nameCardId", request);
            exchange.put("status", ASKED);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nameCardId", exchange.get("nameCardId"));
        return Reply.ok(data);
    }

    /**
     * The receiver's answer (action accept or reject) to the exchange sender asked for.
     */
    public Reply processNameCard(Request request) {
        Map<String, Object> exchange = exchange(store, request.get("sender"), request.user.uid, ASKED);
        if (exchange == null) {
            return Reply.fail("名片交换申请不存在");
        }
        exchange.put("status", request.get("action").equals("accept") ? ACCEPTED : REJECTED);
        exchange.put("process_time", Store.now());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nameCardId", exchange.get("nameCardId"));
        return Reply.ok(data);
    }

    /**
     * The other side's card of an accepted exchange of the user.
     */
    public Reply nameCard(Request request) {
        Map<String, Object> exchange = records.find("name_card", request.get("nameCardId"));
        if (exchange == null || !Records.is(exchange, "status", ACCEPTED)
                || !Records.is(exchange, "uid", request.user.uid) && !Records.is(exchange, "receiver", request.user.uid)) {
            return Reply.fail("名片不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", card(exchange, request.user));
        return Reply.ok(data);
    }

    /**
     * The card holder: the other side's card of each accepted exchange of the user.
     */
    public Reply nameCards(Request request) {
        String me = request.user.uid;
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> exchange : records.list("name_card", exchange -> Records.is(exchange, "status", ACCEPTED)
                && (Records.is(exchange, "uid", me) || Records.is(exchange, "receiver", me)))) {
            cards.add(card(exchange, request.user));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", cards.size());
        data.put("list", cards);
        return Reply.ok(data);
    }

    /**
     * The exchange one asked other for, in the status, or null.
     */
    private static Map<String, Object> exchange(Store store, String one, String other, int status) {
        for (Map<String, Object> exchange : store.table("name_card").values()) {
            if (Records.is(exchange, "status", status) && Records.is(exchange, "uid", one) && Records.is(exchange, "receiver", other)) {
                return exchange;
            }
        }
        return null;
    }

    /**
     * The accepted exchange between one and other (either of them asking), or null.
     */
    static Map<String, Object> accepted(Store store, String one, String other) {
        Map<String, Object> exchange = exchange(store, one, other, ACCEPTED);
        return exchange != null ? exchange : exchange(store, other, one, ACCEPTED);
    }

    /**
     * The card of the exchange's other side from the viewer, as its owner's profile holds it.
     */
    private Map<String, Object> card(Map<String, Object> exchange, Store.User viewer) {
        Store.User owner = store.user(Records.text(exchange, Records.is(exchange, "uid", viewer.uid) ? "receiver" : "uid"));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("nameCardId", exchange.get("nameCardId"));
        card.put("uid", owner.uid);
        card.put("nickname", owner.name());
        for (String key : new String[]{"company", "mobile", "weixin", "qq", "email", "title"}) {
            card.put(key, String.valueOf(owner.profile.getOrDefault(key, "")));
        }
        card.put("iconUrl", owner.profile.getOrDefault("icon_url", ""));
        card.put("homePageType", Money.intValue(owner.profile.get("home_page_type")));
        card.put("vipTypeID", Accounts.view(owner).getOrDefault("vip_type_id", ""));
        card.put("isVip", owner.vip);
        card.put("processTimeName", exchange.get("process_time"));
        return card;
    }

    /**
     * The opening message of a scanned chat code: the item it names (a record of kind type, id pid)
     * is what the chat is about.
     */
    public Reply qrcodeText(Request request) {
        Map<String, Object> item = records.find(request.get("type"), request.get("pid"));
        if (item == null) {
            return Reply.fail("二维码已失效");
        }
        String title = Records.text(item, item.containsKey("title") ? "title" : "name");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", "您好，我扫码看到了「" + title + "」，想和您进一步沟通~");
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

// Stand-in for the app's backend server: the capital account overview, settlements (income from
// projects that is withdrawn against an invoice or a receipt), the user's invoices, the contact
// ways a user bought the right to see (each new contact uses up one bought view), the developer's
// deposit, and the notices the other handlers raise for a user.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Finance {

    /**
     * Settlement statuses: waiting to be withdrawn, submitted for review.
     */
    static final int SETTLEMENT_WAITING = 1;
    static final int SETTLEMENT_SUBMITTED = 2;

    /**
     * The settlement service fee by invoice rate (type_child 21-23: an invoice of 1, 3 or 6 tax
     * points) and for a receipt (no invoice).
     */
    private static final String[][] INVOICE_RATES = {{"21", "1个点", "0.06"}, {"22", "3个点", "0.04"}, {"23", "6个点", "0.01"}};
    private static final String RECEIPT_RATE = "0.1";

    /**
     * The deposit's product: the pay screen names only the kind (product_id), no product_type.
     */
    static final String BOND = "bond";

    /**
     * Notice kinds: system (money in and out, reviews), outsource (hire and project state changes),
     * plus (likes).
     */
    static final String SYSTEM = "system";
    static final String OUTSOURCE = "outsource";
    static final String PLUS = "plus";

    private final Store store;
    private final Records records;

    public Finance(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    public Reply accountInfo(Request request) {
        Store.User user = request.user;
        BigDecimal waiting = BigDecimal.ZERO;
        for (Map<String, Object> settlement : settlements(user, SETTLEMENT_WAITING)) {
            waiting = waiting.add(BigDecimal.valueOf(Records.number(settlement, "y_money")));
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("total_balance", user.balance.doubleValue());
        account.put("income_tax_balance", waiting.doubleValue());
        account.put("frozen_balance", user.frozen.doubleValue());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_bd_zfb", !String.valueOf(user.profile.getOrDefault("alipay", "")).isEmpty());
        data.put("is_bd_bank", user.state.get("bank_account") != null);
        data.put("is_bd_dz_bank", !records.list("user_account", companyAccount -> Records.is(companyAccount, "uid", user.uid)).isEmpty());
        data.put("user_financial_account", account);
        return Reply.ok(data);
    }

    /**
     * The developer's deposit: unpaid until a deposit order (product BOND) is paid.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> bond(Store.User user) {
        Map<String, Object> bond = new LinkedHashMap<>();
        bond.put("is_pay", "0");
        bond.put("bonk_status", "0");
        bond.put("is_apply_tk", "0");
        bond.put("bond_money", "0");
        bond.putAll((Map<String, Object>) user.state.getOrDefault("bond", new LinkedHashMap<>()));
        return bond;
    }

    /**
     * The deposit with the kinds of deposit (item) the pay screen buys by their pro_id.
     */
    public Reply userBond(Request request) {
        Map<String, Object> bond = bond(request.user);
        bond.put("item", store.data("products").getAsJsonObject().getAsJsonObject(BOND).get("item"));
        return Reply.ok(bond);
    }

    /**
     * The kind of deposit pro_id, or null.
     */
    static JsonObject bondKind(Store store, String proId) {
        for (JsonElement kind : store.data("products").getAsJsonObject().getAsJsonObject(BOND).getAsJsonArray("item")) {
            if (kind.getAsJsonObject().get("pro_id").getAsString().equals(proId)) {
                return kind.getAsJsonObject();
            }
        }
        return null;
    }

    static void bondPaid(Store.User buyer, Map<String, Object> order) {
        Map<String, Object> bond = new LinkedHashMap<>();
        bond.put("is_pay", "1");
        bond.put("bond_money", order.get("amount"));
        bond.put("pro_id", order.get("product_id"));
        buyer.state.put("bond", bond);
    }

    /**
     * Asks for the paid deposit back: it is being returned (bonk_status 1) until the platform does.
     */
    @SuppressWarnings("unchecked")
    public Reply applyBondRefund(Request request) {
        Map<String, Object> paid = (Map<String, Object>) request.user.state.get("bond");
        if (paid == null) {
            return Reply.fail("未缴纳保证金");
        }
        if ("1".equals(paid.get("is_apply_tk"))) {
            return Reply.fail("已申请退还保证金");
        }
        paid.put("is_apply_tk", "1");
        paid.put("bonk_status", "1");
        return Reply.ok(bond(request.user));
    }

    /**
     * Income owed to uid (a test's own call: the projects that pay it out run outside the app).
     */
    public static Reply addSettlement(Store store, Request request) {
        Store.User user = store.user(request.get("uid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> settlement = new LinkedHashMap<>();
        String id = store.nextId("user_settlement");
        settlement.put("id", Long.parseLong(id));
        settlement.put("uid", user.uid);
        settlement.put("order_no", "JS" + id);
        settlement.put("title", request.has("title") ? request.get("title") : "项目结算");
        settlement.put("y_money", new BigDecimal(request.get("amount")).setScale(2, RoundingMode.HALF_UP).doubleValue());
        settlement.put("invoice_type", 1);
        settlement.put("status", SETTLEMENT_WAITING);
        settlement.put("status_text", "待提现");
        settlement.put("addtime", Store.now());
        store.table("user_settlement").put(id, settlement);
        return Reply.ok(settlement);
    }

    public Reply settlements(Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> settlement : records.list("user_settlement", s -> Records.is(s, "uid", request.user.uid))) {
            Map<String, Object> item = Records.copy(settlement);
            item.put("js_rate_obj", rates(settlement));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * What a settlement can be withdrawn with: the invoice kinds with their fees, and the user's
     * company accounts and invoices.
     */
    public Reply settlementInfo(Request request) {
        Map<String, Object> settlement = ownSettlement(request);
        if (settlement == null) {
            return Reply.fail("结算记录不存在");
        }
        List<Object> types = new ArrayList<>();
        for (String[] kind : new String[][]{{"1", "增值税普通发票"}, {"2", "增值税专用发票"}}) {
            List<Object> children = new ArrayList<>();
            for (String[] rate : INVOICE_RATES) {
                children.add(invoiceType(settlement, Integer.parseInt(rate[0]), rate[1], rate[2], null));
            }
            types.add(invoiceType(settlement, Integer.parseInt(kind[0]), kind[1], INVOICE_RATES[0][2], children));
        }
        types.add(invoiceType(settlement, 3, "收据", RECEIPT_RATE, null));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", settlement.get("title"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("invoice_type", types);
        data.put("user_account", records.list("user_account", account -> Records.is(account, "uid", request.user.uid)));
        data.put("user_invoice", invoices(request.user));
        return Reply.ok(data);
    }

    /**
     * Submits a waiting settlement for withdrawal: an invoice (type 1, 2) needs one of the user's
     * company accounts and invoices; a receipt (type 3) needs neither.
     */
    public Reply submitSettlement(Request request) {
        Map<String, Object> settlement = ownSettlement(request);
        if (settlement == null) {
            return Reply.fail("结算记录不存在");
        }
        if (!Records.is(settlement, "status", SETTLEMENT_WAITING)) {
            return Reply.fail("该结算已提交");
        }
        int type = request.getInt("invoice_type", 0);
        String rate;
        if (type == 1 || type == 2) {
            Map<String, Object> account = records.find("user_account", request.get("account_id"));
            Map<String, Object> invoice = records.find("user_invoice", request.get("invoice_id"));
            if (account == null || !Records.is(account, "uid", request.user.uid)) {
                return Reply.fail("请选择提现账户");
            }
            if (invoice == null || !Records.is(invoice, "uid", request.user.uid)) {
                return Reply.fail("请选择发票");
            }
            rate = rateOf(request.get("invoice_type_child"));
            if (rate == null) {
                return Reply.fail("请选择发票标准");
            }
            Map<String, Object> used = new LinkedHashMap<>();
            used.put("account_name", account.get("company_name"));
            used.put("card_number", account.get("bank_number"));
            used.put("bank_name", account.get("address"));
            used.put("deposit_bank_name", account.get("address"));
            settlement.put("user_account_id", account.get("id"));
            settlement.put("account", used);
            settlement.put("user_invoice_id", invoice.get("id"));
            settlement.put("invoice_obj", invoice);
        } else if (type == 3) {
            rate = RECEIPT_RATE;
        } else {
            return Reply.fail("请选择发票类型");
        }
        BigDecimal money = BigDecimal.valueOf(Records.number(settlement, "y_money"));
        BigDecimal fee = money.multiply(new BigDecimal(rate)).setScale(2, RoundingMode.HALF_UP);
        settlement.put("invoice_type", type);
        settlement.put("rate", rate);
        settlement.put("js_rate", percent(rate));
        settlement.put("js_moeny", fee.toPlainString());
        settlement.put("sf_money", money.subtract(fee).toPlainString());
        settlement.put("status", SETTLEMENT_SUBMITTED);
        settlement.put("status_text", "审核中");
        settlement.put("txtime", Store.now());
        return Reply.ok(null);
    }

    /**
     * Whether a settlement of the user's waits in review with an invoice: a new withdrawal waits
     * until it is decided.
     */
    public Reply invoiceApplyStatus(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isInvoiceApply", settlements(request.user, SETTLEMENT_SUBMITTED).stream().anyMatch(s -> s.containsKey("invoice_obj")));
        return Reply.ok(data);
    }

    /**
     * The platform's invoicing details, for the invoices users issue to it.
     */
    public Reply platformInvoiceInfo(Request request) {
        return Reply.ok(store.data("invoice_info"));
    }

    public Reply addInvoice(Request request) {
        for (String key : new String[]{"buy_company_name", "sale_company_name", "tax_number", "money", "file"}) {
            if (!request.has(key)) {
                return Reply.fail("请填写完整的发票信息");
            }
        }
        Map<String, Object> invoice = records.create("user_invoice", "id", request);
        invoice.put("sub_company_name", request.get("sale_company_name"));
        invoice.put("state", 0);
        invoice.put("addtime", Store.now());
        return Reply.ok(null);
    }

    public Reply invoiceList(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", invoices(request.user));
        return Reply.ok(data);
    }

    /**
     * The contact ways of viewuid. Seeing a user one works with (a party of one's hire or project,
     * or one's account manager) is free; any other user takes one bought view the first time
     * (-11 once none is left) and then stays in the bought contacts.
     */
    public Reply viewContact(Request request) {
        Store.User viewer = request.user;
        Store.User viewed = store.user(request.get("viewuid"));
        if (viewed == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Map<String, Object>> cards = store.table("user_card");
        String key = viewer.uid + ":" + viewed.uid;
        boolean bought = false;
        if (viewed != viewer && !cards.containsKey(key) && !worksWith(viewer, viewed)) {
            int views = Money.intValue(viewer.state.get("contact_views"));
            if (views <= 0) {
                return Reply.fail(-11, "查看联系方式次数已用完，请购买");
            }
            viewer.state.put("contact_views", views - 1);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("uid", viewer.uid);
            card.put("target_uid", viewed.uid);
            card.put("addtime", Store.now());
            cards.put(key, card);
            bought = true;
        }
        Map<String, Object> contact = Accounts.view(viewed);
        contact.put("homePageType", Money.intValue(viewed.profile.get("home_page_type")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordUserLogin", contact);
        data.put("limitview", bought);
        return Reply.ok(data);
    }

    /**
     * The contacts the user bought, newest first, with the views left.
     */
    public Reply boughtContacts(Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> card : records.list("user_card", card -> Records.is(card, "uid", request.user.uid))) {
            Store.User target = store.user(Records.text(card, "target_uid"));
            Map<String, Object> targetInfo = new LinkedHashMap<>();
            targetInfo.put("uid", target.uid);
            targetInfo.put("nickname", target.name());
            targetInfo.put("icon_url", target.profile.getOrDefault("icon_url", ""));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("addtime", card.get("addtime"));
            item.put("target_info", targetInfo);
            list.add(item);
        }
        Map<String, Object> data = Records.page(list, request);
        data.put("count", Money.intValue(request.user.state.get("contact_views")));
        data.put("free_num", 0);
        return Reply.ok(data);
    }

    /**
     * The user's balance changes (the bill), newest first, one page (p) at a time.
     */
    public Reply coinMessages(Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> change : records.list("coins_change", change -> Records.is(change, "uid", request.user.uid))) {
            BigDecimal use = new BigDecimal(Records.text(change, "use"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("reason", change.get("reason"));
            item.put("time", seconds(Records.text(change, "time")));
            item.put("updateTime", item.get("time"));
            item.put("hash", change.get("id"));
            item.put("use", use.abs().toPlainString());
            item.put("way", use.signum() > 0 ? "add" : "sub");
            item.put("total", change.get("balance"));
            item.put("deliver", "0");
            item.put("uri", "");
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordsUserCoins", Records.page(list, request).get("list"));
        return Reply.ok(data);
    }

    /**
     * The older message lists of the user's notices, newest first, one page (p) at a time, which
     * answer status 3: system, outsource (also getMessageList, the project notices) and plus. A
     * listed notice is read (deliver 0) from then on.
     */
    public Reply notices(Request request) {
        String kind = request.path.endsWith("getMessageList") ? OUTSOURCE : request.path.substring(request.path.lastIndexOf('/') + 1);
        List<Object> list = new ArrayList<>();
        for (Object one : (List<?>) Records.page(noticesOf(request.user.uid, kind), request).get("list")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> notice = (Map<String, Object>) one;
            Store.User from = store.user(Records.text(notice, "fromuid"));
            Map<String, Object> item = Records.copy(notice);
            item.put("nickname", from == null ? "系统通知" : from.name());
            item.put("icon_url", from == null ? "" : from.profile.getOrDefault("icon_url", ""));
            item.put("icon_large", item.get("icon_url"));
            list.add(item);
            notice.put("deliver", 0);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordsMsgSystem", list);
        return new Reply(3, "", data);
    }

    /**
     * The user's unread notices per kind, for the message tab's counters.
     */
    public Reply unreadCounts(Request request) {
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String[] kind : new String[][]{{SYSTEM, "messageSystemNums"}, {OUTSOURCE, "messageOutsourceNums"}, {PLUS, "messagePlusNums"}}) {
            counts.put(kind[1], noticesOf(request.user.uid, kind[0]).stream().filter(notice -> Records.is(notice, "deliver", 1)).count());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalNotReadMsg", counts);
        return Reply.ok(data);
    }

    private List<Map<String, Object>> noticesOf(String uid, String kind) {
        return records.list("notice", notice -> Records.is(notice, "uid", uid) && Records.is(notice, "kind", kind));
    }

    /**
     * Keeps an unread notice of kind for uid, raised by the user from (null: the platform).
     */
    static void notice(Store store, String uid, String kind, Store.User from, String content, String uri) {
        if (store.user(uid) == null) {
            return;
        }
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("uid", uid);
        notice.put("kind", kind);
        notice.put("fromuid", from == null ? "" : from.uid);
        notice.put("content", content);
        notice.put("uri", uri);
        notice.put("time", System.currentTimeMillis() / 1000);
        notice.put("deliver", 1);
        store.table("notice").put(store.nextId("notice"), notice);
    }

    /**
     * A hire's new status, for the side that did not change it.
     */
    static void hireNotice(Store store, Map<String, Object> hire, Store.User from) {
        hireNotice(store, hire, from, false);
    }

    /**
     * The same, or for an urge (the status stays) that the company asks the developer for a reply.
     */
    static void hireNotice(Store store, Map<String, Object> hire, Store.User from, boolean urged) {
        String to = Records.text(hire, Records.is(hire, "uid", from.uid) ? "developer_uid" : "uid");
        notice(store, to, OUTSOURCE, from, "雇佣订单" + hire.get("id") + "：" + (urged ? "雇主催您尽快回复" : hire.get("status_name")),
                "galvirex://hire?id=" + hire.get("id"));
    }

    /**
     * A project's new status, for the side that did not change it (the appointed developer when the
     * platform did).
     */
    static void projectNotice(Store store, Map<String, Object> project, Store.User from) {
        String to = Records.text(project, from == null || Records.is(project, "uid", from.uid) ? "pro_appoint_uid" : "uid");
        notice(store, to, OUTSOURCE, from, "项目「" + project.get("pro_name") + "」：" + project.get("status_name"),
                "galvirex://project?id=" + project.get("pro_id"));
    }

    /**
     * The review the call carries (ratings, a comment), if any, for uid.
     */
    static void review(Store store, String uid, Request request) {
        String comment = request.first("comment", "rating_content");
        if (request.first("rating1", "rating").isEmpty() && comment.isEmpty()) {
            return;
        }
        notice(store, uid, SYSTEM, request.user, request.user.name() + "评价了你" + (comment.isEmpty() ? "" : "：" + comment),
                "galvirex://comment?uid=" + uid);
    }

    /**
     * Views bought with a contact order: the tier chosen (obj 2-4 of the cards configuration) or
     * number single views.
     */
    static int boughtViews(Store store, Map<String, Object> order) {
        for (JsonElement tier : store.data("cards_conf").getAsJsonArray()) {
            if (tier.getAsJsonObject().get("id").getAsString().equals(Records.text(order, "obj"))
                    && !Records.is(order, "obj", 1)) {
                return tier.getAsJsonObject().get("num").getAsInt();
            }
        }
        return Money.intValue(order.get("number"));
    }

    /**
     * The price of a contact order for tier obj (2-4), or null for single views.
     */
    static BigDecimal tierPrice(Store store, String obj) {
        for (JsonElement tier : store.data("cards_conf").getAsJsonArray()) {
            if (tier.getAsJsonObject().get("id").getAsString().equals(obj) && !obj.equals("1")) {
                return tier.getAsJsonObject().get("price").getAsBigDecimal();
            }
        }
        return null;
    }

    private boolean worksWith(Store.User one, Store.User other) {
        if (Chats.isManager(other)) {
            return true;
        }
        for (Map<String, Object> hire : store.table("hire").values()) {
            if (Records.is(hire, "uid", one.uid) && Records.is(hire, "developer_uid", other.uid)
                    || Records.is(hire, "uid", other.uid) && Records.is(hire, "developer_uid", one.uid)) {
                return true;
            }
        }
        for (Map<String, Object> project : store.table("project").values()) {
            if (Records.is(project, "uid", one.uid) && Records.is(project, "pro_appoint_uid", other.uid)
                    || Records.is(project, "uid", other.uid) && Records.is(project, "pro_appoint_uid", one.uid)) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> settlements(Store.User user, int status) {
        return records.list("user_settlement", s -> Records.is(s, "uid", user.uid) && Records.is(s, "status", status));
    }

    private Map<String, Object> ownSettlement(Request request) {
        Map<String, Object> settlement = records.find("user_settlement", request.get("id"));
        return settlement != null && Records.is(settlement, "uid", request.user.uid) ? settlement : null;
    }

    private List<Map<String, Object>> invoices(Store.User user) {
        return records.list("user_invoice", invoice -> Records.is(invoice, "uid", user.uid));
    }

    /**
     * The fee rate of each kind of withdrawal, as the settlement list shows it.
     */
    private static List<Object> rates(Map<String, Object> settlement) {
        List<Object> rates = new ArrayList<>();
        rates.add(rate(settlement, 1, "发票", rateFor(settlement, 1, INVOICE_RATES[0][2])));
        rates.add(rate(settlement, 2, "专票", rateFor(settlement, 2, INVOICE_RATES[0][2])));
        rates.add(rate(settlement, 3, "收据", RECEIPT_RATE));
        return rates;
    }

    /**
     * The rate the settlement was submitted with for its invoice type, else the usual one.
     */
    private static String rateFor(Map<String, Object> settlement, int type, String usual) {
        return Records.is(settlement, "invoice_type", type) && settlement.containsKey("rate") ? Records.text(settlement, "rate") : usual;
    }

    private static Map<String, Object> rate(Map<String, Object> settlement, int type, String title, String rate) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("invoice_type", type);
        item.put("title", title);
        item.put("rate", rate);
        item.put("money", paid(settlement, rate).doubleValue());
        return item;
    }

    private static Map<String, Object> invoiceType(Map<String, Object> settlement, int id, String name, String rate, List<Object> children) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("id", id);
        type.put("name", name);
        type.put("rate", rate);
        type.put("rate_text", "结算服务费：" + percent(rate));
        type.put("money", "应收金额：" + BigDecimal.valueOf(Records.number(settlement, "y_money")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        type.put("sf_money", paid(settlement, rate).toPlainString());
        type.put("child", children);
        return type;
    }

    private static BigDecimal paid(Map<String, Object> settlement, String rate) {
        BigDecimal money = BigDecimal.valueOf(Records.number(settlement, "y_money"));
        return money.subtract(money.multiply(new BigDecimal(rate))).setScale(2, RoundingMode.HALF_UP);
    }

    private static String rateOf(String child) {
        for (String[] rate : INVOICE_RATES) {
            if (rate[0].equals(child)) {
                return rate[2];
            }
        }
        return null;
    }

    /**
     * A time kept as text ("yyyy-MM-dd HH:mm:ss") as the seconds the bill shows it from.
     */
    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String percent(String rate) {
        return new BigDecimal(rate).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "%";
    }
}

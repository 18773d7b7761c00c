// Stand-in for the app's backend server: balances, orders and withdrawals. The balance channel is
// real bookkeeping; Alipay and WeChat orders stay unpaid until a test marks them paid
// (/__stub/pay?order=...).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Balances and withdrawals are booked through change, and orders run from product (item and price
 * checks) through pay to paid, which delivers what was bought. Alipay and WeChat Pay app payments
 * need signed parameters from the merchant's side; this stub signs nothing. payment_str carries
 * only out_trade_no, total_amount and subject, with no sign field. The WeChat fields are fixed
 * appid and partnerid values plus random strings, and sign is just the upper-case MD5 of the order
 * number and amount, not a signature over all the parameters with a merchant key.
 */
public class Money {

    private static final BigDecimal WITHDRAW_MIN = BigDecimal.ONE;
    private static final BigDecimal WITHDRAW_MAX = new BigDecimal("50000");

    private final Store store;

    public Money(Store store) {
        this.store = store;
    }

    public Reply balance(Request request) {
        Store.User user = request.user;
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("totalBalance", user.balance.doubleValue());
        account.put("incomeBalance", user.balance.doubleValue());
        account.put("rechargeBalance", 0);
        account.put("frozenBalance", user.frozen.doubleValue());
        account.put("historyTotalBalance", user.balance.add(user.frozen).doubleValue());
        return Reply.ok(account);
    }

    public Reply takeCoinsInfo(Request request) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("alipay_min", WITHDRAW_MIN.doubleValue());
        info.put("alipay_max", WITHDRAW_MAX.doubleValue());
        info.put("bank_min", WITHDRAW_MIN.intValue());
        info.put("fee_rate", 0);
        info.put("recharge_balance", "0.00");
        info.put("totalBalance", request.user.balance.doubleValue());
        return Reply.ok(info);
    }

    /**
     * A withdrawal (to Alipay, or to the bank card): needs the SMS code sent to the user's phone and
     * at most the balance; lowers the balance.
     */
    public Reply withdraw(Request request) {
        Store.User user = request.user;
        Object mobile = user.profile.get("mobile");
        Store.Code code = mobile == null ? null : store.codes.get(mobile.toString());
        if (code == null || !code.code.equals(request.get("auth_code"))) {
            return Reply.fail("验证码错误");
        }
        BigDecimal coins;
        try {
            coins = new BigDecimal(request.get("coins")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return Reply.fail("请输入提现金额");
        }
        if (coins.compareTo(WITHDRAW_MIN) < 0) {
            return Reply.fail("提现金额不能小于" + WITHDRAW_MIN + "元");
        }
        if (coins.compareTo(WITHDRAW_MAX) > 0) {
            return Reply.fail("单日提现总额度不得超过" + WITHDRAW_MAX + "元");
        }
        if (coins.compareTo(user.balance) > 0) {
            return Reply.fail("余额不足");
        }
        boolean alipay = request.path.endsWith("take_coins_to_alipay");
        String account = alipay ? request.first("alipay_account") : request.first("card_number");
        if (alipay && account.isEmpty()) {
            account = String.valueOf(user.profile.getOrDefault("alipay", ""));
        }
        if (alipay && account.isEmpty()) {
            return Reply.fail("请先绑定支付宝账号");
        }
        store.codes.remove(mobile.toString());
        change(user, coins.negate(), alipay ? "提现到支付宝" : "提现到银行卡", alipay ? "支付宝" : "银行卡");
        return Reply.ok(null);
    }

    public Reply bankInfo(Request request) {
        Object card = request.user.state.get("bank_account");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("exist_info", card != null);
        data.put("info", card);
        return Reply.ok(data);
    }

    public Reply setBankInfo(Request request) {
        Map<String, Object> card = new LinkedHashMap<>();
        for (String key : new String[]{"account_name", "bank_name", "card_number", "deposit_bank_name"}) {
            card.put(key, request.get(key));
        }
        request.user.state.put("bank_account", card);
        return Reply.ok(null);
    }

    /**
     * The company accounts (for settlements) the user added.
     */
    public Reply addAccount(Request request) {
        Records records = new Records(store);
        records.create("user_account", "id", request).put("status", "1");
        return Reply.ok(null);
    }

    public Reply accounts(Request request) {
        Records records = new Records(store);
        return Reply.ok(Records.page(records.list("user_account", account -> Records.is(account, "uid", request.user.uid)), request));
    }

    public Reply coinsChanges(Request request) {
        return Reply.ok(Records.page(new Records(store).list("coins_change", record -> Records.is(record, "uid", request.user.uid)), request));
    }

    public Reply paymentInfo(Request request) {
        Object product = product(request);
        if (product instanceof Reply) {
            return (Reply) product;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) product;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("product_info", info);
        data.put("amount", info.get("price"));
        data.put("balance", request.user.balance.setScale(2, RoundingMode.DOWN).toPlainString());
        return Reply.ok(data);
    }

    /**
     * Creates an order. Paid at once from the balance when channel is "balance" and the balance is
     * enough; Alipay and WeChat orders stay unpaid.
     */
    public Reply pay(Request request) {
        Object product = product(request);
        if (product instanceof Reply) {
            return (Reply) product;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) product;
        BigDecimal amount = BigDecimal.valueOf(((Number) info.get("price")).doubleValue()).setScale(2, RoundingMode.HALF_UP);
        String channel = request.get("channel");
        Store.User user = request.user;
        if (channel.equals("balance")) {
            if (!Boolean.TRUE.equals(info.get("allow_balance_pay"))) {
                return Reply.fail("该商品不能使用余额支付");
            }
            if (amount.compareTo(user.balance) > 0) {
                return Reply.fail("余额不足");
            }
        } else if (!channel.equals("alipay") && !channel.equals("wxpay")) {
            return Reply.fail("请选择支付方式");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        String orderNo = "GX" + System.currentTimeMillis() + Store.randomDigits(4);
        order.put("order_no", orderNo);
        order.put("uid", user.uid);
        order.put("product_type", info.get("type"));
        order.put("product_id", info.get("id"));
        order.put("title", info.get("title"));
        order.put("number", Math.max(1, request.getInt("number", 1)));
        order.put("obj", request.get("obj"));
        order.put("amount", amount.toPlainString());
        order.put("channel", channel);
        order.put("status", 0);
        order.put("create_time", System.currentTimeMillis() / 1000);
        store.table("order").put(orderNo, order);
        if (channel.equals("balance")) {
            change(user, amount.negate(), "支付：" + info.get("title"), "余额");
            paid(order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", orderNo);
        data.put("amount", amount.doubleValue());
        data.put("product_info", info);
        if (channel.equals("alipay")) {
            data.put("payment_str", "out_trade_no=" + orderNo + "&total_amount=" + amount.toPlainString() + "&subject=" + info.get("title"));
        } else if (channel.equals("wxpay")) {
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1000000000");
            data.put("prepayid", "wx" + Store.randomHex(12));
            data.put("package", "Sign=WXPay");
            data.put("noncestr", Store.randomHex(16));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", Store.md5(orderNo + amount.toPlainString()).toUpperCase());
        }
        return Reply.ok(data);
    }

    public Reply checkOrder(Request request) {
        Map<String, Object> order = store.table("order").get(request.get("order_no"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", order.get("status"));
        data.put("order_no", order.get("order_no"));
        return Reply.ok(data);
    }

    /**
     * A test's own call marking an order paid (the payment channels cannot be reached here).
     */
    public static Reply markPaid(Store store, String orderNo) {
        Map<String, Object> order = store.table("order").get(orderNo);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!Records.is(order, "status", 1)) {
            paid(store, order);
        }
        return Reply.ok(order);
    }

    private void paid(Map<String, Object> order) {
        paid(store, order);
    }

    /**
     * Marks the order paid and gives the buyer what was bought.
     */
    private static void paid(Store store, Map<String, Object> order) {
        order.put("status", 1);
        order.put("paytime", Store.now());
        Store.User buyer = store.user(Records.text(order, "uid"));
        String id = Records.text(order, "product_id");
        BigDecimal amount = new BigDecimal(Records.text(order, "amount"));
        switch (Records.text(order, "product_type")) {
            case "3":
                change(store, buyer, amount, "余额充值", Records.text(order, "channel"));
                break;
            case "2": {
                Map<String, Object> project = store.table("project").get(id);
                project.put("is_paid", 1);
                if (Records.is(project, "pro_status", Projects.WAIT_PAY)) {
                    Projects.setProjectStatus(project, Projects.DEVELOPING);
                }
                Finance.projectNotice(store, project, buyer);
                break;
            }
            case "4":
                Hires.paid(store.table("hire").get(id), amount);
                Finance.hireNotice(store, store.table("hire").get(id), buyer);
                break;
            case "10":
                HireChanges.differencePaid(store.table("hire").get(id), amount, buyer.uid);
                break;
            case "9":
                CloudWork.salaryPaid(CloudWork.jobOfPeriod(store, id));
                break;
            case "8": {
                Map<String, Object> job = store.table("cloud_job").get(id);
                job.put("paid", 1);
                if (Records.is(job, "status", Projects.JOB_WAIT_PAY)) {
                    Projects.startRecruiting(job);
                }
                break;
            }
            case "5":
                Profiles.companyServicePaid(buyer);
                break;
            case Profiles.WEIGHT_RESTORE:
                Profiles.weightRestored(buyer);
                break;
            case "7":
                FastHires.bought(buyer, order);
                break;
            case "21":
                buyer.state.put("recruit_publish_bought", intValue(buyer.state.get("recruit_publish_bought")) + intValue(order.get("number")));
                break;
            case "24":
                buyer.state.put("recruit_refresh_bought", intValue(buyer.state.get("recruit_refresh_bought")) + intValue(order.get("number")));
                break;
            case Finance.BOND:
                Finance.bondPaid(buyer, order);
                break;
            case "55":
                buyer.state.put("contact_views", intValue(buyer.state.get("contact_views")) + Finance.boughtViews(store, order));
                break;
            default:
                break;
        }
    }

    /**
     * What is being bought (product_type; with none, the deposit kind product_id): {type, id, title,
     * price, ...}, or a refusal.
     */
    private Object product(Request request) {
        String type = request.has("product_type") ? request.get("product_type") : Finance.BOND;
        String id = request.get("product_id");
        Store.User user = request.user;
        BigDecimal price = null;
        String title;
        switch (type) {
            case "2": {
                Map<String, Object> project = store.table("project").get(id);
                if (project == null || !Records.is(project, "uid", user.uid)) {
                    return Reply.fail("项目不存在");
                }
                if (Records.is(project, "is_paid", 1)) {
                    return Reply.fail(-10, "该项目已付款");
                }
                title = "项目款：" + Records.text(project, "pro_name");
                price = BigDecimal.valueOf(Records.number(project, "budget"));
                break;
            }
            case "4": {
                Map<String, Object> hire = store.table("hire").get(id);
                if (hire == null || !Records.is(hire, "uid", user.uid)) {
                    return Reply.fail("预约不存在");
                }
                if (!Records.is(hire, "status", Hires.WAIT_PAY)) {
                    return Reply.fail(-10, "当前状态无需付款");
                }
                title = "雇佣费用";
                price = BigDecimal.valueOf(Records.number(hire, "total"));
                break;
            }
            case "10": {
                Map<String, Object> hire = store.table("hire").get(id);
                if (hire == null || !Records.is(hire, "uid", user.uid)) {
                    return Reply.fail("预约不存在");
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> edit = (Map<String, Object>) hire.get("edit_info");
                if (edit == null || !Boolean.TRUE.equals(edit.get("needPayPriceDiff"))) {
                    return Reply.fail(-10, "无需支付差价");
                }
                title = "雇佣差价";
                price = new BigDecimal(Records.text(edit, "priceDiff"));
                break;
            }
            case "9": {
                Map<String, Object> job = CloudWork.jobOfPeriod(store, id);
                if (job == null || !Records.is(job, "uid", user.uid)) {
                    return Reply.fail("云端工作不存在");
                }
                if (!Records.is(job, "status", Projects.JOB_WAIT_SALARY)) {
                    return Reply.fail(-10, "当前状态无需托管费用");
                }
                title = "云端工作托管费用";
                @SuppressWarnings("unchecked")
                Map<String, Object> period = (Map<String, Object>) job.get("job_period");
                price = BigDecimal.valueOf(Records.number(period, "salary"));
                break;
            }
            case "8": {
                Map<String, Object> job = store.table("cloud_job").get(id);
                if (job == null || !Records.is(job, "uid", user.uid)) {
                    return Reply.fail("云端工作不存在");
                }
                if (Records.is(job, "paid", 1)) {
                    return Reply.fail(-10, "意向金已支付");
                }
                title = "云端工作意向金";
                price = store.data("cloud_options").getAsJsonObject().get("intentAmount").getAsBigDecimal();
                break;
            }
            case Finance.BOND: {
                JsonObject kind = Finance.bondKind(store, id);
                if (kind == null) {
                    return Reply.fail("请选择保证金类型");
                }
                if ("1".equals(Finance.bond(user).get("is_pay"))) {
                    return Reply.fail(-10, "保证金已缴纳");
                }
                title = kind.get("title").getAsString();
                price = kind.get("money").getAsBigDecimal();
                break;
            }
            case "7":
                title = "雇佣直通车";
                price = FastHires.price(store, user, request.getInt("number", 0));
                break;
            default: {
                JsonElement known = store.data("products").getAsJsonObject().get(type);
                if (known == null) {
                    return Reply.fail("商品不存在");
                }
                JsonObject product = known.getAsJsonObject();
                title = product.get("title").getAsString();
                if (type.equals("55") && Finance.tierPrice(store, request.get("obj")) != null) {
                    price = Finance.tierPrice(store, request.get("obj"));
                } else if (product.has("price")) {
                    price = product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(Math.max(1, request.getInt("number", 1))));
                } else if (request.has("amount")) {
                    price = new BigDecimal(request.get("amount"));
                }
                break;
            }
        }
        if (price == null || price.signum() <= 0) {
            return Reply.fail("金额不正确");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", type);
        info.put("id", id.isEmpty() ? type : id);
        info.put("title", title);
        info.put("price", price.setScale(2, RoundingMode.HALF_UP).doubleValue());
        info.put("cash_coupon_deduction", 0);
        info.put("allow_alipay", true);
        info.put("allow_wechat", true);
        info.put("allow_balance_pay", !type.equals("3"));
        return info;
    }

    private void change(Store.User user, BigDecimal amount, String reason, String way) {
        change(store, user, amount, reason, way);
    }

    /**
     * Moves the balance by amount and writes the change into the user's bill.
     */
    public static void change(Store store, Store.User user, BigDecimal amount, String reason, String way) {
        user.balance = user.balance.add(amount);
        Map<String, Object> record = new LinkedHashMap<>();
        String id = store.nextId("coins_change");
        record.put("id", id);
        record.put("uid", user.uid);
        record.put("time", Store.now());
        record.put("reason", reason);
        record.put("use", (amount.signum() > 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        record.put("way", way);
        record.put("balance", user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        store.table("coins_change").put(id, record);
        Finance.notice(store, user.uid, Finance.SYSTEM, null, reason + " " + record.get("use") + "元", "galvirex://account");
    }

    static int intValue(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

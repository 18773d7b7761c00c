// Stand-in for the app's backend server: what happens to a hire after booking: a change of its
// terms that the other side agrees to (a higher price is paid as a difference), and a refund one
// side asks for and the other agrees to.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class HireChanges {

    static final int EDIT_WAITING = 1;
    static final int EDIT_AGREED = 2;
    static final int EDIT_REJECTED = 3;
    /**
     * Hours in a working day: a change sends whole days plus the hours left.
     */
    static final int DAY_HOURS = 8;

    private final Store store;
    private final Records records;

    public HireChanges(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    /**
     * The hire named by hire_id/hireId/id, when the user is its company or its developer.
     */
    private Map<String, Object> hire(Request request) {
        Map<String, Object> hire = records.find("hire", request.first("hire_id", "hireId", "id"));
        if (hire == null || !Records.is(hire, "uid", request.user.uid) && !Records.is(hire, "developer_uid", request.user.uid)) {
            return null;
        }
        return hire;
    }

    /**
     * A change of the terms (hours, dates, place, description, files) by either side while the hire
     * waits for payment or is under way; the other side has to agree. More hours cost more: the
     * difference is to be paid before the change holds.
     */
    public Reply edit(Request request) {
        Map<String, Object> hire = hire(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        int status = (int) Records.number(hire, "status");
        if (status != Hires.WAIT_PAY && status != Hires.DEVELOPING) {
            return Reply.fail("当前状态不能修改预约");
        }
        int hours = request.getInt("days", 0) * DAY_HOURS + request.getInt("hours", 0);
        if (hours <= 0) {
            return Reply.fail("请填写工作时长");
        }
        Map<String, Object> edit = new LinkedHashMap<>();
        edit.put("id", store.nextId("hire_edit"));
        edit.put("hire_id", hire.get("id"));
        edit.put("uid", request.user.uid);
        edit.put("status", EDIT_WAITING);
        edit.put("days", request.getInt("days", 0));
        edit.put("hours", hours);
        edit.put("start_date", request.get("start_date"));
        edit.put("end_date", request.get("end_date"));
        edit.put("address", request.get("address"));
        edit.put("description", request.get("description"));
        edit.put("fileList", records.files(request.has("files") ? request.get("files") : hire.get("fileList")));
        BigDecimal total = Hires.price(store, edit, Records.number(hire, "daily_price") * hours / DAY_HOURS, "taxFee");
        BigDecimal paid = hire.containsKey("paid") ? new BigDecimal(Records.text(hire, "paid")) : BigDecimal.ZERO;
        BigDecimal difference = status == Hires.DEVELOPING ? total.subtract(paid).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        edit.put("needPayPriceDiff", difference.signum() > 0);
        edit.put("priceDiff", difference);
        edit.put("is_pay_price_diff", 0);
        hire.put("edit_info", edit);
        return Reply.ok(edit);
    }

    /**
     * The other side agrees to the change (is_reject=0: it then holds) or rejects it.
     */
    public Reply confirmEdit(Request request) {
        Map<String, Object> hire = hire(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> edit = (Map<String, Object>) hire.get("edit_info");
        if (edit == null || !Records.is(edit, "status", EDIT_WAITING)) {
            return Reply.fail("没有待确认的修改");
        }
        if (Records.is(edit, "uid", request.user.uid)) {
            return Reply.fail("请等待对方确认");
        }
        if (request.get("is_reject").equals("1")) {
            edit.put("status", EDIT_REJECTED);
            return Reply.ok(null);
        }
        if (Boolean.TRUE.equals(edit.get("needPayPriceDiff")) && !Records.is(edit, "is_pay_price_diff", 1)) {
            return Reply.fail("请先支付差价");
        }
        apply(hire, edit);
        return Reply.ok(null);
    }

    private static void apply(Map<String, Object> hire, Map<String, Object> edit) {
        for (String key : Arrays.asList("start_date", "end_date", "address", "description", "fileList", "price", "service_fee", "total")) {
            if (!Records.text(edit, key).isEmpty()) {
                hire.put(key, edit.get(key));
            }
        }
        hire.put("tax_fee", edit.get("taxFee"));
        int hours = (int) Records.number(edit, "hours");
        hire.put("days", hours / DAY_HOURS);
        hire.put("hours", hours);
        edit.put("status", EDIT_AGREED);
    }

    /**
     * The price difference of a change is paid (product 10): the money is held with the hire, and
     * the change holds once the other side has agreed to it (the payer's own change waits for that).
     */
    static void differencePaid(Map<String, Object> hire, BigDecimal amount, String payer) {
        @SuppressWarnings("unchecked")
        Map<String, Object> edit = (Map<String, Object>) hire.get("edit_info");
        edit.put("is_pay_price_diff", 1);
        edit.put("needPayPriceDiff", false);
        BigDecimal paid = hire.containsKey("paid") ? new BigDecimal(Records.text(hire, "paid")) : BigDecimal.ZERO;
        hire.put("paid", paid.add(amount).toPlainString());
        if (!Records.is(edit, "uid", payer) && Records.is(edit, "status", EDIT_WAITING)) {
            apply(hire, edit);
        }
    }

    /**
     * What a refund request may ask for: all or part of the money held with the hire.
     */
    public Reply refundPage(Request request) {
        Map<String, Object> hire = hire(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        if (!refundable(hire)) {
            return Reply.fail("当前状态不能申请退款");
        }
        Map<String, Object> choices = new LinkedHashMap<>();
        choices.put("all", "全额退款");
        choices.put("part", "部分退款");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("maxFund", Double.parseDouble(Records.text(hire, "paid")));
        data.put("choices", choices);
        data.put("reasons", new ArrayList<>(Arrays.asList("双方协商一致终止合作", "开发者无法按时完成", "需求变更", "其他原因")));
        data.put("tips", "提交后需对方确认，确认后按约定金额退款并结算给开发者");
        return Reply.ok(data);
    }

    static boolean refundable(Map<String, Object> hire) {
        return Records.is(hire, "status", Hires.DEVELOPING) && hire.containsKey("paid");
    }

    /**
     * A refund request: the company names what it gets back, the developer what it keeps
     * (number); the rest goes to the other side. The hire waits for the other side.
     */
    public Reply postRefund(Request request) {
        Map<String, Object> hire = hire(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        if (!refundable(hire)) {
            return Reply.fail("当前状态不能申请退款");
        }
        BigDecimal paid = new BigDecimal(Records.text(hire, "paid"));
        boolean all = request.get("refund_way").equals("all");
        boolean byDeveloper = Records.is(hire, "developer_uid", request.user.uid);
        BigDecimal number;
        try {
            number = all ? (byDeveloper ? BigDecimal.ZERO : paid) : new BigDecimal(request.get("number"));
        } catch (NumberFormatException e) {
            return Reply.fail("请填写正确的金额");
        }
        if (number.signum() < 0 || number.compareTo(paid) > 0 || !all && number.signum() == 0) {
            return Reply.fail("金额不能超过" + paid.toPlainString() + "元");
        }
        BigDecimal company = byDeveloper ? paid.subtract(number) : number;
        Map<String, Object> refund = new LinkedHashMap<>();
        refund.put("uid", request.user.uid);
        refund.put("refund_way", all ? "all" : "part");
        refund.put("refund_way_name", all ? "全额退款" : "部分退款");
        refund.put("reason", request.get("reason"));
        refund.put("detail", request.get("detail"));
        refund.put("company_get_num", company.setScale(2, RoundingMode.HALF_UP).toPlainString());
        refund.put("developer_get_num", paid.subtract(company).setScale(2, RoundingMode.HALF_UP).toPlainString());
        hire.put("refund", refund);
        Hires.setStatus(hire, Hires.REFUND_WAITING);
        Finance.hireNotice(store, hire, request.user);
        return Reply.ok(null);
    }

    public Reply refundInfo(Request request) {
        Map<String, Object> hire = hire(request);
        @SuppressWarnings("unchecked")
        Map<String, Object> refund = hire == null ? null : (Map<String, Object>) hire.get("refund");
        return refund == null ? Reply.fail("没有退款申请") : Reply.ok(refund);
    }

    /**
     * The other side agrees (the money is split as asked and the hire ends) or rejects (the work
     * goes on).
     */
    public Reply confirmRefund(Request request) {
        Map<String, Object> hire = hire(request);
        @SuppressWarnings("unchecked")
        Map<String, Object> refund = hire == null ? null : (Map<String, Object>) hire.get("refund");
        if (refund == null || !Records.is(hire, "status", Hires.REFUND_WAITING)) {
            return Reply.fail("没有待确认的退款申请");
        }
        if (Records.is(refund, "uid", request.user.uid)) {
            return Reply.fail("请等待对方确认");
        }
        if (!request.get("agree").equals("1")) {
            hire.remove("refund");
            Hires.setStatus(hire, Hires.DEVELOPING);
            Finance.hireNotice(store, hire, request.user);
            return Reply.ok(null);
        }
        BigDecimal company = new BigDecimal(Records.text(refund, "company_get_num"));
        BigDecimal developer = new BigDecimal(Records.text(refund, "developer_get_num"));
        if (company.signum() > 0) {
            Money.change(store, store.user(Records.text(hire, "uid")), company, "雇佣退款", "雇佣");
        }
        if (developer.signum() > 0) {
            Money.change(store, store.user(Records.text(hire, "developer_uid")), developer, "雇佣收入", "雇佣");
        }
        hire.remove("paid");
        Hires.setStatus(hire, Hires.REFUNDED);
        Finance.hireNotice(store, hire, request.user);
        return Reply.ok(null);
    }
}

// Stand-in for the app's backend server: hires (a company books a developer). Booking creates the
// order; accepting, paying, finishing and confirming move its status; progress notes and milestones
// are kept with it.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Hires {

    static final int WAIT_ACCEPT = 1;
    static final int REJECTED = 2;
    static final int WAIT_PAY = 3;
    static final int DEVELOPING = 4;
    static final int DEVELOPER_FINISHED = 5;
    static final int REJECTED_FINISH = 6;
    static final int FINISHED = 7;
    static final int CANCELLED_BY_HIRER = 9;
    static final int CANCELLED_BY_DEVELOPER = 10;
    static final int REFUND_WAITING = 11;
    static final int REFUNDED = 13;
    private static final Map<Integer, String> STATUS = new LinkedHashMap<>();
    /**
     * Bookings a company may have open at once: 1, or 5 once the company is verified.
     */
    private static final int OPEN_LIMIT = 1;
    private static final int OPEN_LIMIT_VERIFIED = 5;

    static {
        STATUS.put(WAIT_ACCEPT, "待开发者接受");
        STATUS.put(REJECTED, "开发者已拒绝");
        STATUS.put(WAIT_PAY, "待付款");
        STATUS.put(DEVELOPING, "开发中");
        STATUS.put(DEVELOPER_FINISHED, "待验收");
        STATUS.put(REJECTED_FINISH, "验收未通过");
        STATUS.put(FINISHED, "已完成");
        STATUS.put(CANCELLED_BY_HIRER, "雇主已取消");
        STATUS.put(CANCELLED_BY_DEVELOPER, "开发者已取消");
        STATUS.put(REFUND_WAITING, "退款待确认");
        STATUS.put(REFUNDED, "已退款");
    }

    private final Store store;
    private final Records records;

    public Hires(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    static void setStatus(Map<String, Object> hire, int status) {
        hire.put("status", status);
        hire.put("status_name", STATUS.get(status));
    }

    /**
     * The order is paid (product 4): the money is held with the hire and the work starts.
     */
    static void paid(Map<String, Object> hire, BigDecimal amount) {
        hire.put("paid", amount.toPlainString());
        setStatus(hire, DEVELOPING);
    }

    /**
     * Prices work worth price as the app does (GalvirexUtil.getHirePrise): the service fee and the
     * tax at the rates the public config serves (floats, as the app's ConfigNet reads them), each in
     * cents, on top of it. The tax is tax_fee on a hire, taxFee on a change. Returns the total.
     */
    static BigDecimal price(Store store, Map<String, Object> priced, double price, String taxKey) {
        JsonObject config = store.data("config").getAsJsonObject();
        BigDecimal work = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = BigDecimal.valueOf(work.doubleValue() * config.get("hire.service_fee_rate").getAsFloat()).setScale(2, RoundingMode.HALF_UP);
        BigDecimal tax = BigDecimal.valueOf(work.doubleValue() * config.get("hire.tax_fee_rate").getAsFloat()).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = work.add(fee).add(tax);
        priced.put("price", work.doubleValue());
        priced.put("service_fee", fee.doubleValue());
        priced.put(taxKey, tax.doubleValue());
        priced.put("total", total.doubleValue());
        return total;
    }

    /**
     * The booking form: refused when the company already has as many open bookings as it may.
     */
    public Reply prepare(Request request) {
        Reply refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> defaults = new LinkedHashMap<>();
        defaults.put("address", request.user.profile.getOrDefault("address", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("default", defaults);
        return Reply.ok(data);
    }

    private Reply refuse(Request request) {
        String developer = request.get("developer_uid");
        if (store.user(developer) == null) {
            return Reply.fail("开发者不存在");
        }
        if (developer.equals(request.user.uid)) {
            return Reply.fail("不能预约自己");
        }
        int open = records.list("hire", hire -> Records.is(hire, "uid", request.user.uid)
                && Projects.in((int) Records.number(hire, "status"), WAIT_ACCEPT, WAIT_PAY, DEVELOPING, DEVELOPER_FINISHED, REJECTED_FINISH)).size();
        boolean verified = String.valueOf(request.user.profile.get("company_verify_status")).equals("2");
        if (open >= (verified ? OPEN_LIMIT_VERIFIED : OPEN_LIMIT)) {
            return Reply.fail(-12, "您已达到预约上限，申请企业认证获得同时" + OPEN_LIMIT_VERIFIED + "次预约权限");
        }
        return null;
    }

    /**
     * Books the developer: a new hire waiting for the developer to accept.
     */
    public Reply appoint(Request request) {
        Reply refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> hire = records.create("hire", "id", request, "files");
        hire.put("fileList", records.files(hire.remove("files")));
        double price = Records.number(hire, "daily_price");
        // The booking form counts a month as 31 days of DAY_HOURS each.
        double days = Math.max(1, Records.number(hire, "month") * 31 + Records.number(hire, "days"));
        hire.put("hours", (int) days * HireChanges.DAY_HOURS);
        price(store, hire, price * days, "tax_fee");
        hire.put("accept_timer", 0);
        hire.put("pay_timer", 0);
        setStatus(hire, WAIT_ACCEPT);
        Finance.hireNotice(store, hire, request.user);
        return Reply.ok(view(hire, request.user));
    }

    /**
     * The user's hires: role company (booked by the user) or developer (booked for the user), tab 1 =
     * in progress.
     */
    public Reply list(Request request) {
        String uid = request.user.uid;
        String role = request.path.endsWith("list_by_hirer") ? "company"
                : request.path.endsWith("list_by_developer") ? "developer" : request.get("role");
        int tab = request.getInt("tab", -1);
        List<Map<String, Object>> found = records.list("hire", hire -> {
            boolean hirer = Records.is(hire, "uid", uid);
            boolean developer = Records.is(hire, "developer_uid", uid);
            return Records.mine(role, hirer, developer)
                    && (tab != 1 || Projects.in((int) Records.number(hire, "status"), DEVELOPING, DEVELOPER_FINISHED, REJECTED_FINISH));
        });
        return Reply.ok(Records.page(Records.views(found, hire -> view(hire, request.user)), request));
    }

    public Reply detail(Request request) {
        Map<String, Object> hire = mine(request);
        return hire == null ? Reply.fail("预约不存在") : Reply.ok(view(hire, request.user));
    }

    /**
     * An action on a hire by the company (byHirer) or the developer, from the given statuses; the
     * other side gets a notice of the status (an urge keeps it: the developer is asked for a reply).
     */
    public Reply.Handler action(boolean byHirer, int to, int... from) {
        return request -> {
            Map<String, Object> hire = records.find("hire", request.first("id", "hire_id"));
            if (hire == null) {
                return Reply.fail("预约不存在");
            }
            if (!Records.is(hire, byHirer ? "uid" : "developer_uid", request.user.uid)) {
                return Reply.fail("无权操作该预约");
            }
            if (!Projects.in((int) Records.number(hire, "status"), from)) {
                return Reply.fail("当前状态不能进行此操作");
            }
            if (to == FINISHED && hire.containsKey("paid")) {
                // the developer is paid the work's price; the service fee and the tax are the platform's
                Money.change(store, store.user(Records.text(hire, "developer_uid")), BigDecimal.valueOf(Records.number(hire, "price")), "雇佣收入", "雇佣");
                hire.remove("paid");
            }
            if (request.has("reason")) {
                hire.put("other_remark", request.get("reason"));
            }
            for (String rating : new String[]{"rating1", "rating2", "rating3", "comment"}) {
                if (request.has(rating)) {
                    hire.put(rating, request.get(rating));
                }
            }
            Finance.review(store, Records.text(hire, "developer_uid"), request);
            setStatus(hire, to);
            Finance.hireNotice(store, hire, request.user, to == WAIT_ACCEPT);
            return Reply.ok(null);
        };
    }

    public Reply saveOrder(Request request) {
        Map<String, Object> hire = records.find("hire", request.first("id", "hire_id"));
        if (hire == null || !Records.is(hire, "uid", request.user.uid)) {
            return Reply.fail("预约不存在");
        }
        records.merge(hire, request);
        hire.put("confirm_order", 1);
        return Reply.ok(null);
    }

    /**
     * A progress note (content and files) on a hire; the timeline lists them.
     */
    public Reply addCommit(Request request) {
        Map<String, Object> hire = mine(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        Map<String, Object> commit = records.create("hire_commit", "id", request, "files");
        commit.put("hire_id", hire.get("id"));
        commit.put("fileList", records.files(commit.remove("files")));
        commit.put("nickname", request.user.name());
        commit.put("icon_url", request.user.profile.getOrDefault("icon_url", ""));
        return Reply.ok(null);
    }

    public Reply commits(Request request) {
        Map<String, Object> hire = mine(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        return Reply.ok(Records.page(commits(hire), request));
    }

    /**
     * The hire's progress notes, newest first.
     */
    private List<Map<String, Object>> commits(Map<String, Object> hire) {
        return records.list("hire_commit", commit -> Records.is(commit, "hire_id", hire.get("id")));
    }

    public Reply saveCoopTime(Request request) {
        Map<String, Object> hire = mine(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        hire.put("coop_time_begin", request.get("coop_time_begin"));
        hire.put("coop_time_end", request.get("coop_time_end"));
        return Reply.ok(null);
    }

    public Reply addMilestone(Request request) {
        Map<String, Object> hire = mine(request);
        if (hire == null) {
            return Reply.fail("预约不存在");
        }
        Map<String, Object> milestone = records.create("milestone", "id", request);
        milestone.put("hire_id", hire.get("id"));
        milestone.put("status", 0);
        return Reply.ok(null);
    }

    /**
     * Changes one milestone: fields (update), status 2 (finish), 0 (cancel: open again), or removes it.
     */
    public Reply.Handler milestone(int status, boolean remove) {
        return request -> {
            Map<String, Object> milestone = records.find("milestone", request.get("id"));
            if (milestone == null || records.find("hire", Records.text(milestone, "hire_id")) == null) {
                return Reply.fail("里程碑不存在");
            }
            Map<String, Object> hire = records.find("hire", Records.text(milestone, "hire_id"));
            if (!Records.is(hire, "uid", request.user.uid) && !Records.is(hire, "developer_uid", request.user.uid)) {
                return Reply.fail("无权操作");
            }
            if (remove) {
                store.table("milestone").remove(Records.text(milestone, "id"));
            } else if (status < 0) {
                records.merge(milestone, request);
            } else {
                milestone.put("status", status);
            }
            return Reply.ok(null);
        };
    }

    public Reply milestones(Request request) {
        return Reply.ok(summary(request.first("hire_id", "id")));
    }

    private Map<String, Object> summary(String hireId) {
        List<Map<String, Object>> list = new ArrayList<>();
        int finished = 0;
        for (Map<String, Object> milestone : records.list("milestone", milestone -> Records.is(milestone, "hire_id", hireId))) {
            finished += Records.is(milestone, "status", Workbench.MILESTONE_FINISHED) ? 1 : 0;
            Map<String, Object> shown = Records.copy(milestone);
            Store.User assigned = store.user(Records.text(milestone, "assigned_uid"));
            shown.put("assigned_nickname", assigned == null ? "" : assigned.name());
            list.add(shown);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", list.size());
        data.put("finished", finished);
        data.put("pending", list.size() - finished);
        data.put("percent", list.isEmpty() ? 0 : (float) finished / list.size());
        return data;
    }

    /**
     * The hire named by id or hire_id, when the user is its company or its developer.
     */
    private Map<String, Object> mine(Request request) {
        Map<String, Object> hire = records.find("hire", request.first("hire_id", "id"));
        if (hire == null || !Records.is(hire, "uid", request.user.uid) && !Records.is(hire, "developer_uid", request.user.uid)) {
            return null;
        }
        return hire;
    }

    Map<String, Object> view(Map<String, Object> hire, Store.User viewer) {
        Map<String, Object> shown = Records.copy(hire);
        Store.User hirer = store.user(Records.text(hire, "uid"));
        Store.User developer = store.user(Records.text(hire, "developer_uid"));
        boolean isHirer = hirer == viewer;
        shown.put("is_hirer", isHirer);
        shown.put("is_developer", developer == viewer);
        shown.put("hirer_info", Accounts.publicView(hirer));
        shown.put("developer_info", Accounts.publicView(developer));
        shown.put("showed_info", Accounts.publicView(isHirer ? developer : hirer));
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("name", hirer.profile.getOrDefault("company", hirer.name()));
        company.put("logo", hirer.profile.getOrDefault("icon_url", ""));
        shown.put("company_info", company);
        shown.put("canApplyRefund", HireChanges.refundable(hire));
        @SuppressWarnings("unchecked")
        Map<String, Object> refund = (Map<String, Object>) shown.remove("refund");
        shown.put("isRefundApplier", refund != null && Records.is(refund, "uid", viewer.uid));
        shown.put("processRsult", summary(Records.text(hire, "id")));
        // The row's term as the booking form shows it: the days booked, ending that many days after
        // the start (the day it was booked) unless a change set the dates.
        int days = (int) Records.number(hire, "hours") / HireChanges.DAY_HOURS;
        shown.put("duration_display", days + "天");
        shown.putIfAbsent("end_date", LocalDate.parse(Records.text(hire, "create_date").substring(0, 10)).plusDays(days).toString());
        // The list row's detail: the reason of a refusal, the latest progress note of the work
        // under way, else the work asked for.
        int status = (int) Records.number(hire, "status");
        List<Map<String, Object>> commits = commits(hire);
        if (Projects.in(status, REJECTED, REJECTED_FINISH)) {
            shown.put("detail_msg_name", "拒绝原因");
            shown.put("detail_msg", Records.text(hire, "other_remark"));
        } else if (Projects.in(status, DEVELOPING, DEVELOPER_FINISHED) && !commits.isEmpty()) {
            shown.put("detail_msg_name", "最新进度");
            shown.put("detail_msg", Records.text(commits.get(0), "content"));
        } else {
            shown.put("detail_msg_name", "工作内容");
            shown.put("detail_msg", Records.text(hire, "description"));
        }
        return shown;
    }
}

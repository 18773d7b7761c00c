// Stand-in for the app's backend server: the service market, the developer's operating pages and the
// user's rights. Providers' solutions, showcase cases, the circle page's banners, services on sale,
// consultants, open-source items, resources, their categories, courses, cash coupons and reward points
// are records the platform's staff put up (/__stub/records with fields); the lists filter them by what
// the app asks. Reports of users are kept for the staff.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Market {

    /**
     * The shortcuts of the recruit tab by type: sign, tech level, membership, credit, works.
     */
    private static final String[] SHORTCUTS = {"申请签约", "技术认证", "开通会员", "技术信用", "添加作品"};

    /**
     * The kind of the user's own records each tab of the older operating pages lists (saleInfo tab 1-6).
     */
    private static final String[] TAB_KINDS = {"", "work_file", "sale", "consult", "", "consult", "recharge"};

    private final Store store;
    private final Records records;
    private final Profiles profiles;

    public Market(Store store, Records records) {
        this.store = store;
        this.records = records;
        this.profiles = new Profiles(store);
    }

    /**
     * The solutions whose title or description holds keyword, one page of them as providers.
     */
    public Reply solutions(Request request) {
        List<Map<String, Object>> found = records.list("solution",
                solution -> Records.contains(solution, request.get("keyword"), "title", "description"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("providers", Records.page(found, request).get("list"));
        return Reply.ok(data);
    }

    public Reply solution(Request request) {
        Map<String, Object> solution = records.find("solution", request.get("id"));
        return solution == null ? Reply.fail("方案不存在") : Reply.ok(solution);
    }

    public Reply showcase(Request request) {
        return Reply.ok(Records.page(records.list("showcase", showcase -> true), request));
    }

    /**
     * The circle page's banners (flash: img, url).
     */
    public Reply find(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flash", records.list("flash", flash -> true));
        return Reply.ok(data);
    }

    /**
     * Searches related to keyword, each once as {keyword}: the titles of published recruit posts and
     * the names of works that hold it.
     */
    public Reply relevant(Request request) {
        String keyword = request.get("keyword");
        Set<String> words = new LinkedHashSet<>();
        for (Map<String, Object> recruit : records.list("recruit", recruit -> Records.is(recruit, "status", Recruits.PUBLISHED)
                && Records.contains(recruit, keyword, "title"))) {
            words.add(Records.text(recruit, "title"));
        }
        for (Map<String, Object> work : records.list("work", work -> Records.contains(work, keyword, "name"))) {
            words.add(Records.text(work, "name"));
        }
        List<Map<String, Object>> related = new ArrayList<>();
        for (String word : words) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("keyword", word);
            related.add(item);
        }
        return Reply.ok(related);
    }

    /**
     * The user's cash coupons (amount, begin_time, expire_time in seconds, use_scope_name; once used:
     * is_used 1, use_time, use_target_display, use_target_price), only the used or unused ones and the
     * expired or not when the call names is_used or is_expired.
     */
    public Reply cashCoupons(Request request) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> coupon : records.list("cash_coupon", coupon -> Records.is(coupon, "uid", request.user.uid))) {
            Map<String, Object> item = Records.copy(coupon);
            item.put("is_used", Records.is(coupon, "is_used", 1));
            item.put("is_expired", Records.number(coupon, "expire_time") < now);
            for (String key : new String[]{"begin_time", "expire_time", "use_time", "create_time"}) {
                item.put(key + "_formatted", formatted(coupon.get(key)));
            }
            if ((!request.has("is_used") || item.get("is_used").equals(request.get("is_used").equals("1")))
                    && (!request.has("is_expired") || item.get("is_expired").equals(request.get("is_expired").equals("1")))) {
                shown.add(item);
            }
        }
        return Reply.ok(Records.page(shown, request));
    }

    /**
     * The user's reward points as earned (change_value, reason), newest first.
     */
    public Reply rewardPointsHistory(Request request) {
        return Reply.ok(Records.page(Records.views(rewardPoints(request), points -> {
            Map<String, Object> item = Records.copy(points);
            item.put("create_time_formatted", formatted(points.get("create_time")));
            return item;
        }), request));
    }

    /**
     * The user's reward points: the sum of the points earned.
     */
    public Reply rewardPointsInfo(Request request) {
        long sum = 0;
        for (Map<String, Object> points : rewardPoints(request)) {
            sum += (long) Records.number(points, "change_value");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_points", sum);
        return Reply.ok(data);
    }

    private List<Map<String, Object>> rewardPoints(Request request) {
        return records.list("reward_points", points -> Records.is(points, "uid", request.user.uid));
    }

    private static String formatted(Object seconds) {
        return seconds instanceof Long ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) seconds * 1000)) : "";
    }

    /**
     * Services on sale (sale: title, price, image, preview_url, type, cate_id_one, cate_id_two, uid of
     * the seller).
     */
    public Reply saleList(Request request) {
        return offers("sale", request, "title");
    }

    /**
     * Consultants (consult: uid, title, introduction, zx_price_min...), each with the services they
     * sell.
     */
    public Reply consultList(Request request) {
        return offers("consult", request, "nickname", "title", "introduction");
    }

    /**
     * Open-source items (recharge: title, content, image, preview_url, cate_id_one, cate_id_two, uid).
     */
    public Reply rechargeList(Request request) {
        return offers("recharge", request, "title", "content");
    }

    /**
     * Resources (work_file: name, description, price, image, preview_url, cate_id_one, cate_id_two, uid).
     */
    public Reply workFileList(Request request) {
        return offers("work_file", request, "name", "description");
    }

    /**
     * One page of the records of kind of the category (cate_id or cate_id_two: either level of
     * theirs), the type and the keywords (in keys) sent.
     */
    private Reply offers(String kind, Request request, String... keys) {
        String category = request.first("cate_id", "cate_id_two");
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> item : Records.views(records.list(kind, offer -> true), offer -> offer(kind, offer))) {
            if ((category.isEmpty() || Records.is(item, "cate_id_one", category) || Records.is(item, "cate_id_two", category))
                    && (!request.has("type") || Records.is(item, "type", request.get("type")))
                    && Records.contains(item, request.get("keywords"), keys)) {
                shown.add(item);
            }
        }
        return Reply.ok(Records.page(shown, request));
    }

    /**
     * A record of kind as the lists show it: services on sale and open-source items with their id as
     * sale_id and their seller as user or userinfo; resources (id as wid) and consultants (with their
     * services as sale_list) with their seller's fields alongside their own.
     */
    private Map<String, Object> offer(String kind, Map<String, Object> record) {
        Map<String, Object> item = new LinkedHashMap<>();
        boolean nested = kind.equals("sale") || kind.equals("recharge");
        if (!nested) {
            item.putAll(seller(record));
        }
        item.putAll(record);
        if (nested) {
            item.put("sale_id", record.get("id"));
            item.put(kind.equals("sale") ? "user" : "userinfo", seller(record));
        } else if (kind.equals("work_file")) {
            item.put("wid", record.get("id"));
        } else {
            item.put("sale_list", records.list("sale", sale -> Records.is(sale, "uid", record.get("uid"))));
        }
        return item;
    }

    /**
     * The user who offers a record (its uid) as the lists show them.
     */
    private Map<String, Object> seller(Map<String, Object> record) {
        Store.User user = store.user(Records.text(record, "uid"));
        Map<String, Object> view = user == null ? new LinkedHashMap<>() : Accounts.publicView(user);
        Map<String, Object> seller = new LinkedHashMap<>();
        for (String key : new String[]{"uid", "nickname", "icon_url", "company", "introduction"}) {
            seller.put(key, view.getOrDefault(key, ""));
        }
        seller.put("avatar", seller.get("icon_url"));
        seller.put("freework_level", view.getOrDefault("freework_level", "0"));
        return seller;
    }

    /**
     * The market's categories of the type sent (sale_category: name, parent_id, type).
     */
    public Reply saleCategories(Request request) {
        return Reply.ok(categories("sale_category", "type", request.get("type"), "child_list"));
    }

    /**
     * The resources' categories of the root_type sent (works_category: name, parent_id, root_type).
     */
    public Reply worksCategories(Request request) {
        return Reply.ok(categories("works_category", "root_type", request.get("root_type"), "child"));
    }

    /**
     * The top categories of kind (no parent_id) of the type, each with its children under childKey;
     * a category's id is its category_id.
     */
    private List<Map<String, Object>> categories(String kind, String typeKey, String type, String childKey) {
        return Records.views(records.list(kind, top -> Records.number(top, "parent_id") == 0 && (type.isEmpty() || Records.is(top, typeKey, type))), top -> {
            Map<String, Object> item = category(top);
            item.put(childKey, Records.views(records.list(kind, child -> Records.is(child, "parent_id", top.get("id"))), Market::category));
            return item;
        });
    }

    private static Map<String, Object> category(Map<String, Object> record) {
        Map<String, Object> item = Records.copy(record);
        item.put("category_id", record.get("id"));
        return item;
    }

    /**
     * Per service, the companies that used it and the share of its ratings of 4 stars or more: hires,
     * cloud jobs, recruit posts (not rated) and projects.
     */
    public Reply serverInfo(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("guyongProgrammer", usage("hire", 3));
        data.put("zhaopinProgrammer", usage("cloud_job", 2));
        data.put("zhuchangZhaopin", usage("recruit", 0));
        data.put("zhengbaoProject", usage("project", 1));
        return Reply.ok(data);
    }

    private Map<String, Object> usage(String kind, int ratingType) {
        Set<String> companies = new HashSet<>();
        int rated = 0;
        int praised = 0;
        for (Map<String, Object> record : records.list(kind, one -> true)) {
            companies.add(Records.text(record, "uid"));
            double score = Profiles.score(ratingType, record);
            rated += score > 0 ? 1 : 0;
            praised += score >= 4 ? 1 : 0;
        }
        Map<String, Object> usage = new LinkedHashMap<>();
        usage.put("companyNum", String.valueOf(companies.size()));
        usage.put("praise", (rated == 0 ? 0 : Math.round(praised * 100f / rated)) + "%");
        return usage;
    }

    /**
     * The developer's operating page: the user, the income, the pages and the tasks of the three
     * levels; nothing for a visitor.
     */
    public Reply profile(Request request) {
        return Reply.ok(request.user == null ? new LinkedHashMap<>() : operating(request));
    }

    /**
     * The operating page with the totals: the income and the finished projects and cloud jobs.
     */
    public Reply profilepd(Request request) {
        if (request.user == null) {
            return profile(request);
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("total_cash", income(request.user));
        stats.put("total_project", finishedWork(request.user));
        Map<String, Object> data = operating(request);
        data.put("stats", stats);
        return Reply.ok(data);
    }

    /**
     * The level tasks: F1 is reached by learning the course, a work, the resume and the order settings;
     * F2 and F3 need finished projects or cloud jobs, income and the technology credit, and the
     * platform's review (freework_level).
     */
    private Map<String, Object> operating(Request request) {
        Store.User user = request.user;
        int works = records.list("work", work -> Records.is(work, "uid", user.uid)).size();
        int finished = finishedWork(user);
        double income = income(user);
        String grade = String.valueOf(((Map<?, ?>) profiles.userGrade(request).data).get("grade"));
        int level = Money.intValue(user.profile.get("freework_level"));
        Map<String, Object> f1 = new LinkedHashMap<>();
        f1.put("learn_info", task("学习新手课程", user.state.containsKey("learned_course"), 0, 0));
        f1.put("work_info", task("上传作品", works >= 1, works, 1));
        f1.put("index_info", task("完善个人简历", user.state.containsKey("resume"), 0, 0));
        f1.put("user_info", task("完成接单设置", user.profile.containsKey("work_price"), 0, 0));
        boolean f1Done = true;
        for (Object task : f1.values()) {
            f1Done &= (boolean) ((Map<?, ?>) task).get("is_completed");
        }
        Map<String, Object> freework = new LinkedHashMap<>();
        freework.put("f1", level(f1, f1Done || level >= 1));
        freework.put("f2", level(higherTasks(finished, 3, income, 10000, grade.equals("A") || grade.equals("S"), "A"), level >= 2));
        freework.put("f3", level(higherTasks(finished, 10, income, 50000, grade.equals("S"), "S"), level >= 3));
        Map<String, Object> workData = new LinkedHashMap<>();
        workData.put("total_income", income);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", userInfo(user));
        data.put("work_data", workData);
        data.put("work_url", workUrl());
        data.put("freework_info", freework);
        return data;
    }

    private static Map<String, Object> higherTasks(int finished, int projects, double income, int cash, boolean credit, String grade) {
        Map<String, Object> tasks = new LinkedHashMap<>();
        tasks.put("project_info", task("完成" + projects + "个项目", finished >= projects, finished, projects));
        tasks.put("cash_info", task("累计收入" + cash + "元", income >= cash, (long) income, cash));
        tasks.put("perfect_info", task("技术信用达到" + grade + "级", credit, 0, 0));
        return tasks;
    }

    private static Map<String, Object> task(String text, boolean completed, long completedNum, int target) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("text", text);
        task.put("is_completed", completed);
        task.put("target", target);
        task.put("completed_num", String.valueOf(completedNum));
        return task;
    }

    private static Map<String, Object> level(Map<String, Object> conditions, boolean qualified) {
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("conditions", conditions);
        level.put("qualified", qualified);
        return level;
    }

    /**
     * What the user earned: the income booked to the balance from hires, projects and cloud jobs.
     */
    private double income(Store.User user) {
        double income = 0;
        for (Map<String, Object> change : records.list("coins_change", change -> Records.is(change, "uid", user.uid)
                && Records.text(change, "reason").contains("收入"))) {
            income += Records.number(change, "use");
        }
        return income;
    }

    /**
     * The projects and cloud jobs the user finished.
     */
    private int finishedWork(Store.User user) {
        return records.list("project", project -> Records.is(project, "pro_appoint_uid", user.uid)
                && Projects.in((int) Records.number(project, "pro_status"), Projects.TO_RATE, Projects.DONE)).size()
                + records.list("cloud_job", job -> Records.is(job, "developer_uid", user.uid) && Records.is(job, "status", Projects.JOB_ENDED)).size();
    }

    /**
     * The user as the operating pages read it: phone, level, sign and real-name states, the services
     * opened.
     */
    private static Map<String, Object> userInfo(Store.User user) {
        Map<String, Object> view = Accounts.view(user);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"mobile", "freework_level", "realname_re", "realname_verify_status"}) {
            info.put(key, view.get(key));
        }
        for (String open : new String[]{"is_open_kill", "is_open_mall", "is_open_recharge", "is_open_consult", "is_open_advert"}) {
            info.put(open, String.valueOf(user.state.getOrDefault(open, "0")));
        }
        return info;
    }

    private Map<String, Object> workUrl() {
        Map<String, Object> urls = new LinkedHashMap<>();
        for (String page : new String[]{"works_url", "F2_url", "F3_url", "kill_url", "mall_url", "consule_url", "recharge_url"}) {
            urls.put(page, store.pageUrl("/operate/" + page.substring(0, page.length() - 4).toLowerCase()));
        }
        return urls;
    }

    /**
     * Opens one of the user's services of the operating pages (its is_open_ flag, as userInfo reads it).
     */
    public Reply.Handler open(String service) {
        return request -> {
            request.user.state.put("is_open_" + service, "1");
            return Reply.ok(null);
        };
    }

    /**
     * The course the operating page's first task opens has been learned.
     */
    public Reply learnCourse(Request request) {
        request.user.state.put("learned_course", true);
        return Reply.ok(null);
    }

    /**
     * A tab of the older operating pages (tab 1-6): the user, the pages and what the user offers there
     * (a consultant: the one consult record).
     */
    public Reply saleInfo(Request request) {
        int tab = request.getInt("tab", 0);
        String kind = tab > 0 && tab < TAB_KINDS.length ? TAB_KINDS[tab] : "";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", userInfo(request.user));
        data.put("work_url", workUrl());
        if (!kind.isEmpty()) {
            List<Map<String, Object>> mine = Records.views(records.list(kind, offer -> Records.is(offer, "uid", request.user.uid)), offer -> offer(kind, offer));
            data.put("list", !kind.equals("consult") ? mine : mine.isEmpty() ? null : mine.get(0));
        }
        return Reply.ok(data);
    }

    /**
     * The older college tab's courses (learn: title, desc, img, link, price).
     */
    public Reply learnList(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("learn", Records.page(records.list("learn", learn -> true), request).get("list"));
        return Reply.ok(data);
    }

    /**
     * The recruit tab's shortcuts (tag) to what the user has not done yet: sign, a tech level,
     * membership, credit (a rating received), works; all of them for a visitor.
     */
    public Reply actionBase(Request request) {
        Store.User user = request.user;
        boolean[] wanted = user == null ? new boolean[]{true, true, true, true, true} : new boolean[]{
                !Profiles.PASSED.equals(String.valueOf(user.profile.get("realname_re"))),
                Money.intValue(user.profile.get("freework_level")) == 0,
                !user.vip,
                profiles.ratingsOf(user, 1).isEmpty() && profiles.ratingsOf(user, 2).isEmpty() && profiles.ratingsOf(user, 3).isEmpty(),
                records.list("work", work -> Records.is(work, "uid", user.uid)).isEmpty()};
        List<Map<String, Object>> tags = new ArrayList<>();
        for (int i = 0; i < SHORTCUTS.length; i++) {
            if (wanted[i]) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("type", i + 1);
                tag.put("name", SHORTCUTS[i]);
                tags.add(tag);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tag", tags);
        return Reply.ok(data);
    }

    /**
     * A user reported by the user (to_uid, type, content, source), for the staff.
     */
    public Reply report(Request request) {
        records.create("report", "id", request);
        return Reply.ok(null);
    }
}

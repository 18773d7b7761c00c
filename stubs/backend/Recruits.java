// Stand-in for the app's backend server: recruit posts (part-time jobs) companies publish, the
// search over them, applications with their daily limit, and resume requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Recruits {

    /**
     * An open post (招募中); the app counts only status 3 as open.
     */
    static final int PUBLISHED = 3;
    /**
     * Applications a developer may send per day, and with a developer membership.
     */
    private static final int DAILY_APPLIES = 3;
    private static final int DAILY_APPLIES_VIP = 5;
    /**
     * Posts every user may publish without buying more, and posts open at once.
     */
    private static final int FREE_PUBLISHES = 1;
    private static final int OPEN_LIMIT = 10;

    private final Store store;
    private final Records records;

    public Recruits(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    public Reply publishCondition(Request request) {
        Store.User user = request.user;
        int open = records.list("recruit", recruit -> Records.is(recruit, "uid", user.uid)).size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isCompanyBaseInfo", user.profile.containsKey("company") ? 1 : 0);
        data.put("companyBaseInfoTip", "发布岗位前请先完善公司基本信息");
        data.put("isMobileVerify", user.profile.containsKey("mobile") ? 1 : 0);
        data.put("mobileVerifyTip", "发布岗位前请先绑定手机号");
        data.put("isOpenNumberLimit", open < OPEN_LIMIT ? 1 : 0);
        data.put("openNumberTip", "最多同时发布" + OPEN_LIMIT + "个岗位");
        data.put("isOpenAndAuditNumberLimit", open < OPEN_LIMIT ? 1 : 0);
        data.put("openAndAuditNumberTip", "最多同时发布" + OPEN_LIMIT + "个岗位");
        return Reply.ok(data);
    }

    public Reply userNum(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("publish_num", publishesLeft(request.user));
        data.put("refresh_num", Money.intValue(request.user.state.get("recruit_refresh_bought")));
        return Reply.ok(data);
    }

    private int publishesLeft(Store.User user) {
        return FREE_PUBLISHES + Money.intValue(user.state.get("recruit_publish_bought"))
                - Money.intValue(user.state.get("recruit_published"));
    }

    public Reply add(Request request) {
        Store.User user = request.user;
        if (publishesLeft(user) <= 0) {
            return Reply.fail("发布次数不足，请先购买");
        }
        Map<String, Object> recruit = records.create("recruit", "recruitId", request);
        prepare(recruit);
        recruit.put("status", PUBLISHED);
        recruit.put("statusName", "招募中");
        user.state.put("recruit_published", Money.intValue(user.state.get("recruit_published")) + 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recruitId", recruit.get("recruitId"));
        data.put("obj_id", recruit.get("recruitId"));
        data.put("title", recruit.get("title"));
        data.put("url", recruit.get("link"));
        return Reply.ok(data);
    }

    /**
     * Edits a post; each edit uses up one bought refresh.
     */
    public Reply edit(Request request) {
        Map<String, Object> recruit = own(request);
        if (recruit == null) {
            return Reply.fail("岗位不存在");
        }
        int refreshes = Money.intValue(request.user.state.get("recruit_refresh_bought"));
        if (refreshes <= 0) {
            return Reply.fail("刷新次数不足，请先购买");
        }
        request.user.state.put("recruit_refresh_bought", refreshes - 1);
        records.merge(recruit, request);
        prepare(recruit);
        return Reply.ok(null);
    }

    /**
     * The company's evaluation of how the post went (result, problems met, advice), kept with it.
     */
    public Reply comment(Request request) {
        Map<String, Object> recruit = own(request);
        if (recruit == null) {
            return Reply.fail("岗位不存在");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("recruitResult", request.get("recruitResult"));
        comment.put("problems", request.get("problems"));
        comment.put("advice", request.get("advice"));
        comment.put("create_date", Store.now());
        recruit.put("companyComment", comment);
        return Reply.ok(null);
    }

    public Reply remove(Request request) {
        Map<String, Object> recruit = own(request);
        if (recruit == null) {
            return Reply.fail("岗位不存在");
        }
        store.table("recruit").remove(Records.text(recruit, "recruitId"));
        return Reply.ok("");
    }

    public Reply get(Request request) {
        Map<String, Object> recruit = records.find("recruit", request.get("recruitId"));
        if (recruit == null) {
            return Reply.fail("岗位不存在");
        }
        if (request.user != null && !Records.is(recruit, "uid", request.user.uid)) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("recruitId", recruit.get("recruitId"));
            view.put("uid", request.user.uid);
            view.put("viewTime", Store.now());
            store.table("recruit_view").put(store.nextId("recruit_view"), view);
            recruit.put("pv", (int) Records.number(recruit, "pv") + 1);
        }
        return Reply.ok(view(recruit, request.user));
    }

    /**
     * Published posts matching the filters (keyword, city, direction, occupation, work type); newest
     * lists them by publish time, each marked newest with that time.
     */
    public Reply search(Request request) {
        store.searched(request, 2);
        String keyword = request.get("keyword");
        List<Map<String, Object>> found = records.list("recruit", recruit -> Records.is(recruit, "status", PUBLISHED)
                && Records.contains(recruit, keyword, "title", "description", "directionName")
                && matches(recruit, request, "cityId") && matches(recruit, request, "directionId")
                && matches(recruit, request, "occupationId") && matches(recruit, request, "workType")
                && (!request.get("is_vip").equals("1") || store.user(Records.text(recruit, "uid")).vip));
        if (request.get("is_hot").equals("1") && !request.get("newest").equals("1")) {
            found.sort((one, other) -> Double.compare(Records.number(other, "pv"), Records.number(one, "pv")));
        }
        return Reply.ok(recruitPage(found, request));
    }

    /**
     * The user's work platform: own posts (status 0, open 3, stopped 4), or the posts the user
     * talked about (99) or applied to.
     */
    public Reply workPlatform(Request request) {
        String uid = request.user.uid;
        List<Map<String, Object>> found;
        if (request.getInt("status", 0) == 0) {
            found = records.list("recruit", recruit -> Records.is(recruit, "uid", uid));
        } else if (request.getInt("status", 0) == PUBLISHED || request.getInt("status", 0) == 4) {
            boolean open = request.getInt("status", 0) == PUBLISHED;
            found = records.list("recruit", recruit -> Records.is(recruit, "uid", uid) && Records.is(recruit, "status", PUBLISHED) == open);
        } else if (request.getInt("status", 0) == 99) {
            found = new ArrayList<>();
            for (Map<String, Object> recruit : records.list("recruit", recruit -> Records.is(recruit, "status", PUBLISHED))) {
                String talked = lastTalk(uid, Records.text(recruit, "uid"));
                if (!talked.isEmpty()) {
                    Map<String, Object> shown = Records.copy(recruit);
                    shown.put("lastTalkTime", talked);
                    shown.put("talkState", 1);
                    found.add(shown);
                }
            }
        } else {
            found = new ArrayList<>();
            for (Map<String, Object> apply : records.list("recruit_apply", apply -> Records.is(apply, "uid", uid))) {
                Map<String, Object> recruit = records.find("recruit", Records.text(apply, "recruitId"));
                if (recruit != null) {
                    Map<String, Object> shown = Records.copy(recruit);
                    shown.put("applicationTime", apply.get("create_date"));
                    shown.put("talkState", lastTalk(uid, Records.text(recruit, "uid")).isEmpty() ? 0 : 1);
                    found.add(shown);
                }
            }
        }
        return Reply.ok(recruitPage(found, request));
    }

    /**
     * The last day the user started a chat with the other user, or "" if never.
     */
    private String lastTalk(String uid, String other) {
        String last = "";
        for (String chat : store.table("chat").keySet()) {
            String[] parts = chat.split(":");
            if (parts.length == 3 && parts[1].equals(uid) && parts[2].equals(other) && parts[0].compareTo(last) > 0) {
                last = parts[0];
            }
        }
        return last;
    }

    /**
     * An application to a post; limited per day, more with a developer membership (status 5000 when
     * the day's applications are used up).
     */
    public Reply apply(Request request) {
        Store.User user = request.user;
        Map<String, Object> recruit = records.find("recruit", request.get("recruitId"));
        if (recruit == null) {
            return Reply.fail("岗位不存在");
        }
        if (Records.is(recruit, "uid", user.uid)) {
            return Reply.fail("不能申请自己发布的岗位");
        }
        String today = Store.now().substring(0, 10);
        List<Map<String, Object>> mine = records.list("recruit_apply", apply -> Records.is(apply, "uid", user.uid));
        int todayCount = 0;
        for (Map<String, Object> apply : mine) {
            if (Records.is(apply, "recruitId", recruit.get("recruitId"))) {
                return Reply.fail("您已申请过该岗位");
            }
            todayCount += Records.text(apply, "create_date").startsWith(today) ? 1 : 0;
        }
        if (todayCount >= (user.vip ? DAILY_APPLIES_VIP : DAILY_APPLIES)) {
            return Reply.fail(5000, "今日投递次数已用完，开通开发者会员可投递" + DAILY_APPLIES_VIP + "次");
        }
        Map<String, Object> apply = records.create("recruit_apply", "id", request);
        apply.put("status", 0);
        recruit.put("countApplied", (int) Records.number(recruit, "countApplied") + 1);
        recruit.put("applicationCount", (int) Records.number(recruit, "applicationCount") + 1);
        return Reply.ok(null);
    }

    /**
     * Who applied to, viewed or talked about one of the user's posts; viewers and talks are shown to
     * members only (-10).
     */
    public Reply data(Request request) {
        Map<String, Object> recruit = own(request);
        if (recruit == null) {
            return Reply.fail("岗位不存在");
        }
        boolean applications = request.path.endsWith("getApplicationList");
        if (!applications && !request.user.vip) {
            return Reply.fail(-10, "开通会员后可查看");
        }
        String table = applications ? "recruit_apply" : "recruit_view";
        List<Map<String, Object>> items = new ArrayList<>();
        if (!request.path.endsWith("getTalkList")) {
            for (Map<String, Object> entry : records.list(table, entry -> Records.is(entry, "recruitId", recruit.get("recruitId")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user", Accounts.publicView(store.user(Records.text(entry, "uid"))));
                item.put("applicationTime", entry.get("create_date"));
                item.put("viewTime", entry.get("viewTime"));
                items.add(item);
            }
        }
        return Reply.ok(Records.page(items, request));
    }

    /**
     * A company asks a developer (target_id) for the resume.
     */
    public Reply resumeApply(Request request) {
        for (Map<String, Object> apply : records.list("resume_apply", apply -> Records.is(apply, "uid", request.user.uid))) {
            if (Records.is(apply, "target_id", request.get("target_id"))) {
                return Reply.ok(applyStatus(apply));
            }
        }
        Map<String, Object> apply = records.create("resume_apply", "id", request);
        apply.put("status", "0");
        return Reply.ok(applyStatus(apply));
    }

    public Reply applyStatuses(Request request) {
        String me = request.user.uid;
        String other = request.get("target_id");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> apply : records.list("resume_apply", apply -> Records.is(apply, "uid", me) && Records.is(apply, "target_id", other)
                || Records.is(apply, "uid", other) && Records.is(apply, "target_id", me))) {
            found.add(applyStatus(apply));
        }
        return Reply.ok(found);
    }

    /**
     * What may be bought to publish more posts (product 21).
     */
    public Reply publishProducts(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> products = new ArrayList<>();
        products.add(product("21", "1"));
        data.put("product_info", products);
        return Reply.ok(data);
    }

    /**
     * What may be bought to edit a post again (product 24).
     */
    public Reply refreshProduct(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("product_info", product("24", "1"));
        return Reply.ok(data);
    }

    private Map<String, Object> product(String type, String number) {
        JsonObject known = store.data("products").getAsJsonObject().getAsJsonObject(type);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("product_type", Integer.parseInt(type));
        product.put("product_id", type);
        product.put("name", known.get("title").getAsString());
        product.put("price", known.get("price").getAsDouble());
        product.put("original_price", known.get("price").getAsString());
        product.put("num", number);
        return product;
    }

    private static Map<String, Object> applyStatus(Map<String, Object> apply) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("id", apply.get("id"));
        status.put("status", String.valueOf(apply.get("status")));
        status.put("apply_time", apply.get("create_date"));
        return status;
    }

    private Map<String, Object> recruitPage(List<Map<String, Object>> found, Request request) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> recruit : found) {
            Map<String, Object> row = view(recruit, request.user);
            if (request.get("newest").equals("1")) {
                row.put("isZuiXin", true);
                row.put("submitAuditAtFormat", Records.text(recruit, "create_date").substring(5, 16));
            }
            shown.add(row);
        }
        Map<String, Object> data = Records.page(shown, request);
        String today = Store.now().substring(0, 10);
        data.put("today_num", records.list("recruit", recruit -> Records.text(recruit, "create_date").startsWith(today)).size());
        data.put("vip_num", 0);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("day_num", DAILY_APPLIES);
        config.put("vip_day_num", DAILY_APPLIES_VIP);
        data.put("config", config);
        return data;
    }

    private Map<String, Object> own(Request request) {
        Map<String, Object> recruit = records.find("recruit", request.get("recruitId"));
        return recruit != null && Records.is(recruit, "uid", request.user.uid) ? recruit : null;
    }

    /**
     * Whether the post has the asked value; a comma-joined list ("102,104,") asks for any of its ids.
     */
    private static boolean matches(Map<String, Object> recruit, Request request, String key) {
        if (!request.has(key) || request.get(key).equals("0")) {
            return true;
        }
        for (String id : request.get(key).split(",")) {
            if (Records.is(recruit, key, id.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills in what the post shows besides what was sent: the occupation of the direction, names of
     * the direction and city, the skill list, the salary text.
     */
    private void prepare(Map<String, Object> recruit) {
        recruit.put("cityId", recruit.getOrDefault("cityId", recruit.get("provId")));
        recruit.put("provinceId", recruit.get("provId"));
        JsonObject[] direction = store.direction(Records.text(recruit, "directionId"));
        if (direction != null) {
            recruit.put("directionName", direction[1].get("direction_name").getAsString());
            recruit.put("occupationId", direction[0].get("occupation_id").getAsString());
            recruit.put("occupationName", direction[0].get("occupation_name").getAsString());
        }
        recruit.put("title", recruit.getOrDefault("directionName", "兼职岗位"));
        recruit.put("salaryName", Records.text(recruit, "minSalary") + "-" + Records.text(recruit, "maxSalary"));
        String cityName = store.cityName(Records.text(recruit, "cityId"));
        if (cityName != null) {
            recruit.put("cityName", cityName);
        }
        if (!(recruit.get("skills") instanceof JsonArray)) {
            JsonArray skills = new JsonArray();
            for (String id : Records.text(recruit, "skills").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject skill = new JsonObject();
                    skill.addProperty("id", id.trim());
                    skill.addProperty("name", skillName(id.trim()));
                    skills.add(skill);
                }
            }
            recruit.put("skills", skills);
        }
        recruit.put("link", store.pageUrl("/recruit/" + recruit.get("recruitId")));
    }

    private String skillName(String id) {
        for (JsonElement group : store.data("skills").getAsJsonArray()) {
            for (JsonElement skill : group.getAsJsonObject().getAsJsonArray("child")) {
                if (skill.getAsJsonObject().get("skill_id").getAsString().equals(id)) {
                    return skill.getAsJsonObject().get("skill_name").getAsString();
                }
            }
        }
        return id;
    }

    private Map<String, Object> view(Map<String, Object> recruit, Store.User viewer) {
        Map<String, Object> shown = Records.copy(recruit);
        Store.User owner = store.user(Records.text(recruit, "uid"));
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("name", owner.profile.getOrDefault("company", owner.name()));
        shown.put("companyInfo", company);
        shown.put("id", recruit.get("recruitId"));
        shown.put("isVip", owner.vip ? 1 : 0);
        shown.put("is_vip", owner.vip ? "1" : "0");
        Map<String, Object> ownerInfo = new LinkedHashMap<>();
        ownerInfo.put("uid", owner.uid);
        ownerInfo.put("nickname", owner.name());
        ownerInfo.put("iconUrl", owner.profile.getOrDefault("icon_url", ""));
        ownerInfo.put("isVip", owner.vip);
        shown.put("ownerInfo", ownerInfo);
        boolean applied = viewer != null && !records.list("recruit_apply", apply -> Records.is(apply, "uid", viewer.uid)
                && Records.is(apply, "recruitId", recruit.get("recruitId"))).isEmpty();
        shown.put("applicationState", applied ? 1 : 0);
        long days = ChronoUnit.DAYS.between(LocalDate.parse(Records.text(recruit, "create_date").substring(0, 10)), LocalDate.now());
        shown.put("aliveFormat", days == 0 ? "今天上架" : days + "天前上架");
        // Whether the owner has answered the viewer's chat (opened the chat with the viewer).
        boolean talked = viewer != null && !lastTalk(viewer.uid, owner.uid).isEmpty();
        boolean replied = talked && !lastTalk(owner.uid, viewer.uid).isEmpty();
        shown.put("replyStateFormat", !talked ? "未沟通" : replied ? "已回复" : "待回复");
        return shown;
    }
}

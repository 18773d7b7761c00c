// Stand-in for the app's backend server: an outsourced project from its dispatch to its end. The
// platform dispatches (派单) a published project to a developer of its docking pool: the developers
// who pinged (made themselves available), in the order they did, less those who turned the project
// down. The appointed developer gets it in the offer box (status 5); a first project needs the
// platform-rules quiz. Then milestones, progress notes and the company's final rating.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProjectWork {

    /**
     * Quiz answers a developer may get wrong on one project before the offer is lost.
     */
    private static final int QUIZ_TRIES = 3;

    private final Store store;
    private final Records records;

    public ProjectWork(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    /**
     * The developers who pinged, in the order they first did.
     */
    private static List<String> pinged(Store store) {
        Set<String> uids = new LinkedHashSet<>();
        for (String key : store.table("ping").keySet()) {
            uids.add(key.split(":")[1]);
        }
        return new ArrayList<>(uids);
    }

    @SuppressWarnings("unchecked")
    private static List<String> rejecters(Map<String, Object> project) {
        return (List<String>) project.computeIfAbsent("rejected_uids", key -> new ArrayList<String>());
    }

    /**
     * Offers a project that waits for a developer to the first one of its docking pool.
     */
    static void dispatch(Store store, Map<String, Object> project) {
        if (!Records.is(project, "pro_status", Projects.REVIEWING) || !Records.text(project, "pro_appoint_uid").isEmpty()) {
            return;
        }
        for (String uid : pinged(store)) {
            if (!Records.is(project, "uid", uid) && !rejecters(project).contains(uid)) {
                project.put("pro_appoint_uid", uid);
                Projects.setProjectStatus(project, Projects.WAIT_ACCEPT);
                Finance.projectNotice(store, project, null);
                return;
            }
        }
    }

    /**
     * A developer pinged: the projects still waiting are dispatched again.
     */
    static void dispatchWaiting(Store store) {
        for (Map<String, Object> project : store.table("project").values()) {
            dispatch(store, project);
        }
    }

    /**
     * What the sides see of a project at work: its members, who the developer rates at the end, its
     * product and service type names (from the reference lists), and whether the appointed developer
     * still has to pass the quiz.
     */
    static void show(Store store, Map<String, Object> project, Map<String, Object> shown, Store.User viewer) {
        List<Map<String, Object>> members = new ArrayList<>();
        members.add(member(store.user(Records.text(project, "uid")), "hirer"));
        Store.User developer = store.user(Records.text(project, "pro_appoint_uid"));
        if (developer != null) {
            members.add(member(developer, "developer"));
        }
        shown.put("members", members);
        List<Map<String, Object>> rated = new ArrayList<>();
        Map<String, Object> hirer = new LinkedHashMap<>();
        hirer.put("to_uid", project.get("uid"));
        hirer.put("member", members.get(0));
        rated.add(hirer);
        shown.put("rating_developer_list", rated);
        shown.put("is_need_receive_test", viewer != null && viewer == developer && !Boolean.TRUE.equals(viewer.state.get("project_quiz_passed")));
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> child : store.table("project").values()) {
            if (Records.is(child, "parent_id", project.get("pro_id"))) {
                children.add(child);
            }
        }
        boolean finished = !children.isEmpty();
        for (Map<String, Object> child : children) {
            finished &= Records.is(child, "pro_status", Projects.DONE);
        }
        shown.put("children_finished", finished);
        List<String> products = new ArrayList<>();
        for (String type : Records.text(project, "product_type").split(",")) {
            products.add(name(store.data("simple_data").getAsJsonObject().get("project_product_type"), "key", "value", type));
        }
        shown.put("product_type_name", String.join("、", products));
        shown.put("service_type_name", name(store.data("project_services"), "key", "name", Records.text(project, "service_type")));
        shown.remove("rejected_uids");
        shown.remove("quiz");
    }

    private static Map<String, Object> member(Store.User user, String role) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("uid", user.uid);
        member.put("nickname", user.name());
        member.put("icon_url", user.profile.getOrDefault("icon_url", ""));
        member.put("role", role);
        return member;
    }

    private Map<String, Object> offered(Request request) {
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        if (project == null || !Records.is(project, "pro_appoint_uid", request.user.uid)
                || !Records.is(project, "pro_status", Projects.WAIT_ACCEPT)) {
            return null;
        }
        return project;
    }

    /**
     * The docking pool of a project (type 2) or a cloud job (type 3): who the project went or may go
     * to.
     */
    public Reply dockingPool(Request request) {
        Map<String, Object> item = records.find(request.get("type").equals("3") ? "cloud_job" : "project", request.get("projectId"));
        if (item == null) {
            return Reply.fail("项目不存在");
        }
        String appointed = Records.text(item, item.containsKey("pro_status") ? "pro_appoint_uid" : "developer_uid");
        List<String> rejected = item.containsKey("pro_status") ? rejecters(item) : new ArrayList<>();
        List<Map<String, Object>> pool = new ArrayList<>();
        for (String uid : pinged(store)) {
            if (Records.is(item, "uid", uid)) {
                continue;
            }
            Store.User user = store.user(uid);
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("uid", uid);
            one.put("nickname", user.name());
            one.put("icon_url", user.profile.getOrDefault("icon_url", ""));
            one.put("status_text", uid.equals(appointed) ? "已派单" : rejected.contains(uid) ? "已拒绝" : "待派单");
            one.put("freework_level", 0);
            one.put("fw_freework_level", 0);
            pool.add(one);
        }
        int from = Math.min(pool.size(), (request.page() - 1) * request.pageSize());
        return Reply.ok(pool.subList(from, Math.min(pool.size(), from + request.pageSize())));
    }

    public Reply accept(Request request) {
        Map<String, Object> project = offered(request);
        if (project == null) {
            return Reply.fail("当前状态不能接单");
        }
        project.put("accept_tax", request.get("accept_tax"));
        Projects.setProjectStatus(project, Projects.WAIT_PAY);
        Finance.projectNotice(store, project, request.user);
        return Reply.ok(null);
    }

    /**
     * The appointed developer turns the project down (with a reason): it goes to the next one of the
     * pool, or waits for one.
     */
    public Reply reject(Request request) {
        Map<String, Object> project = offered(request);
        if (project == null) {
            return Reply.fail("当前状态不能拒绝");
        }
        if (!request.has("reason")) {
            return Reply.fail("请输入拒绝原因");
        }
        release(project, request.user.uid, request.get("reason"));
        return Reply.ok(null);
    }

    private void release(Map<String, Object> project, String uid, String reason) {
        rejecters(project).add(uid);
        project.put("reject_reason", reason);
        project.remove("pro_appoint_uid");
        Projects.setProjectStatus(project, Projects.REVIEWING);
        dispatch(store, project);
    }

    /**
     * A question of the platform-rules quiz for the appointed developer, with the tries left.
     */
    public Reply question(Request request) {
        Map<String, Object> project = offered(request);
        if (project == null) {
            return Reply.fail("当前状态不能接单");
        }
        JsonArray bank = store.data("project_questions").getAsJsonArray();
        int wrong = quizWrong(project, request.user.uid);
        JsonObject question = bank.get(wrong % bank.size()).getAsJsonObject();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", question.get("id").getAsString());
        data.put("name", question.get("name").getAsString());
        data.put("leftNum", QUIZ_TRIES - wrong);
        List<Map<String, Object>> answers = new ArrayList<>();
        for (JsonElement answer : question.getAsJsonArray("answers")) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("id", answer.getAsJsonObject().get("id").getAsString());
            one.put("name", answer.getAsJsonObject().get("name").getAsString());
            answers.add(one);
        }
        data.put("answerList", answers);
        return Reply.ok(data);
    }

    @SuppressWarnings("unchecked")
    private static int quizWrong(Map<String, Object> project, String uid) {
        Map<String, Object> quiz = (Map<String, Object>) project.computeIfAbsent("quiz", key -> new LinkedHashMap<String, Object>());
        return (int) Records.number(quiz, uid);
    }

    /**
     * 1: right (the quiz is passed for good); -2: wrong, tries left; -10: wrong and no tries left,
     * the offer is lost.
     */
    @SuppressWarnings("unchecked")
    public Reply answer(Request request) {
        Map<String, Object> project = offered(request);
        if (project == null) {
            return Reply.fail("当前状态不能接单");
        }
        for (JsonElement question : store.data("project_questions").getAsJsonArray()) {
            if (question.getAsJsonObject().get("id").getAsString().equals(request.get("question_id"))) {
                if (question.getAsJsonObject().get("right").getAsString().equals(request.get("answer_id"))) {
                    request.user.state.put("project_quiz_passed", true);
                    return Reply.ok(null);
                }
                int wrong = quizWrong(project, request.user.uid) + 1;
                ((Map<String, Object>) project.get("quiz")).put(request.user.uid, wrong);
                if (wrong < QUIZ_TRIES) {
                    return Reply.fail(-2, "回答错误");
                }
                release(project, request.user.uid, "接单测试未通过");
                return Reply.fail(-10, "回答错误，答题机会已用完");
            }
        }
        return Reply.fail("题目不存在");
    }

    /**
     * A sub-project to publish under a package (parent_id), filled in from the package: its service,
     * industry, functions, date and description, named after it.
     */
    public Reply recommendSubProject(Request request) {
        Map<String, Object> parent = records.find("project", request.first("parent_id", "pro_id"));
        if (parent == null || !Records.is(parent, "uid", request.user.uid) && !Records.is(parent, "pro_appoint_uid", request.user.uid)) {
            return Reply.fail("项目不存在");
        }
        int children = records.list("project", one -> Records.is(one, "parent_id", parent.get("pro_id"))).size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pro_name", Records.text(parent, "pro_name") + "-子项目" + (children + 1));
        for (String key : new String[]{"service_type", "industry_id", "pro_function_ops", "pro_skills", "occupation_id",
                "direction_id", "product_type", "pro_finishtime", "pro_descrption"}) {
            data.put(key, Records.text(parent, key));
        }
        data.put("parent_id", parent.get("pro_id"));
        data.put("is_package", "0");
        data.put("service_type_name", name(store.data("project_services"), "key", "name", Records.text(parent, "service_type")));
        data.put("industry_name", Records.text(parent, "industry_name"));
        List<Map<String, Object>> functions = new ArrayList<>();
        for (String function : Records.text(parent, "pro_function_ops").split(",")) {
            if (!function.isEmpty()) {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("id", function);
                value.put("name", name(store.data("functions"), "outsourcefunc_id", "outsourcefunc_name", function));
                functions.add(value);
            }
        }
        data.put("functions", functions);
        return Reply.ok(data);
    }

    /**
     * The name of the item with the id in a reference list ([{idKey, nameKey}]).
     */
    private static String name(JsonElement items, String idKey, String nameKey, String id) {
        for (JsonElement item : items.getAsJsonArray()) {
            if (item.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return item.getAsJsonObject().get(nameKey).getAsString();
            }
        }
        return "";
    }

    public Reply agreement(Request request) {
        return Reply.ok("《项目接单协议》\n1. 接单后请按约定的里程碑开发并及时提交进度。\n2. 项目款由平台托管，验收通过后结算给开发者。\n3. 未经平台同意不得私下交易。");
    }

    private Map<String, Object> mine(Request request) {
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        if (project == null || !Records.is(project, "uid", request.user.uid) && !Records.is(project, "pro_appoint_uid", request.user.uid)) {
            return null;
        }
        return project;
    }

    /**
     * The project's milestones; percent is the finished share (1 = all).
     */
    public Reply milestones(Request request) {
        Map<String, Object> project = mine(request);
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        int finished = 0;
        for (Map<String, Object> milestone : records.list("project_milestone", one -> Records.is(one, "pro_id", project.get("pro_id")))) {
            finished += Records.is(milestone, "status", Workbench.MILESTONE_FINISHED) ? 1 : 0;
            Map<String, Object> shown = Records.copy(milestone);
            Store.User assigned = store.user(Records.text(milestone, "assigned_uid"));
            shown.put("assigned_nickname", assigned == null ? "" : assigned.name());
            shown.put("pro_name", project.get("pro_name"));
            list.add(shown);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", list.size());
        data.put("finished", finished);
        data.put("pending", list.size() - finished);
        data.put("percent", list.isEmpty() ? 0 : (float) finished / list.size());
        return Reply.ok(data);
    }

    public Reply addMilestone(Request request) {
        Map<String, Object> project = mine(request);
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        if (!request.has("title") || !request.has("due_date") || !request.has("assigned_uid")) {
            return Reply.fail("请填写里程碑、截止时间和负责人");
        }
        records.create("project_milestone", "id", request).put("status", 0);
        return Reply.ok(null);
    }

    /**
     * Changes one milestone: fields (update), status 2 (finish), 0 (cancel: open again), or removes
     * it.
     */
    public Reply.Handler milestone(int status, boolean remove) {
        return request -> {
            Map<String, Object> milestone = records.find("project_milestone", request.get("id"));
            Map<String, Object> project = milestone == null ? null : records.find("project", Records.text(milestone, "pro_id"));
            if (project == null || !Records.is(project, "uid", request.user.uid) && !Records.is(project, "pro_appoint_uid", request.user.uid)) {
                return Reply.fail("里程碑不存在");
            }
            if (remove) {
                store.table("project_milestone").remove(Records.text(milestone, "id"));
            } else if (status < 0) {
                records.merge(milestone, request);
            } else {
                milestone.put("status", status);
            }
            return Reply.ok(null);
        };
    }

    public Reply saveCoopTime(Request request) {
        Map<String, Object> project = mine(request);
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        project.put("coop_start_time", request.get("start_time"));
        project.put("coop_end_time", request.get("end_time"));
        return Reply.ok(null);
    }

    /**
     * A progress note (com_content) on the project; its timeline lists them.
     */
    public Reply addCommit(Request request) {
        Map<String, Object> project = mine(request);
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        if (!request.has("com_content")) {
            return Reply.fail("请填写工作内容");
        }
        Map<String, Object> commit = records.create("project_commit", "id", request);
        commit.put("com_time", String.valueOf(System.currentTimeMillis() / 1000));
        return Reply.ok(null);
    }

    public Reply commits(Request request) {
        Map<String, Object> project = mine(request);
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> commit : records.list("project_commit", one -> Records.is(one, "pro_id", project.get("pro_id")))) {
            Store.User author = store.user(Records.text(commit, "uid"));
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("nickname", author.name());
            shown.put("avatar_url", author.profile.getOrDefault("icon_url", ""));
            shown.put("com_time", commit.get("com_time"));
            shown.put("com_content", commit.get("com_content"));
            shown.put("files", new ArrayList<>());
            list.add(shown);
        }
        return Reply.ok(Records.page(list, request));
    }

    /**
     * The company confirms the finished work with its rating: the project is done and the developer
     * is paid what the company paid into trust; later calls change the rating.
     */
    public Reply finishComment(Request request) {
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        if (project == null || !Records.is(project, "uid", request.user.uid)) {
            return Reply.fail("项目不存在");
        }
        int status = (int) Records.number(project, "pro_status");
        if (!Projects.in(status, Projects.DEVELOPER_FINISHED, Projects.TO_RATE, Projects.DONE)) {
            return Reply.fail("当前状态不能评价");
        }
        for (String key : new String[]{"rating1", "rating2", "rating3", "comment"}) {
            if (request.has(key)) {
                project.put(key, request.get(key));
            }
        }
        Finance.review(store, Records.text(project, "pro_appoint_uid"), request);
        if (status == Projects.DEVELOPER_FINISHED && Records.is(project, "is_paid", 1)) {
            Money.change(store, store.user(Records.text(project, "pro_appoint_uid")), BigDecimal.valueOf(Records.number(project, "budget")),
                    "项目收入：" + Records.text(project, "pro_name"), "项目");
        }
        Projects.setProjectStatus(project, Projects.DONE);
        Finance.projectNotice(store, project, request.user);
        return Reply.ok(null);
    }
}

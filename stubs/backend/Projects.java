// Stand-in for the app's backend server: projects and cloud jobs published by companies, their
// lists, details and the status each action moves them to.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Projects {

    static final int REVIEWING = 21;
    /**
     * Dispatched to a developer (pro_appoint_uid), who accepts or turns it down in the offer box.
     */
    static final int WAIT_ACCEPT = 5;
    static final int REJECTED_APPOINTMENT = 51;
    /**
     * The company turned down the developer's milestone plan: the developer proposes again (53), the
     * company confirms (back to 待付款) or turns it down again.
     */
    static final int PLAN_REJECTED = 53;
    static final int PLAN_PROPOSED = 54;
    static final int WAIT_PAY = 6;
    static final int DEVELOPING = 7;
    /**
     * The developer finished; the company checks the work (8 would be a project manager checking it,
     * and these projects have none).
     */
    static final int DEVELOPER_FINISHED = 81;
    static final int REJECTED_FINISH = 82;
    static final int ARBITRATING = 91;
    static final int TO_RATE = 9;
    static final int DONE = 10;
    private static final Map<Integer, String> PROJECT_STATUS = new LinkedHashMap<>();

    static final int JOB_WAIT_PAY = 1;
    static final int JOB_RECRUITING = 3;
    /**
     * Offered to the developer the company chose (pre_appoint_uid), who accepts or rejects it; an
     * accepted job waits for its interview.
     */
    static final int JOB_OFFERED = 4;
    static final int JOB_INTERVIEW = 5;
    /**
     * The interview passed: the company pays the month's salary into trust (product 9).
     */
    static final int JOB_WAIT_SALARY = 6;
    static final int JOB_WORKING = 7;
    static final int JOB_ENDED = 40;
    static final int JOB_CANCELLED = 42;
    private static final Map<Integer, String> JOB_STATUS = new LinkedHashMap<>();

    static {
        PROJECT_STATUS.put(0, "草稿");
        PROJECT_STATUS.put(REVIEWING, "审核中");
        PROJECT_STATUS.put(WAIT_ACCEPT, "待接单");
        PROJECT_STATUS.put(REJECTED_APPOINTMENT, "对接失败");
        PROJECT_STATUS.put(PLAN_REJECTED, "待提议流程");
        PROJECT_STATUS.put(PLAN_PROPOSED, "待确认流程");
        PROJECT_STATUS.put(WAIT_PAY, "待付款");
        PROJECT_STATUS.put(DEVELOPING, "开发中");
        PROJECT_STATUS.put(DEVELOPER_FINISHED, "待验收");
        PROJECT_STATUS.put(REJECTED_FINISH, "验收未通过");
        PROJECT_STATUS.put(ARBITRATING, "仲裁中");
        PROJECT_STATUS.put(TO_RATE, "待评价");
        PROJECT_STATUS.put(DONE, "已完成");
        JOB_STATUS.put(JOB_WAIT_PAY, "待支付意向金");
        JOB_STATUS.put(JOB_RECRUITING, "招募中");
        JOB_STATUS.put(JOB_OFFERED, "待接单");
        JOB_STATUS.put(JOB_INTERVIEW, "待面试");
        JOB_STATUS.put(JOB_WAIT_SALARY, "待托管费用");
        JOB_STATUS.put(JOB_WORKING, "包养中");
        JOB_STATUS.put(JOB_ENDED, "合作结束");
        JOB_STATUS.put(JOB_CANCELLED, "邀约取消");
    }

    private final Store store;
    private final Records records;

    public Projects(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    static void setProjectStatus(Map<String, Object> project, int status) {
        project.put("pro_status", status);
        project.put("projectstatus", status);
        project.put("status_name", PROJECT_STATUS.get(status));
        project.put("app_project_status_name", PROJECT_STATUS.get(status));
    }

    static void setJobStatus(Map<String, Object> job, int status) {
        job.put("status", status);
        job.put("status_name", JOB_STATUS.get(status));
        job.put("statusName", JOB_STATUS.get(status));
    }

    /**
     * Publishes a project, or saves it as a draft (is_draft=1, or while the company info is missing);
     * with pro_id it updates that draft. A sub-project that the package's appointed developer
     * publishes under it (parent_id) is the package owner's.
     */
    public Reply publishProject(Request request) {
        Map<String, Object> parent = records.find("project", request.get("parent_id"));
        Store.User owner = parent != null && Records.is(parent, "pro_appoint_uid", request.user.uid) ? store.user(Records.text(parent, "uid")) : request.user;
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        if (project != null && !Records.is(project, "uid", owner.uid)) {
            return Reply.fail("项目不存在");
        }
        if (project == null) {
            project = records.create("project", "pro_id", request, "files");
            project.put("uid", owner.uid);
        } else {
            records.merge(project, request, "files");
        }
        project.put("files", records.files(project.get("files")));
        boolean needCompanyInfo = !owner.profile.containsKey("company");
        boolean draft = request.get("is_draft").equals("1") || needCompanyInfo;
        project.put("is_draft", draft ? 1 : 0);
        project.put("need_company_info", needCompanyInfo);
        setProjectStatus(project, draft ? 0 : REVIEWING);
        ProjectWork.dispatch(store, project);
        return Reply.ok(view(project, request.user));
    }

    /**
     * The user's projects: role company (own) or developer (appointed), status_group 1 = in
     * progress, 3 = drafts, none = all published.
     */
    public Reply projectList(Request request) {
        String uid = request.user.uid;
        String role = request.get("role");
        int group = request.getInt("status_group", -1);
        if (request.path.endsWith("listMyDraftProject")) {
            group = 3;
            role = "company";
        }
        final String finalRole = role;
        final int finalGroup = group;
        List<Map<String, Object>> found = records.list("project", project -> {
            boolean owner = Records.is(project, "uid", uid);
            boolean developer = Records.is(project, "pro_appoint_uid", uid);
            boolean mine = Records.mine(finalRole, owner, developer);
            boolean draft = Records.is(project, "is_draft", 1);
            int status = (int) Records.number(project, "pro_status");
            boolean inGroup = finalGroup == 3 ? draft : finalGroup == 1 ? !draft && in(status, WAIT_PAY, DEVELOPING, DEVELOPER_FINISHED, REJECTED_FINISH) : !draft;
            return mine && inGroup;
        });
        return Reply.ok(Records.page(Records.views(found, project -> view(project, request.user)), request));
    }

    public Reply projectChildren(Request request) {
        List<Map<String, Object>> found = children(request.first("parent_id", "pro_id"));
        return Reply.ok(Records.page(Records.views(found, project -> view(project, request.user)), request));
    }

    private List<Map<String, Object>> children(String parent) {
        return records.list("project", project -> Records.is(project, "parent_id", parent));
    }

    /**
     * The package's progress report: each sub-project as its detail reads.
     */
    public Reply packageReport(Request request) {
        return Reply.ok(Records.views(children(request.get("pro_id")), project -> info(project, request.user)));
    }

    /**
     * The address of the package's progress report page (reportPage).
     */
    public Reply packageReportUrl(Request request) {
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("view_url", store.pageUrl("/project/package_report?pro_id=" + project.get("pro_id")));
        return Reply.ok(data);
    }

    /**
     * The package's progress report as a web page: its sub-projects and their states.
     */
    public Reply reportPage(Request request) {
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        if (project == null) {
            return Reply.fail("项目不存在");
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>进度表</title></head><body><h1>")
                .append(project.get("pro_name")).append("</h1><table><tr><th>子项目</th><th>状态</th></tr>");
        for (Map<String, Object> child : children(Records.text(project, "pro_id"))) {
            page.append("<tr><td>").append(child.get("pro_name")).append("</td><td>").append(child.get("status_name")).append("</td></tr>");
        }
        return Reply.ok(page.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The contracts of the project that the platform's staff put up (kind contract, pro_id).
     */
    public Reply contracts(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("contract", records.list("contract", contract -> Records.is(contract, "pro_id", request.get("pro_id"))));
        return Reply.ok(data);
    }

    public Reply projectDetail(Request request) {
        Map<String, Object> project = records.find("project", request.get("pro_id"));
        return project == null ? Reply.fail("项目不存在") : Reply.ok(info(project, request.user));
    }

    /**
     * A project as its detail reads it: the project (basic), the reader's role, members and files.
     */
    private Map<String, Object> info(Map<String, Object> project, Store.User viewer) {
        Map<String, Object> shown = view(project, viewer);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("basic", shown);
        data.put("role_info", shown.get("role_info"));
        data.put("files", project.get("files"));
        Map<String, Object> fees = new LinkedHashMap<>();
        fees.put("fee_rate", 0);
        data.put("estimated_project_developer_fees", fees);
        data.put("cost_variance_explanation", new LinkedHashMap<>());
        data.put("developer_ontime_data", new LinkedHashMap<>());
        data.put("rating_modify", new LinkedHashMap<>());
        data.put("members", shown.get("members"));
        data.put("rating_developer_list", shown.get("rating_developer_list"));
        data.put("children_finished", shown.get("children_finished"));
        data.put("is_need_receive_test", shown.get("is_need_receive_test"));
        return data;
    }

    /**
     * A project action: who may take it (the owner or the appointed developer), from which statuses,
     * and the status it moves the project to.
     */
    public Reply.Handler projectAction(boolean byOwner, int to, int... from) {
        return request -> {
            Map<String, Object> project = records.find("project", request.get("pro_id"));
            if (project == null) {
                return Reply.fail("项目不存在");
            }
            if (!Records.is(project, byOwner ? "uid" : "pro_appoint_uid", request.user.uid)) {
                return Reply.fail("无权操作该项目");
            }
            if (!in((int) Records.number(project, "pro_status"), from)) {
                return Reply.fail("当前状态不能进行此操作");
            }
            if (to == TO_RATE && Records.is(project, "is_paid", 1)) {
                Store.User developer = store.user(Records.text(project, "pro_appoint_uid"));
                Money.change(store, developer, BigDecimal.valueOf(Records.number(project, "budget")), "项目收入：" + Records.text(project, "pro_name"), "项目");
            }
            if (to == ARBITRATING) {
                records.create("arbitration", "id", request);
            }
            records.merge(project, request);
            setProjectStatus(project, to);
            Finance.projectNotice(store, project, request.user);
            return Reply.ok(null);
        };
    }

    private Map<String, Object> view(Map<String, Object> project, Store.User viewer) {
        Map<String, Object> shown = Records.copy(project);
        String uid = viewer == null ? "" : viewer.uid;
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("in", Records.is(project, "uid", uid) || Records.is(project, "pro_appoint_uid", uid));
        role.put("is_hirer", Records.is(project, "uid", uid));
        role.put("is_developer", Records.is(project, "pro_appoint_uid", uid));
        role.put("is_manager", false);
        role.put("hirer_uid", project.get("uid"));
        role.put("developer_uid", Records.text(project, "pro_appoint_uid"));
        role.put("manager_uid", "0");
        shown.put("role_info", role);
        Store.User owner = store.user(Records.text(project, "uid"));
        Map<String, Object> hirer = new LinkedHashMap<>();
        hirer.put("name", owner.profile.getOrDefault("company", owner.name()));
        hirer.put("logo", owner.profile.getOrDefault("icon_url", ""));
        shown.put("hirer_info", hirer);
        shown.put("pro_time", project.get("create_time"));
        ProjectWork.show(store, project, shown, viewer);
        String price = BigDecimal.valueOf(Records.number(project, "budget")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        shown.put("company_total_price", price);
        shown.put("income_price", price);
        shown.put("showed_price", price);
        Store.User other = store.user(Records.text(project, Records.is(project, "uid", uid) ? "pro_appoint_uid" : "uid"));
        if (other != null) {
            Map<String, Object> otherInfo = new LinkedHashMap<>();
            otherInfo.put("uid", other.uid);
            otherInfo.put("nickname", other.name());
            shown.put("showed_user_info", otherInfo);
        }
        return shown;
    }

    /**
     * Publishes a cloud job; it waits for its deposit (意向金) when the settings ask for one.
     */
    public Reply publishJob(Request request) {
        Map<String, Object> job = records.create("cloud_job", "id", request, "job_files");
        prepareJob(job);
        double deposit = store.data("cloud_options").getAsJsonObject().get("intentAmount").getAsDouble();
        job.put("paid", deposit > 0 ? 0 : 1);
        if (deposit > 0) {
            setJobStatus(job, JOB_WAIT_PAY);
        } else {
            startRecruiting(job);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", job.get("id"));
        return Reply.ok(data);
    }

    /**
     * A job whose deposit is paid goes to the developer the company chose, or else is open.
     */
    static void startRecruiting(Map<String, Object> job) {
        if (Records.text(job, "pre_appoint_uid").isEmpty()) {
            setJobStatus(job, JOB_RECRUITING);
        } else {
            job.put("developer_uid", job.get("pre_appoint_uid"));
            setJobStatus(job, JOB_OFFERED);
        }
    }

    public Reply editJob(Request request) {
        Map<String, Object> job = records.find("cloud_job", request.get("id"));
        if (job == null || !Records.is(job, "uid", request.user.uid)) {
            return Reply.fail("云端工作不存在");
        }
        records.merge(job, request, "job_files");
        prepareJob(job);
        return Reply.ok(jobView(job, request.user));
    }

    private void prepareJob(Map<String, Object> job) {
        if (job.containsKey("job_files")) {
            job.put("jobFileList", records.files(job.remove("job_files")));
        }
        if (job.containsKey("work_hours_group")) {
            job.put("work_hours", job.get("work_hours_group"));
        }
        String direction = Records.text(job, "match_directions").isEmpty() ? Records.text(job, "direction_id") : Records.text(job, "match_directions");
        job.remove("matchDirections");
        // The form sends the occupation as match_directions and its direction as direction_id, or a
        // direction of the cloud options as match_directions.
        JsonObject[] named = store.direction(Records.text(job, "direction_id"));
        if (named != null) {
            job.put("matchDirections", named[1].get("direction_name").getAsString());
        }
        for (JsonElement item : store.data("cloud_options").getAsJsonObject().getAsJsonArray("directionsList")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(direction.split(",")[0])) {
                job.put("matchDirections", item.getAsJsonObject().get("name").getAsString());
            }
        }
        if (job.containsKey("matchDirections")) {
            job.put("title", "云端工作-" + job.get("matchDirections"));
        }
        job.putIfAbsent("title", "云端工作");
        job.put("price_text", Records.text(job, "match_salary_min") + "-" + Records.text(job, "match_salary_max") + "/月");
        job.put("company_uid", job.get("uid"));
    }

    /**
     * The user's cloud jobs: role company (own) or developer (invited or working), tab 1 = in progress.
     */
    public Reply jobList(Request request) {
        String uid = request.user.uid;
        String role = request.get("role");
        int tab = request.getInt("tab", -1);
        List<Map<String, Object>> found = records.list("cloud_job", job -> {
            boolean owner = Records.is(job, "uid", uid);
            boolean developer = Records.is(job, "pre_appoint_uid", uid) || Records.is(job, "developer_uid", uid);
            return Records.mine(role, owner, developer) && (tab != 1 || Records.is(job, "status", JOB_WORKING));
        });
        return Reply.ok(Records.page(Records.views(found, job -> jobView(job, request.user)), request));
    }

    public Reply jobDetail(Request request) {
        Map<String, Object> job = records.find("cloud_job", request.first("job_id", "id"));
        return job == null ? Reply.fail("云端工作不存在") : Reply.ok(jobView(job, request.user));
    }

    public Reply hasPublished(Request request) {
        int count = records.list("cloud_job", job -> Records.is(job, "uid", request.user.uid)).size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("published", count > 0);
        data.put("count", String.valueOf(count));
        return Reply.ok(data);
    }

    public Reply waitPayJob(Request request) {
        List<Map<String, Object>> waiting = records.list("cloud_job",
                job -> Records.is(job, "uid", request.user.uid) && Records.is(job, "status", JOB_WAIT_PAY));
        return Reply.ok(waiting.isEmpty() ? null : jobView(waiting.get(0), request.user));
    }

    /**
     * A cloud job action by the company (owner) or the invited developer, from the given statuses.
     */
    public Reply.Handler jobAction(boolean byOwner, int to, int... from) {
        return request -> {
            Map<String, Object> job = records.find("cloud_job", request.first("job_id", "id"));
            if (job == null) {
                return Reply.fail("云端工作不存在");
            }
            boolean allowed = byOwner ? Records.is(job, "uid", request.user.uid)
                    : Records.is(job, "pre_appoint_uid", request.user.uid) || Records.is(job, "developer_uid", request.user.uid);
            if (!allowed) {
                return Reply.fail("无权操作该工作");
            }
            if (!in((int) Records.number(job, "status"), from)) {
                return Reply.fail("当前状态不能进行此操作");
            }
            if (to == JOB_WORKING) {
                job.put("developer_uid", request.user.uid);
                job.put("startTime", System.currentTimeMillis() / 1000);
            }
            if (to == JOB_RECRUITING) {
                job.remove("developer_uid");
                job.put("reject_reason", request.get("reason"));
            }
            setJobStatus(job, to);
            return Reply.ok(null);
        };
    }

    Map<String, Object> jobView(Map<String, Object> job, Store.User viewer) {
        Map<String, Object> shown = Records.copy(job);
        String uid = viewer == null ? "" : viewer.uid;
        CloudWork.show(job, shown, uid);
        shown.put("is_hirer", Records.is(job, "uid", uid));
        shown.put("is_developer", Records.is(job, "developer_uid", uid) || Records.is(job, "pre_appoint_uid", uid));
        shown.put("role", Records.is(job, "uid", uid) ? "hirer" : "developer");
        shown.put("companyUser", brief(store.user(Records.text(job, "uid"))));
        // What a good developer, who pays no platform service fee, earns more.
        shown.put("developer_service_fee_rate_name", CloudWork.feeRate(store).movePointRight(2).stripTrailingZeros().toPlainString() + "%");
        Store.User developer = store.user(Records.text(job, "developer_uid"));
        if (developer != null) {
            shown.put("developerUser", brief(developer));
        }
        return shown;
    }

    static Map<String, Object> brief(Store.User user) {
        Map<String, Object> brief = new LinkedHashMap<>();
        brief.put("uid", user.uid);
        brief.put("nickname", user.name());
        brief.put("icon_url", user.profile.getOrDefault("icon_url", ""));
        brief.put("isVip", user.vip);
        return brief;
    }

    static boolean in(int status, int... allowed) {
        if (allowed.length == 0) {
            return true;
        }
        for (int one : allowed) {
            if (one == status) {
                return true;
            }
        }
        return false;
    }
}

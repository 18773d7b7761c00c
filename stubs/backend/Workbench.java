// Stand-in for the app's backend server: the workbench's to-do list (milestones assigned to the user
// and what waits for the user's answer or payment) and the platform's latest ratings.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Workbench {

    static final int MILESTONE_FINISHED = 2;

    private final Store store;
    private final Records records;

    public Workbench(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    public Reply todoList(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("milestones", milestones(request.user.uid));
        data.put("tasks", tasks(request.user.uid));
        return Reply.ok(data);
    }

    /**
     * How many to-dos the user has (the workbench's badge).
     */
    public int pending(String uid) {
        return milestones(uid).size() + tasks(uid).size();
    }

    /**
     * Unfinished milestones of the user's hires that are assigned to the user.
     */
    private List<Map<String, Object>> milestones(String uid) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> milestone : records.list("milestone", milestone -> Records.is(milestone, "assigned_uid", uid)
                && !Records.is(milestone, "status", MILESTONE_FINISHED))) {
            Map<String, Object> hire = records.find("hire", Records.text(milestone, "hire_id"));
            if (hire != null && (Records.is(hire, "uid", uid) || Records.is(hire, "developer_uid", uid))) {
                Map<String, Object> shown = Records.copy(milestone);
                shown.put("assigned_nickname", store.user(uid).name());
                shown.put("pro_name", "雇佣-" + companyName(Records.text(hire, "uid")));
                found.add(shown);
            }
        }
        return found;
    }

    /**
     * Hires waiting for the user (as developer) to accept or (as company) to pay, and cloud jobs
     * offered to the user; each opens its detail.
     */
    private List<Map<String, Object>> tasks(String uid) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> hire : records.list("hire", hire -> Records.is(hire, "developer_uid", uid)
                && Records.is(hire, "status", Hires.WAIT_ACCEPT))) {
            tasks.add(task(companyName(Records.text(hire, "uid")) + "的雇佣邀请待您确认", "galvirex://hire?id=" + hire.get("id")));
        }
        for (Map<String, Object> hire : records.list("hire", hire -> Records.is(hire, "uid", uid)
                && Records.is(hire, "status", Hires.WAIT_PAY))) {
            tasks.add(task("雇佣" + store.user(Records.text(hire, "developer_uid")).name() + "的订单待付款", "galvirex://hire?id=" + hire.get("id")));
        }
        for (Map<String, Object> job : records.list("cloud_job", job -> Records.is(job, "developer_uid", uid)
                && Records.is(job, "status", Projects.JOB_OFFERED))) {
            tasks.add(task(job.get("title") + "邀请您接单", "galvirex://job?id=" + job.get("id")));
        }
        return tasks;
    }

    private static Map<String, Object> task(String title, String uri) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("title", title);
        task.put("uri", uri);
        return task;
    }

    private String companyName(String uid) {
        Store.User user = store.user(uid);
        return String.valueOf(user.profile.getOrDefault("company", user.name()));
    }

    /**
     * The user's place among the developers of the same occupation, by hires finished.
     */
    public Reply rank(Request request) {
        Store.User me = request.user;
        String occupation = String.valueOf(me.profile.getOrDefault("occupation_op", ""));
        int finished = finishedHires(me.uid);
        int place = 1;
        for (Store.User user : store.users.values()) {
            if (user != me && occupation.equals(String.valueOf(user.profile.getOrDefault("occupation_op", "")))
                    && finishedHires(user.uid) > finished) {
                place++;
            }
        }
        String name = "全部开发者";
        for (com.google.gson.JsonElement item : store.data("directions").getAsJsonArray()) {
            if (item.getAsJsonObject().get("occupation_id").getAsString().equals(occupation)) {
                name = item.getAsJsonObject().get("occupation_name").getAsString();
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("occupation", name);
        data.put("rand", String.valueOf(place));
        data.put("real_rand", String.valueOf(place));
        return Reply.ok(data);
    }

    private int finishedHires(String uid) {
        return records.list("hire", hire -> Records.is(hire, "developer_uid", uid) && Records.is(hire, "status", Hires.FINISHED)).size();
    }

    /**
     * The latest comments companies left on finished hires, newest first.
     */
    public Reply recentRatings(Request request) {
        List<Map<String, Object>> ratings = new ArrayList<>();
        List<Map<String, Object>> finished = records.list("hire", hire -> Records.is(hire, "status", Hires.FINISHED)
                && !Records.text(hire, "comment").isEmpty());
        finished.sort((one, other) -> Double.compare(Records.number(other, "update_time"), Records.number(one, "update_time")));
        for (Map<String, Object> hire : finished) {
            Store.User from = store.user(Records.text(hire, "uid"));
            Store.User to = store.user(Records.text(hire, "developer_uid"));
            Map<String, Object> userFrom = new LinkedHashMap<>();
            userFrom.put("icon_url", from.profile.getOrDefault("icon_url", ""));
            userFrom.put("nickname", from.name());
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("create_time", (long) Records.number(hire, "update_time"));
            rating.put("content", hire.get("comment"));
            Map<String, Object> userTo = new LinkedHashMap<>();
            userTo.put("uid", to.uid);
            userTo.put("work_price", (int) Records.number(hire, "daily_price"));
            userTo.put("title", to.profile.getOrDefault("title", to.name()));
            userTo.put("icon_url", to.profile.getOrDefault("icon_url", ""));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_from", userFrom);
            item.put("rating", rating);
            item.put("user_to", userTo);
            ratings.add(item);
        }
        return Reply.ok(Records.page(ratings, request));
    }
}

// Stand-in for the app's backend server: the workbench's list of the user's work (/api/hire/get_work_list):
// hires (hire_type 1) and cloud jobs (hire_type 2) together, newest first, by role and tab.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkLists {

    private final Store store;
    private final Records records;
    private final Hires hires;
    private final Projects projects;

    public WorkLists(Store store, Records records) {
        this.store = store;
        this.records = records;
        this.hires = new Hires(store, records);
        this.projects = new Projects(store, records);
    }

    /**
     * role company: what the user booked or published; developer: what the user was booked or
     * invited for; none: both. tab 1: only work under way.
     */
    public Reply workList(Request request) {
        String uid = request.user.uid;
        String role = request.get("role");
        boolean inProgress = request.getInt("tab", -1) == 1;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> hire : records.list("hire", hire -> Records.mine(role, Records.is(hire, "uid", uid), Records.is(hire, "developer_uid", uid)))) {
            int status = (int) Records.number(hire, "status");
            if (inProgress && !Projects.in(status, Hires.DEVELOPING, Hires.DEVELOPER_FINISHED, Hires.REJECTED_FINISH, Hires.REFUND_WAITING)) {
                continue;
            }
            Map<String, Object> shown = hires.view(hire, request.user);
            shown.put("hire_type", 1);
            shown.put("role", Records.is(hire, "developer_uid", uid) ? "developer" : "hirer");
            items.add(shown);
        }
        for (Map<String, Object> job : records.list("cloud_job", job -> Records.mine(role, Records.is(job, "uid", uid),
                Records.is(job, "pre_appoint_uid", uid) || Records.is(job, "developer_uid", uid)))) {
            if (inProgress && !Records.is(job, "status", Projects.JOB_WORKING)) {
                continue;
            }
            Map<String, Object> shown = projects.jobView(job, request.user);
            shown.put("hire_type", 2);
            shown.put("role", Records.is(job, "uid", uid) ? "hirer" : "developer");
            shown.put("create_time", Records.text(job, "create_time"));
            shown.putIfAbsent("description", "");
            JsonElement hours = null;
            for (JsonElement group : store.data("cloud_options").getAsJsonObject().getAsJsonArray("workHoursGroup")) {
                boolean chosen = group.getAsJsonObject().get("id").getAsString().equals(Records.text(job, "work_hours_group"));
                if (chosen || hours == null && group.getAsJsonObject().get("isDefault").getAsInt() == 1) {
                    hours = group;
                }
            }
            Map<String, Object> workHours = new LinkedHashMap<>();
            workHours.put("id", hours.getAsJsonObject().get("id").getAsInt());
            workHours.put("name", hours.getAsJsonObject().get("name").getAsString().replaceFirst("^每周", ""));
            shown.put("workHours", workHours);
            items.add(shown);
        }
        items.sort((a, b) -> Long.compare((long) Records.number(b, "create_time"), (long) Records.number(a, "create_time")));
        return Reply.ok(Records.page(items, request));
    }
}

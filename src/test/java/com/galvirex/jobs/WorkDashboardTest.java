/*
 * Robolectric tests of the workbench's dashboards for cloud work and projects, run as a company
 * and a developer through the inherited as and call helpers. showTab selects a workbench tab, then
 * a list tab inside that tab's dashboard fragment. list waits until a fragment's ListView has rows
 * or shows its empty view. rowText builds a fresh row from the adapter and reads the visible
 * TextView with an id. Two tests check list contents and row clicks for each role. Two more keep
 * the activity's controller to check a load-more after a failed refresh, and leaving before a
 * project tap answers.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.view.RefreshLayout;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.workdashboard.cloudwork.CloudAllListFragment;
import com.galvirex.workdashboard.cloudwork.CloudDevListFragment;
import com.galvirex.workdashboard.cloudwork.CloudReleaseListFragment;
import com.galvirex.workdashboard.cloudwork.CloudWorkDashboardFragment;
import com.galvirex.workdashboard.project.ProjectAllFragment;
import com.galvirex.workdashboard.project.ProjectDashboardFragment;
import com.galvirex.workdashboard.project.ProjectDraftFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WorkDashboardTest extends OrderJobsBase {

    /** Taps the workbench's tab, then the dashboard's list tab. */
    static void showTab(FragmentActivity screen, int workTab, Class<? extends Fragment> dashboard, int listTab) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(workTab).select();
        settle(100);
        ((TabLayout) find(screen, dashboard).getView().findViewById(R.id.tab_layout)).getTabAt(listTab).select();
        settle(100);
    }

    /** The list's rows, once it has loaded (or its empty tip shows). */
    static ListView list(Fragment page) {
        ListView list = page.getView().findViewById(R.id.list);
        View empty = page.getView().findViewById(R.id.empty_view);
        // Either condition ends the wait, so an empty list passes as long as its empty view shows.
        // A list that neither fills nor shows the empty view fails the wait.
        waitUntil("the list of " + page.getClass().getSimpleName(), () -> list.getAdapter().getCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The text of the row's shown view with the id (a row may hold hidden halves with the same ids). */
    static String rowText(ListView list, int position, int id) {
        // Passing a null convertView inflates a new row without measure or layout. It is not one
        // of the list's on-screen children.
        View row = list.getAdapter().getView(position, null, list);
        TextView shown = shown(row, id);
        return shown == null ? null : shown.getText().toString();
    }

    private static TextView shown(View view, int id) {
        // A hidden view ends its whole branch, so of two halves sharing an id only the visible
        // half's view is returned. The cast assumes the id belongs to a TextView.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void companyAndDeveloperSeeTheirWorkByTab() throws Exception {
        String[] developer = as(DEVELOPER);
        String[] company = as(COMPANY);
        call(company, "/api/user/update_info", "nickname", "星河科技", "company", "星河科技");
        call(developer, "/api/user/update_info", "nickname", "小王");
        // The hire id is kept to match the id extra that the row click passes on.
        String hire = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "3", "daily_price", "600",
                "description", "小程序登录页").getAsJsonObject("data").get("id").getAsString();
        // This job gives the all list its second row, titled by its direction as the assertion
        // below expects.
        call(company, "/api/job/publish3", "direction_id", "101", "match_directions", "101", "work_hours_group", "2",
                "match_salary_min", "6000", "match_salary_max", "9000", "description", "长期维护安卓客户端");
        String project = call(company, "/api/project/publish", "pro_name", "点餐系统", "pro_descrption", "扫码点餐",
                "budget", "20000", "is_package", "0").getAsJsonObject("data").get("pro_id").getAsString();
        // is_draft 1 keeps this project off the all-projects list (1 row) and puts it on the
        // drafts tab.
        call(company, "/api/project/publish", "pro_name", "会员系统", "is_draft", "1", "is_package", "0");

        as(COMPANY);
        WorkbenchActivity bench = open(WorkbenchActivity.class, new Intent());
        showTab(bench, 2, CloudWorkDashboardFragment.class, 0);
        ListView all = list(find(bench, CloudAllListFragment.class));
        assertEquals(2, all.getAdapter().getCount());
        // The order of the hire row and the job row isn't fixed, so the hire row is found by its
        // title. For example, if row 0 shows the developer's nickname, hireRow is 0 and the job is
        // row 1 - 0 = 1.
        int hireRow = rowText(all, 0, R.id.tv_title).equals("小王") ? 0 : 1;
        assertEquals("远程工作-Android开发", rowText(all, 1 - hireRow, R.id.tv_title));
        assertEquals("小王", rowText(all, hireRow, R.id.tv_title));
        showTab(bench, 2, CloudWorkDashboardFragment.class, 3);
        // List tab 3 holds work the account develops; the company develops nothing, so only the
        // empty tip shows.
        Fragment hiredMe = find(bench, CloudDevListFragment.class);
        assertEquals(0, list(hiredMe).getAdapter().getCount());
        assertEquals("暂无我开发的", ((TextView) hiredMe.getView().findViewById(R.id.tv_empty_tip)).getText().toString());

        // Clicking the built row starts HireDetailsActivity with the hire's id under "id".
        all.getAdapter().getView(hireRow, null, all).performClick();
        Intent opened = Shadows.shadowOf(bench).getNextStartedActivity();
        assertEquals(HireDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(hire, opened.getStringExtra("id"));

        // Workbench tab 3 is projects; list tab 0 is all projects and list tab 4 is drafts.
        showTab(bench, 3, ProjectDashboardFragment.class, 0);
        ListView projects = list(find(bench, ProjectAllFragment.class));
        assertEquals(1, projects.getAdapter().getCount());
        assertEquals("点餐系统", rowText(projects, 0, R.id.tv_title));
        showTab(bench, 3, ProjectDashboardFragment.class, 4);
        ListView drafts = list(find(bench, ProjectDraftFragment.class));
        assertEquals("会员系统", rowText(drafts, 0, R.id.tv_title));
        // The project opens asynchronously after the item click, so the test waits with a peek
        // before taking the intent, which carries the project id.
        projects.performItemClick(projects.getAdapter().getView(0, null, projects), 0, 0);
        waitUntil("the project opened", () -> Shadows.shadowOf(bench).peekNextStartedActivity() != null);
        opened = Shadows.shadowOf(bench).getNextStartedActivity();
        assertEquals(SubProjectActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(project, opened.getStringExtra("projectId"));

        as(DEVELOPER);
        WorkbenchActivity developerBench = open(WorkbenchActivity.class, new Intent());
        // From the developer's side the same hire appears on list tab 3, titled with the company's
        // nickname. List tab 2 stays empty because this developer published nothing.
        showTab(developerBench, 2, CloudWorkDashboardFragment.class, 3);
        ListView mine = list(find(developerBench, CloudDevListFragment.class));
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("星河科技", rowText(mine, 0, R.id.tv_title));
        showTab(developerBench, 2, CloudWorkDashboardFragment.class, 2);
        assertEquals(0, list(find(developerBench, CloudReleaseListFragment.class)).getAdapter().getCount());
    }

    @Test
    public void inProgressTabShowsOnlyWorkUnderWay() throws Exception {
        String[] developer = as(DEVELOPER);
        String[] company = as(COMPANY);
        call(company, "/api/user/update_info", "nickname", "星河科技");
        String waiting = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "2", "daily_price", "500",
                "description", "等待接受").getAsJsonObject("data").get("id").getAsString();
        // The first appointment is rejected; the second is accepted and paid from a balance set
        // just before, so only it counts as under way.
        call(developer, "/api/hire/developer_reject", "id", waiting, "reason", "档期已满");
        String working = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "3", "daily_price", "600",
                "description", "开发中的预约").getAsJsonObject("data").get("id").getAsString();
        call(developer, "/api/hire/developer_accept", "id", working);
        admin("/__stub/balance?uid=" + company[0] + "&amount=5000");
        call(company, "/api/pay/pay", "product_type", "4", "product_id", working, "channel", "balance");

        as(DEVELOPER);
        WorkbenchActivity bench = open(WorkbenchActivity.class, new Intent());
        // List tab 1 shows only the paid, accepted hire. List tab 3 still shows both appointments,
        // the rejected one included.
        showTab(bench, 2, CloudWorkDashboardFragment.class, 1);
        ListView underWay = list(find(bench, com.galvirex.workdashboard.cloudwork.CloudInProgressListFragment.class));
        assertEquals(1, underWay.getAdapter().getCount());
        assertEquals("开发中的预约", rowText(underWay, 0, R.id.tv_desc));
        showTab(bench, 2, CloudWorkDashboardFragment.class, 3);
        assertEquals(2, list(find(bench, CloudDevListFragment.class)).getAdapter().getCount());
    }

    /**
     * Sets the company's names and publishes one non-draft project; a test may call it more than
     * once.
     */
    private static void publishAProject() throws Exception {
        String[] company = as(COMPANY);
        call(company, "/api/user/update_info", "nickname", "星河科技", "company", "星河科技");
        call(company, "/api/project/publish", "pro_name", "点餐系统", "budget", "20000", "is_package", "0");
    }

    /** The company's workbench, kept under its controller, showing its one project on the list of all projects. */
    private static ActivityController<WorkbenchActivity> companyBenchWithAProject() throws Exception {
        publishAProject();
        // The controller is kept instead of using open, so tests can drive pause, resume and
        // destroy later.
        ActivityController<WorkbenchActivity> controller = Robolectric.buildActivity(WorkbenchActivity.class, new Intent()).setup();
        showTab(controller.get(), 3, ProjectDashboardFragment.class, 0);
        assertEquals(1, list(find(controller.get(), ProjectAllFragment.class)).getAdapter().getCount());
        return controller;
    }

    @Test
    public void loadingMoreAfterAFailedRefreshRepeatsNoProject() throws Exception {
        ActivityController<WorkbenchActivity> controller = companyBenchWithAProject();
        // With the backend stopped, the refresh on resume fails. The finally block restarts the
        // backend even if that step throws, so later steps and tests have a server.
        backend.BackendServer.stop();
        try {
            controller.pause().resume(); // back on the workbench, the list refreshes, and that fails
            settle(300);
        } finally {
            startBackend();
        }
        // After this the server holds one project, so any count above 1 in the list means the
        // load-more repeated a row.
        publishAProject(); // the stand-in came back empty
        Fragment page = find(controller.get(), ProjectAllFragment.class);
        RefreshLayout layout = page.getView().findViewById(R.id.swipeRefreshLayout);
        CircleTest.layout(layout); // then the user pulls up at the end of the list
        // A drag from y 400 up to y 200 at 0, 10 and 20 ms pulls up past the list's end. The
        // layout call before it gives the view the size this gesture needs.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
        // Waits for the load-more to finish before counting rows.
        waitUntil("the next page", () -> !layout.isLoading());
        assertEquals(1, list(page).getAdapter().getCount());
    }

    @Test
    public void leavingTheWorkbenchBeforeTheProjectCheckAnswers() throws Exception {
        ActivityController<WorkbenchActivity> controller = companyBenchWithAProject();
        ListView projects = list(find(controller.get(), ProjectAllFragment.class));
        // The item click starts an asynchronous project check. The activity is destroyed before it
        // answers, and after settling no activity may have been started.
        projects.performItemClick(projects.getAdapter().getView(0, null, projects), 0, 0);
        controller.pause().stop().destroy();
        settle(300);
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }
}

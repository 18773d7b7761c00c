/*
 * Robolectric tests of the workbench opened from the home tab, mainly its to-do page. The first
 * test seeds a hire with a milestone and a cloud job offer for the developer. It checks counts,
 * the income header, the tab badge, row texts and clicks, and that finishing the milestone changes
 * its status on the backend. The second opens the workbench with a tab extra and checks tab
 * selection and colors; the third checks the empty view when nothing is pending. layout sizes a
 * list so its rows exist as children.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.fragment.ToDoFragment;
import com.galvirex.fragment.WorkFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class WorkbenchTest extends AppTest {

    private static void layout(View view) {
        // A fixed 1080 by 3000 measure and layout makes the ListView create its children; without
        // it getChildAt returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 3000);
    }

    private static WorkbenchActivity openFromHome() {
        MainActivity main = launch(MainActivity.class, null);
        HomeFindWorkTest.homeTab(main).getView().findViewById(R.id.tv_head_ping).performClick();
        return (WorkbenchActivity) follow(main);
    }

    @Test
    public void workbenchListsToDosAndFinishesMilestone() throws Exception {
        String developer = signIn("13800000001");
        // A balance of 1234.5 should show in the header as "1,234.50", with digit grouping and two
        // decimals.
        admin("/__stub/balance?uid=" + developer + "&amount=1234.5");
        // A company books the developer and gives the developer a milestone; another offers a cloud job.
        String company = signIn("13900000001");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        String hireId = post("/api/hire/appoint", "x_uid", company, "x_password", pass, "developer_uid", developer,
                "days", "5", "daily_price", "800", "description", "小程序开发").getAsJsonObject("data").get("id").getAsString();
        post("/api/hire/addMilestone", "x_uid", company, "x_password", pass, "hire_id", hireId, "title", "完成登录页",
                "due_date", "2030-01-10", "assigned_uid", developer);
        CloudJobOfferTest.offerJob("13900000002", developer);
        // Signing back in as the developer last makes it the session the workbench opens with.
        signIn("13800000001");

        WorkbenchActivity workbench = openFromHome();
        View todo = find(workbench, ToDoFragment.class).getView();
        TextView milestones = todo.findViewById(R.id.tv_process);
        TextView tasks = todo.findViewById(R.id.tv_task);
        // Two tasks (the hire invite and the job offer) and one milestone are expected; the tab
        // badge below shows their sum, 3.
        waitUntil("to-dos listed", () -> tasks.getText().toString().equals("待操作任务（2）")
                && milestones.getText().toString().equals("待完成里程碑（1）"));
        TextView income = workbench.findViewById(R.id.tv_income);
        waitUntil("header", () -> income.getText().toString().equals("1,234.50"));
        TextView badge = ((TabLayout) workbench.findViewById(R.id.tab_layout)).getTabAt(0).getCustomView().findViewById(R.id.tv_number);
        waitUntil("badge", () -> badge.getText().toString().equals("3"));

        ListView taskList = todo.findViewById(R.id.lv_task);
        layout(taskList);
        assertEquals("用户0001的雇佣邀请待您确认", ((TextView) taskList.getChildAt(0)).getText().toString());
        assertEquals("云端工作-Android开发邀请您接单", ((TextView) taskList.getChildAt(1)).getText().toString());
        // Row 1 is the job offer, and clicking it opens the cloud job detail.
        taskList.performItemClick(taskList.getChildAt(1), 1, 1);
        assertEquals(CloudDetailActivity.class.getName(), Shadows.shadowOf(workbench).getNextStartedActivity().getComponent().getClassName());

        ListView milestoneList = todo.findViewById(R.id.lv_process);
        layout(milestoneList);
        assertEquals("完成登录页", ((TextView) milestoneList.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Tapping the status icon finishes the only milestone, so the milestone header hides. The
        // backend then reports status 2 for it.
        milestoneList.getChildAt(0).findViewById(R.id.iv_status).performClick();
        waitUntil("milestone finished", () -> milestones.getVisibility() == View.GONE);
        JsonObject info = post("/api/hire/getAllMilestoneInfo", "x_uid", developer, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "hire_id", hireId).getAsJsonObject("data");
        assertEquals(2, info.getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void shortcutOpensItsTabHighlighted() throws Exception {
        signIn("13800000001");
        // as the booking-sent screen opens the 工作 tab
        WorkbenchActivity workbench = launch(WorkbenchActivity.class, new Intent().putExtra(WorkFragment.GOTO_MY_GT, 2));
        TabLayout tabs = workbench.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getSelectedTabPosition());
        // The selected tab's title is drawn in 0xFF308EFF and unselected titles in 0xFF666666.
        assertEquals(0xFF308EFF, ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void nothingToDoShowsEmptyView() throws Exception {
        signIn("13800000001");
        WorkbenchActivity workbench = openFromHome();
        View todo = find(workbench, ToDoFragment.class).getView();
        // No condition marks the empty state, so the test settles for a fixed time before checking
        // the views.
        settle(500);
        assertEquals(View.VISIBLE, todo.findViewById(R.id.fl_null).getVisibility());
        assertEquals(View.GONE, todo.findViewById(R.id.tv_task).getVisibility());
    }
}

/*
 * Exercises the package (parent project) screen with a company and a developer user whose backend
 * state is set up by direct calls before any screen opens. packageTaken publishes a package
 * appointed to the developer and has them accept it, and packageUnderWay also pays for it from a
 * stubbed balance. parent opens the screen and turns its pager to a tab, and action waits until a
 * button of the action fragment is shown with a given label before the test taps it. Because as()
 * switches the stored session, each test signs in last as the user whose app it drives.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.activity.PayActivity;
import com.galvirex.activity.ProjectProcessAddActivity;
import com.galvirex.activity.ProjectTotalActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.fragment.ProjectTotalActionFragment;
import com.galvirex.project.parentproject.ParentProjectActivity;
import com.galvirex.project.parentproject.fragment.SubProjectFragment;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.workdashboard.project.ProjectAllFragment;
import com.galvirex.workdashboard.project.ProjectDashboardFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParentProjectTest extends OrderJobsBase {

    /** A package the platform dispatched to the developer, who took it; the company paid it. */
    private String packageUnderWay() throws Exception {
        // Pays for the package as product type 2 from a balance stubbed to 60000, which covers the
        // budget of 50000 set in packageTaken.
        String id = packageTaken();
        admin("/__stub/balance?uid=" + company[0] + "&amount=60000");
        call(company, "/api/pay/pay", "product_type", "2", "product_id", id, "channel", "balance");
        return id;
    }

    /** A package the platform dispatched to the developer, who took it. */
    private String packageTaken() throws Exception {
        // Order matters: each as() makes that user's session the stored one, so the developer is
        // set up first and the company, signed in last, is still the stored session when this
        // returns.
        developer = as(DEVELOPER);
        call(developer, "/api/user/update_info", "nickname", "小王");
        call(developer, "/api/remote/ping");
        company = as(COMPANY);
        call(company, "/api/user/update_info", "nickname", "星河科技", "company", "星河科技");
        String id = call(company, "/api/project/publish", "pro_name", "外卖平台", "pro_descrption", "用户端、商家端和后台",
                "is_package", "1", "service_type", "3", "industry_id", "2", "pro_function_ops", "1,2", "pro_finishtime", "2031-01-31",
                "budget", "50000").getAsJsonObject("data").get("pro_id").getAsString();
        // The developer's acceptance leaves the package taken but not yet paid.
        call(developer, "/api/project/developer_accept_appointment", "pro_id", id);
        return id;
    }

    private static ParentProjectActivity parent(Intent intent, int tab) {
        ParentProjectActivity screen = open(ParentProjectActivity.class, intent);
        // The title is polled, and may be null, until the package detail has loaded.
        waitUntil("the package shown", () -> screen.getTitle() != null && "外卖平台".contentEquals(screen.getTitle()));
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(tab, false);
        settle(100);
        return screen;
    }

    private static View action(Activity screen, int id, String label) {
        Fragment bar = find((androidx.fragment.app.FragmentActivity) screen, ProjectTotalActionFragment.class);
        // The same button id carries different labels as the package's state changes, so the wait
        // holds until the button is both visible and labelled as asked; while the fragment has no
        // view yet the wait goes on instead of throwing.
        waitUntil("the action " + label, () -> bar.getView() != null && bar.getView().findViewById(id).getVisibility() == View.VISIBLE
                && text(bar.getView(), id).equals(label));
        return bar.getView().findViewById(id);
    }

    private static JsonArray children(String[] user, String id) throws Exception {
        // Reads the package's sub-projects from the backend as the given user, from the list under
        // data.
        return call(user, "/api/project/get_project_children", "parent_id", id).getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void companyOpensThePackageFromItsWorkbenchAndPublishesASubProject() throws Exception {
        String id = packageUnderWay();
        // The app is put in the company role and as() repeats the company's sign-in, chat login
        // included, before the workbench opens.
        SettingsActivity.setDeveloperRole(false);
        as(COMPANY);
        WorkbenchActivity bench = open(WorkbenchActivity.class, new Intent());
        WorkDashboardTest.showTab(bench, 3, ProjectDashboardFragment.class, 0);
        ListView projects = WorkDashboardTest.list(find(bench, ProjectAllFragment.class));
        // Taps the first project row, passing a row view freshly built by the adapter, then checks
        // which screen the tap started.
        projects.performItemClick(projects.getAdapter().getView(0, null, projects), 0, 0);
        Intent opened = Shadows.shadowOf(bench).getNextStartedActivity();
        assertEquals(ParentProjectActivity.class.getName(), opened.getComponent().getClassName());

        ParentProjectActivity screen = parent(opened, 2);
        // The budget of 50000 is shown with a currency sign and two decimals.
        assertEquals("￥50000.00", text(screen, R.id.tv_project_price));
        action(screen, R.id.btn_no, "发布子项目").performClick();
        waitUntil("the sub-project form", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Activity form = openNext(screen);
        // The sub-project form opens prefilled from the package: its description, service and
        // features.
        assertEquals("用户端、商家端和后台", text(form, R.id.et_desc));
        assertEquals("前端开发", text(form, R.id.tv_service));
        assertEquals("用户注册登录,在线支付", text(form, R.id.tv_feature));
        click(form, R.id.btn_submit);
        toasted(form.getString(R.string.f_pls_agree_agreement, "《程序员客栈项目发布协议》"));
        // Submitting without the agreement checked must toast, and the backend still lists no
        // child, so nothing was sent.
        assertEquals(0, children(company, id).size());
        ((android.widget.CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        type(form, R.id.et_desc, "用户端下单与支付");
        click(form, R.id.btn_submit);
        toasted("已提交审核");
        // The child is named after the package with a numbered suffix, sits at status 5 and is
        // appointed to the package's developer.
        JsonObject child = children(company, id).get(0).getAsJsonObject();
        assertEquals("外卖平台-子项目1", child.get("pro_name").getAsString());
        assertEquals(5, child.get("pro_status").getAsInt());
        assertEquals(developer[0], child.get("pro_appoint_uid").getAsString());

        ParentProjectActivity again = parent(new Intent().putExtra("projectId", id), 1);
        RecyclerView list = find(again, SubProjectFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("the sub-project listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && viewWithText(list, "外卖平台-子项目1") != null);
        View row = viewWithText(list, "外卖平台-子项目1");
        // The matched text view is nested inside the row; climbing until the parent is the
        // RecyclerView reaches the row item itself, whose click must open SubProjectActivity with
        // the child's id.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent sub = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(SubProjectActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(child.get("pro_id").getAsString(), sub.getStringExtra("projectId"));
    }

    @Test
    public void leavingTheSubProjectFormBeforeItsFeatureListArrives() throws Exception {
        String id = packageUnderWay();
        SettingsActivity.setDeveloperRole(false);
        as(COMPANY);
        ParentProjectActivity screen = parent(new Intent().putExtra("projectId", id), 2);
        action(screen, R.id.btn_no, "发布子项目").performClick();
        waitUntil("the sub-project form", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        // The test asserts nothing: it passes as long as opening the feature list, going back and
        // destroying the form before the list's reply arrives, and then letting time pass for late
        // replies, raise nothing.
        org.robolectric.android.controller.ActivityController<?> form = org.robolectric.Robolectric
                .buildActivity(com.galvirex.project.subproject.ReleaseSubProjectActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup();
        settle(100);
        form.get().findViewById(R.id.ll_feature).performClick();
        form.get().onBackPressed();
        form.pause().stop().destroy();
        settle(300);
    }

    private void reject(ParentProjectActivity screen, String id, String reason) throws Exception {
        // Taps 拒绝, enters the reason in the dialog and sends it with the right-hand button; the
        // backend must then hold status 53 and the same reason.
        action(screen, R.id.btn_no, "拒绝").performClick();
        waitUntil("the reason asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reject = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) reject.findViewById(R.id.et_content)).setText(reason);
        reject.findViewById(R.id.btn_right).performClick();
        toasted("您已拒绝开发流程");
        JsonObject rejected = call(company, "/api/project/projectDetail", "pro_id", id).getAsJsonObject("data").getAsJsonObject("basic");
        assertEquals(53, rejected.get("pro_status").getAsInt());
        assertEquals(reason, rejected.get("reason").getAsString());
    }

    @Test
    public void companyTurnsDownThePackagesMilestonePlanAndConfirmsTheNextOne() throws Exception {
        String id = packageTaken();
        SettingsActivity.setDeveloperRole(false);
        as(COMPANY);
        // Opened with open() rather than parent(), so the pager stays on the tab the screen
        // chooses itself; the assertion after the first rejection checks that this is index 2.
        ParentProjectActivity screen = open(ParentProjectActivity.class, new Intent().putExtra("projectId", id));
        reject(screen, id, "缺少里程碑");
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp)).getCurrentItem());
        // Each new milestone submission by the developer lets the company reject again on a
        // freshly opened screen; the third submission is confirmed.
        call(developer, "/apioutsource/developerSubmitMilestone", "pro_id", id);
        reject(parent(new Intent().putExtra("projectId", id), 2), id, "后台要单独排期");

        call(developer, "/apioutsource/developerSubmitMilestone", "pro_id", id);
        ParentProjectActivity again = parent(new Intent().putExtra("projectId", id), 2);
        action(again, R.id.btn_yes, "确认").performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toasted("您已确认开发流程");
        // Once confirmed, the package is at status 6 and the screen shows 待付款; the same 确认 button
        // then opens the pay screen.
        assertEquals(6, call(company, "/api/project/projectDetail", "pro_id", id).getAsJsonObject("data")
                .getAsJsonObject("basic").get("pro_status").getAsInt());
        waitUntil("the package to pay", () -> "待付款".equals(text(again, R.id.tv_status)));
        action(again, R.id.btn_yes, "确认").performClick();
        assertEquals(PayActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void developerAddsAMilestoneToThePlanTheCompanyTurnedDown() throws Exception {
        String id = packageTaken();
        // The company's rejection goes straight to the backend, so the only screen opened is the
        // developer's, whose 添加里程碑 action must open ProjectProcessAddActivity.
        call(company, "/apioutsource/hirerRejectMilestone", "pro_id", id, "reason", "缺少里程碑");
        as(DEVELOPER);
        ParentProjectActivity screen = parent(new Intent().putExtra("projectId", id), 2);
        action(screen, R.id.btn_add, "添加里程碑").performClick();
        waitUntil("the next screen", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ProjectProcessAddActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packageIsFinishedOnlyWithAllItsSubProjects() throws Exception {
        String id = packageUnderWay();
        as(DEVELOPER);
        ParentProjectActivity screen = parent(new Intent().putExtra("projectId", id), 2);
        // Finishing a paid package that has no sub-projects is refused with a toast.
        action(screen, R.id.btn_yes, "提交完成").performClick();
        toasted("您还未发布子项目");
        action(screen, R.id.btn_no, "发布子项目").performClick();
        waitUntil("the sub-project form", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Activity form = openNext(screen);
        ((android.widget.CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        click(form, R.id.btn_submit);
        toasted("已提交审核");
        // Although the developer published it, the sub-project's uid is the company's.
        assertEquals(company[0], children(company, id).get(0).getAsJsonObject().get("uid").getAsString());

        action(screen, R.id.btn_add, "查看进度表").performClick();
        waitUntil("the report page", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        String report = Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The report url begins with the backend host; the rest is fetched through admin(), and
        // its HTML must show the sub-project as 待接单.
        assertTrue(admin(report.substring(host().length())).contains("<td>外卖平台-子项目1</td><td>待接单</td>"));
        // The same progress appears in the native table of type 2: two rows, the one at index 1
        // showing 待接单.
        ProjectTotalActivity table = open(ProjectTotalActivity.class, new Intent().putExtra("pro_id", id).putExtra("type", 2));
        ListView rows = table.findViewById(R.id.scroll);
        waitUntil("the sub-projects", () -> rows.getAdapter().getCount() == 2);
        assertEquals("待接单", text(rows.getAdapter().getView(1, null, rows), R.id.btn));

        // A fresh screen is opened on the sub-project tab and its list is waited for before
        // switching to the action tab, so the refusal below comes after the sub-project is listed.
        ParentProjectActivity again = parent(new Intent().putExtra("projectId", id), 1);
        RecyclerView list = find(again, SubProjectFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("the sub-project listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(2, false);
        settle(100);
        action(again, R.id.btn_yes, "提交完成").performClick();
        toasted("完成所有子项目后才能提交完成");
        // With one unfinished sub-project the finish is refused with a different toast, and the
        // package stays at status 7.
        assertEquals(7, call(developer, "/api/project/projectDetail", "pro_id", id).getAsJsonObject("data")
                .getAsJsonObject("basic").get("pro_status").getAsInt());
    }

    @Test
    public void packageScreenRebuiltAfterRotationStillShowsItsPagesAndActions() throws Exception {
        String id = packageUnderWay();
        // The sub-project is published by the developer with parent_id set, before any screen
        // exists.
        call(developer, "/api/project/publish", "parent_id", id, "pro_name", "外卖平台-子项目1", "pro_descrption", "用户端");
        as(DEVELOPER);
        // Built with setup() rather than open(), so that recreate() below rebuilds this
        // controller's activity as a rotation would.
        org.robolectric.android.controller.ActivityController<ParentProjectActivity> controller = org.robolectric.Robolectric.buildActivity(
                ParentProjectActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ParentProjectActivity.class)
                        .putExtra("projectId", id)).setup();
        waitUntil("the package shown", () -> "外卖平台".contentEquals(controller.get().getTitle()));
        ParentProjectActivity turned = controller.recreate().get();
        waitUntil("the introduction shown again", () -> "用户端、商家端和后台".equals(text(turned, R.id.tv_content)));
        // The rebuilt screen must hold exactly one action fragment, not the old one beside a new
        // one, and its finish action must still answer.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProjectTotalActionFragment).count());
        ((ViewPager) turned.findViewById(R.id.vp)).setCurrentItem(2, false);
        settle(100);
        action(turned, R.id.btn_yes, "提交完成").performClick();
        toasted("完成所有子项目后才能提交完成");
    }
}

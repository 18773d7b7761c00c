/*
 * Tests the service tab, the company solution tab and the operating screen against the stub
 * backend that AppTest's admin and post calls reach. earned builds a finished, rated hire so the
 * developer has income; each test then seeds more records, launches MainActivity and waits on
 * texts, since the figures arrive asynchronously. One test switches to the company role through a
 * static setter, and the @After method sets the developer role back so the role does not carry
 * into later tests.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.HomeFragment;
import com.galvirex.home.ServiceTabFragment;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.home.developers.ServicesFragmentNew;
import com.galvirex.home.developers.operate.DevelopeOperatingMainFragment;
import com.galvirex.settings.OperatingActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServiceTabTest extends AppTest {

    @After
    public void developerRoleAgain() {
        // Runs after every test, including the one that passes without changing the role.
        SettingsActivity.setDeveloperRole(true);
    }

    /**
     * The developer's hire by a company, finished and rated (5, 5, 4): the developer earns 4000;
     * returns the developer's uid, whose session the app then holds.
     */
    private static String earned() throws Exception {
        // An empty anonymous subclass is used to get an instance of OrderJobsBase.
        OrderJobsBase order = new OrderJobsBase() { };
        String id = order.hireUnderWay();
        // The developer reports the hire finished; the company then confirms it with three
        // ratings, which completes the payment of 4000.
        OrderJobsBase.call(order.developer, "/api/hire/developer_finish", "id", id);
        OrderJobsBase.call(order.company, "/api/hire/hirer_confirm_finish", "id", id, "rating1", "5", "rating2", "5", "rating3", "4");
        return OrderJobsBase.as(OrderJobsBase.DEVELOPER)[0];
    }

    @Test
    public void developerServiceTabShowsOwnAccount() throws Exception {
        String uid = earned();
        // A stubbed balance of 3200, unlike the 4000 income, lets the test tell the remaining sum
        // and the income apart.
        admin("/__stub/balance?uid=" + uid + "&amount=3200");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_service);
        settle(300);
        ServiceTabFragment tab = find(main, ServiceTabFragment.class);
        // The visible hint shows that the tab really switched to the service page.
        assertTrue(tab.getUserVisibleHint());
        View operating = find(main, NewOperatingMainFragment.class).getView();
        TextView remaining = operating.findViewById(R.id.tv_remaining_sum);
        waitUntil("balance", () -> remaining.getText().toString().equals("3200"));
        assertEquals("立即实名", ((TextView) operating.findViewById(R.id.tv_autonym)).getText().toString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.operate_header).getVisibility());
        // Income is shown with thousands separators and two decimals: 4000 becomes "4,000.00".
        waitUntil("income", () -> text(operating, R.id.sum_income).equals("4,000.00"));
        // The first level's tasks: the course (the first task) counts once it has been opened.
        View develop = find(main, DevelopeOperatingMainFragment.class).getView();
        TextView progress = develop.findViewById(R.id.task_progress);
        // None of the four first-level tasks count before the course is opened.
        waitUntil("tasks", () -> progress.getText().toString().equals("0/4"));
        ((ViewGroup) develop.findViewById(R.id.taskContainer)).getChildAt(0).performClick();
        waitUntil("course learned", () -> progress.getText().toString().equals("1/4"));
    }

    @Test
    public void companyServiceTabCountsWorkbenchItems() throws Exception {
        // Set before earned, so MainActivity is launched in the company role and shows the
        // solution tab.
        SettingsActivity.setDeveloperRole(false);
        String seller = earned();
        // The recruit post supplies the second service figure below, with one company and no
        // rating.
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        // The platform's staff put up a developer's service on sale.
        post("/__stub/records", "kind", "sale", "uid", seller, "title", "小程序定制", "price", "3000", "type", "1");
        // The id in the response's data is used as parent_id for 网站, making 网站 a child kind of 开发.
        String develop = post("/__stub/records", "kind", "sale_category", "name", "开发", "type", "2")
                .getAsJsonObject("data").get("id").getAsString();
        post("/__stub/records", "kind", "sale_category", "name", "网站", "parent_id", develop);
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_solution);
        settle(300);
        View services = find(main, ServicesFragmentNew.class).getView();
        TextView published = services.findViewById(R.id.tab_twotv);
        waitUntil("workbench counts", () -> published.getText().toString().equals("1"));
        // Each service's companies and praise: the hire rated 4.7, the recruit post not rated.
        waitUntil("service figures", () -> text(services, R.id.guyongProgrammer).equals("使用企业: 1家 好评率: 100%")
                && text(services, R.id.zhuchangZhaopin).equals("使用企业: 1家 好评率: 0%"));
        waitUntil("service on sale", () -> CompanyJobsBase.listed(services.findViewById(R.id.recyclerview_skill), "小程序定制"));
        // The filter panel closes on a pick of 开发 / 网站.
        services.findViewById(R.id.tv_screen).performClick();
        View panel = services.findViewById(R.id.recyclerview_choose);
        // clickListItem's result is the wait condition, so the click is retried until the list has
        // a row at position 1.
        waitUntil("the kinds", () -> CompanyJobsBase.clickListItem(services.findViewById(R.id.rl_choose_view), 1));
        waitUntil("the kinds of 开发", () -> {
            // Layout is forced on each retry so newly loaded rows exist before position 0 is
            // clicked.
            CircleTest.layout(services);
            return CompanyJobsBase.clickListItem(panel, 0);
        });
        // The service on sale is listed under 开发 only, so it leaves the list once 网站 is picked.
        waitUntil("the services of 网站", () -> !CompanyJobsBase.listed(services.findViewById(R.id.recyclerview_skill), "小程序定制"));
        assertFalse(panel.isShown());
        services.findViewById(R.id.tab_two).performClick();
        assertEquals(WorkbenchActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void operationImprovementFromMeTabShowsRank() throws Exception {
        String uid = earned();
        // Profile updates need the uid and the password md5 that the config holds after signing
        // in.
        post("/api/user/update_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "occupation_op", "1");
        OrderJobsBase.as(OrderJobsBase.DEVELOPER);
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_me);
        settle(300);
        find(main, MeFragment.class).getView().findViewById(R.id.operation_improvement).performClick();
        Activity operating = follow(main);
        assertTrue(operating instanceof OperatingActivity);
        TextView rank = operating.findViewById(R.id.text_tip_connect_rank);
        // This developer's earned income ranks first among developers.
        waitUntil("rank", () -> rank.getText().toString().equals("你在开发中排第1名"));
        waitUntil("totals", () -> text(operating, R.id.total_cash).equals("4000.00元") && text(operating, R.id.total_project).equals("0"));
    }

    @Test
    public void loggedOutDeveloperIsSentToLogin() {
        // No user is signed in in this test, so the service tab is refused with a toast and the
        // home tab stays shown.
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_service);
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(find(main, HomeFragment.class).getUserVisibleHint());
    }
}

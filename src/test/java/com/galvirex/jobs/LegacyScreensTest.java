/*
 * Opens older activities and fragments in isolation, checking that each survives its start and
 * that some of them show backend data. Activities are started by class name, and each failure is
 * collected rather than thrown, so one run reports every broken screen. Fragments are swapped into
 * the main screen's content area, and stub routes add the coupons, points, courses and reviews
 * that the screens then show.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galvirex.R;
import com.galvirex.activity.MyCashCardActivity;
import com.galvirex.activity.MyScolesActivity;
import com.galvirex.activity.HireFragment;
import com.galvirex.activity.MainActivity;
import com.galvirex.fragment.ProjectDevFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.InnCollegeFragment;
import com.galvirex.home.developers.OperatingMainFragment;
import com.galvirex.home.developers.YunFragment;
import com.galvirex.home.developers.operate.TrainOperatingMainFragment;
import com.galvirex.modelv2.GetCoinsChangeListVO;
import com.galvirex.testing.AppTest;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older screens that nothing starts: each opens without a crash, started with
 * an empty intent, or with the few extras its code cannot do without, after the app's start has
 * synced the form data the old project wizard reads.
 */
public class LegacyScreensTest extends AppTest {

    /**
     * Class names relative to the app package for screens that start with an empty intent.
     */
    private static final String[] EMPTY_INTENT = {
            "activity.AlipayAccountSetActivity", "activity.BankActivity", "activity.BillFlowsActivity",
            "activity.BuyHireThroughActivity", "activity.CheckPhoneCodeActivity", "activity.HireDetailsActivity",
            "activity.HireOrderActivity", "activity.LanguageSelectActivity", "activity.LoginAndRegActivity",
            "activity.LoginOtherActivity", "activity.MyCashCardActivity", "activity.MyCashCardUsingRecordsActivity",
            "activity.MyScolesActivity", "activity.MyScolesFlowActivity", "activity.ProjectDescriptionActivity",
            "activity.ProjectReleaseOneActivity", "activity.ProjectReleaseTwoActivity",
            "activity.ProjectReleaseThreeActivity",
            "activity.ProjectReleaseFiveActivity", "activity.ReturnWorkActivity", "activity.SaveMoneyActivity",
            "activity.TextInputCommonActivity", "activity.UserInfoActivity", "activity.UserWorkActivity",
            "activity.VerifiCodeActivity", "activity.VerifyPhoneActivity", "activity.VertifyPhoneActivity",
            "activity.WorkTimeActivity", "arbitrate.SubmitArbitrationActivity", "cloud.ui.CloudDraftActivity",
            "district.ui.ProvinceActivity", "district.ui.CityActivity", "employment.ManageRecruitActivity",
            "modifyphone.ModifyPhoneActivity", "solutions.BrowseUserListActivity",
            "solutions.ConsultingClientActivity", "solutions.MyAdvisoryActivity", "solutions.MyProposalActivity",
            "solutions.MySettleInActivity", "solutions.NewGalvirexSearchActivity_", "solutions.NewRecruitsActivity",
            "solutions.NewTopicSearchActivity", "solutions.TopicSearchActivity", "view.DownloadProgressActivity",
    };

    @Test
    public void olderScreensOpen() throws Exception {
        // The app start from CompanyJobsBase runs first, so the wizard screens find the synced
        // form data.
        CompanyJobsBase.startApp(false);
        String uid = signIn("13800000064");
        List<String> failed = new ArrayList<>();
        for (String name : EMPTY_INTENT) {
            open(failed, "com.galvirex." + name, new Intent());
        }
        // The remaining screens each get the extra that their start reads, such as empty lists, an
        // empty bean, minimal JSON strings or the signed-in user's chat id.
        open(failed, "com.galvirex.activity.AddCompanyEnginnerActivity", new Intent().putExtra("memberList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.AddCompanyHistoryActivity", new Intent().putExtra("progressList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.AddCompanyNewsActivity", new Intent().putExtra("newsList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.AddCompanyProductActivity", new Intent().putExtra("productList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.BillFlowDetailsActivity", new Intent().putExtra("coin",
                new Gson().fromJson("{\"way\": \"add\", \"use\": \"1.00\"}", GetCoinsChangeListVO.ListBean.class)));
        open(failed, "com.galvirex.activity.MyCashCardDetailsActivity", new Intent().putExtra("bean", new com.galvirex.modelv2.GetCashCouponListVO.ListBean()));
        open(failed, "com.galvirex.activity.ProjectReleaseFourActivity", new Intent().putExtra("project_release", "{\"is_package\": \"0\"}"));
        open(failed, "com.galvirex.activity.ChatingActivity", new Intent().putExtra("userId", "galvirex_" + uid));
        open(failed, "com.galvirex.activity.ExtractToBankActivity", new Intent().putExtra("account", "{}"));
        open(failed, "com.galvirex.activity.LanguageProficiencySelectActivity", new Intent().putExtra("data", new ArrayList<>()));
        open(failed, "com.galvirex.activity.UserGridActivity", new Intent().putExtra("intent_url_path", "quaned"));
        open(failed, "com.galvirex.hire.detail.AddMilestoneActivity", new Intent().putExtra("hire", "{\"id\": \"1\"}"));
        open(failed, "com.welvaria.show.ui.RewardShowActivity", new Intent().putExtras(new Bundle()));
        open(failed, "com.welvaria.show.ui.H5Activity", new Intent().putExtra("webUrl", host() + "/ad"));
        // A single assertion at the end names every screen that failed, with its exception.
        assertTrue("screens that failed to open: " + failed, failed.isEmpty());
    }

    @Test
    public void couponsAndPointsAreWhatThePlatformGaveTheUser() throws Exception {
        String uid = signIn("13800000065");
        // The platform's staff give the user a cash coupon and points twice, and another user a coupon.
        post("/__stub/records", "kind", "cash_coupon", "uid", uid, "amount", "20", "begin_time", "1767268800",
                "expire_time", "4102488000", "use_scope_name", "项目支付可用");
        // The coupon given to uid 1 belongs to another user, which is why the list must hold
        // exactly one row.
        post("/__stub/records", "kind", "cash_coupon", "uid", "1", "amount", "50");
        post("/__stub/records", "kind", "reward_points", "uid", uid, "change_value", "30", "reason", "完善资料");
        post("/__stub/records", "kind", "reward_points", "uid", uid, "change_value", "20", "reason", "实名认证");
        MyCashCardActivity coupons = launch(MyCashCardActivity.class, null);
        androidx.recyclerview.widget.RecyclerView list = coupons.findViewById(R.id.rcv_cash_card);
        waitUntil("coupon listed", () -> list.getAdapter().getItemCount() == 1);
        // Lays the list out so its first row view exists to be read.
        CircleTest.layout(list);
        assertEquals("￥20", text(list.getChildAt(0), R.id.tv_money));
        assertEquals("2026-01-01 - 2100-01-01", text(list.getChildAt(0), R.id.tv_time));
        MyScolesActivity points = launch(MyScolesActivity.class, null);
        // The two point grants add up: 30 + 20 = 50.
        waitUntil("points", () -> text(points, R.id.tv_scoles).equals("50"));
    }

    /**
     * The old tabs (hires, projects, cloud page), each on the main screen that held them: a
     * booking shows with its status and work, an unsigned developer gets the sign form, the page opens,
     * a signed user opens the training service.
     */
    @Test
    public void olderTabsOpen() throws Exception {
        String developer = signIn("13800000065");
        String company = signIn("13800000066");
        // Books the developer for 5 days at 800 a day, so the hire tab has a booking awaiting the
        // developer's acceptance.
        post("/api/hire/appoint", "x_uid", company, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "developer_uid", developer, "days", "5", "daily_price", "800", "description", "做一个小程序");
        MainActivity host = launch(MainActivity.class, null);
        show(host, new HireFragment());
        waitUntil("the booking", () -> CompanyJobsBase.listed(host.getWindow().getDecorView(), "待开发者接受"));
        assertTrue(CompanyJobsBase.listed(host.getWindow().getDecorView(), "工作内容："));
        // The row's term: the five days booked and the day they end.
        assertTrue(CompanyJobsBase.listed(host.getWindow().getDecorView(), "5天"));
        // The end day is today plus the 5 booked days, in ISO yyyy-MM-dd form.
        assertTrue(CompanyJobsBase.listed(host.getWindow().getDecorView(), java.time.LocalDate.now().plusDays(5).toString()));

        show(host, new ProjectDevFragment());
        View sign = host.findViewById(R.id.sv_dev_sign);
        waitUntil("the sign form", sign::isShown);
        // The sign form's go button stays disabled until the accept box is checked.
        assertFalse(sign.findViewById(R.id.btn_go).isEnabled());
        ((CheckBox) sign.findViewById(R.id.cbox_accept)).setChecked(true);
        assertTrue(sign.findViewById(R.id.btn_go).isEnabled());

        show(host, new YunFragment());
        assertTrue(host.findViewById(R.id.webview).isShown());

        // The college tab lists the courses the staff put up; the training page the user's steps.
        post("/__stub/records", "kind", "learn", "title", "Kotlin入门", "desc", "协程与Flow", "price", "0");
        show(host, new InnCollegeFragment());
        waitUntil("the course", () -> CompanyJobsBase.listed(host.getWindow().getDecorView(), "Kotlin入门"));
        // The stub sets the company's sign review to status 2 before the training page loads.
        admin("/__stub/review?kind=sign&uid=" + company + "&status=2");
        show(host, new TrainOperatingMainFragment());
        // Before the service is opened, its row reads not opened, while the phone step reads
        // completed.
        waitUntil("the training page", () -> text(host, R.id.skill_open_state).equals("未开通"));
        assertEquals("已完成", text(host, R.id.skill_phone_state));
        // A signed user opens the service: the reload shows it open.
        click(host, R.id.skill_update_service);
        waitUntil("the service open", () -> text(host, R.id.skill_open_state).equals("已开通"));
    }

    /** The old hire list opens the old hire page, whose timeline names the files of a progress note. */
    @Test
    public void oldHirePageShowsTheFilesOfAProgressNote() throws Exception {
        String developer = signIn("13800000068");
        String company = signIn("13800000069");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // Books a hire and attaches a progress note to it with one PDF file.
        String id = post("/api/hire/appoint", "x_uid", company, "x_password", pass, "developer_uid", developer,
                "days", "5", "daily_price", "800", "description", "做一个小程序").getAsJsonObject("data").get("id").getAsString();
        post("/api/hire/add_commit", "x_uid", company, "x_password", pass, "id", id, "content", "需求文档",
                "files", "[{\"file_name\":\"需求.pdf\",\"path\":\"/files/a.pdf\",\"type\":2}]");
        MainActivity host = launch(MainActivity.class, null);
        show(host, new HireFragment());
        ListView hires = host.findViewById(R.id.lv);
        waitUntil("the booking", () -> hires.getAdapter().getCount() == 1);
        hires.performItemClick(hires.getAdapter().getView(0, null, hires), 0, 0);
        // Tapping the single row opens the old hire page.
        Activity page = follow(host);
        ListView timeline = page.findViewById(R.id.lv_timeline);
        waitUntil("the note", () -> timeline.getAdapter().getCount() == 1);
        // The timeline's one note names its attached file.
        assertEquals("需求.pdf", text(timeline.getAdapter().getView(0, null, timeline), R.id.tv_attachments));
    }

    /** The old operating page: its default level passes the F3 row as it passes the F2 row. */
    @Test
    public void oldOperatingPageShowsF3DoneLikeF2() throws Exception {
        signIn("13800000067");
        MainActivity host = launch(MainActivity.class, null);
        show(host, new OperatingMainFragment());
        waitUntil("the level rows", () -> text(host, R.id.f2_state).equals("已完成"));
        // The F3 row shows completed in the same way as the F2 row.
        assertEquals("已完成", text(host, R.id.f3_state));
    }

    /** The old operating page left before its profile arrives: the late reply leaves the app running. */
    @Test
    public void oldOperatingPageLeftBeforeItsProfileArrives() throws Exception {
        signIn("13800000068");
        MainActivity host = launch(MainActivity.class, null);
        // The fragment is committed without settling, so its profile request is still pending.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new OperatingMainFragment()).commitNow();
        // Replacing it with an empty fragment and settling lets the late reply arrive after the
        // page has gone. The activity must still be running.
        show(host, new Fragment());
        assertFalse(host.isFinishing());
    }

    private static void show(MainActivity host, Fragment tab) {
        // commitNow builds the fragment's view at once, and the settle lets its requests return
        // before the test reads the view.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        settle(300);
    }

    private static void open(List<String> failed, String name, Intent intent) {
        try {
            // Any throwable, including a failed class lookup or cast, is caught so the loop goes
            // on.
            launch(Class.forName(name).asSubclass(Activity.class), intent);
            settle(300);
        } catch (Throwable t) {
            // Records the simple class name with the throwable.
            failed.add(name.substring(name.lastIndexOf('.') + 1) + ": " + t);
        }
    }
}

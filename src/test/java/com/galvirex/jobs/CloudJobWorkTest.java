/*
 * Follows a cloud job after the developer has accepted it. The company interviews the developer
 * and pays each month from its balance, the developer files daily reports and sees the salary and
 * fee terms, and the company ends the job with a rating. accepted and underWay build this state
 * through direct API calls as the users held in the base class's developer and company fields. The
 * UI tests then switch the app's session with as() before opening the job detail. The tests assert
 * status 5 after acceptance, 6 after a passed interview, 7 once the month is paid, 3 when a failed
 * interview frees the job, and 40 once the job has ended.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.cloud.detail.fragment.SalaryDetailFragment;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.cloud.ui.CloudFeeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class CloudJobWorkTest extends OrderJobsBase {

    /** A cloud job the company published for the developer it chose, deposit paid, accepted by the developer. */
    private String accepted() throws Exception {
        // Both assignments refresh the shared fields that call, job() and end() use. Each call to
        // accepted() replaces them.
        developer = as(DEVELOPER);
        company = as(COMPANY);
        // The nickname is the developer name the interview form shows.
        call(developer, "/api/user/update_info", "nickname", "小王");
        // Funds the balance-channel payments made here and in underWay.
        admin("/__stub/balance?uid=" + company[0] + "&amount=20000");
        String id = call(company, "/api/job/publish3", "direction_id", "101", "match_directions", "101", "work_hours_group", "3",
                "match_salary_min", "8000", "match_salary_max", "9000", "description", "维护安卓客户端",
                "pre_appoint_uid", developer[0]).getAsJsonObject("data").get("id").getAsString();
        // A balance payment takes effect without a stub settle call. The alipay order in the
        // failed-interview test, by contrast, waits for one.
        call(company, "/api/pay/pay", "product_type", "8", "product_id", id, "channel", "balance");
        call(developer, "/api/job/developer_accept_appointment", "job_id", id);
        return id;
    }

    /** An accepted job the company passed at interview and paid the first month of from its balance. */
    private String underWay() throws Exception {
        String id = accepted();
        // A passed interview gives the job a current period, and that period's id is the product
        // paid for next.
        call(company, "/api/job/interview", "job_id", id, "rating", "4", "content", "可以", "is_interview_ok", "1");
        call(company, "/api/pay/pay", "product_type", "9", "channel", "balance", "product_id",
                job(company, id).getAsJsonObject("jobPeriod").get("id").getAsString());
        return id;
    }

    /**
     * IOException is rethrown as AssertionError so that job() can be called inside waitUntil
     * lambdas, which cannot throw checked exceptions.
     */
    private static JsonObject job(String[] user, String id) {
        try {
            return call(user, "/api/job/getDetail", "job_id", id).getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static CloudDetailActivity detail(String id, int button, String label) {
        CloudDetailActivity screen = open(CloudDetailActivity.class, new Intent().putExtra("jobId", id));
        // The detail screen shows different labels on the same buttons as the job moves on, so the
        // wait also matches the expected label.
        waitUntil("the action " + label, () -> screen.findViewById(button) != null
                && screen.findViewById(button).getVisibility() == View.VISIBLE && text(screen, button).equals(label));
        return screen;
    }

    private static String day(JsonObject time, String key) {
        // API times are in seconds, hence the multiplication by 1000. The "d日" pattern prints the
        // day of month without padding, so a time on the 5th formats as 5日.
        return new SimpleDateFormat("d日").format(new Date(time.get(key).getAsLong() * 1000));
    }

    /** The company's interview result: four stars, a comment, passed or not. */
    private static void interview(String id, String comment, boolean passed) {
        CloudDetailActivity screen = detail(id, R.id.btn_positive, "面试评价");
        click(screen, R.id.btn_positive);
        Activity form = openNext(screen);
        waitUntil("the interview form", () -> text(form, R.id.tv_name).equals("小王"));
        ((ViewGroup) form.findViewById(R.id.ll_stars)).getChildAt(3).performClick();
        type(form, R.id.et_content, comment);
        // The passed flag chooses between the two buttons, and either choice ends with the same
        // confirmation toast.
        click(form, passed ? R.id.btn_yes : R.id.btn_no);
        toasted("已评价");
    }

    @Test
    public void interviewedDeveloperWorksReportsAndIsRated() throws Exception {
        String id = accepted();
        as(COMPANY);
        interview(id, "基础扎实，沟通顺畅", true);
        assertEquals(6, job(company, id).get("status").getAsInt());

        // After a passed interview, the company's next action is the monthly escrow payment, which
        // moves the status from 6 to 7.
        CloudDetailActivity screen = detail(id, R.id.btn_positive, "托管费用");
        click(screen, R.id.btn_positive);
        Activity pay = openNext(screen);
        payFromBalance(pay);
        assertEquals(7, job(company, id).get("status").getAsInt());

        as(DEVELOPER);
        CloudDetailActivity working = detail(id, R.id.btn_positive, "提交日报");
        assertEquals("¥8000-9000/月", text(working, R.id.tv_money));
        assertEquals("Android开发", text(working, R.id.tv_type));
        JsonObject month = job(developer, id).getAsJsonArray("jobPeriodList").get(0).getAsJsonObject().getAsJsonObject("time");
        RecyclerView salary = find(working, SalaryDetailFragment.class).getView().findViewById(R.id.recycler_view);
        // Nothing lays the list out on its own here, so each poll measures it and lays it out at
        // 1080x4000 to make it bind rows. Two children means both salary rows are present.
        waitUntil("the salary terms", () -> {
            salary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            salary.layout(0, 0, 1080, 4000);
            return salary.getChildCount() == 2;
        });
        // The settlement date shows the period's end day, and the payday shows its start day.
        assertEquals("结薪时间：每月" + day(month, "endTime"), text(salary.getChildAt(0), R.id.tv_line3));
        assertEquals("发薪时间：每月" + day(month, "startTime"), text(salary.getChildAt(0), R.id.tv_line4));
        Activity fees = launch(CloudFeeDetailActivity.class, new Intent().putExtra("jobId", id));
        // 8100.00 plus the 900.00 platform fee asserted next gives 9000, the top of the salary
        // range.
        waitUntil("the first month's fees", () -> viewWithText(fees.getWindow().getDecorView(), "实际收入 8100.00元") != null);
        // The fee row is found by its label, and its value is read from the label's parent.
        assertEquals("900.00", text((View) viewWithText(fees.getWindow().getDecorView(), "平台服务费").getParent(), R.id.tv_value));
        // The month's title is the text of the card's title bar.
        assertEquals(R.id.ll_title_bar, ((View) viewWithText(fees.getWindow().getDecorView(), "实际收入 8100.00元").getParent()).getId());
        click(working, R.id.btn_positive);
        // The report form is started after the click, so the test waits for its intent before
        // openNext.
        waitUntil("the report form", () -> org.robolectric.Shadows.shadowOf(working).peekNextStartedActivity() != null);
        Activity report = openNext(working);
        tap(report, "发送");
        // Sending an empty report is refused with a toast before the text is typed.
        toasted("日报内容不能为空");
        type(report, R.id.et_content, "完成了首页改版");
        tap(report, "发送");
        toasted("提交成功");
        assertEquals("完成了首页改版", call(developer, "/api/job/get_commit_list", "job_id", id).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());

        as(COMPANY);
        end(id);
        // After the end, the developer's total balance equals the first month's net of 8100.
        assertEquals(8100, call(developer, "/api/account/getBalance").getAsJsonObject("data").get("totalBalance").getAsDouble(), 0.001);
    }

    /** The company ends the job from its detail: rates the developer and confirms; returns the rating screen. */
    private Activity end(String id) {
        // Ending takes three SeekBar ratings and a comment. tv_next then opens a confirmation
        // dialog, and its btn_right ends the job.
        CloudDetailActivity ending = detail(id, R.id.btn_negative, "结束合作");
        click(ending, R.id.btn_negative);
        Activity rate = openNext(ending);
        ((SeekBar) rate.findViewById(R.id.sb_1)).setProgress(4);
        ((SeekBar) rate.findViewById(R.id.sb_2)).setProgress(5);
        ((SeekBar) rate.findViewById(R.id.sb_3)).setProgress(4);
        type(rate, R.id.et_comment, "合作愉快");
        click(rate, R.id.tv_next);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        // Polls through job() until the server reports status 40.
        waitUntil("the job ended", () -> job(company, id).get("status").getAsInt() == 40);
        return rate;
    }

    @Test
    public void theRatingClosesWhenASecondJobIsEnded() throws Exception {
        // Each pass builds a fresh paid job and ends it, and the rating screen must finish in both
        // passes.
        for (int i = 0; i < 2; i++) {
            Activity rate = end(underWay());
            waitUntil("the rating closed", rate::isFinishing);
        }
    }

    @Test
    public void failedInterviewFreesTheJobAndAnUnpaidMonthDoesNotStart() throws Exception {
        String id = accepted();
        as(COMPANY);
        CloudDetailActivity screen = detail(id, R.id.btn_positive, "面试评价");
        click(screen, R.id.btn_positive);
        Activity form = openNext(screen);
        waitUntil("the interview form", () -> text(form, R.id.tv_name).equals("小王"));
        // Submitting without stars, and then without a comment, is refused with toasts, and the
        // job stays at 5.
        click(form, R.id.btn_yes);
        toasted("请选择面试评级");
        ((ViewGroup) form.findViewById(R.id.ll_stars)).getChildAt(1).performClick();
        click(form, R.id.btn_yes);
        toasted("请评价开发者的面试表现");
        assertEquals(5, job(company, id).get("status").getAsInt());
        type(form, R.id.et_content, "经验不足");
        click(form, R.id.btn_no);
        toasted("已评价");
        JsonObject freed = job(company, id);
        assertEquals(3, freed.get("status").getAsInt());
        // A failed interview also drops developer_uid from the job, besides resetting the status
        // to 3.
        assertEquals(false, freed.has("developer_uid"));

        String second = accepted();
        interview(second, "可以", true);
        // An alipay order leaves the job at 6 until the stub settles it by order number, so the
        // month starts only once paid.
        JsonObject order = call(company, "/api/pay/pay", "product_type", "9", "channel", "alipay", "product_id",
                job(company, second).getAsJsonObject("jobPeriod").get("id").getAsString()).getAsJsonObject("data");
        assertEquals(6, job(company, second).get("status").getAsInt());
        admin("/__stub/pay?order=" + order.get("order_no").getAsString());
        assertEquals(7, job(company, second).get("status").getAsInt());
    }
    /** The older cloud dashboard lists the job under way with its status. */
    @Test
    public void jobUnderWayShowsInTheOlderCloudDashboard() throws Exception {
        String id = underWay();
        as(COMPANY);
        MainActivity host = open(MainActivity.class, new Intent());
        // The older dashboard fragment goes straight into the host's content, and commitNow makes
        // its views exist before the ListView lookup.
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new com.galvirex.workdashboard.cloud.CloudAllListFragment()).commitNow();
        ListView jobs = host.findViewById(R.id.list);
        waitUntil("the job", () -> jobs.getAdapter().getCount() == 1);
        // The row is taken from the adapter directly, so it is bound without any layout pass.
        View row = jobs.getAdapter().getView(0, null, jobs);
        assertEquals("远程工作-Android开发", text(row, R.id.tv_title));
        // The status text is compared with the server's statusName, not a fixed string.
        assertEquals(job(company, id).get("statusName").getAsString(), text(row, R.id.tv_status));
    }
}

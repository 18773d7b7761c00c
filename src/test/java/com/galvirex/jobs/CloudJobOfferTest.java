/*
 * Exercises the developer's side of a cloud job that a company appointed to them. offerJob creates
 * and pays for the job through the HTTP API. The developer then signs in and answers the offer,
 * either on the screen the job deep link opens or on the job detail screen. Each test checks the
 * toast, then reads the job back through job() and asserts its status: 4 before any answer, 5 once
 * accepted, 3 once rejected. Order matters, because each post sends the password hash saved by the
 * most recent signIn.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.cloud.ui.CloudDockingDevActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

public class CloudJobOfferTest extends AppTest {

    /**
     * A company publishes a cloud job for the developer it chose and pays the deposit (the payment
     * marked paid by the test); returns the job id.
     */
    static String offerJob(String companyMobile, String developerUid) throws Exception {
        // The uid returned by signIn and the password hash then saved in the prefs config form the
        // x_uid/x_password pair that every call below sends, so the hash must be read right after
        // this sign-in.
        String uid = signIn(companyMobile);
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // Setting pre_appoint_uid is what puts the offer in front of that developer. The 8000 and
        // 12000 salary bounds come back as the budget text the first test asserts.
        String jobId = post("/api/job/publish3", "x_uid", uid, "x_password", pass, "direction_id", "101",
                "match_directions", "101", "match_salary_min", "8000", "match_salary_max", "12000",
                "work_hours_group", "3", "description", "开发安卓应用", "pre_appoint_uid", developerUid)
                .getAsJsonObject("data").get("id").getAsString();
        // The payment order is raised for this job id, and the stub endpoint then settles it by
        // its order number without going through a payment channel.
        String order = post("/api/pay/pay", "x_uid", uid, "x_password", pass, "product_type", "8",
                "product_id", jobId, "channel", "alipay").getAsJsonObject("data").get("order_no").getAsString();
        admin("/__stub/pay?order=" + order);
        return jobId;
    }

    /**
     * Reads the detail as uid 10002, the developer the tests appoint, with whatever password hash
     * the config holds after the last sign-in. It returns only the data object.
     */
    static JsonObject job(String jobId) throws Exception {
        return post("/api/job/getDetail", "x_uid", "10002", "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "job_id", jobId).getAsJsonObject("data");
    }

    /** The offer screen as the app's deep link opens it, with the accept button's countdown over. */
    private static CloudDockingDevActivity openOffer(String jobId) {
        // The cast on the next line fails unless the deep link forwards the main activity to the
        // offer screen.
        MainActivity main = launch(MainActivity.class, new Intent().setData(Uri.parse("galvirex://job?id=" + jobId)));
        CloudDockingDevActivity offer = (CloudDockingDevActivity) follow(main);
        View content = offer.findViewById(R.id.ll_cloud_job);
        // Waits for the offer content to become visible before the clock is advanced, so the
        // countdown starts on a loaded screen.
        waitUntil("offer loaded", () -> content.getVisibility() == View.VISIBLE);
        // Advancing the paused main looper by 11 seconds runs the delayed countdown callbacks at
        // once, with no real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        return offer;
    }

    @Test
    public void developerAcceptsOffer() throws Exception {
        // The company signs in to publish. The developer sign-in that follows switches the app's
        // session to the offered developer.
        String jobId = offerJob("13900000001", "10002");
        signIn("13800000001");
        CloudDockingDevActivity offer = openOffer(jobId);
        assertEquals("￥8000-12000/月", ((TextView) offer.findViewById(R.id.tv_budget)).getText().toString());
        assertEquals("待接单", ((TextView) offer.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("确认", ((TextView) offer.findViewById(R.id.btn_yes)).getText().toString());
        assertEquals("开发角色：Android开发", text(offer, R.id.tv_role));
        assertEquals("成为优质开发者，多赚10%！请点击查看详情 >", text(offer, R.id.tv_about));

        // Confirming finishes the offer screen, starts the job detail and moves the server-side
        // status from 4 to 5.
        offer.findViewById(R.id.btn_yes).performClick();
        waitUntil("accepted", offer::isFinishing);
        assertEquals("您已接单。客栈工作人员将在1个工作日内为您进行面试!", lastToast());
        // getNextStartedActivity pops the intent the offer screen started, which must name the job
        // detail.
        assertEquals(CloudDetailActivity.class.getName(), Shadows.shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, job(jobId).get("status").getAsInt());
    }

    @Test
    public void acceptOnJobScreenAsksForTaxAuthorizationFirst() throws Exception {
        String jobId = offerJob("13900000001", "10002");
        // The company turns on need_invoice after paying, which makes the developer's accept go
        // through the tax authorization dialog first.
        post("/api/job/edit2", "x_uid", signIn("13900000001"), "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "id", jobId, "need_invoice", "1");
        signIn("13800000001");
        CloudDetailActivity screen = launch(CloudDetailActivity.class, new Intent().putExtra("jobId", jobId));
        // The button may not exist until the detail loads, hence the null check before isShown.
        waitUntil("the offer box", () -> screen.findViewById(R.id.btn_yes) != null && screen.findViewById(R.id.btn_yes).isShown());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        click(screen, R.id.btn_yes);
        waitUntil("the tax authorization", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        // Showing the dialog changes nothing on the server; the job stays at 4 until its positive
        // button is pressed.
        assertEquals(4, job(jobId).get("status").getAsInt());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("accepted", () -> "您已接单。客栈工作人员将在1个工作日内为您进行面试!".equals(lastToast()));
        assertEquals(5, job(jobId).get("status").getAsInt());
    }

    @Test
    public void rejectNeedsReasonThenReturnsJobToCompany() throws Exception {
        String jobId = offerJob("13900000001", "10002");
        signIn("13800000001");
        CloudDockingDevActivity offer = openOffer(jobId);

        offer.findViewById(R.id.btn_no).performClick();
        settle(100);
        DialogFragment dialog = null;
        // The reject dialog is a DialogFragment. The loop keeps the last DialogFragment found
        // among the offer screen's fragments.
        for (Fragment fragment : offer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = (DialogFragment) fragment;
            }
        }
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        dialogView.findViewById(R.id.dialog_confirm).performClick();
        settle(100);
        // Confirming with an empty reason is refused with a toast, and the job stays at 4.
        assertEquals("请输入拒绝原因", lastToast());
        assertEquals(4, job(jobId).get("status").getAsInt());

        ((EditText) dialogView.findViewById(R.id.alert_dialog_text)).setText("时间冲突");
        // Once a reason is typed, confirming rejects the offer: the status returns to 3 and the
        // typed reason is stored on the job.
        dialogView.findViewById(R.id.dialog_confirm).performClick();
        waitUntil("rejected", offer::isFinishing);
        assertEquals("您已拒绝本次派单!", lastToast());
        JsonObject job = job(jobId);
        assertEquals(3, job.get("status").getAsInt());
        assertEquals("时间冲突", job.get("reject_reason").getAsString());
    }
}

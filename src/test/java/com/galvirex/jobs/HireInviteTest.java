/*
 * Exercises HireInviteActivity, the form a company uses to book a developer. The duration comes
 * from a wheel in a dialog fragment, the explanation from a text field and files from the system
 * picker, and btn_invite_day sends the booking. pickWheel and attach drive the dialog and the
 * picker as a user would, and openForm gives a developer a daily price and opens the form for the
 * company. The tests check the toast for each refused submission, what the backend stores, and the
 * cases where the form closes itself.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HireInviteTest extends CompanyJobsBase {

    @Test
    public void companyBooksDeveloperWithAttachment() throws Exception {
        startApp(false);
        String developer = signIn(DEVELOPER);
        asMe("/api/user/update_info", "nickname", "小王", "work_price", "500");
        signIn(COMPANY);

        // extra_conversion_type is set in this test only; openForm launches the form without it.
        HireInviteActivity hire = launch(HireInviteActivity.class, new Intent().putExtra("uid", developer)
                .putExtra("extra_conversion_type", "2"));
        waitUntil("the developer shown", () -> "小王".equals(((TextView) hire.findViewById(R.id.tv_develop_name)).getText().toString()));

        click(hire, R.id.ll_service_time_type_rl);
        // The duration picker is taken as the first DialogFragment in the activity's fragment
        // manager; get() throws if the click showed none.
        DialogFragment time = (DialogFragment) hire.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Position 3 on the first wheel reads back as 3天 once tv_ok is clicked.
        pickWheel((WheelView) time.getDialog().findViewById(R.id.dialog_wv_1), 3);
        time.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("3天", ((TextView) hire.findViewById(R.id.tv_work_time)).getText().toString());
        type(hire, R.id.et_work_explain, "开发一个小程序的登录页面");

        File spec = File.createTempFile("spec", ".txt");
        Files.write(spec.toPath(), "需求说明".getBytes("UTF-8"));
        attach(hire, spec);

        click(hire, R.id.btn_invite_day);
        waitUntil("the booking sent", () -> ("预约已发送，客栈已提醒开发者在1小时内回复").equals(lastToast()));
        Intent next = Shadows.shadowOf(hire).getNextStartedActivity();
        // Started intents are drained until one targets WorkbenchActivity, skipping any other
        // screen started on the way, and that intent's GOTO_MY_GT extra must be 2.
        while (next != null && !WorkbenchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(hire).getNextStartedActivity();
        }
        assertEquals(2, next.getIntExtra("GOTO_MY_GT", -1));

        signIn(DEVELOPER);
        JsonObject list = asMe("/api/hire/list_by_developer").getAsJsonObject("data");
        // The developer's list holds exactly this booking, with days as a string and the attached
        // file in fileList.
        assertEquals(1, list.getAsJsonArray("list").size());
        JsonObject booked = list.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("3", booked.get("days").getAsString());
        assertEquals("开发一个小程序的登录页面", booked.get("description").getAsString());
        assertEquals(1, booked.getAsJsonArray("fileList").size());
    }

    /** Scrolls a wheel to position as a finger would and lets it settle. */
    static void pickWheel(WheelView wheel, int position) {
        // The row height comes from the first item inside the wheel's first child. Scrolling to
        // position times that height, for example 3 times 40 pixels giving 120, lines up the
        // wanted row.
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight();
        wheel.scrollTo(0, position * itemHeight);
        // An ACTION_UP with zero times and coordinates ends the gesture so the wheel snaps to a
        // row, and settle waits for that.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(300);
    }

    /** Adds a file through the attachments' file picker: the picker hands back the file. */
    static void attach(FragmentActivity screen, File file) {
        click(screen, R.id.iv_link);
        // The picker is never really shown. The intent it would start is taken from the shadow,
        // must ask for ACTION_GET_CONTENT, and is answered with RESULT_OK and a file Uri for the
        // given file.
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle(100);
    }

    /** The booking form for a developer with a daily price, as the company sees it. */
    static HireInviteActivity openForm(String developerMobile, String nickname) throws Exception {
        String developer = signIn(developerMobile);
        // A work_price of 400 is stored for the developer before the company signs in and opens
        // the form.
        asMe("/api/user/update_info", "nickname", nickname, "work_price", "400");
        signIn(COMPANY);
        HireInviteActivity hire = launch(HireInviteActivity.class, new Intent().putExtra("uid", developer));
        waitUntil("the developer shown", () -> nickname.equals(((TextView) hire.findViewById(R.id.tv_develop_name)).getText().toString()));
        return hire;
    }

    @Test
    public void bookingNeedsDurationAndExplanation() throws Exception {
        startApp(false);
        HireInviteActivity hire = openForm(DEVELOPER, "小李");
        click(hire, R.id.btn_invite_day);
        // The checks run in order: the duration first, then an empty explanation, then an
        // explanation under 5 characters (做页面 has 3).
        assertEquals("请输入工作时长", lastToast());
        click(hire, R.id.ll_service_time_type_rl);
        DialogFragment time = (DialogFragment) hire.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        pickWheel((WheelView) time.getDialog().findViewById(R.id.dialog_wv_1), 2);
        // The picker is dismissed without tv_ok, yet the next submission moves on to the
        // explanation check.
        time.dismiss();
        click(hire, R.id.btn_invite_day);
        assertEquals("请输入工作说明", lastToast());
        type(hire, R.id.et_work_explain, "做页面");
        click(hire, R.id.btn_invite_day);
        assertEquals("请输入工作说明最少5个字符", lastToast());
        // None of the three refused submissions stores a hire record.
        assertEquals(0, records("hire").size());
    }

    @Test
    public void unknownDeveloperClosesTheForm() throws Exception {
        startApp(false);
        signIn(COMPANY);
        // With a uid that matches no signed-in developer of this test, the form finishes instead
        // of showing anyone.
        HireInviteActivity hire = launch(HireInviteActivity.class, new Intent().putExtra("uid", "999999"));
        waitUntil("the form closed", hire::isFinishing);
    }

    @Test
    public void companyWithAnOpenBookingMeetsTheLimit() throws Exception {
        startApp(false);
        String first = signIn(DEVELOPER);
        signIn(COMPANY);
        // One open booking made through appoint_work is enough for the second form to show the
        // limit dialog.
        asMe("/api/hire/appoint_work", "developer_uid", first, "days", "2", "daily_price", "400", "description", "做一个登录页");
        HireInviteActivity hire = openForm("13900000033", "小赵");
        waitUntil("the limit", () -> ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog(), "您已达到预约上限，申请企业认证获得同时5次预约权限") != null);
        // Choosing 好的，我再想想 on the limit dialog finishes the form.
        viewWithText(ShadowDialog.getLatestDialog(), "好的，我再想想").performClick();
        settle(100);
        assertTrue(hire.isFinishing());
    }
}

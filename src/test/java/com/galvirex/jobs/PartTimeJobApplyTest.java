/*
 * Checks applying for a part-time job from its detail screen: recruits are published through
 * HomeFindWorkTest.publishRecruit, a developer signs in, and each tap on the order button is
 * followed through its dialog to the button's label and the number of applications the backend
 * holds. Backend state such as membership and the developer's direction is set by direct calls and
 * stubs before or between taps.
 */
package com.galvirex.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvirex.R;
import com.galvirex.activity.PartTimeJobActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PartTimeJobApplyTest extends AppTest {

    private static PartTimeJobActivity open(String recruitId) {
        // Waits for the job title, which stays empty until the recruit detail has loaded.
        PartTimeJobActivity detail = launch(PartTimeJobActivity.class, new Intent().putExtra("recruitId", recruitId));
        TextView title = detail.findViewById(R.id.tv_job);
        waitUntil("job loaded", () -> title.getText().length() > 0);
        return detail;
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The developer's applications the backend holds (the 已投递 list). */
    private static int applications(String uid) throws Exception {
        // The password hash comes from the stored session, so this must be called while uid's user
        // is the one signed in.
        JsonObject reply = post("/api/recruit/getWorkPlatformList", "x_uid", uid,
                "x_password", PrefsHelper.getConfig().getPassword_md5(), "status", "100");
        return reply.getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void developerAppliesAfterConfirmingOtherDirection() throws Exception {
        String recruitId = HomeFindWorkTest.publishRecruit("13900000001", "101");
        String uid = signIn("13800000001");
        PartTimeJobActivity detail = open(recruitId);
        assertEquals("Android开发", ((TextView) detail.findViewById(R.id.tv_job)).getText().toString());
        assertEquals("用户0001", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        // No direction_op is set for this user here, unlike the other tests, and the tap first
        // shows the 方向不匹配 confirmation; its positive button sends the application.
        click(detail, R.id.tv_order);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("方向不匹配", dialogText(confirm, androidx.appcompat.R.id.alertTitle));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView order = detail.findViewById(R.id.tv_order);
        waitUntil("applied", () -> order.getText().toString().equals("已申请接单"));
        assertEquals(1, applications(uid));

        // Opened again, the screen shows the application the backend holds.
        assertEquals("已申请接单", ((TextView) open(recruitId).findViewById(R.id.tv_order)).getText().toString());
    }

    @Test
    public void dailyLimitHoldsForNonVipAndLiftsWithMembership() throws Exception {
        String[] recruits = new String[4];
        for (int i = 0; i < recruits.length; i++) {
            // Four recruits from four different publishers, whose numbers end in 0 to 3.
            recruits[i] = HomeFindWorkTest.publishRecruit("1390000000" + i, "101");
        }
        String uid = signIn("13800000001");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // The developer's direction_op is set to the same 101 the recruits were published with,
        // and the user signs in again after the change.
        post("/api/user/update_info", "x_uid", uid, "x_password", pass, "direction_op", "101");
        signIn("13800000001");
        // Three applications sent straight to the backend use up a non-member's daily allowance;
        // each must answer status 1.
        for (int i = 0; i < 3; i++) {
            assertEquals(1, post("/api/recruit/apply", "x_uid", uid, "x_password", pass, "recruitId", recruits[i]).get("status").getAsInt());
        }

        PartTimeJobActivity detail = open(recruits[3]);
        click(detail, R.id.tv_order);
        // The fourth application, tapped on the screen, is refused with the limit dialog and
        // leaves the count at 3.
        waitUntil("limit dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("今日次数已用完，开通会员可一天投递5次", dialogText(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertEquals(3, applications(uid));

        // Once the stub makes the developer a member, the dialog is dismissed and a second tap
        // goes through, bringing the count to 4.
        admin("/__stub/vip?uid=" + uid + "&vip=1");
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.tv_order);
        TextView order = detail.findViewById(R.id.tv_order);
        waitUntil("applied", () -> order.getText().toString().equals("已申请接单"));
        assertEquals(4, applications(uid));
    }

    @Test
    public void memberOnlyJobIsRefusedToNonVip() throws Exception {
        String recruitId = HomeFindWorkTest.publishRecruit("13900000001", "101");
        // The stub sets vip for uid 10001 before the developer signs in, and this developer's tap
        // is then refused with the members-only dialog.
        admin("/__stub/vip?uid=10001&vip=1");
        String uid = signIn("13800000001");
        post("/api/user/update_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "direction_op", "101");
        signIn("13800000001");
        PartTimeJobActivity detail = open(recruitId);
        click(detail, R.id.tv_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("仅开发者会员可申请", dialogText(dialog, androidx.appcompat.R.id.alertTitle));
        // The pause gives any application the tap might have sent time to reach the backend before
        // the count of 0 is read.
        settle(300);
        assertEquals(0, applications(uid));
    }
}

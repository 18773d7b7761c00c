/*
 * Tests the company-service certification flow against the stub server. The helpers build on one
 * another. startedApp signs in and runs the launcher sync. refusedCompany adds a company
 * application and has the stub review it with status 3. toRoles walks from the qualification
 * centre through the first step to the team-role screen. The main test picks two roles and reaches
 * payment. It checks that the status stays 3 until the stub pays the order and then moves to 1. A
 * passed review then shows the tag on the Me tab. The other test checks the toast when no role is
 * picked.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.PreferenceUtil;
import com.galvirex.R;
import com.galvirex.activity.AuthActivity;
import com.galvirex.activity.AuthServiceFirstActivity;
import com.galvirex.activity.AuthServiceSecondActivity;
import com.galvirex.activity.AuthServiceThirdActivity;
import com.galvirex.activity.LauncherActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.PayActivity;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QualificationTest extends AppTest {

    /**
     * A signed-in user whose app has made its start-up sync (the launcher, up to where it hands on).
     */
    static String startedApp(String mobile) throws Exception {
        String uid = signIn(mobile);
        // Consent is stored before the launcher starts, as in ProvidersTest.
        PreferenceUtil.open(RuntimeEnvironment.getApplication()).putBoolean(LauncherActivity.PREF_KEY_HAS_READ_SERVICE_AGREEMENT, true);
        LauncherActivity launcher = launch(LauncherActivity.class, null);
        waitUntil("the start-up sync", () -> Shadows.shadowOf(launcher).peekNextStartedActivity() != null);
        // A non-empty key_simple_data preference is taken as proof that the sync stored its data.
        assertFalse(PrefsHelper.getStringPref(launcher, "key_simple_data").isEmpty());
        // Consumes the handed-on intent so later getNextStartedActivity calls do not see it.
        Shadows.shadowOf(launcher).getNextStartedActivity();
        return uid;
    }

    /**
     * A started app's user whose first company verification was refused by the reviewers.
     */
    static String refusedCompany(String mobile) throws Exception {
        String uid = startedApp(mobile);
        // Authenticates with the uid and the stored password hash, so it must follow the sign-in
        // inside startedApp.
        post("/api/remote/saveCompanyVerifyApply", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "name", "星河科技有限公司", "register_number", "91110000MA01ABCD2X", "contactName", "王五",
                "phone", "13800000171", "photo_url", "http://127.0.0.1/files/1/licence.jpg");
        // The stub review sets status 3, the value the main test expects to remain until payment.
        admin("/__stub/review?kind=company&uid=" + uid + "&status=3");
        return uid;
    }

    /**
     * From the qualification centre to the second step (team roles).
     */
    static AuthServiceSecondActivity toRoles() {
        AuthActivity centre = launch(AuthActivity.class, null);
        TextView service = centre.findViewById(R.id.tv_auth_service);
        // The centre fills in the state later, so the label is polled until it matches.
        waitUntil("the company state", () -> "企业信息认证【待申请】".equals(service.getText().toString()));
        click(centre, R.id.ll_auth_service);
        AuthServiceFirstActivity first = (AuthServiceFirstActivity) follow(centre);
        // The first step is prefilled with the application's register number once its data has
        // loaded.
        waitUntil("the company data", () -> "91110000MA01ABCD2X".equals(((TextView) first.findViewById(R.id.et_code)).getText().toString()));
        click(first, R.id.btn);
        return (AuthServiceSecondActivity) follow(first);
    }

    @Test
    public void serviceCertificationIsAppliedForAndPaid() throws Exception {
        String uid = refusedCompany("13800000170");
        AuthServiceSecondActivity second = toRoles();
        GridView roles = second.findViewById(R.id.gv);
        // Item views come straight from getView, so positions 0 and 2 are tapped without relying
        // on the grid's layout.
        roles.getAdapter().getView(0, null, roles).findViewById(R.id.fl_container).performClick();
        roles.getAdapter().getView(2, null, roles).findViewById(R.id.fl_container).performClick();
        click(second, R.id.btn);
        AuthServiceThirdActivity third = (AuthServiceThirdActivity) follow(second);
        // The pay screen below must show this same 99 formatted with two decimals.
        waitUntil("the price", () -> "99".equals(((TextView) third.findViewById(R.id.tv_praise)).getText().toString()));
        click(third, R.id.btn);
        waitUntil("the payment screen", () -> Shadows.shadowOf(third).peekNextStartedActivity() != null);
        Activity pay = follow(third);
        assertTrue(pay instanceof PayActivity);
        waitUntil("the price", () -> "￥99.00元".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));

        // Alipay's stand-in pays nothing: the application waits for its payment.
        click(pay, R.id.ll_pay_alipay);
        // orderOf reads a private field, so the order number is known only after the activity has
        // set it.
        waitUntil("the Alipay order", () -> orderOf(pay) != null);
        settle(500);
        // Without payment the pay screen stays open and the status is unchanged.
        assertFalse(pay.isFinishing());
        assertEquals(3, companyStatus(uid));

        // Paying through the stub moves the status to 1, and the centre then shows its in-review
        // label.
        admin("/__stub/pay?order=" + orderOf(pay));
        assertEquals(1, companyStatus(uid));
        AuthActivity centre = launch(AuthActivity.class, null);
        waitUntil("the review state", () -> "企业信息认证【审核中】".equals(((TextView) centre.findViewById(R.id.tv_auth_service)).getText().toString()));

        // Once passed, the qualification shows in the Me tab's tag row.
        admin("/__stub/review?kind=company&uid=" + uid + "&status=2");
        MeFragment me = PingAndOrderSettingsTest.meTab(launch(MainActivity.class, null));
        RecyclerView tags = me.getView().findViewById(R.id.rv_qualifications);
        waitUntil("the tag row", () -> tags.getChildCount() == 1);
        // The extra settle lets the row finish binding before its text is read.
        settle(400);
        assertEquals("企业信息认证", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void noTeamRoleIsRefused() throws Exception {
        refusedCompany("13800000172");
        AuthServiceSecondActivity second = toRoles();
        click(second, R.id.btn);
        assertEquals("请至少一个选择团队角色", lastToast());
    }

    static int companyStatus(String uid) throws Exception {
        JsonObject user = post("/api/user/get_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5());
        // Reads data.company_verify_status; a missing field makes get return null and getAsInt
        // throw.
        return user.getAsJsonObject("data").get("company_verify_status").getAsInt();
    }

    static String orderOf(Activity pay) {
        try {
            // order_no is private, so it is read by reflection; a renamed field fails the test
            // with an AssertionError instead of a checked exception.
            Field field = PayActivity.class.getDeclaredField("order_no");
            field.setAccessible(true);
            return (String) field.get(pay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

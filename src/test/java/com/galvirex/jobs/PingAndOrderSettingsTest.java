/*
 * Robolectric tests for a signed developer's Me tab: the daily ping quota, which is tighter for
 * non-members and comes with a membership offer, and the order-settings form that saves wage,
 * full-time status and area to the user profile. signedDeveloper prepares the server account and
 * the local user and role before any screen is launched. meTab, ping, pingHint and upsells drive
 * and read the Me tab, and wage fills the form's edit dialog. profile reads the server's copy of
 * the user, so assertions check what was saved and not only what is shown.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.dialog.ToastImageFragment;
import com.galvirex.fragment.FragmentSignWorkInfo;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class PingAndOrderSettingsTest extends AppTest {

    /**
     * Selects the Me radio button and lets the looper run, then returns the first MeFragment that
     * has a view. A MeFragment without a view is skipped because the later findViewById lookups on
     * it would fail.
     */
    static MeFragment meTab(MainActivity main) {
        click(main, R.id.rb_me);
        settle(300);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment && fragment.getView() != null) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * The text of the hint the Me tab shows when the server refuses a ping.
     */
    static String pingHint(MeFragment me) {
        // Scans only the Me fragment's child fragments. The hint's text is taken to be the root
        // group's last child, so a layout that moves that TextView breaks the cast. Returns null
        // while no hint is shown, which lets waitUntil keep polling.
        for (Fragment shown : me.getChildFragmentManager().getFragments()) {
            if (shown instanceof ToastImageFragment && shown.getView() != null) {
                ViewGroup hint = (ViewGroup) shown.getView();
                return ((TextView) hint.getChildAt(hint.getChildCount() - 1)).getText().toString();
            }
        }
        return null;
    }

    /**
     * How many times the membership was offered.
     */
    static int upsells() {
        int count = 0;
        // Counts every AlertDialog shown so far in the test with the membership title, so the
        // count is cumulative: it is 1 after the first ping and must still be 1 after the member's
        // ping.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "开通会员".contentEquals(
                    String.valueOf(org.robolectric.Shadows.shadowOf((AlertDialog) dialog).getTitle()))) {
                count++;
            }
        }
        return count;
    }

    static void ping(MeFragment me) {
        View button = me.getView().findViewById(R.id.tv_ping);
        // Checks visibility first because performClick still fires the listener on a hidden view,
        // so the click alone would not catch a hidden button.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    /**
     * A developer whose signing the reviewers passed (ping and order settings are for them).
     */
    static String signedDeveloper(String mobile) throws Exception {
        // The review is passed on the server before the profile is fetched, so the saved User
        // carries the passed status. The developer role is set before the caller launches
        // MainActivity.
        String uid = signIn(mobile);
        admin("/__stub/review?kind=sign&uid=" + uid + "&status=2");
        UserPref.saveUserInfo(new Gson().fromJson(profile(uid), User.class));
        SettingsActivity.setDeveloperRole(true);
        return uid;
    }

    @Test
    public void pingIsLimitedUnlessMember() throws Exception {
        String uid = signedDeveloper("13800000230");
        MainActivity main = launch(MainActivity.class, null);
        MeFragment me = meTab(main);

        ping(me);
        // For a non-member, the first ping of the day leaves zero more.
        waitUntil("the ping", () -> "ping成功，今日还可ping0次".equals(lastToast()));
        assertEquals(1, upsells());

        // The day's one ping is used: the server refuses and the app shows why.
        ping(me);
        waitUntil("the refusal", () -> "今日ping次数已用完".equals(pingHint(me)));

        // A member may ping more often, and is not offered the membership.
        admin("/__stub/vip?uid=" + uid + "&vip=1");
        // After the server marks the user a member, a ping on the same day succeeds and reports
        // three left. upsells staying at 1 shows that no new offer dialog opened.
        ping(me);
        waitUntil("the member's ping", () -> "ping成功，今日还可ping3次".equals(lastToast()));
        assertEquals(1, upsells());
    }

    @Test
    public void orderSettingsAreSavedAsChanged() throws Exception {
        String uid = signedDeveloper("13800000231");
        MainActivity main = launch(MainActivity.class, null);
        MeFragment me = meTab(main);
        me.getView().findViewById(R.id.tv_order_settings).performClick();
        SetOrderActivity order = (SetOrderActivity) follow(main);
        FragmentSignWorkInfo form = (FragmentSignWorkInfo) order.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // 100 is below the 300–2000 range, so the form only toasts the range. 800 is then
        // accepted.
        wage(form, "100");
        assertEquals("请输入正确的日薪，日薪的范围为：300-2000", lastToast());
        wage(form, "800");
        // Flipping the full-time switch leads to a save. The test polls the server until
        // full_time_status reads 1, then checks the wage on the server and on screen.
        click(order, R.id.switch_all_work);
        waitUntil("saved", () -> "1".equals(profile(uid).get("full_time_status").getAsString()));
        assertEquals("800", profile(uid).get("work_price").getAsString());
        assertEquals("800", ((TextView) order.findViewById(R.id.tv_wage)).getText().toString());

        // An area abroad comes back from the area picker as a name only: it is saved as the district's name.
        click(order, R.id.ll_area);
        // The area row starts the picker for a result. The reply carries only district_op_name and
        // no ids.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(order).getNextStartedActivityForResult();
        Shadows.shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("district_op_name", "东京都"));
        waitUntil("the area saved", () -> profile(uid).has("district_op_name") && "东京都".equals(profile(uid).get("district_op_name").getAsString()));
    }

    static void wage(FragmentSignWorkInfo form, String value) {
        form.getView().findViewById(R.id.ll_wage).performClick();
        settle(50);
        // The dialog is found by tag in the form's child manager, so settle(50) has to run first
        // to let the pending transaction commit.
        DialogFragment input = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("EditDialogFragment");
        assertNotNull(input);
        ((EditText) input.getView().findViewById(R.id.alert_dialog_text)).setText(value);
        input.getView().findViewById(R.id.dialog_confirm).performClick();
        settle(200);
    }

    static JsonObject profile(String uid) {
        try {
            // Authenticates with the uid and the md5 password held in the app's config.
            // IOException is rethrown as AssertionError so this method can run inside waitUntil
            // lambdas.
            return post("/api/user/get_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5())
                    .getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

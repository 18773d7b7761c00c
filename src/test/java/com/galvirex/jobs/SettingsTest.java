/*
 * Checks that SettingsActivity sends its notification switches to the stub server and shows the
 * saved state on a new launch, and that logout asks for confirmation, ends the session and returns
 * to MainActivity's list tab. With no user, both a switch change and logout are refused and lead
 * to LoginActivity.
 */
package com.galvirex.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    private static SwitchCompat switchOf(SettingsActivity settings, int id) {
        // The return type makes findViewById's generic result a SwitchCompat.
        return settings.findViewById(id);
    }

    @Test
    public void keepsTheNotificationSwitchesAndLogsOut() throws Exception {
        String uid = signIn("13800000121");
        // Read now because getSetting on the server needs the same password md5 as the signed-in
        // session.
        String password = PrefsHelper.getConfig().getPassword_md5();
        SettingsActivity settings = launch(SettingsActivity.class, null);
        settle(300);
        assertFalse(switchOf(settings, R.id.cb_push).isChecked());
        // Turning cb_push on is what makes no_disturb become "1" on the server, as the wait below
        // expects.
        switchOf(settings, R.id.cb_push).setChecked(true);
        switchOf(settings, R.id.cb_nofity).setChecked(false);
        waitUntil("no-disturb saved", () -> {
            try {
                // The lambda cannot throw IOException, so it is wrapped in an unchecked exception,
                // which ends the wait with an error.
                return "1".equals(post("/apisetting/getSetting", "uid", uid, "pass", password)
                        .getAsJsonObject("data").get("no_disturb").getAsString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // A second launch must read the switches back from the saved settings rather than reuse
        // the first screen's views.
        SettingsActivity again = launch(SettingsActivity.class, null);
        waitUntil("no-disturb shown", () -> switchOf(again, R.id.cb_push).isChecked());
        assertFalse(switchOf(again, R.id.cb_nofity).isChecked());
        // cb_nofity_push was never touched, so it keeps its checked state.
        assertTrue(switchOf(again, R.id.cb_nofity_push).isChecked());

        click(again, R.id.btn_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出吗？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertFalse(UserPref.isLogin());
        Intent main = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Logout sends MainActivity the tab id galvirex_list.
        assertEquals("galvirex_list", main.getStringExtra("tabId"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        switchOf(settings, R.id.cb_push).setChecked(true);
        // Without a user the change is undone at once, so the switch stays off.
        assertFalse(switchOf(settings, R.id.cb_push).isChecked());
        assertEquals("请先登录", lastToast());
        Intent login = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        click(settings, R.id.btn_logout);
        login = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra asks the sign-in screen to return to where it was opened from.
        assertTrue(login.getBooleanExtra(LoginActivity.EXTRA_BOOL_RETURN_SOURCE, false));
    }
}

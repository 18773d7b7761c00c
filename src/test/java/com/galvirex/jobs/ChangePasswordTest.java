/*
 * Tests the change-password screen reached from settings: openFromSettings registers a known
 * password, signs in and follows the settings row to ModifyPasswordActivity, and fill types the
 * three fields and presses confirm. A successful change must finish the screen, start the login
 * screen, clear the login state and make the new password work on the server; local checks and a
 * wrong old password must keep the screen open and leave the new password rejected at login.
 */
package com.galvirex.jobs;

import android.content.Intent;

import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.ModifyPasswordActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangePasswordTest extends AppTest {

    private ModifyPasswordActivity openFromSettings() throws Exception {
        // Registering with a known password gives fill a value it can type as the old password.
        LoginTest.registerWithPassword("13800000101", "old101pwd");
        signIn("13800000101");
        SettingsActivity settings = launch(SettingsActivity.class, null);
        click(settings, R.id.ll_modify_password);
        return (ModifyPasswordActivity) follow(settings);
    }

    private void fill(ModifyPasswordActivity modify, String old, String password, String repeat) {
        type(modify, R.id.et_old_pwd, old);
        type(modify, R.id.et_new_pwd, password);
        type(modify, R.id.et_confirm_pwd, repeat);
        click(modify, R.id.btn_confirm);
    }

    @Test
    public void changesThePasswordAndAsksForANewLogin() throws Exception {
        ModifyPasswordActivity modify = openFromSettings();
        fill(modify, "old101pwd", "new101pwd", "new101pwd");
        // The screen finishing is the signal that the server accepted the change.
        waitUntil("changed", modify::isFinishing);
        assertEquals("修改成功", lastToast());
        Intent login = Shadows.shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserPref.isLogin());
        // The server side is checked too: logging in with the new password returns status 1.
        assertEquals(1, post("/api/passport/login", "login_name", "13800000101", "password", "new101pwd")
                .get("status").getAsInt());
    }

    @Test
    public void aWrongOldPasswordOrADifferentRepeatIsRefused() throws Exception {
        ModifyPasswordActivity modify = openFromSettings();
        // The first two refusals are local checks shown at once, so lastToast is read without
        // waiting; only the wrong old password needs a server round trip.
        fill(modify, "", "new101pwd", "new101pwd");
        assertEquals("请输入原密码", lastToast());
        fill(modify, "old101pwd", "new101pwd", "other101");
        assertEquals("新密码两次输入不一致", lastToast());
        fill(modify, "wrong101", "new101pwd", "new101pwd");
        waitUntil("refused", () -> "原密码错误".equals(lastToast()));
        assertFalse(modify.isFinishing());
        // The new password still fails at login, with status -101, so none of the three attempts
        // changed it.
        assertEquals(-101, post("/api/passport/login", "login_name", "13800000101", "password", "new101pwd")
                .get("status").getAsInt());
    }
}

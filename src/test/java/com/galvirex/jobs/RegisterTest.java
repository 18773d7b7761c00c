/*
 * Drives registration and code login through the real screens. sendCode passes the robot check and
 * reads the sent code back from the test server's stub. enterCode finds the code window among the
 * window manager's roots, types the code and confirms it. The tests cover registering from the
 * login screen, a wrong code followed by the right one, and binding a phone to an account created
 * with email only.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TextView;

import com.account.ui.LoginActivity4Email;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.profile.ProfileActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTest {

    /** Taps "get code", passes the robot check and waits until the code is sent. Returns it. */
    static String sendCode(Activity screen, int codeButton, String mobile) throws IOException {
        // Earlier toasts are cleared so the wait below only matches this send. The code is then
        // read from the stub endpoint by mobile number.
        ShadowToast.reset();
        click(screen, codeButton);
        Dialog robotCheck = ShadowDialog.getLatestDialog();
        // Clicking the captcha view is how the robot check is passed.
        robotCheck.findViewById(R.id.dxCaptcha).performClick();
        waitUntil("code sent", () -> "验证码发送成功".equals(lastToast()));
        return new JsonParser().parse(admin("/__stub/codes?mobile=" + mobile)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
    }

    /** Types the code into the code window the app shows once the code is sent, and confirms it. */
    static void enterCode(String code) {
        // The code window is searched for across every root view the window manager holds, and the
        // first shown splitEdit is used.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            TextView split = root.findViewById(R.id.splitEdit);
            if (split != null && split.isShown()) {
                split.setText(code);
                root.findViewById(R.id.btn_login).performClick();
                // Idling the main looper runs the work the confirm tap posted before the caller
                // checks its results.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no root holds a shown splitEdit.
        throw new AssertionError("no code window shown");
    }

    private BindPhoneActivity openRegister() {
        LoginActivity login = launch(LoginActivity.class, null);
        settle(300);
        Shadows.shadowOf(login).getNextStartedActivity(); // the SMS login opened as one-key is not available
        click(login, R.id.tv_reg);
        // The register screen is expected to be opened with type 1.
        Intent register = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(1, register.getIntExtra("type", 0));
        return Robolectric.buildActivity(BindPhoneActivity.class, register).setup().get();
    }

    @Test
    public void registersWithPhoneAndSmsCode() throws Exception {
        BindPhoneActivity register = openRegister();
        ((CheckBox) register.findViewById(R.id.xieyi_check)).setChecked(true);
        type(register, R.id.et_phone, "13800000081");
        String code = sendCode(register, R.id.tv_code_pop, "13800000081");
        enterCode(code);
        waitUntil("logged in", register::isFinishing);
        assertEquals("登录成功", lastToast());
        assertTrue(UserPref.isLogin());
        assertEquals("13800000081", UserPref.readUserInfo().getLogin_mobile());
    }

    @Test
    public void wrongCodeIsRefusedThenTheRightOneLogsTheUserIn() throws Exception {
        String uid = signIn("13800000082");
        UserPref.logout();
        BindPhoneActivity smsLogin = launch(BindPhoneActivity.class, new Intent().putExtra("type", 6).putExtra("mode", BindPhoneActivity.MODE_CODELOGIN));
        click(smsLogin, R.id.tv_code_pop);
        assertEquals("请阅读并勾选下述协议", lastToast());
        ((CheckBox) smsLogin.findViewById(R.id.xieyi_check)).setChecked(true);
        type(smsLogin, R.id.et_phone, "13800000082");
        String code = sendCode(smsLogin, R.id.tv_code_pop, "13800000082");
        // The wrong code always differs from the sent one: if the sent code is "000000", "111111"
        // is typed, otherwise "000000".
        enterCode("000000".equals(code) ? "111111" : "000000");
        waitUntil("refused", () -> "验证码错误".equals(lastToast()));
        assertFalse(UserPref.isLogin());

        enterCode(code);
        waitUntil("logged in", smsLogin::isFinishing);
        // Logging in with the right code restores the account that signIn created, with the same
        // uid.
        assertEquals(uid, UserPref.readUserInfo().getUid());
    }

    @Test
    public void bindsAPhoneToAnAccountWithout() throws Exception {
        // The account is registered with email and password only, so it has no phone to begin
        // with.
        post("/api/passport/register", "login_name", "dev83", "email", "dev83@example.com",
                "password", "secret83", "repeat_password", "secret83");
        LoginActivity4Email email = launch(LoginActivity4Email.class, null);
        type(email, R.id.et_user_name, "dev83@example.com");
        type(email, R.id.et_pwd, "secret83");
        click(email, R.id.btn_login);
        waitUntil("logged in", email::isFinishing);

        ProfileActivity profile = launch(ProfileActivity.class, null);
        click(profile, R.id.eiv_mobile);
        // The profile starts the bind screen for a result with type_bind. That screen is built
        // from the recorded intent.
        ShadowActivity.IntentForResult forBind = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.type_bind, forBind.intent.getIntExtra("type", 0));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, forBind.intent).setup().get();
        type(bind, R.id.et_phone, "13800000083");
        String code = sendCode(bind, R.id.tv_code_pop, "13800000083");
        enterCode(code);
        waitUntil("bound", bind::isFinishing);
        assertEquals("手机号绑定成功", lastToast());
        // The server's user info and the stored user must both show the bound number.
        JsonObject info = post("/api/user/get_info", "x_uid", UserPref.readUserInfo().getUid(),
                "x_password", PrefsHelper.getConfig().getPassword_md5()).getAsJsonObject("data");
        assertEquals("13800000083", info.get("login_mobile").getAsString());
        assertEquals("13800000083", UserPref.readUserInfo().getLogin_mobile());
    }
}

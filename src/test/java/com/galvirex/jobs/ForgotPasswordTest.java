/*
 * Tests the forgotten-password flow that starts from the login screen's link. With a valid SMS
 * code the user moves on to the set-password screen; after the new password is saved, the stub
 * server accepts it for login and refuses the old one. A wrong code is refused without moving on,
 * and a code request for an unregistered number is refused once the captcha dialog has been
 * tapped. Both tests first register the account with LoginTest's helper and get the sent code
 * through RegisterTest's helper.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;

import com.galvirex.R;
import com.galvirex.activity.ForgetPwdActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.SetPwdActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ForgotPasswordTest extends AppTest {

    private ForgetPwdActivity openFromLogin() {
        LoginActivity login = launch(LoginActivity.class, null);
        settle(300);
        // Popping the SMS-login start that login queued on launch leaves the forgot-password start
        // as the next one to follow.
        Shadows.shadowOf(login).getNextStartedActivity(); // the SMS login opened as one-key is not available
        click(login, R.id.tv_forget_pwd);
        return (ForgetPwdActivity) follow(login);
    }

    @Test
    public void resetsThePasswordBySmsCode() throws Exception {
        LoginTest.registerWithPassword("13800000091", "old91pwd");
        ForgetPwdActivity forget = openFromLogin();
        type(forget, R.id.et_phone, "13800000091");
        String code = RegisterTest.sendCode(forget, R.id.tv_code, "13800000091");
        type(forget, R.id.et_code, code);
        click(forget, R.id.btn_confirm);
        // The forgot screen finishes once the code is accepted, and only then is the set-password
        // screen started.
        waitUntil("code checked", forget::isFinishing);
        Activity setPwd = follow(forget);
        assertEquals(SetPwdActivity.class, setPwd.getClass());
        type(setPwd, R.id.et_password, "new91pwd");
        type(setPwd, R.id.et_password_confirm, "new91pwd");
        click(setPwd, R.id.btn_submit);
        waitUntil("reset", setPwd::isFinishing);
        assertEquals("密码已重置，请使用新密码登录", lastToast());
        // Login status 1 is a success. The old password now gets -101, the status returned for the
        // refused login.
        assertEquals(1, post("/api/passport/login", "login_name", "13800000091", "password", "new91pwd")
                .get("status").getAsInt());
        assertEquals(-101, post("/api/passport/login", "login_name", "13800000091", "password", "old91pwd")
                .get("status").getAsInt());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneIsRefused() throws Exception {
        LoginTest.registerWithPassword("13800000092", "old92pwd");
        ForgetPwdActivity forget = openFromLogin();
        // Asking for a code with an empty phone field is refused at once.
        click(forget, R.id.tv_code);
        assertEquals("请输入手机号码", lastToast());
        type(forget, R.id.et_phone, "13800000092");
        String code = RegisterTest.sendCode(forget, R.id.tv_code, "13800000092");
        // A code is picked that surely differs from the one sent: 111111 if the sent code happened
        // to be 000000, otherwise 000000.
        type(forget, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(forget, R.id.btn_confirm);
        waitUntil("refused", () -> "验证码错误".equals(lastToast()));
        // A refused code starts no activity.
        assertNull(Shadows.shadowOf(forget).getNextStartedActivity());

        ForgetPwdActivity other = launch(ForgetPwdActivity.class, new Intent());
        type(other, R.id.et_phone, "13800000093");
        click(other, R.id.tv_code);
        // For the unregistered number, the code request first shows a dialog; tapping its
        // dxCaptcha view lets the request reach the server, which refuses it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dxCaptcha).performClick();
        waitUntil("refused", () -> "该手机号未注册".equals(lastToast()));
    }
}

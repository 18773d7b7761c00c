/*
 * Drives the app's login screens under Robolectric against a stub server: phone and password,
 * email, another country code, refused input, the wrong-password reset dialog followed by a
 * captcha, a rotation, and sign-in routes that are not available. registerWithPassword creates
 * each account through the same HTTP calls the app makes, reading the SMS code back from the
 * stub's admin endpoint instead of a phone. openPasswordLogin reaches the password form by
 * following the SMS-login redirect and back, and keeps the activity controller in a field so a
 * test can later recreate that same screen. A login counts as done when the activity finishes and
 * UserPref holds the registered uid.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.account.ui.AreaActivity;
import com.account.ui.LoginActivity4Email;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Set by openPasswordLogin on each call; the rotation test recreates through it, so it must
     * belong to the login instance the test is driving.
     */
    private ActivityController<LoginActivity> controller;

    /** Registers a phone with a password as the app's v1 registration does. Returns the uid. */
    static String registerWithPassword(String mobile, String password) throws Exception {
        // Type "1" makes the stub issue a code for the number, which the next line reads back; the
        // mobile is URL-encoded because a number such as "+81-9012345678" carries a plus that a
        // query string would read as a space.
        post("/api/user/send_mobile_auth_code", "mobile", mobile, "type", "1");
        String code = new JsonParser().parse(admin("/__stub/codes?mobile=" + URLEncoder.encode(mobile, "UTF-8"))).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
        // The uid does not come from the registration response but from a separate password login
        // made right after it.
        post("/apiuser/mobilereg", "login_mobile", mobile, "password", password, "code", code);
        return post("/api/passport/login", "login_name", mobile, "password", password)
                .getAsJsonObject("data").get("uid").getAsString();
    }

    /**
     * Opens the login screen as "点击登录" does; one-key sign-in is not available, so the app opens its
     * SMS login on top, whose "other way" link brings the user back to the password form.
     */
    private LoginActivity openPasswordLogin() {
        // The boolean extra is the one the sign-in tap passes; the activity is built with it so
        // the flow matches that entry point.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_BOOL_RETURN_SOURCE, true);
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        // After a short settle the screen must already have started its SMS login,
        // BindPhoneActivity with type 6; asserting that here makes any change to the redirect fail
        // once, in this helper, rather than in every test.
        settle(300);
        Intent sms = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(6, sms.getIntExtra("type", 0));
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, sms).setup().get();
        // The "other way" link on the SMS screen starts LoginActivity again.
        click(bindPhone, R.id.tv_auto_other);
        Intent back = Shadows.shadowOf(bindPhone).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands that return intent to the existing LoginActivity instead of building a
        // new one, so the returned activity stays the one the controller owns.
        controller.newIntent(back);
        return login;
    }

    /** How many captcha images the app has fetched. */
    private static int captchaImages() {
        try {
            // Counts the captcha path in the stub's request log by splitting on it; limit -1 keeps
            // trailing empty pieces, so a log ending with the path still counts. For example
            // "x/api/captcha/imagey/api/captcha/image" splits into 3 pieces, giving 2.
            return admin("/__stub/log").split("/api/captcha/image", -1).length - 1;
        } catch (IOException e) {
            // Rethrown unchecked so callers, including the polling lambda in the captcha test,
            // need not handle IOException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ticks the agreement box before typing, so this helper never meets the agreement refusal;
     * tests that want that refusal type and click by hand.
     */
    private void fillAndLogin(LoginActivity login, String id, String password) {
        ((CheckBox) login.findViewById(R.id.xieyi_check)).setChecked(true);
        type(login, R.id.et_user_name, id);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        String uid = registerWithPassword("13800000071", "secret71");
        LoginActivity login = openPasswordLogin();
        fillAndLogin(login, "13800000071", "secret71");
        // Success is read from the activity finishing; both the stored uid and the stored user
        // info must then carry the uid the registration returned.
        waitUntil("logged in", () -> login.isFinishing());
        assertTrue(UserPref.isLogin());
        assertEquals(uid, UserPref.readUid().getUid());
        assertEquals(uid, UserPref.readUserInfo().getUid());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheResetDialogThenACaptchaIsAsked() throws Exception {
        registerWithPassword("13800000072", "secret72");
        LoginActivity login = openPasswordLogin();
        fillAndLogin(login, "13800000072", "wrong");
        // The refusal shows as a dialog fragment tagged "reset"; its text is read from the
        // dialog's own view once it exists.
        waitUntil("reset dialog", () -> login.getSupportFragmentManager().findFragmentByTag("reset") != null);
        DialogFragment reset = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("reset");
        assertEquals("登录失败，您还可以选择重置密码!",
                ((TextView) reset.getDialog().findViewById(R.id.alert_dialog_text)).getText().toString());
        assertFalse(UserPref.isLogin());
        // After the failed attempt the captcha row becomes visible; the dialog is then cancelled
        // before the form is used again.
        waitUntil("captcha shown", () -> login.findViewById(R.id.ll_verify_code).getVisibility() == View.VISIBLE);
        reset.getDialog().findViewById(R.id.dialog_cancle).performClick();

        // without the captcha the app asks for it; with a wrong one the server refuses
        fillAndLogin(login, "13800000072", "secret72");
        // With the captcha row showing but empty, the refusal is checked right after the click
        // without a wait.
        assertEquals("请输入验证码!", lastToast());
        // Image count taken before the wrong captcha is sent, so the wait further down passes only
        // once a fresh image has been fetched after the refusal.
        int images = captchaImages();
        type(login, R.id.et_verify_code, "0000x");
        click(login, R.id.btn_login);
        waitUntil("captcha refused", () -> "验证码错误".equals(lastToast()));
        assertFalse(UserPref.isLogin());

        waitUntil("new captcha", () -> captchaImages() > images);
        // The stub reports the current captcha text; password and captcha are both typed again
        // before the third attempt, which must succeed.
        String captcha = new JsonParser().parse(admin("/__stub/captcha")).getAsJsonObject().get("data").getAsString();
        type(login, R.id.et_pwd, "secret72");
        type(login, R.id.et_verify_code, captcha);
        click(login, R.id.btn_login);
        waitUntil("logged in", () -> login.isFinishing());
        assertTrue(UserPref.isLogin());
    }

    @Test
    public void aRotationWithTheResetDialogShowingKeepsTheLoginScreen() throws Exception {
        registerWithPassword("13800000074", "secret74");
        LoginActivity login = openPasswordLogin();
        fillAndLogin(login, "13800000074", "wrong");
        waitUntil("reset dialog", () -> login.getSupportFragmentManager().findFragmentByTag("reset") != null);
        // recreate stands in for a rotation: the reset dialog must not come back on the new
        // instance, while the typed user name is kept.
        LoginActivity rotated = controller.recreate().get();
        settle(300);
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("reset"));
        assertEquals("13800000074", text(rotated, R.id.et_user_name));
    }

    @Test
    public void emptyFieldsAndUnreadAgreementAreRefused() {
        LoginActivity login = openPasswordLogin();
        // Both fields are filled but the agreement box is left unticked, so the agreement toast is
        // the one expected; the next two calls tick it and leave out the password, then the name.
        type(login, R.id.et_user_name, "13800000073");
        type(login, R.id.et_pwd, "secret73");
        click(login, R.id.btn_login);
        assertEquals("请阅读并勾选下述协议", lastToast());
        fillAndLogin(login, "13800000073", "");
        assertEquals("请输入密码", lastToast());
        fillAndLogin(login, "", "secret73");
        assertEquals("请输入邮箱或手机号码", lastToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInByEmail() throws Exception {
        post("/api/passport/register", "login_name", "dev74", "email", "dev74@example.com",
                "password", "secret74", "repeat_password", "secret74");
        LoginActivity login = openPasswordLogin();
        // The email icon starts LoginActivity4Email for a result; the test builds that activity
        // from the captured intent, signs in there, then feeds RESULT_OK back, after which the
        // login screen must finish as well.
        click(login, R.id.iv_email);
        ShadowActivity.IntentForResult forEmail = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity4Email.class.getName(), forEmail.intent.getComponent().getClassName());
        LoginActivity4Email email = Robolectric.buildActivity(LoginActivity4Email.class, forEmail.intent).setup().get();
        type(email, R.id.et_user_name, "dev74@example.com");
        type(email, R.id.et_pwd, "secret74");
        click(email, R.id.btn_login);
        waitUntil("logged in", email::isFinishing);
        assertTrue(UserPref.isLogin());
        assertEquals("dev74@example.com", UserPref.readUserInfo().getEmail());
        Shadows.shadowOf(login).receiveResult(forEmail.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logsInWithAnotherCountryCode() throws Exception {
        registerWithPassword("+81-9012345678", "secret75");
        LoginActivity login = openPasswordLogin();
        click(login, R.id.tv_area);
        ShadowActivity.IntentForResult forArea = Shadows.shadowOf(login).getNextStartedActivityForResult();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, forArea.intent).setup().get();
        // The search is typed only after the area list holds more than 8 rows.
        waitUntil("areas loaded", () -> ((RecyclerView) area.findViewById(R.id.list)).getAdapter().getItemCount() > 8);
        type(area, R.id.et_search, "日本");
        RecyclerView list = area.findViewById(R.id.list);
        // The RecyclerView has no child rows until it is measured and laid out, so it is given a
        // 1080 by 1920 size before its first row is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The area screen's result code and intent are passed back to the login screen by hand,
        // which must then show +81.
        Shadows.shadowOf(login).receiveResult(forArea.intent, Shadows.shadowOf(area).getResultCode(),
                Shadows.shadowOf(area).getResultIntent());
        assertEquals("+81", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());
        // Only the national number is typed; the login can succeed only if the app pairs the
        // chosen +81 with it to match the account registered as "+81-9012345678".
        fillAndLogin(login, "9012345678", "secret75");
        waitUntil("logged in", login::isFinishing);
        assertTrue(UserPref.isLogin());
    }

    @Test
    public void oneKeyWeChatAndSinaAreNotAvailableAndTheUserStaysOnTheLoginScreen() {
        LoginActivity login = openPasswordLogin();
        ((CheckBox) login.findViewById(R.id.xieyi_check)).setChecked(true);
        click(login, R.id.iv_wechat);
        click(login, R.id.iv_sina);
        settle(300);
        assertFalse(login.isShowProgressDialog());
        // WeChat and Sina taps must leave no progress dialog; the one-key link then starts the SMS
        // login again, and after that one intent nothing else has been started.
        click(login, R.id.to_autologin);
        settle(300);
        Intent sms = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), sms.getComponent().getClassName());
        assertFalse(login.isShowProgressDialog());
        assertFalse(login.isFinishing());
        assertFalse(UserPref.isLogin());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}

/*
 * Tests phone verification before changing the login phone or the email, and the ID-card route for
 * a phone without its SIM. Each flow starts screens for a result; the test reads the recorded
 * intent, builds that screen with open, drives it until it finishes, and passes its result back
 * with receiveResult so the caller moves on. asUser adds the signed-in credentials to API forms,
 * realNamedUser approves a user's real-name application, and verifyOwnPhone completes a code check
 * using the code read from the admin path.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.profile.ProfileActivity;
import com.galvirex.profile.SetEmailActivity;
import com.galvirex.testing.AppTest;
import com.galvirex.verifyphone.VerifyByPhoneIdCardActivity;
import com.galvirex.verifyphone.VerifyPhoneActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VerifyIdentityTest extends AppTest {

    /**
     * Puts x_uid, the uid, x_password and the current password hash first, then the caller's
     * alternating keys and values. For example, ("a", "b") with uid "7" gives a six-entry form
     * ending in "a", "b". The hash always comes from the signed-in config, so the uid must belong
     * to the signed-in user.
     */
    private static JsonObject asUser(String path, String uid, String... keysAndValues) throws IOException {
        String[] form = new String[keysAndValues.length + 4];
        form[0] = "x_uid";
        form[1] = uid;
        form[2] = "x_password";
        form[3] = PrefsHelper.getConfig().getPassword_md5();
        System.arraycopy(keysAndValues, 0, form, 4, keysAndValues.length);
        return post(path, form);
    }

    /** A user whose real-name application (with an ID card number) has been approved. */
    private static String realNamedUser(String mobile) throws IOException {
        String uid = signIn(mobile);
        asUser("/uapi/user/realName/create", uid, "cert_name", "张三", "cert_no", "110101199001011234",
                "cert_type", "1", "z_file", "/files/1/z.jpg", "f_file", "/files/2/f.jpg", "is_face_check", "0");
        // Status 2 marks the application approved; signing in again then gives the app the user's
        // updated state.
        admin("/__stub/review?kind=realname&uid=" + uid + "&status=2");
        return signIn(mobile);
    }

    /** Sends the code to the user's own phone on the verify screen and confirms it. */
    private static void verifyOwnPhone(VerifyPhoneActivity verify, String mobile) throws IOException {
        // Clearing earlier toasts stops an older "sent" toast from satisfying the wait below.
        ShadowToast.reset();
        click(verify, R.id.tv_send_code);
        waitUntil("code sent", () -> "验证码发送成功".equals(lastToast()));
        // The code is read from the data.code field of the admin codes endpoint for that mobile.
        String code = new JsonParser().parse(admin("/__stub/codes?mobile=" + mobile)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
        type(verify, R.id.et_code, code);
        click(verify, R.id.btn_confirm);
        // The screen finishing is the sign that the code was accepted.
        waitUntil("verified", verify::isFinishing);
    }

    private static <T extends Activity> T open(Class<T> type, ShadowActivity.IntentForResult started) {
        // Fails early if the recorded intent targets a different screen, then builds and sets up
        // that screen from the same intent.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    @Test
    public void changesTheLoginPhoneAfterVerifyingTheOldOne() throws Exception {
        String uid = signIn("13800000111");
        ProfileActivity profile = launch(ProfileActivity.class, null);
        click(profile, R.id.eiv_mobile);
        ShadowActivity.IntentForResult forVerify = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, forVerify);
        verifyOwnPhone(verify, "13800000111");
        // Handing the verify result back to the profile is what makes it start the bind screen
        // read below.
        Shadows.shadowOf(profile).receiveResult(forVerify.intent, Activity.RESULT_OK, Shadows.shadowOf(verify).getResultIntent());

        ShadowActivity.IntentForResult forBind = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        BindPhoneActivity bind = open(BindPhoneActivity.class, forBind);
        type(bind, R.id.et_phone, "13800000112");
        String code = RegisterTest.sendCode(bind, R.id.tv_code_pop, "13800000112");
        RegisterTest.enterCode(code);
        waitUntil("changed", bind::isFinishing);
        assertEquals("修改手机号成功，请重新登录！", lastToast());
        // The screen sends the user back to login with the new number prefilled, and the user is
        // signed out.
        Intent relogin = Shadows.shadowOf(bind).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("13800000112", relogin.getStringExtra(LoginActivity.EXTRA_STR_PHONE_NUMBER));
        assertFalse(UserPref.isLogin());
        // Signing in with the new number returns the same uid, so the account's phone was changed
        // rather than a new account made.
        assertEquals(uid, signIn("13800000112"));
    }

    @Test
    public void changesTheEmailOfARealNamedUserAfterVerifyingThePhone() throws Exception {
        String uid = signIn("13800000113");
        asUser("/api/user/update_info", uid, "email", "old113@example.com");
        admin("/__stub/review?kind=realname&uid=" + uid + "&status=2");
        signIn("13800000113");
        // The hash is saved now because the email change signs the user out, and get_info below
        // still needs it.
        String password = PrefsHelper.getConfig().getPassword_md5();
        ProfileActivity profile = launch(ProfileActivity.class, null);
        click(profile, R.id.eiv_email);
        ShadowActivity.IntentForResult forVerify = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        verifyOwnPhone(open(VerifyPhoneActivity.class, forVerify), "13800000113");
        // A null result intent is enough here for the profile to move on to the email screen.
        Shadows.shadowOf(profile).receiveResult(forVerify.intent, Activity.RESULT_OK, null);

        SetEmailActivity setEmail = open(SetEmailActivity.class, Shadows.shadowOf(profile).getNextStartedActivityForResult());
        type(setEmail, R.id.et_email, "new113");
        click(setEmail, R.id.btn_confirm);
        // A malformed address is refused right away, without leaving the screen.
        assertEquals("邮箱格式错误，请重新填写", lastToast());
        type(setEmail, R.id.et_email, "new113@example.com");
        click(setEmail, R.id.btn_confirm);
        waitUntil("changed", setEmail::isFinishing);
        assertEquals("修改邮箱成功，请重新登录！", lastToast());
        assertFalse(UserPref.isLogin());
        JsonObject info = post("/api/user/get_info", "x_uid", uid, "x_password", password).getAsJsonObject("data");
        assertEquals("new113@example.com", info.get("email").getAsString());
    }

    @Test
    public void aWrongCodeIsRefusedAndAPhoneWithoutItsSimIsVerifiedByIdCard() throws Exception {
        realNamedUser("13800000114");
        VerifyPhoneActivity verify = launch(VerifyPhoneActivity.class,
                new Intent().putExtra(VerifyPhoneActivity.EXTRA_INT_TYPE, VerifyPhoneActivity.TYPE_CHANGE_LOGIN_PHONE));
        click(verify, R.id.tv_send_code);
        waitUntil("code sent", () -> "验证码发送成功".equals(lastToast()));
        // A wrong code must be refused and leave the screen open.
        type(verify, R.id.et_code, "9999999");
        click(verify, R.id.btn_confirm);
        waitUntil("refused", () -> "验证码错误".equals(lastToast()));
        assertFalse(verify.isFinishing());

        TextView tip = verify.findViewById(R.id.tv_tip);
        Spanned text = (Spanned) tip.getText();
        // The first clickable span in the tip opens the ID-card route.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        ShadowActivity.IntentForResult forIdCard = Shadows.shadowOf(verify).getNextStartedActivityForResult();
        VerifyByPhoneIdCardActivity idCard = open(VerifyByPhoneIdCardActivity.class, forIdCard);
        type(idCard, R.id.et_phone, "13800000114");
        // A card number that does not match the approved application is refused.
        type(idCard, R.id.et_id_card, "110101199001019999");
        click(idCard, R.id.btn_confirm);
        waitUntil("refused", () -> "手机号或身份证号与实名信息不符".equals(lastToast()));
        // The number given to realNamedUser matches the application, so this attempt is accepted.
        type(idCard, R.id.et_id_card, "110101199001011234");
        click(idCard, R.id.btn_confirm);
        waitUntil("verified", idCard::isFinishing);
        Shadows.shadowOf(verify).receiveResult(forIdCard.intent, Activity.RESULT_OK, Shadows.shadowOf(idCard).getResultIntent());
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
        // The verify screen finishes with RESULT_OK and returns a non-empty token taken from the
        // ID-card result.
        assertFalse(Shadows.shadowOf(verify).getResultIntent().getStringExtra(VerifyPhoneActivity.EXTRA_STR_TOKEN).isEmpty());
    }
}

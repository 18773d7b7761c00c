/*
 * Robolectric tests of withdrawing the balance to Alipay through ExtractActivity, driven by a
 * fixed mobile number. open signs in, sets the balance through the admin stub and launches the
 * screen with an empty JSON account extra. It then waits for the amount hint that carries the
 * limits and stores uid, which balance() later uses to read totalBalance. smsCode polls the admin
 * stub for the code sent to that number and returns null until one exists. find, has and clickText
 * search a view tree for a TextView containing a text; has, clickText and faceChecked are
 * package-visible for other tests.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.ActivityWithdrawalAuth;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.ExtractActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Withdrawal to Alipay from ExtractActivity (opened by the capital account, with its account
 * extra, once a real-name application with the face check is passed): bind the Alipay account,
 * enter an amount, confirm with the SMS code; the balance goes down by it.
 */
public class WithdrawTest extends AppTest {

    /**
     * Serves as the sign-in number, the Alipay account typed in, and the only number whose SMS
     * codes smsCode reads.
     */
    private static final String MOBILE = "13800000491";

    /**
     * Set by open or directly by a test, and read by balance(), so it must be assigned before any
     * balance check.
     */
    private String uid;

    private ExtractActivity open(String balance) throws Exception {
        uid = signIn(MOBILE);
        admin("/__stub/balance?uid=" + uid + "&amount=" + balance);
        ExtractActivity extract = launch(ExtractActivity.class, new Intent().putExtra(ExtractActivity.EXTRA_OBJ_ACCOUNT, "{}"));
        // The limits hint arrives after the screen's own load, so typing an amount before this
        // wait could run the amount checks without their limits.
        waitUntil("the limits", () -> String.valueOf(((TextView) extract.findViewById(R.id.et)).getHint()).contains("最少提现"));
        return extract;
    }

    @Test
    public void withdrawalWithTheSmsCodeLowersTheBalance() throws Exception {
        ExtractActivity extract = open("100");
        // The Alipay account is bound first on a follow-up screen, and the save toast confirms it
        // before any amount is entered.
        click(extract, R.id.ll_alipay);
        Activity alipay = follow(extract);
        type(alipay, R.id.et_alipay, MOBILE);
        clickText(alipay, "保存");
        waitUntil("the Alipay account is saved", () -> "支付宝设置成功".equals(lastToast()));

        type(extract, R.id.et, "30");
        click(extract, R.id.btn);
        // The auth screen is only recorded as an intent, so it is built from that intent. Once it
        // finishes, its result is handed back to extract by hand, and that delivery is what leads
        // to the success dialog.
        Intent authIntent = Shadows.shadowOf(extract).getNextStartedActivity();
        ActivityWithdrawalAuth auth = Robolectric.buildActivity(ActivityWithdrawalAuth.class, authIntent).setup().get();
        waitUntil("the SMS code is sent", () -> smsCode() != null);
        type(auth, R.id.et_authcode, smsCode());
        click(auth, R.id.rb_confirm);
        waitUntil("the code is accepted", auth::isFinishing);
        Shadows.shadowOf(extract).receiveResult(authIntent, Shadows.shadowOf(auth).getResultCode(), Shadows.shadowOf(auth).getResultIntent());
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现成功"));
        // 100 minus the 30 withdrawn leaves 70, which the backend reports as "70.0".
        assertEquals("70.0", balance());
    }

    @Test
    public void aFaceCheckedUserGoesFromTheAccountToTheWithdrawal() throws Exception {
        uid = signIn(MOBILE);
        admin("/__stub/balance?uid=" + uid + "&amount=50");
        // A face-checked real-name application is the precondition for the account's withdraw
        // button to lead to ExtractActivity, per the class comment.
        faceChecked(uid);
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "50.00".equals(text(account, R.id.tv_balance)));
        click(account, R.id.tv_withdraw_deposit);
        // The withdrawal is not started synchronously by the click, so this peeks until an intent
        // is recorded.
        waitUntil("the withdrawal", () -> Shadows.shadowOf(account).peekNextStartedActivity() != null);
        assertEquals(ExtractActivity.class, follow(account).getClass());
    }

    /**
     * An Alipay account bound and a real-name application that asks for the face check, passed by
     * the platform's reviewers.
     */
    static void faceChecked(String uid) throws Exception {
        // Each backend call below authenticates with the uid and the password hash kept in the app
        // config by the last sign-in.
        String password = PrefsHelper.getConfig().getPassword_md5();
        post("/api/user/update_info", "x_uid", uid, "x_password", password, "alipay", "13800000499");
        post("/uapi/user/realName/create", "x_uid", uid, "x_password", password, "cert_name", "王五",
                "cert_no", "110101199001019876", "z_file", "/files/1/z.jpg", "f_file", "/files/2/f.jpg", "is_face_check", "1");
        // The admin stub sets the real-name application to status 2, which the method comment
        // describes as passed.
        admin("/__stub/review?kind=realname&uid=" + uid + "&status=2");
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        ExtractActivity extract = open("100");
        type(extract, R.id.et, "150");
        click(extract, R.id.btn);
        // 150 is above the balance of 100, so the screen refuses with a toast giving 100.00 as the
        // maximum and starts nothing.
        assertEquals("本次最多可转出100.00元", lastToast());
        assertNull(Shadows.shadowOf(extract).getNextStartedActivity());

        // A code is requested directly so the same over-balance request can be sent to the
        // backend. This checks that the backend also refuses it, apart from the screen's check,
        // and that the balance stays at 100.0.
        post("/api/user/send_mobile_auth_code", "mobile", MOBILE, "type", "3");
        assertEquals("余额不足", post("/api/account/take_coins_to_alipay", "x_uid", uid, "x_password",
                PrefsHelper.getConfig().getPassword_md5(), "coins", "150", "auth_code", smsCode(),
                "alipay_account", MOBILE).get("info").getAsString());
        assertEquals("100.0", balance());
    }

    @Test
    public void theDailyLimitItselfCanBeWithdrawn() throws Exception {
        // The balance is set equal to the amount, so only the daily limit could refuse it.
        // Reaching the auth screen shows that an amount exactly at the limit is accepted.
        ExtractActivity extract = open("50000");
        type(extract, R.id.et, "50000");
        click(extract, R.id.btn);
        assertEquals(ActivityWithdrawalAuth.class, follow(extract).getClass());
    }

    @Test
    public void decimalsCanBeTypedOverButNotPastedBeyondCents() throws Exception {
        ExtractActivity extract = open("100");
        EditText amount = extract.findViewById(R.id.et);
        // Appending "99" to "30.5" would give three decimals, so the field keeps "30.5". Replacing
        // the last digit of "30.55" keeps two decimals, so "30.56" is accepted.
        amount.setText("30.5");
        amount.getText().append("99");
        assertEquals("30.5", amount.getText().toString());
        amount.setText("30.55");
        amount.getText().replace(4, 5, "6");
        assertEquals("30.56", amount.getText().toString());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        ExtractActivity extract = open("100");
        type(extract, R.id.et, "30");
        click(extract, R.id.btn);
        ActivityWithdrawalAuth auth = (ActivityWithdrawalAuth) follow(extract);
        waitUntil("the SMS code is sent", () -> smsCode() != null);
        // Picks a code guaranteed to differ from the one actually sent.
        type(auth, R.id.et_authcode, "000000".equals(smsCode()) ? "111111" : "000000");
        click(auth, R.id.rb_confirm);
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        // The auth screen stays open for another try, and the balance is unchanged at 100.0.
        assertFalse(auth.isFinishing());
        assertEquals("100.0", balance());
    }

    private String balance() throws Exception {
        return post("/api/account/getBalance", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5())
                .getAsJsonObject("data").get("totalBalance").getAsString();
    }

    private static String smsCode() {
        try {
            com.google.gson.JsonObject reply = new JsonParser().parse(admin("/__stub/codes?mobile=" + MOBILE)).getAsJsonObject();
            // A status of 1 means a code was found for the number; any other status returns null,
            // so the waitUntil conditions keep polling.
            return reply.get("status").getAsInt() == 1 ? reply.getAsJsonObject("data").get("code").getAsString() : null;
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets smsCode declare no checked exception, so it can sit
            // inside the waitUntil conditions.
            throw new java.io.UncheckedIOException(e);
        }
    }

    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view showing " + text, view != null);
        view.performClick();
        // Lets work posted by the click run before the caller goes on.
        settle(50);
    }

    static boolean has(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order and matches on contains, not equals. A parent
        // TextView therefore wins over its children and an earlier sibling over a later one, and
        // hidden views match too.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

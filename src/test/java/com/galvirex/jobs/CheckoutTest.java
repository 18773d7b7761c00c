/*
 * Tests the pay screen's three ways to pay against the test server. Each test signs in, seeds a
 * balance or starts from none, opens PayActivity from the contacts purchase or the recharge dialog
 * and drives a payment, then checks the server balance through balance(). Alipay and WeChat
 * attempts create orders that are paid only through the admin pay stub. statusQueries counts the
 * app's order-status checks in the stub log, so the last test can pay between two of them.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fast.library.tools.EventCenter;
import com.galvirex.R;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.LinkManActivity;
import com.galvirex.activity.PayActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checkout. The balance pays for real; Alipay and WeChat go through their stand-ins and the
 * order stays unpaid until a test marks it paid.
 */
public class CheckoutTest extends AppTest {

    @Test
    public void balancePaysForTheChosenTier() throws Exception {
        String uid = signIn("13800000471");
        admin("/__stub/balance?uid=" + uid + "&amount=100");
        LinkManActivity contacts = launch(LinkManActivity.class, null);
        click(contacts, R.id.tv_buy);
        Activity pay = follow(contacts);
        assertTrue(pay instanceof PayActivity);
        // The tiers load asynchronously; price_1 showing 80 means they have arrived.
        waitUntil("the tiers", () -> "￥80.0".equals(text(pay, R.id.price_1)));
        click(pay, R.id.contact_order_1);
        // Paying the first tier of 80 from a balance of 100 leaves 20.0 on the server.
        click(pay, R.id.ll_pay_money);
        waitUntil("paid", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
        assertEquals("20.0", balance(uid));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        String uid = signIn("13800000472");
        admin("/__stub/balance?uid=" + uid + "&amount=5");
        LinkManActivity contacts = launch(LinkManActivity.class, null);
        click(contacts, R.id.tv_buy);
        Activity pay = follow(contacts);
        // The balance option becomes visible once the price is known, so it is clicked only then.
        waitUntil("the price", () -> pay.findViewById(R.id.ll_pay_money).getVisibility() == View.VISIBLE);
        click(pay, R.id.ll_pay_money);
        waitUntil("the refusal", () -> "余额不足".equals(lastToast()));
        assertFalse(pay.isFinishing());
        // The seeded 5 is less than the price, so the balance stays at 5.0.
        assertEquals("5.0", balance(uid));
    }

    @Test
    public void rechargeByAlipayOrWechatStaysUnpaidUntilPaid() throws Exception {
        String uid = signIn("13800000473");
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the account", () -> "0.00".equals(text(account, R.id.tv_balance)));
        click(account, R.id.tv_top_up);
        // Top-up opens a dialog with an amount field; 100 is entered and confirmed.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_money)).setText("100");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short settle lets the dialog's confirm start the pay screen before follow reads it.
        settle(100);
        Activity pay = follow(account);
        waitUntil("the price", () -> "￥100.00元".equals(text(pay, R.id.tv_money)));
        // A recharge hides the balance option, leaving only Alipay and WeChat.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_money).getVisibility());

        click(pay, R.id.ll_pay_alipay);
        // QualificationTest.orderOf reads the order number the pay screen has created.
        waitUntil("the Alipay order", () -> QualificationTest.orderOf(pay) != null);
        settle(500);
        // Creating an order does not finish the screen; it stays open while the order is unpaid.
        assertFalse(pay.isFinishing());
        String alipayOrder = QualificationTest.orderOf(pay);
        click(pay, R.id.ll_pay_wx);
        // WeChat creates a new order, so the wait needs a number different from the Alipay one.
        waitUntil("the WeChat order", () -> QualificationTest.orderOf(pay) != null && !QualificationTest.orderOf(pay).equals(alipayOrder));
        settle(500);
        assertFalse(pay.isFinishing());
        assertEquals("0.0", balance(uid));

        // Paying the Alipay order through the stub credits the account: status 1, and the balance
        // goes from 0.0 to 100.0.
        JsonObject paid = new JsonParser().parse(admin("/__stub/pay?order=" + alipayOrder)).getAsJsonObject();
        assertEquals(1, paid.getAsJsonObject("data").get("status").getAsInt());
        assertEquals("100.0", balance(uid));
    }

    @Test
    public void aSecondWechatAttemptIsStillConfirmedWhenItIsPaid() throws Exception {
        signIn("13800000474");
        LinkManActivity contacts = launch(LinkManActivity.class, null);
        click(contacts, R.id.tv_buy);
        Activity pay = follow(contacts);
        waitUntil("the tiers", () -> "￥80.0".equals(text(pay, R.id.price_1)));
        click(pay, R.id.contact_order_1);
        // the first attempt stays unpaid: the app asks three times, then gives up
        click(pay, R.id.ll_pay_wx);
        waitUntil("the first order", () -> QualificationTest.orderOf(pay) != null);
        String first = QualificationTest.orderOf(pay);
        // The app receives WeChat's result as a wx_pay_code event on the EventBus; posting it here
        // starts the app's order-status checks.
        EventBus.getDefault().post(new EventCenter<>("wx_pay_code", 0));
        waitUntil("the failure", () -> "抱歉，您本次支付未成功。建议您重新尝试支付或者向我们的客服反馈。".equals(lastToast()));
        // the second one is paid after the app's first question, and the app asks again
        click(pay, R.id.ll_pay_wx);
        waitUntil("the second order", () -> !first.equals(QualificationTest.orderOf(pay)));
        // Status queries are counted before the event so the wait below ends right after the first
        // new one.
        int asked = statusQueries();
        EventBus.getDefault().post(new EventCenter<>("wx_pay_code", 0));
        waitUntil("the first question", () -> statusQueries() > asked);
        // The order is paid between the app's status queries; a later query must see it and finish
        // the screen.
        admin("/__stub/pay?order=" + QualificationTest.orderOf(pay));
        waitUntil("paid", pay::isFinishing);
        assertEquals("支付成功", lastToast());
    }

    private static int statusQueries() {
        try {
            // split with limit -1 keeps trailing empty strings, so the piece count minus one is
            // the number of occurrences even when the log ends with the path: a log of
            // "a/apipay/checkOrder" splits into two pieces, giving 1.
            return admin("/__stub/log").split("/apipay/checkOrder", -1).length - 1;
        } catch (java.io.IOException e) {
            // The checked IOException is rethrown as an AssertionError so the method can be called
            // inside waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    private static String balance(String uid) throws Exception {
        // Uses the signed-in user's stored password hash; the server returns totalBalance as a
        // plain number such as 20.0.
        String password = com.galvirex.helper.PrefsHelper.getConfig().getPassword_md5();
        return post("/api/account/getBalance", "x_uid", uid, "x_password", password)
                .getAsJsonObject("data").get("totalBalance").getAsString();
    }
}

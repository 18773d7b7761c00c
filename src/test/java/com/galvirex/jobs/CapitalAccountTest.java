/*
 * Drives the capital account screen against the test server: each test signs in a fresh number,
 * seeds server state through admin stub calls, launches CapitalAccountActivity and polls with
 * waitUntil until the asynchronously loaded views show the expected text. The first test checks
 * the balance, the summed settlements and the settlement list. The second walks the withdrawal
 * gate from a missing Alipay binding to the face-check dialog and confirms the balance is
 * untouched. The third buys a deposit through the bond and pay screens and follows it from unpaid
 * to paid to refund requested.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.UserBondActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/**
 * The capital account shows the balance and the settlements waiting to be withdrawn; a
 * withdrawal needs a bound Alipay account and then the face check, which the identity stand-in
 * does not offer; the deposit is bought on the pay screen. Recharging is in CheckoutTest.
 */
public class CapitalAccountTest extends AppTest {

    @Test
    public void showsBalanceAndSettlements() throws Exception {
        String uid = signIn("13800000481");
        // Seeding comes before the launch so the screen's first load sees it; the amount 120.5 is
        // expected back formatted to two decimals as 120.50.
        admin("/__stub/balance?uid=" + uid + "&amount=120.5");
        admin("/__stub/settlement?uid=" + uid + "&amount=1000&title=" + java.net.URLEncoder.encode("官网开发结算", "UTF-8"));
        admin("/__stub/settlement?uid=" + uid + "&amount=300&title=" + java.net.URLEncoder.encode("小程序结算", "UTF-8"));
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "120.50".equals(text(account, R.id.tv_balance)));
        // Read right after the balance wait, so both values are taken to arrive in the same load;
        // the seeded settlements of 1000 and 300 sum to 1300.00.
        assertEquals("1300.00", text(account, R.id.tv_pay));
        assertEquals("充值", text(account, R.id.tv_top_up));
        assertEquals("账户余额", text(account, R.id.tv_balance_title));
        assertEquals("代扣税余额", text(account, R.id.tv_pay_title));
        RecyclerView list = account.findViewById(R.id.recyclerView);
        // The list has no real window under Robolectric, so it is measured and laid out at
        // 1080x4000 on every poll; without that it creates no child rows and getChildCount stays
        // 0.
        waitUntil("the settlements", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == 2;
        });
        // The settlement seeded last is expected at position 0.
        assertEquals("小程序结算", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("待提现", text(list.getChildAt(1), R.id.tv_state));
        // cl_none is the empty-state view, which must be hidden once settlements are listed.
        assertEquals(View.GONE, account.findViewById(R.id.cl_none).getVisibility());
    }

    @Test
    public void withdrawalNeedsAlipayAndTheFaceCheck() throws Exception {
        String uid = signIn("13800000482");
        admin("/__stub/balance?uid=" + uid + "&amount=50");
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "50.00".equals(text(account, R.id.tv_balance)));
        click(account, R.id.tv_withdraw_deposit);
        // The missing binding is reported by a toast that is read at once, with no wait.
        assertEquals("你还没有绑定支付宝，请先绑定支付宝", lastToast());

        // Binds an Alipay account through the profile API using the signed-in uid and stored
        // password hash; a fresh activity is then launched so the withdrawal check runs on a newly
        // loaded screen.
        post("/api/user/update_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "alipay", "13800000482");
        CapitalAccountActivity again = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "50.00".equals(text(again, R.id.tv_balance)));
        click(again, R.id.tv_withdraw_deposit);
        // The dialog is matched by its message text, not just by being the latest dialog.
        waitUntil("the face check", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("人脸认证"));
        AlertDialog faceCheck = ShadowAlertDialog.getLatestAlertDialog();
        faceCheck.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the face check reaches the identity service, which answers with an
        // unavailable toast, so no withdrawal is made.
        waitUntil("the identity service answers", () -> "实名认证服务暂不可用".equals(lastToast()));
        // The server gives totalBalance as a plain number, so the seeded 50 comes back as 50.0
        // rather than the screen's 50.00; an unchanged value means nothing was withdrawn.
        assertEquals("50.0", post("/api/account/getBalance", "x_uid", uid, "x_password",
                PrefsHelper.getConfig().getPassword_md5()).getAsJsonObject("data").get("totalBalance").getAsString());
    }

    @Test
    public void depositIsBoughtOnThePayScreenAndStaysUnpaidUntilPaid() throws Exception {
        String uid = signIn("13800000483");
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "0.00".equals(text(account, R.id.tv_balance)));
        click(account, R.id.userBondUnpaied);
        // follow returns the activity that the account screen started, here the deposit screen.
        Activity bond = follow(account);
        RadioGroup kinds = bond.findViewById(R.id.rg_bond_items);
        waitUntil("the deposit kinds", () -> kinds.getChildCount() == 2);
        // The second option's label is compared exactly, including the two spaces before the
        // amount.
        assertEquals("团队保证金  2000元", ((RadioButton) kinds.getChildAt(1)).getText().toString());
        kinds.check(1);
        click(bond, R.id.btn_bond_action);
        Activity pay = follow(bond);
        waitUntil("the price", () -> "￥500.00元".equals(text(pay, R.id.tv_money)));
        click(pay, R.id.ll_pay_alipay);
        // The wait ends when the Alipay row has a click listener; the order record read below must
        // exist by then.
        waitUntil("the Alipay order", () -> pay.findViewById(R.id.ll_pay_alipay).hasOnClickListeners());
        // A new UserBondActivity reads the deposit state from the server after the pay screen was
        // left unpaid.
        UserBondActivity unpaid = launch(UserBondActivity.class, null);
        waitUntil("the deposit", () -> "未缴纳保证金".equals(text(unpaid, R.id.tv_bond_status)));

        // The deposit order is expected to be the first order record.
        String order = records("order").get(0).getAsJsonObject().get("order_no").getAsString();
        // Marks the order paid on the stub server, as a completed Alipay payment would.
        admin("/__stub/pay?order=" + order);
        UserBondActivity paid = launch(UserBondActivity.class, null);
        waitUntil("the paid deposit", () -> "已缴纳保证金 500.00 元".equals(text(paid, R.id.tv_bond_status)));
        click(paid, R.id.btn_bond_action);
        // The refund action asks for confirmation first; the positive button gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the refund asked", () -> "保证金 500.00 元，退还中".equals(text(paid, R.id.tv_bond_status)));
    }
}

/*
 * Drives a settlement withdrawal across screens: the test signs in, adds a company account through
 * MyAccountActivity and an invoice through MyInvoiceActivity, then has the stub create a
 * settlement. openSettlement opens it from CapitalAccountActivity, and the withdrawal screen's
 * pickers are used through pick, which finds each dialog fragment by its tag. Each helper waits
 * for the screen it drove to finish or load before returning. Pickers read position 0 because the
 * account and the invoice added earlier are the only ones.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.AffirmWithdrawDepositActivity;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.MyAccountActivity;
import com.galvirex.activity.MyInvoiceActivity;
import com.galvirex.activity.SalaryWebAcitvity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * A settlement (income from a project) is withdrawn against one of the user's company
 * accounts and invoices, both added through their screens.
 */
public class SettlementWithdrawTest extends AppTest {

    private void addAccount() {
        MyAccountActivity accounts = launch(MyAccountActivity.class, null);
        // cl_account_t opens the add screen; follow picks up the activity it started.
        click(accounts, R.id.cl_account_t);
        Activity add = follow(accounts);
        type(add, R.id.ed_company, "示例软件有限公司");
        type(add, R.id.ed_no, "91000000MA11111111");
        type(add, R.id.ed_address, "示例市示例路2号");
        type(add, R.id.ed_phone, "010-11111111");
        type(add, R.id.ed_bank_name, "示例银行");
        type(add, R.id.ed_bank_no, "6222000011112222");
        click(add, R.id.tv_save);
        // The add screen finishes only once the save went through, so its finishing marks the
        // account as stored.
        waitUntil("the account is added", add::isFinishing);
    }

    private void addInvoice() throws Exception {
        MyInvoiceActivity invoices = launch(MyInvoiceActivity.class, null);
        click(invoices, R.id.cl_account_t);
        FragmentActivity add = (FragmentActivity) follow(invoices);
        // The invoice needs a photo, taken from the album through RealNameAuthTest's helper.
        RealNameAuthTest.pickFromAlbum(add, R.id.iv_add);
        type(add, R.id.ed_company, "示例网络科技有限公司");
        type(add, R.id.ed_no, "示例软件有限公司");
        type(add, R.id.ed_address, "04400000001");
        type(add, R.id.ed_phone, "1000");
        waitUntil("the invoice photo is uploaded", () -> {
            // Save is tapped again on each poll because the first taps can come before the photo
            // upload ends; the screen finishes once a save is accepted.
            click(add, R.id.tv_save);
            return add.isFinishing();
        });
    }

    private AffirmWithdrawDepositActivity openSettlement(String uid) throws Exception {
        // The Chinese title is URL-encoded because it travels in the query string.
        admin("/__stub/settlement?uid=" + uid + "&amount=1000&title=" + URLEncoder.encode("官网开发结算", "UTF-8"));
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        RecyclerView list = account.findViewById(R.id.recyclerView);
        // Waits for exactly one settlement row and an income of 1000.00 before tapping the row.
        waitUntil("the settlement", () -> list.getChildCount() == 1 && "1000.00".equals(text(account, R.id.tv_pay)));
        list.getChildAt(0).performClick();
        AffirmWithdrawDepositActivity affirm = (AffirmWithdrawDepositActivity) follow(account);
        waitUntil("the settlement's withdrawal", () -> "官网开发结算".equals(text(affirm, R.id.tv_name)));
        return affirm;
    }

    @Test
    public void settlementIsWithdrawnAgainstAnInvoice() throws Exception {
        String uid = signIn("13800000501");
        WithdrawTest.faceChecked(uid);
        addAccount();
        addInvoice();
        AffirmWithdrawDepositActivity affirm = openSettlement(uid);
        // Withdrawing 1000.00 opens SalaryWebAcitvity; peek leaves the intent in place for the
        // assertion below.
        CapitalAccountActivity first = withdraw("1000.00");
        waitUntil("the salary page", () -> Shadows.shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(SalaryWebAcitvity.class.getName(), Shadows.shadowOf(first).peekNextStartedActivity().getComponent().getClassName());
        // The 1000 settlement shows 940.00, 60 less, as the sum to be paid.
        assertEquals("940.00", text(affirm, R.id.tv_sf_money));
        // A rate picked under one invoice kind is not kept when the kind changes: the new kind's
        // first rate is shown and sent.
        click(affirm, R.id.ll_invoice_rate);
        // Position 2 is a rate under the first kind; after the kind changes, the shown sum is
        // again 940.00, the new kind's first rate.
        pick(affirm, "showSelectRate", 2);
        click(affirm, R.id.ll_invoice_type);
        pick(affirm, "showSelectType", 1);
        assertEquals("940.00", text(affirm, R.id.tv_sf_money));
        click(affirm, R.id.tv_account_name);
        pick(affirm, "showAccountSelect", 0);
        assertEquals("示例软件有限公司", text(affirm, R.id.tv_account_name));
        click(affirm, R.id.tv_invoice_title);
        // The invoice picker shares the showAccountSelect tag; position 0 is the single invoice
        // added.
        pick(affirm, "showAccountSelect", 0);
        click(affirm, R.id.tv_affrim);
        waitUntil("submitted", () -> "提现申请成功".equals(lastToast()));

        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        RecyclerView list = account.findViewById(R.id.recyclerView);
        waitUntil("the settlement under review", () -> list.getChildCount() == 1
                && "审核中".equals(text(list.getChildAt(0), R.id.tv_state)) && "0.00".equals(text(account, R.id.tv_pay)));
        list.getChildAt(0).performClick();
        Activity detail = follow(account);
        assertEquals("示例软件有限公司", text(detail, R.id.tv_company));
        assertEquals("银行账户：6222000011112222", text(detail, R.id.tv_bank_no));
        // The detail screen writes the sum with one decimal and a 元 suffix, unlike the list's 0.00
        // form.
        assertEquals("¥940.0元", text(detail, R.id.tv_money));

        // Further income waits until the invoice under review is decided.
        admin("/__stub/settlement?uid=" + uid + "&amount=500");
        withdraw("500.00");
        waitUntil("the refusal", () -> "您已提交发票提现审核，请等待发票验证通过/失败后再提现".equals(lastToast()));
    }

    /**
     * Taps withdraw in the capital account once the income waiting to be withdrawn is shown.
     */
    private static CapitalAccountActivity withdraw(String income) {
        // A fresh capital account screen is launched each time, so it loads the current income.
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the income", () -> income.equals(text(account, R.id.tv_pay)));
        click(account, R.id.tv_withdraw_deposit);
        return account;
    }

    @Test
    public void anInvoiceWithdrawalNeedsAnInvoice() throws Exception {
        String uid = signIn("13800000502");
        addAccount();
        AffirmWithdrawDepositActivity affirm = openSettlement(uid);
        click(affirm, R.id.tv_account_name);
        pick(affirm, "showAccountSelect", 0);
        click(affirm, R.id.tv_affrim);
        // Without an invoice picked the submit is refused and the screen stays open.
        assertEquals("请选择发票", lastToast());
        assertFalse(affirm.isFinishing());
    }

    @Test
    public void theInvoiceKindsShowingThroughARotationClose() throws Exception {
        String uid = signIn("13800000504");
        addAccount();
        // Built through a controller so the screen can be recreated, from the same intent the
        // opened screen had.
        ActivityController<AffirmWithdrawDepositActivity> screen = Robolectric.buildActivity(
                AffirmWithdrawDepositActivity.class, openSettlement(uid).getIntent()).setup();
        waitUntil("the settlement's withdrawal", () -> "官网开发结算".equals(text(screen.get(), R.id.tv_name)));
        click(screen.get(), R.id.ll_invoice_type);
        // recreate stands for a rotation; the type picker opened before it must not be shown again
        // afterwards.
        AffirmWithdrawDepositActivity rotated = screen.recreate().get();
        waitUntil("the settlement again", () -> "官网开发结算".equals(text(rotated, R.id.tv_name)));
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("showSelectType"));
    }

    @Test
    public void anAccountShowsItsBankAndAddress() throws Exception {
        signIn("13800000503");
        addAccount();
        MyAccountActivity accounts = launch(MyAccountActivity.class, null);
        RecyclerView list = accounts.findViewById(R.id.recycler_view);
        waitUntil("the account", () -> list.getAdapter().getItemCount() == 1);
        // Layout makes the adapter's row exist as a child before its texts are read.
        CircleTest.layout(list);
        assertEquals("开户银行：示例银行", text(list.getChildAt(0), R.id.tv_bank_name));
        assertEquals("单位地址：示例市示例路2号", text(list.getChildAt(0), R.id.tv_address));
    }

    private static void pick(FragmentActivity activity, String tag, int position) {
        settle(100);
        // The tag is the one the screen shows its picker under, for instance showSelectRate.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ListView items = sheet.getDialog().findViewById(R.id.listview);
        // performItemClick runs the list's item listener as a tap would, with the position also
        // passed as the row id.
        items.performItemClick(items.getChildAt(position), position, position);
        settle(100);
    }
}

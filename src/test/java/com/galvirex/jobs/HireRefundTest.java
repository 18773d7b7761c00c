/*
 * Drives the refund request on a hire that is under way through the real screens for both sides.
 * The company files the request from its hire page, and the developer answers it from theirs.
 * After each step the test checks the backend through the hire-detail and balance routes, so the
 * screens and the server state must agree. Each test gets a fresh hire from hireUnderWay and calls
 * as(...) to switch the signed-in side before opening that side's screens.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;

import com.galvirex.R;
import com.galvirex.hire.detail.HireDetailsActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HireRefundTest extends OrderJobsBase {

    /**
     * Reads the hire's numeric status from the detail route's data object, as the given user.
     */
    private static int status(String[] user, String id) throws Exception {
        return call(user, "/api/hire/detail", "id", id).getAsJsonObject("data").get("status").getAsInt();
    }

    /**
     * Reads the user's totalBalance from the balance route, as a double, so callers compare it
     * with a tolerance.
     */
    private static double balance(String[] user) throws Exception {
        return call(user, "/api/account/getBalance").getAsJsonObject("data").get("totalBalance").getAsDouble();
    }

    /**
     * Opens the hire page for the id and waits until the given button shows the label that the
     * loaded hire gives it. That wait is what proves the hire has arrived and the page is in the
     * expected state.
     */
    private static HireDetailsActivity detail(String id, String button, int buttonId) {
        HireDetailsActivity screen = open(HireDetailsActivity.class, new Intent().putExtra("id", id));
        waitUntil("the action " + button, () -> text(screen, buttonId).equals(button));
        return screen;
    }

    /** The company's refund form, opened from the hire's "申请退款" button. */
    private static Activity refundForm(String id) {
        // The refund entry sits on the btn_no button, and the form opens as the next activity
        // started from the hire page.
        HireDetailsActivity screen = detail(id, "申请退款", R.id.btn_no);
        click(screen, R.id.btn_no);
        Activity form = openNext(screen);
        // The form is ready once its type field shows the full-refund default.
        waitUntil("the refund choices", () -> text(form, R.id.tv_type).equals("全额退款"));
        return form;
    }

    @Test
    public void companyAsksForPartAndTheDeveloperAgrees() throws Exception {
        String id = hireUnderWay();
        as(COMPANY);
        Activity form = refundForm(id);
        // With the full-refund default, the amount field starts at the whole 4640.00.
        assertEquals("4640.00", text(form, R.id.et_money));
        click(form, R.id.tv_type);
        // Choosing position 1 in the type list switches to a part refund, which makes the amount
        // editable for the 1500 typed next.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        type(form, R.id.et_money, "1500");
        type(form, R.id.et_desc, "需求取消了一半");
        click(form, R.id.btn_confirm);
        toasted("申请信息已经提交，等待对方确认");
        // The hire status after the request is submitted, read from the server.
        assertEquals(11, status(company, id));

        as(DEVELOPER);
        HireDetailsActivity screen = detail(id, "查看申请", R.id.btn_yes);
        click(screen, R.id.btn_yes);
        Activity review = openNext(screen);
        // The review shows the requested 1500.00, platform fee included. The developer keeps the
        // rest: 4640 − 1500 = 3140.
        waitUntil("the refund shown", () -> text(review, R.id.tv_company_money).equals("1500.00元(包含平台服务费)"));
        assertEquals("3140.00元", text(review, R.id.tv_developer_money));
        click(review, R.id.btn_yes);
        toasted("已同意申请");
        assertEquals(13, status(developer, id));
        // The company's balance of 5360 while the work runs (checked in the rejection test) gains
        // the 1500 refund: 5360 + 1500 = 6860.
        assertEquals(6860, balance(company), 0.001);
        assertEquals(3140, balance(developer), 0.001);
    }

    @Test
    public void refundNeedsItsDescriptionAndARejectionKeepsTheWorkGoing() throws Exception {
        String id = hireUnderWay();
        as(COMPANY);
        Activity form = refundForm(id);
        // Confirming with an empty description is refused with a toast, and the hire keeps status
        // 4.
        click(form, R.id.btn_confirm);
        toasted("请完善退款说明");
        assertEquals(4, status(company, id));
        type(form, R.id.et_desc, "不再需要");
        click(form, R.id.btn_confirm);
        toasted("申请信息已经提交，等待对方确认");
        // The requesting side cannot confirm its own refund: the route answers status -1.
        assertEquals(-1, call(company, "/api/hire/confirm_refund", "hire_id", id, "agree", "1").get("status").getAsInt());

        as(DEVELOPER);
        HireDetailsActivity screen = detail(id, "查看申请", R.id.btn_yes);
        click(screen, R.id.btn_yes);
        Activity review = openNext(screen);
        waitUntil("the refund shown", () -> text(review, R.id.tv_company_money).equals("4640.00元(包含平台服务费)"));
        click(review, R.id.btn_no);
        toasted("已拒绝申请");
        assertEquals(4, status(developer, id));
        // After the rejection no money moves, and the company's balance stays at 5360.
        assertEquals(5360, balance(company), 0.001);

        // The hire page goes back to offering the submit-for-completion action.
        HireDetailsActivity again = detail(id, "提交完工", R.id.btn_yes);
        // The refund menu item must exist and be visible again, so the company can make another
        // request.
        assertFalse(Shadows.shadowOf(again).getOptionsMenu().findItem(R.id.action_refund) == null
                || !Shadows.shadowOf(again).getOptionsMenu().findItem(R.id.action_refund).isVisible());
    }
}

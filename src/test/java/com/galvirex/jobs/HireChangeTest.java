/*
 * Covers a developer's change request to a hire already under way. The developer posts new terms
 * through /api/hire/edit, and the company agrees to or refuses them from the screen behind
 * btn_confirm_edition on HireDetailsActivity. changeShownToCompany runs after hireUnderWay and
 * returns the confirmation screen that each test then acts on. Both tests finish by reading the
 * hire back from the backend.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvirex.R;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.hire.edithire.EditHireActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HireChangeTest extends OrderJobsBase {

    /** The company opens the hire and the developer's change from its "查看申请" button. */
    private Activity changeShownToCompany(String id) throws Exception {
        // Six days with zero hours gives 48 work hours. 4800 for 48 hours is 100 an hour, and the
        // total 5568 is 4800 times 1.16.
        call(developer, "/api/hire/edit", "hire_id", id, "days", "6", "hours", "0", "start_date", "2030-01-01",
                "end_date", "2030-01-08", "address", "远程", "description", "增加一天做支付");
        as(COMPANY);
        HireDetailsActivity screen = open(HireDetailsActivity.class, new Intent().putExtra("id", id));
        waitUntil("the change to confirm", () -> screen.findViewById(R.id.btn_confirm_edition).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_confirm_edition);
        Activity confirm = openNext(screen);
        assertEquals("对方申请修改雇佣信息为以下内容，请查看并选择是否同意修改：", text(confirm, R.id.tv_tip));
        assertEquals("增加一天做支付", text(confirm, R.id.tv_description));
        assertEquals("48工时，共计4800.00元", text(confirm, R.id.tv_work_time));
        assertEquals("￥5568.00", text(confirm, R.id.tv_money));
        return confirm;
    }

    @Test
    public void companyAgreesAndPaysTheDifference() throws Exception {
        String id = hireUnderWay();
        Activity confirm = changeShownToCompany(id);
        click(confirm, R.id.btn_agree);
        Activity pay = openNext(confirm);
        // 928 is 5568 minus 4640, and 4640 is 4000 (five days at 800) times 1.16.
        assertEquals("￥928.00元", payFromBalance(pay));
        JsonObject changed = hire(company, id);
        assertEquals(6, changed.get("days").getAsInt());
        assertEquals(5568, changed.get("total").getAsInt());
        assertEquals(4800, changed.get("price").getAsInt());
        assertEquals("增加一天做支付", changed.get("description").getAsString());
        // The agreed terms replace the hire's own days, total, price and description, while
        // edit_info keeps the settled change with status 2.
        assertEquals(2, changed.getAsJsonObject("edit_info").get("status").getAsInt());
    }

    @Test
    public void rejectedChangeLeavesTheHireAsItWas() throws Exception {
        CompanyJobsBase.startApp(false);
        String id = hireUnderWay();
        Activity confirm = changeShownToCompany(id);
        click(confirm, R.id.btn_disagree);
        toasted("已拒绝修改");
        JsonObject kept = hire(company, id);
        assertEquals(5, kept.get("days").getAsInt());
        assertEquals("做一个小程序", kept.get("description").getAsString());
        // After the refusal, a confirm call made by the developer gets status -1.
        assertEquals(-1, call(developer, "/api/hire/edit_confirm", "hire_id", id, "is_reject", "0").get("status").getAsInt());

        // The developer proposes again on the editor (from the last proposal, 48 hours): the own change
        // shows only 提交, and is priced by the backend as on the screen.
        as(DEVELOPER);
        Activity editor = open(EditHireActivity.class, new Intent().putExtra("hire", hire(developer, id).toString()));
        type(editor, R.id.et_work_explain, "再试一次");
        click(editor, R.id.btn_submit);
        Activity proposal = openNext(editor);
        // The editor starts from the last proposal of 48 hours, so the same 5568 is shown even
        // though only the explanation was typed.
        assertEquals("￥5568.00", text(proposal, R.id.tv_money));
        assertFalse(proposal.findViewById(R.id.btn_agree).isShown());
        assertEquals("提交", text(proposal, R.id.btn_submit));
        click(proposal, R.id.btn_submit);
        toasted("雇佣信息修改申请已提交，等待需求方确认");
        assertEquals(5568, hire(company, id).getAsJsonObject("edit_info").get("total").getAsInt());
        HireDetailsActivity own = open(HireDetailsActivity.class, new Intent().putExtra("id", id));
        // On the proposer's own detail screen the pending change shows as waiting, and the confirm
        // button stays hidden.
        waitUntil("the waiting change", () -> text(own, R.id.tv_status).equals("等待对方确认"));
        assertFalse(own.findViewById(R.id.btn_confirm_edition).getVisibility() == View.VISIBLE);
    }
}

/*
 * Drives the company's cloud job publish form. It picks a skill, a budget and an attachment,
 * checks the toast for a missing field, and goes through the deposit prompt and balance payment to
 * the job detail that opens afterwards. It then edits the same job. The second test declines the
 * deposit and checks that the job is saved unpaid and that reopening the form restores the typed
 * description. Results are read back from the company's job list through asMe, and the
 * just-published job is taken as the list's first entry.
 */
package com.galvirex.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.app.AlertDialog;

import com.galvirex.R;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CloudJobPublishTest extends CompanyJobsBase {

    @Test
    public void companyPublishesCloudJobPaysDepositAndSeesIt() throws Exception {
        startApp(false);
        String company = signIn(COMPANY);
        // Credits the company's balance through the stub, so that payWithBalance can cover the
        // deposit later.
        admin("/__stub/balance?uid=" + company + "&amount=1000");
        // DialogDev's "项目经理" option
        GalvirexCloudPublishActivity publish = launch(GalvirexCloudPublishActivity.class, new Intent()
                .putExtra("type", "项目经理").putExtra("match_directions", "7").putExtra("direction_id", "37"));
        TextView salary = publish.findViewById(R.id.tv_salary);
        // Waiting for tv_salary to have text keeps the clicks below from running before the form
        // is filled in.
        waitUntil("the salary range", () -> salary.getText().length() > 0);

        click(publish, R.id.ll_langange_requirement);
        PopupWindow skills = latestPopup();
        // clickListItem is retried inside waitUntil while the left list fills. Picking its second
        // entry fills the right list, whose first entry is taken.
        waitUntil("the skill list", () -> clickListItem(skills.getContentView().findViewById(R.id.rv_left), 1));
        clickListItem(skills.getContentView().findViewById(R.id.rv_right), 0);
        skills.getContentView().findViewById(R.id.tv_save).performClick();
        // The choice shows as Java on the form, but the job list stores match_skills as "1".
        assertEquals("Java", ((TextView) publish.findViewById(R.id.tv_language)).getText().toString());
        type(publish, R.id.et_content, "需要项目经理管理一个电商项目");
        click(publish, R.id.btn_next);
        // Submitting with no budget chosen only shows this toast.
        assertEquals("请选择预算范围", lastToast());

        click(publish, R.id.ll_salary);
        Dialog budget = ShadowDialog.getLatestDialog();
        // The third budget option is saved as ys_money_type 3. The edit later picks the fourth
        // option and gets 4.
        budget.findViewById(R.id.tv_data_three).performClick();
        budget.findViewById(R.id.tv_accomplish).performClick();
        File spec = File.createTempFile("brief", ".txt");
        Files.write(spec.toPath(), "项目简介".getBytes("UTF-8"));
        // The attach helper from HireInviteTest adds the temp file, which becomes the single
        // jobFileList entry asserted below.
        HireInviteTest.attach(publish, spec);

        // Gives pending work time before the form is submitted again.
        settle(600);
        click(publish, R.id.btn_next);
        // Both conditions are checked, so the wait ends only when the latest dialog is a showing
        // AlertDialog.
        waitUntil("the deposit prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog deposit = (AlertDialog) ShadowDialog.getLatestDialog();
        deposit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        settle(300);
        // Accepting the deposit leads to the payment step, which payWithBalance completes from the
        // balance credited above.
        payWithBalance(publish);
        assertEquals("发布成功", lastToast());

        JsonObject job = asMe("/api/job/get_list", "role", "company").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("1", job.get("paid").getAsString());
        assertEquals("3", job.get("ys_money_type").getAsString());
        assertEquals(1, job.getAsJsonArray("jobFileList").size());
        assertEquals("1", job.get("match_skills").getAsString());

        settle(600);
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Drains the application's queue of started activities until the job detail intent turns
        // up, skipping any other activity started on the way. detail ends as null if no such
        // intent is queued.
        while (detail != null && !CloudDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(job.get("id").getAsString(), detail.getStringExtra("jobId"));
        // The detail is built straight from that intent, because nothing in the test has run the
        // start.
        CloudDetailActivity shown = Robolectric.buildActivity(CloudDetailActivity.class, detail).setup().get();
        waitUntil("the job shown", () -> String.valueOf(shown.getTitle()).startsWith("远程工作"));

        // the company edits the recruiting job from its detail
        waitUntil("the edit action", () -> viewWithText(shown, "编辑") != null && viewWithText(shown, "编辑").isShown());
        // The edit action is clicked through btn_positive once its label is on screen.
        click(shown, R.id.btn_positive);
        Intent editIntent = Shadows.shadowOf(shown).getNextStartedActivity();
        // The edit screen is the publish activity again, told apart by the publish_type extra
        // "edit".
        assertEquals("edit", editIntent.getStringExtra("publish_type"));
        GalvirexCloudPublishActivity edit = Robolectric.buildActivity(GalvirexCloudPublishActivity.class, editIntent).setup().get();
        waitUntil("the salary range again", () -> ((TextView) edit.findViewById(R.id.tv_salary)).getText().length() > 0);
        assertEquals("需要项目经理管理一个电商项目", ((TextView) edit.findViewById(R.id.et_content)).getText().toString());
        type(edit, R.id.et_content, "需要项目经理管理两个电商项目");
        click(edit, R.id.ll_salary);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_data_four).performClick();
        again.findViewById(R.id.tv_accomplish).performClick();
        settle(600);
        click(edit, R.id.btn_next);
        // In edit mode, the same next button saves the changes and finishes the screen.
        waitUntil("the edit saved", edit::isFinishing);
        JsonObject edited = asMe("/api/job/getDetail", "job_id", job.get("id").getAsString()).getAsJsonObject("data");
        assertEquals("需要项目经理管理两个电商项目", edited.get("description").getAsString());
        assertEquals("4", edited.get("ys_money_type").getAsString());
    }

    @Test
    public void declinedDepositLeavesJobUnpaidAndFormKept() throws Exception {
        startApp(false);
        signIn(COMPANY);
        // Empty type and direction extras leave the position unset, so the first submit is refused
        // for the missing position type.
        GalvirexCloudPublishActivity publish = launch(GalvirexCloudPublishActivity.class, new Intent()
                .putExtra("type", "").putExtra("match_directions", "").putExtra("direction_id", ""));
        waitUntil("the form", () -> ((TextView) publish.findViewById(R.id.tv_time)).getText().length() > 0);
        click(publish, R.id.btn_next);
        assertEquals("请选择开发职位类型", lastToast());
        click(publish, R.id.ll_developer_type);
        Dialog position = ShadowDialog.getLatestDialog();
        // Closing the position dialog with tv_over fills in the position, which clears the earlier
        // refusal.
        position.findViewById(R.id.tv_over).performClick();
        settle(600);
        type(publish, R.id.et_content, "做一个安卓端的打卡应用");
        click(publish, R.id.ll_salary);
        Dialog budget = ShadowDialog.getLatestDialog();
        budget.findViewById(R.id.tv_data_one).performClick();
        budget.findViewById(R.id.tv_accomplish).performClick();
        click(publish, R.id.btn_next);
        waitUntil("the deposit prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the deposit still leaves a saved job, which the list reports with paid "0".
        settle(300);

        JsonObject job = asMe("/api/job/get_list", "role", "company").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("0", job.get("paid").getAsString());
        // A fresh launch with no extras brings back the description typed before.
        GalvirexCloudPublishActivity again = launch(GalvirexCloudPublishActivity.class, new Intent());
        waitUntil("the kept form", () -> "做一个安卓端的打卡应用".equals(((TextView) again.findViewById(R.id.et_content)).getText().toString()));
    }
}

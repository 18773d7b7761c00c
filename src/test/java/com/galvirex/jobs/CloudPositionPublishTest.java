/*
 * Publishes a short-hire position through the project publish form, signed in as the company. It
 * chooses a position, a Java skill, a description, a budget and an attachment, and checks the
 * toast shown while the budget is missing. Success shows a toast and finishes the screen. The
 * company's job list must then hold exactly one job, with ys_money_type 2, the skill and the
 * attached file.
 */
package com.galvirex.jobs;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.CloudProjectPublishActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CloudPositionPublishTest extends CompanyJobsBase {

    @Test
    public void companyPublishesShortHirePosition() throws Exception {
        startApp(false);
        signIn(COMPANY);
        // The form is launched without an intent.
        CloudProjectPublishActivity publish = launch(CloudProjectPublishActivity.class, null);

        click(publish, R.id.ll_developer_type);
        Dialog position = ShadowDialog.getLatestDialog();
        position.findViewById(R.id.tv_over).performClick();
        // Closing the position dialog with tv_over must fill the direction field; the text itself
        // is used as the assertion message.
        String direction = ((TextView) publish.findViewById(R.id.tv_develop_direction)).getText().toString();
        assertTrue(direction, !direction.isEmpty());

        click(publish, R.id.ll_langange_requirement);
        PopupWindow skills = latestPopup();
        // The skill lists fill asynchronously, so the second left entry is clicked by retrying,
        // and then the first right entry is taken.
        waitUntil("the skill list", () -> clickListItem(skills.getContentView().findViewById(R.id.rv_left), 1));
        clickListItem(skills.getContentView().findViewById(R.id.rv_right), 0);
        skills.getContentView().findViewById(R.id.tv_save).performClick();
        assertEquals("Java", ((TextView) publish.findViewById(R.id.tv_language)).getText().toString());

        type(publish, R.id.et_content, "需要一名安卓开发维护现有应用");

        click(publish, R.id.btn_next);
        assertEquals("请选择预算", lastToast());

        click(publish, R.id.ll_salary);
        Dialog salary = ShadowDialog.getLatestDialog();
        // The second budget option shows as 6-12K and is stored as ys_money_type 2.
        salary.findViewById(R.id.tv_data_two).performClick();
        salary.findViewById(R.id.tv_accomplish).performClick();
        assertEquals("6-12K", ((TextView) publish.findViewById(R.id.tv_remuneration)).getText().toString());

        File spec = File.createTempFile("position", ".txt");
        Files.write(spec.toPath(), "岗位说明".getBytes("UTF-8"));
        HireInviteTest.attach(publish, spec);

        click(publish, R.id.btn_next);
        // Publishing completes asynchronously, so the success toast is awaited; by then the screen
        // is finishing.
        waitUntil("published", () -> "发布成功".equals(lastToast()));
        assertTrue(publish.isFinishing());


        JsonObject mine = asMe("/api/job/get_list", "role", "company").getAsJsonObject("data");
        assertEquals(1, mine.getAsJsonArray("list").size());
        JsonObject job = mine.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("2", job.get("ys_money_type").getAsString());
        // Unlike the cloud job form, this form stores the skill's name in match_skills.
        assertEquals("Java", job.get("match_skills").getAsString());
        assertEquals(1, job.getAsJsonArray("jobFileList").size());
    }
}

/*
 * Covers the quick requirement form reached from the service overview's publish menu. For a
 * signed-in company the phone field is prefilled; after a name is typed, the submission is stored
 * as a requirement record on the stub server and the form closes. A phone number that is too short
 * is refused with the field's hint as the toast, and the form stays open.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.widget.EditText;

import com.galvirex.R;
import com.galvirex.home.development.FastPublishActivity;
import com.galvirex.home.development.ServiceOverviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FastPublishTest extends CompanyJobsBase {

    @Test
    public void requirementHotlineTakesNameAndPhone() throws Exception {
        startApp(false);
        signIn(COMPANY);
        // the find-talent tab's service introduction, with its publish button
        ServiceOverviewActivity overview = launch(ServiceOverviewActivity.class, new Intent());
        Shadows.shadowOf(overview).clickMenuItem(R.id.menu_publish);
        FastPublishActivity publish = (FastPublishActivity) follow(overview);
        // The phone field is prefilled with the signed-in company's mobile, so only the name is
        // typed.
        assertEquals(COMPANY, ((EditText) publish.findViewById(R.id.et_phone)).getText().toString());
        type(publish, R.id.et_name, "李经理");
        click(publish, R.id.btn_submit);
        waitUntil("submitted", () -> "提交成功，请注意接听电话哦~".equals(lastToast()));
        // The form finishes itself once the submission is accepted.
        assertTrue(publish.isFinishing());

        // The stub's stored requirement records are read back to prove the form reached the server
        // with both fields.
        JsonArray held = records("requirement");
        assertEquals(1, held.size());
        JsonObject requirement = held.get(0).getAsJsonObject();
        assertEquals("李经理", requirement.get("name").getAsString());
        assertEquals(COMPANY, requirement.get("phone").getAsString());
    }

    @Test
    public void wrongPhoneIsRefusedWithItsHint() throws Exception {
        startApp(false);
        // Launched with no one signed in and the judgeLogin extra set to false.
        FastPublishActivity publish = launch(FastPublishActivity.class, new Intent().putExtra("judgeLogin", false));
        // Seven digits, short of a full mobile number.
        type(publish, R.id.et_phone, "1380000");
        click(publish, R.id.btn_submit);
        // The refusal toast repeats the phone field's own hint text.
        assertEquals(publish.<EditText>findViewById(R.id.et_phone).getHint().toString(), lastToast());
        assertFalse(publish.isFinishing());
    }
}

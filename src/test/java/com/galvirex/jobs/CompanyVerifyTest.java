/*
 * Drives company verification through its screens: a signed-in user fills the verify form,
 * attaches a licence image and submits, and the result is checked on the status screen, on the Me
 * tab after signing in again, and in the backend. The same test then opens the contact screen
 * through the app's route, saves a phone, a WeChat id and a contact way, and reopens the screen to
 * see them loaded back. fillVerifyForm leaves the form filled but unsent, so each caller decides
 * when to submit. The second test skips the image and expects the form to refuse before anything
 * is sent.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.widget.TextView;

import android.app.AlertDialog;

import com.galvirex.R;
import com.galvirex.activity.CompanyContactActivity;
import com.galvirex.activity.CompanyVerifyActivity;
import com.galvirex.activity.CompanyVerifyStatusActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompanyVerifyTest extends AppTest {

    /**
     * Whether the backend has received a call whose path contains part.
     */
    static boolean called(String part) {
        try {
            // The backend's call log is read as one text and matched by substring, so part may
            // match anywhere in any logged call.
            return admin("/__stub/log").contains(part);
        } catch (java.io.IOException e) {
            // The checked exception becomes an AssertionError so this can be called from the
            // lambdas passed to waitUntil and still fail the test.
            throw new AssertionError(e);
        }
    }

    static CompanyVerifyActivity fillVerifyForm(String name, String number) throws Exception {
        CompanyVerifyActivity form = launch(CompanyVerifyActivity.class, null);
        settle(300);
        type(form, R.id.et_name, name);
        type(form, R.id.et_code, number);
        type(form, R.id.et_contact_name, "王五");
        type(form, R.id.et_phone, "13800000161");
        RealNameAuthTest.pickFromAlbum(form, R.id.iv_logo);
        // Returning only after a call under /files/ is logged means the image has reached the
        // backend before the caller taps confirm.
        waitUntil("the licence upload", () -> called("/files/"));
        return form;
    }

    @Test
    public void verificationGoesToReviewAndContactIsSaved() throws Exception {
        String uid = signIn("13800000160");
        CompanyVerifyActivity form = fillVerifyForm("星河科技有限公司", "91110000MA01ABCD2X");
        click(form, R.id.btn_confirm);
        // peekNextStartedActivity leaves the started intent in place, so follow can still take it.
        waitUntil("the status screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity status = follow(form);
        assertTrue(status instanceof CompanyVerifyStatusActivity);
        assertEquals("正在审核中…", ((TextView) status.findViewById(R.id.tv_title)).getText().toString());
        // signed in again, the Me tab shows the company's state
        signIn("13800000160");
        // The company role is chosen before the main screen starts, so the Me tab it builds is the
        // company one.
        SettingsActivity.setDeveloperRole(false);
        TextView state = PingAndOrderSettingsTest.meTab(launch(MainActivity.class, null)).getView().findViewById(R.id.tv_company_author);
        assertEquals("审核中", state.getText().toString());

        // The company's contact info, through the app's route.
        GalvirexUri.startUrl(status, "galvirex://company/contact");
        CompanyContactActivity contact = (CompanyContactActivity) follow(status);
        settle(300);
        type(contact, R.id.et_phone, "010-88886666");
        type(contact, R.id.et_wechat, "xinghe_tech");
        click(contact, R.id.tv_contact_way);
        // The contact-way picker is the latest AlertDialog; its first list entry is the one later
        // read back as 联系电话.
        AlertDialog ways = (AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(ways.getListView()).performItemClick(0);
        click(contact, R.id.btn_confirm);
        waitUntil("the save", contact::isFinishing);

        CompanyContactActivity again = launch(CompanyContactActivity.class, null);
        // A fresh screen is launched and polled, so the phone shown must come from what was saved,
        // not from the finished screen.
        waitUntil("the saved contact", () -> "010-88886666".equals(((TextView) again.findViewById(R.id.et_phone)).getText().toString()));
        assertEquals("联系电话", ((TextView) again.findViewById(R.id.tv_contact_way)).getText().toString());
        // The uid doubles as the company id, and the backend must return the name entered on the
        // form.
        JsonObject info = post("/api/company_info/get_home_page_info", "company_id", uid);
        assertEquals("星河科技有限公司", info.getAsJsonObject("data").getAsJsonObject("base").get("name").getAsString());
    }

    @Test
    public void missingLicenceIsRefused() throws Exception {
        signIn("13800000162");
        CompanyVerifyActivity form = launch(CompanyVerifyActivity.class, null);
        settle(300);
        type(form, R.id.et_name, "星河科技有限公司");
        type(form, R.id.et_code, "91110000MA01ABCD2X");
        type(form, R.id.et_contact_name, "王五");
        click(form, R.id.btn_confirm);
        // No image was picked, so the refusal toast is read straight after the click without
        // waiting.
        assertEquals("请上传营业执照", lastToast());
    }
}

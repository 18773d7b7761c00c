/*
 * Follows account deletion from settings: a check screen whose agreement box must be ticked, a
 * warning dialog, then the form that sends the request. openForm walks that path for both tests
 * and asserts the refusal for an unticked box on the way. The first test sends a valid reason and
 * expects the session to end and the backend to report a pending deletion. The second expects the
 * local minimum-length rule and the backend's account mismatch to refuse, with the user still
 * signed in.
 */
package com.galvirex.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.CheckDelAccountActivity;
import com.galvirex.settings.DelAccountActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeleteAccountTest extends AppTest {

    private DelAccountActivity openForm() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        click(settings, R.id.ll_delete_account);
        CheckDelAccountActivity check = (CheckDelAccountActivity) follow(settings);
        click(check, R.id.btn_next);
        // Tapping next before the box is ticked is refused.
        assertEquals("请阅读并勾选下述协议", lastToast());
        click(check, R.id.iv_choose);
        click(check, R.id.btn_next);
        // The form is started only after the tick, so the started intent is polled before follow.
        waitUntil("checked", () -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
        DelAccountActivity form = (DelAccountActivity) follow(check);
        // The form opens with a warning dialog; its right button is tapped to get past it.
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btn_right).performClick();
        return form;
    }

    @Test
    public void appliesToDeleteTheAccount() throws Exception {
        String uid = signIn("13800000141");
        // The password hash is read while signed in, since the session ends on submit and the
        // backend call below still needs it.
        String password = PrefsHelper.getConfig().getPassword_md5();
        DelAccountActivity form = openForm();
        assertEquals(uid, ((TextView) form.findViewById(R.id.del_uid)).getText().toString());
        assertEquals("13800000141", ((TextView) form.findViewById(R.id.del_account)).getText().toString());
        type(form, R.id.del_reason, "不再需要这个账号了");
        click(form, R.id.btn_confirm);
        waitUntil("applied", form::isFinishing);
        assertEquals("提交成功，系统将在24小时内为您注销此账号", lastToast());
        assertFalse(UserPref.isLogin());
        assertEquals("您已提交注销申请，请耐心等待", post("/api/cancelAccount/checkCancelAccount",
                "x_uid", uid, "x_password", password).get("info").getAsString());
    }

    @Test
    public void aShortReasonOrAnotherAccountIsRefused() throws Exception {
        signIn("13800000142");
        DelAccountActivity form = openForm();
        type(form, R.id.del_reason, "不用了");
        click(form, R.id.btn_confirm);
        // "不用了" falls short of the 5-character rule and is refused locally.
        assertEquals("注销原因至少填写5字符", lastToast());
        type(form, R.id.del_reason, "不再需要这个账号了");
        type(form, R.id.del_account, "13800000149");
        click(form, R.id.btn_confirm);
        // A mismatched account passes the local checks and is refused by the backend, so the toast
        // is awaited.
        waitUntil("refused", () -> "手机或邮箱与当前账号不符".equals(lastToast()));
        // On refusal the form stays open and the session is kept.
        assertFalse(form.isFinishing());
        assertTrue(UserPref.isLogin());
    }
}

/*
 * Starts LauncherActivity in different stored states and checks where each start leads. Stored
 * states include consent not yet given, consent declined, consent given with a role set, and a
 * backend that is down. Results are read from the dialogs shown, the next activity started, the
 * backend stub's request log and the broadcasts the push SDK sends. Helper methods wrap the latest
 * dialog and the next started intent.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cjoe.utils.PreferenceUtil;
import com.galvirex.R;
import com.galvirex.activity.LauncherActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.settings.ChooseRoleActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.jpush.android.service.PushDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Launch: the consent dialogs, SDK init after consent, the reference-data sync with its retry, and
 * where the start ends (the start ad: AdsTest).
 */
public class LaunchTest extends AppTest {

    @Test
    public void firstStartAgreesSyncsAndAsksForRole() throws Exception {
        LauncherActivity launcher = launch(LauncherActivity.class, null);
        settle(100);
        // The first dialog is the service agreement and privacy policy, and its right button
        // agrees.
        assertEquals("服务协议和隐私政策", dialogText(R.id.tv_title));
        dialogButton(R.id.btn_right);
        settle(100);
        // A second dialog, on the basic business functions, follows and also needs agreeing.
        assertEquals("基本业务功能说明", dialogText(R.id.tv_title));
        dialogButton(R.id.btn_right);

        assertEquals(ChooseRoleActivity.class.getName(), nextScreen(launcher));
        assertTrue(launcher.isFinishing());
        // Agreeing stores the consent flag. The sync has filled the city and direction lists and
        // the cached simple data, and the push SDK has started.
        assertTrue(PreferenceUtil.open(launcher).getBoolean(LauncherActivity.PREF_KEY_HAS_READ_SERVICE_AGREEMENT));
        assertFalse(DataHelper.readCityList().isEmpty());
        assertFalse(DataHelper.readDirectionList().isEmpty());
        assertFalse(PrefsHelper.getStringPref(launcher, "key_simple_data").isEmpty());
        assertTrue(pushRegistered());
    }

    @Test
    public void decliningLeavesAndAsksAgainNextTime() throws Exception {
        LauncherActivity launcher = launch(LauncherActivity.class, null);
        settle(100);
        // The left button declines. The launcher finishes and makes no sync request, and push is
        // not started, even after waiting.
        dialogButton(R.id.btn_left);
        assertTrue(launcher.isFinishing());
        settle(300);
        assertFalse(admin("/__stub/log").contains("/api/simple_data/get"));
        assertFalse(pushRegistered());

        // No consent was stored, so the next start shows the agreement again.
        launch(LauncherActivity.class, null);
        settle(100);
        assertEquals("服务协议和隐私政策", dialogText(R.id.tv_title));
    }

    @Test
    public void agreedUserWithRoleGoesStraightToMain() throws Exception {
        signIn("13800000001");
        // With consent stored and a role set, the launcher skips every dialog.
        PreferenceUtil.open(RuntimeEnvironment.getApplication()).putBoolean(LauncherActivity.PREF_KEY_HAS_READ_SERVICE_AGREEMENT, true);
        SettingsActivity.setDeveloperRole(false);

        LauncherActivity launcher = launch(LauncherActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextScreen(launcher));
        assertNull(ShadowDialog.getLatestDialog());
        String log = admin("/__stub/log");
        // This start refreshes the user's info and the access token, as the backend log shows.
        assertTrue(log.contains("/api/user/get_info") && log.contains("/api/auth/access_token"));
    }

    @Test
    public void failedSyncOffersRetry() throws Exception {
        PreferenceUtil.open(RuntimeEnvironment.getApplication()).putBoolean(LauncherActivity.PREF_KEY_HAS_READ_SERVICE_AGREEMENT, true);
        // Stopping the backend makes the reference-data sync fail.
        BackendServer.stop();
        LauncherActivity launcher;
        try {
            launcher = launch(LauncherActivity.class, null);
            waitUntil("the retry dialog", () -> ShadowDialog.getLatestDialog() != null);
            assertTrue(dialogText(R.id.tv_message).startsWith("配置加载失败"));
        } finally {
            // The backend restarts in finally, so later steps and tests have it even when an
            // assertion above fails.
            startBackend();
        }
        // Retrying with the backend back completes the sync and moves on to role choice.
        dialogButton(R.id.btn_right);
        assertEquals(ChooseRoleActivity.class.getName(), nextScreen(launcher));
    }

    /**
     * Whether the push SDK was started: it registers this device with the receiver.
     */
    private static boolean pushRegistered() {
        // Scans every broadcast sent so far for one whose event extra is the register event.
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (PushDispatcher.EVENT_REGISTER.equals(sent.getStringExtra(PushDispatcher.EXTRA_EVENT))) {
                return true;
            }
        }
        return false;
    }

    private static String nextScreen(Activity activity) {
        // Waits with peek, which leaves the intent queued, then takes it with get and returns its
        // class name.
        waitUntil("the next screen", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static String dialogText(int id) {
        // Reads a TextView by id from the dialog shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void dialogButton(int id) {
        // Clicks a view by id in the latest dialog, then settles so the next dialog or screen can
        // appear.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle(50);
    }
}

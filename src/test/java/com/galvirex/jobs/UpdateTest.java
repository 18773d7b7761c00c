/*
 * Sets up a release through the admin path, launches MainActivity and picks up the update screen's
 * intent from the application's started-activity record. Because Robolectric only records that
 * intent, each test builds UpdateInfoActivity itself from it before checking the message and
 * buttons. The manual check from settings is tested against the current release's toast.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.clientupdate.UpdateInfoActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * App update: the main screen checks 2 s after it starts; a newer release opens the update
 * screen, the current one (4.49.11) does not; a check the user starts says so.
 */
public class UpdateTest extends AppTest {

    @Test
    public void newerReleaseOpensTheUpdateScreen() throws Exception {
        admin("/__stub/release?version=4.50.0&update_type=1&description=%E4%BF%AE%E5%A4%8D%E9%97%AE%E9%A2%98");
        launch(MainActivity.class, null);
        Intent update = waitForStartedScreen();
        assertEquals(UpdateInfoActivity.class.getName(), update.getComponent().getClassName());

        // The recorded intent is used to build the screen, so it gets the release data that
        // MainActivity put into it.
        UpdateInfoActivity screen = Robolectric.buildActivity(UpdateInfoActivity.class, update).setup().get();
        assertEquals("修复问题", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("以后再说", ((TextView) screen.findViewById(R.id.btn_left)).getText().toString());
        // The put-off button closes the screen when the update is not forced.
        click(screen, R.id.btn_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        admin("/__stub/release?version=4.50.0&update_type=2");
        launch(MainActivity.class, null);
        Intent update = waitForStartedScreen();
        UpdateInfoActivity screen = Robolectric.buildActivity(UpdateInfoActivity.class, update).setup().get();
        // With update_type 2 the put-off button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_left).getVisibility());
        // Pressing back must not close a forced update screen either.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void currentVersionHasNoUpdate() throws Exception {
        launch(MainActivity.class, null);
        // settle(2500) waits past the delay before the automatic check.
        settle(2500);
        assertTrue(admin("/__stub/log").contains("/api/public_config/check_update"));
        // The log shows the check was requested, and nothing was started because the release is
        // not newer.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SettingsActivity settings = launch(SettingsActivity.class, null);
        click(settings, R.id.ll_updata);
        waitUntil("the answer", () -> "您目前已是最新版本".equals(lastToast()));
    }

    /**
     * The update screen is started from the application context, not from a screen.
     */
    private static Intent waitForStartedScreen() {
        // The wait uses peekNextStartedActivity because it leaves the intent in place;
        // getNextStartedActivity then takes it out and returns it.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitUntil("a started screen", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}

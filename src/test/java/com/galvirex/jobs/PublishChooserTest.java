/*
 * Tests the main screen's publish chooser. The choose helper opens the dialog, taps one option and
 * returns the intent the main activity started. The tests check which form each option opens and
 * the extras it carries. They also check that a user with no session is sent to login.
 */
package com.galvirex.jobs;

import android.app.Dialog;
import android.content.Intent;

import com.galvirex.R;
import com.galvirex.activity.CloudProjectPublishActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.ProjectReleaseTotalOneActivity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.employment.EditEmploymentActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PublishChooserTest extends CompanyJobsBase {

    /** Opens the "+" chooser on the main screen, taps option and returns the screen it started. */
    static Intent choose(MainActivity main, int option) {
        click(main, R.id.iv_publish);
        // getLatestDialog gives the most recently shown dialog, so each call must open a fresh
        // chooser before tapping.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(option).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // each see only their own screen. It returns null when nothing started, and callers then
        // fail at getComponent.
        settle(50);
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachOptionOpensItsForm() throws Exception {
        startApp(false);
        signIn(COMPANY);
        MainActivity main = launch(MainActivity.class, null);
        settle(500);

        // Six choose calls on one main activity work because each reopens the chooser and consumes
        // its own intent.
        Intent pm = choose(main, R.id.xiangmujingli);
        assertEquals(GalvirexCloudPublishActivity.class.getName(), pm.getComponent().getClassName());
        assertEquals("项目经理", pm.getStringExtra("type"));
        assertEquals("7", pm.getStringExtra("match_directions"));
        assertEquals(GalvirexCloudPublishActivity.class.getName(), choose(main, R.id.renliwaibao).getComponent().getClassName());
        assertEquals(CloudProjectPublishActivity.class.getName(), choose(main, R.id.guyong).getComponent().getClassName());
        assertEquals(EditEmploymentActivity.class.getName(), choose(main, R.id.devlop).getComponent().getClassName());
        Intent whole = choose(main, R.id.zhengbao);
        assertEquals(ProjectReleaseTotalOneActivity.class.getName(), whole.getComponent().getClassName());
        // project_release is checked as JSON text by substring, so field order does not matter.
        // Quoting does: is_package must be the string "1".
        assertTrue(whole.getStringExtra("project_release").contains("\"is_package\":\"1\""));
        Intent sorting = choose(main, R.id.xuqiushuli);
        assertTrue(sorting.getStringExtra("project_release").contains("\"is_draft\":\"1\""));
        // The chooser must have closed itself after the last tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // No signIn, so no session exists when the option is tapped.
        startApp(false);
        MainActivity main = launch(MainActivity.class, null);
        settle(500);
        Intent next = choose(main, R.id.renliwaibao);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录", lastToast());
    }
}

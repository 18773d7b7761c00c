/*
 * Drives the app's activities against the test backend, whose /__stub endpoints report and reset
 * its request log. One test follows the start screen's ad through its countdown, skip and a
 * same-day restart. The other counts the home recruit list rows for a regular user and a VIP user.
 */
package com.galvirex.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.LauncherActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.ads.AdManager;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.HomeFragment;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server-driven ads (the start screen's ad, the ad row in the recruit list).
 */
public class AdsTest extends AppTest {

    @Test
    public void startAdCountsDownAndCanBeSkipped() throws Exception {
        // The start ad is fetched when two days have passed since the last one.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3));
        // Three days of looper time have passed, so this launch fetches an ad.
        LauncherActivity launcher = launch(LauncherActivity.class, null);
        waitUntil("ad shown", () -> launcher.findViewById(R.id.advFl).getVisibility() == View.VISIBLE);
        // The skip label has to show a count of one to five seconds.
        waitUntil("countdown", () -> ((TextView) launcher.findViewById(R.id.close_ad)).getText().toString().matches("跳过[1-5]秒"));
        // The request log shows that the ad image was fetched.
        assertTrue(admin("/__stub/log").contains("GET /ads/app_start_1.png"));

        click(launcher, R.id.close_ad);
        settle(200);
        assertEquals(View.GONE, launcher.findViewById(R.id.advFl).getVisibility());
        // Skipping hides the ad and leaves a NormalDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NormalDialog);

        // Started again the same day, the app asks for no new ad.
        admin("/__stub/reset");
        LauncherActivity again = launch(LauncherActivity.class, null);
        settle(300);
        assertEquals(View.GONE, again.findViewById(R.id.advFl).getVisibility());
        // The log was reset before this launch, so it holds only the second start's requests.
        assertFalse(admin("/__stub/log").contains("getAdByPosition"));
    }

    @Test
    public void vipMayHideTheListAdOthersCannot() throws Exception {
        // Each of two company accounts posts one recruit, which gives the list two recruit rows.
        for (String company : new String[]{"13900000062", "13900000063"}) {
            String uid = signIn(company);
            post("/api/recruit/add", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                    "directionId", "101", "minSalary", "8000", "maxSalary", "12000", "provId", "101", "workType", "1",
                    "month", "3", "description", "远程开发", "skills", "");
        }
        // A one-element array lets the lambda set a flag that the wait then reads.
        boolean[] fetched = {false};
        AdManager.getInstance().fetchRecruitListBannerAd(() -> fetched[0] = true);
        waitUntil("ad fetched", () -> fetched[0]);
        // From here on, VIP users get no ad row in the recruit list.
        AdManager.getInstance().setShowBannerAdInRecruitListIfVip(false);

        signIn("13800000062");
        // Two recruits plus the ad row.
        assertEquals(3, homeListRows());

        String vip = signIn("13800000063");
        admin("/__stub/vip?uid=" + vip + "&vip=1");
        // Signs in again so the VIP flag just set on the server is loaded.
        signIn("13800000063");
        assertEquals(2, homeListRows());
    }

    /** Rows of the home tab's recruit list: the recruits and, when shown, the ad row. */
    private static int homeListRows() {
        MainActivity main = launch(MainActivity.class, null);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // Waits for both recruits, then settles so that an ad row added later is also
                // counted.
                waitUntil("recruits listed", () -> list.getAdapter().getItemCount() >= 2);
                settle(300);
                return list.getAdapter().getItemCount();
            }
        }
        // Fails the test when MainActivity has no HomeFragment attached.
        throw new AssertionError("no home tab");
    }
}

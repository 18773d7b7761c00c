/*
 * Checks the home tab of the main screen against recruit posts that companies publish directly
 * through the backend. The test publishes posts, fetches one so it counts as viewed, then switches
 * between the hot, recommend and newest tabs. It reads row views after forcing a layout pass. A
 * second test checks that the member end date in the header is hidden after logout once the screen
 * resumes.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.PartTimeJobActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.HomeFragment;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class HomeFindWorkTest extends AppTest {

    /** A company signs in and publishes one recruit post through the backend's route. */
    static String publishRecruit(String companyMobile, String directionId) throws Exception {
        String uid = signIn(companyMobile);
        String pass = PrefsHelper.getConfig().getPassword_md5();
        return post("/api/recruit/add", "x_uid", uid, "x_password", pass, "directionId", directionId,
                "minSalary", "8000", "maxSalary", "12000", "provId", "101", "workType", "1", "month", "3",
                "description", "远程开发", "skills", "").getAsJsonObject("data").get("recruitId").getAsString();
    }

    /**
     * Returns the first HomeFragment the main screen holds. If there is none it fails with an
     * AssertionError.
     */
    static HomeFragment homeTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Measures and lays the view out at a fixed 1080×6000 so a RecyclerView creates its row views.
     * Without this pass, getChildAt finds no rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /**
     * Returns the row's title text, or "" when the row or its title view is absent. That lets
     * waitUntil keep polling instead of failing on null.
     */
    private static String title(RecyclerView list, int row) {
        layout(list);
        View child = list.getChildAt(row);
        TextView title = child == null ? null : child.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void homeTabListsRecruitsWithAdRowAndOpensOne() throws Exception {
        String viewed = publishRecruit("13900000001", "101");
        publishRecruit("13900000002", "103");
        String uid = signIn("13800000001");
        // Fetching the first post as another user makes it the viewed one.
        post("/api/recruit/getRecruit", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "recruitId", viewed);

        MainActivity main = launch(MainActivity.class, null);
        View home = homeTab(main).getView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil("recruits listed", () -> list.getAdapter().getItemCount() >= 2);
        // The header checks run once at least the two posts are listed.
        assertEquals("用户000…", ((TextView) home.findViewById(R.id.tv_names)).getText().toString());
        assertEquals("每日限制投递3次，开发者会员可投递5次", ((TextView) home.findViewById(R.id.tvTime)).getText().toString());

        // The hot tab lists the viewed post first; the recommend tab the newest, with the ad row after the posts.
        home.findViewById(R.id.cl_hot).performClick();
        waitUntil("hot list", () -> title(list, 0).equals("Android开发工程师"));
        home.findViewById(R.id.cl_recommend).performClick();
        // The recommend tab has 3 items, the 2 posts plus the ad row. The newer post is first, so
        // the viewed post is row 1 and the ad is row 2.
        waitUntil("newest first with ad row", () -> list.getAdapter().getItemCount() == 3 && title(list, 0).equals("Java开发工程师"));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.listAdView).getVisibility());

        // Tapping the viewed post starts the job page, carrying that post's recruitId.
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PartTimeJobActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(viewed, next.getStringExtra("recruitId"));

        // The newest tab marks each post with its publish time.
        home.findViewById(R.id.cl_new).performClick();
        waitUntil("the publish time shown", () -> {
            layout(list);
            return list.getChildAt(0).findViewById(R.id.tv_start_time).getVisibility() == View.VISIBLE;
        });
        // The first five characters of the time field are today's month and day in MM-dd form.
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()),
                text(list.getChildAt(0), R.id.tv_start_time).substring(0, 5));
    }

    @Test
    public void signedOutHeaderDropsTheMembersEndDate() throws Exception {
        // The stub marks the user as a member, and the next sign-in loads that into the stored
        // profile.
        admin("/__stub/vip?uid=" + signIn("13800000001") + "&vip=1");
        signIn("13800000001");
        // The screen is built with a controller so the test can drive pause and resume itself.
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        View endVip = homeTab(main.get()).getView().findViewById(R.id.tv_end_vip);
        assertEquals(View.VISIBLE, endVip.getVisibility());
        com.galvirex.helper.UserPref.logout();
        // Resuming after logout refreshes the header, which hides the end date.
        main.pause().resume();
        assertEquals(View.GONE, endVip.getVisibility());
    }
}

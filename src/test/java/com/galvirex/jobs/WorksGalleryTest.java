/*
 * Robolectric test of the works gallery. A developer saves two works on different platforms. A
 * company then lists them from MainActivity and opens a work's detail, where following its label
 * shows only works with that label and the hire button starts an invite to the author. The company
 * then filters by one label through WorksFilterActivity, whose result is delivered back by hand.
 * saveWork builds each work's JSON by string concatenation and saves it for the signed-in user.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.HomeWorksActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.WorksDetailActivity;
import com.galvirex.activity.WorksFilterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WorksGalleryTest extends CompanyJobsBase {

    /**
     * name goes into the JSON text as is, so it must hold no quote or backslash. platforms is raw
     * JSON, such as "[3]".
     */
    static void saveWork(String name, String platforms) throws Exception {
        JsonObject work = new JsonParser().parse("{\"name\": \"" + name + "\", \"ywbj\": \"" + name + "的背景\", \"gnjs\": \""
                + name + "的功能\", \"type\": 704, \"platform\": " + platforms + ", \"industry\": [101], \"skill\": [[1, 11]]}").getAsJsonObject();
        asMeJson("/uapi/app/user/user_works/save", work);
    }

    @Test
    public void companyOpensWorkHiresItsAuthorAndFiltersWorks() throws Exception {
        startApp(false);
        String developer = signIn(DEVELOPER);
        asMe("/api/user/update_info", "nickname", "小王", "work_price", "500");
        saveWork("外卖小程序", "[3]");
        saveWork("安卓记账本", "[1]");
        signIn(COMPANY);

        MainActivity main = launch(MainActivity.class, null);
        settle(500);
        click(main, R.id.tv_title_works);
        waitUntil("the works listed", () -> listed(main, "外卖小程序") && listed(main, "安卓记账本"));

        // clickListItem is retried until it returns true, meaning item 0 existed and was clicked.
        // That item turns out to be the work saved last, as the detail check shows.
        waitUntil("a work tapped", () -> clickListItem(main.findViewById(R.id.recycler_works), 0));
        WorksDetailActivity detail = (WorksDetailActivity) follow(main);
        waitUntil("the work shown", () -> listed(detail, "安卓记账本的背景"));
        clickListItem(detail.findViewById(R.id.recycler_type), 0);
        HomeWorksActivity sameLabel = (HomeWorksActivity) follow(detail);
        waitUntil("the works with that label", () -> listed(sameLabel, "安卓记账本"));
        // The two works differ only in platform ([3] against [1]), so the label list leaves out
        // the other work.
        assertFalse(listed(sameLabel, "外卖小程序"));

        click(detail, R.id.tv_hiring);
        Intent hire = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HireInviteActivity.class.getName(), hire.getComponent().getClassName());
        // The invite carries the author's uid, the id returned when the developer signed in.
        assertEquals(developer, hire.getStringExtra("uid"));

        click(main, R.id.tv_filter);
        // The filter is started for a result, built from that intent, and its result is passed
        // back to main with receiveResult.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        WorksFilterActivity filter = Robolectric.buildActivity(WorksFilterActivity.class, started.intent).setup().get();
        waitUntil("the labels", () -> viewWithText(filter, "Android") != null);
        viewWithText(filter, "Android").performClick();
        // One label is chosen, so the submit button shows a count of 1, as does the filter badge
        // on main afterwards.
        assertEquals("确认选择(1)", ((TextView) filter.findViewById(R.id.tv_submit)).getText().toString());
        click(filter, R.id.tv_submit);
        Shadows.shadowOf(main).receiveResult(started.intent, Shadows.shadowOf(filter).getResultCode(),
                Shadows.shadowOf(filter).getResultIntent());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_filter_number)).getText().toString());
        waitUntil("the works of the filter", () -> !listed(main, "外卖小程序"));
        assertTrue(listed(main, "安卓记账本"));
        // once the list has settled, tapping the filter's chip removes it: all works again
        settle(1000);
        assertTrue(clickListItem(main.findViewById(R.id.recycler_filter), 0));
        waitUntil("all works again", () -> listed(main, "外卖小程序") && listed(main, "安卓记账本"));
    }
}

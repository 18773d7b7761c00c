/*
 * Drives company-to-developer hires through the stub server's HTTP API, then checks how the
 * resulting ratings show up on the app's screens. finishedHire runs one hire in a fixed order: the
 * company appoints, the developer accepts, the company pays, the stub marks the order paid, the
 * developer finishes, and the company confirms with ratings. Each step uses the uid and password
 * hash that signIn leaves in PrefsHelper's config. openList reaches the latest-praise list through
 * the evaluation deep link. The two tests check that list's order, and a developer's home-page
 * header and rating list.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.evaluation.EvaluationActivity;
import com.galvirex.fragment.FragmentLatestPraise;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class EvaluationsTest extends AppTest {

    /** A company books a developer, pays, and after the work rates it with a comment. */
    static void finishedHire(String companyMobile, String developerMobile, String comment) throws Exception {
        // signIn replaces the stored config, so each password hash is read right after its own
        // signIn and before the next one overwrites it.
        String developer = signIn(developerMobile);
        String developerPass = PrefsHelper.getConfig().getPassword_md5();
        String company = signIn(companyMobile);
        String pass = PrefsHelper.getConfig().getPassword_md5();
        String hireId = post("/api/hire/appoint", "x_uid", company, "x_password", pass, "developer_uid", developer,
                "days", "2", "daily_price", "900", "description", "接口开发").getAsJsonObject("data").get("id").getAsString();
        post("/api/hire/developer_accept", "x_uid", developer, "x_password", developerPass, "id", hireId);
        String order = post("/api/pay/pay", "x_uid", company, "x_password", pass, "product_type", "4",
                "product_id", hireId, "channel", "alipay").getAsJsonObject("data").get("order_no").getAsString();
        // The order is marked paid through the stub's admin endpoint, between paying and the
        // developer finishing.
        admin("/__stub/pay?order=" + order);
        post("/api/hire/developer_finish", "x_uid", developer, "x_password", developerPass, "id", hireId);
        // Status 1 means the confirm succeeded. The three ratings 5, 5 and 4 give the 4.7 average
        // that the home-page test expects.
        assertEquals(1, post("/api/hire/hirer_confirm_finish", "x_uid", company, "x_password", pass, "id", hireId,
                "rating1", "5", "rating2", "5", "rating3", "4", "comment", comment).get("status").getAsInt());
    }

    /**
     * The fragment's root view is searched only one level deep for a RecyclerView. If none sits
     * directly under it, the test fails with "no list".
     */
    private static RecyclerView openList() {
        Activity from = launch(WorkbenchActivity.class, null);
        GalvirexUri.startUrl(from, "galvirex://evaluation");
        EvaluationActivity evaluations = (EvaluationActivity) follow(from);
        ViewGroup refresh = (ViewGroup) find(evaluations, FragmentLatestPraise.class).getView();
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    @Test
    public void latestRatingsAreListedNewestFirst() throws Exception {
        finishedHire("13900000001", "13800000001", "沟通顺畅，按时交付");
        finishedHire("13900000002", "13800000002", "代码质量很好");
        // A third user, who took part in neither hire, views the list.
        signIn("13800000003");
        RecyclerView list = openList();
        waitUntil("ratings listed", () -> list.getAdapter().getItemCount() == 2);
        // An exact 1080x4000 measure and layout makes the RecyclerView create its child rows.
        // Without it, getChildAt would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The comment from the second finishedHire comes first, so the newest rating leads the
        // list.
        assertEquals("代码质量很好", ((TextView) list.getChildAt(0).findViewById(R.id.tv_praise)).getText().toString());
        assertEquals("沟通顺畅，按时交付", ((TextView) list.getChildAt(1).findViewById(R.id.tv_praise)).getText().toString());
        // The price row shows the daily_price of 900 that finishedHire posts.
        assertEquals("900元／8工时", ((TextView) list.getChildAt(1).findViewById(R.id.tv_work_price)).getText().toString());
    }

    @Test
    public void theRatingsAUserReceivedOpenFromTheirHomePage() throws Exception {
        finishedHire("13900000001", "13800000001", "沟通顺畅，按时交付");
        finishedHire("13900000002", "13800000002", "代码质量很好");
        // The developer of the first hire is the only one rated by that hire, which is why the
        // header below counts one comment.
        String developer = signIn("13800000001");
        HomepageAcitvity home = launch(HomepageAcitvity.class, new Intent().putExtra(HomepageAcitvity.INTENT_USER_ID, developer));
        // the header counts the ratings and shows their average (4.7) in stars
        waitUntil("the header's ratings", () -> "1人评论".equals(text(home, R.id.tv_comment_num)));
        // The ratings 5 + 5 + 4 = 14 over 3 give about 4.67. The 0.25 tolerance lets the bar round
        // that value.
        assertEquals(4.7f, ((RatingBar) home.findViewById(R.id.rb_rank)).getRating(), 0.25f);
        // The click is repeated inside the wait until an activity start is queued, because the row
        // may not react before the header has loaded.
        waitUntil("the comment row opens the ratings", () -> {
            click(home, R.id.ll_container_comment);
            return Shadows.shadowOf(home).peekNextStartedActivity() != null;
        });
        ListView ratings = follow(home).findViewById(R.id.lv);
        waitUntil("the rating listed", () -> ratings.getAdapter().getCount() == 1);
        // getView with a null convertView builds the row directly from the adapter, without any
        // layout pass.
        View row = ratings.getAdapter().getView(0, null, ratings);
        assertEquals("沟通顺畅，按时交付", text(row, R.id.tv_comment));
        // 4.7 is the 14 / 3 average rounded to one decimal.
        assertEquals("4.7分", text(row, R.id.tv_rank));
    }
}

/*
 * Robolectric tests of the VIP developer area, reached from the home tab's VIP entry. The first
 * test publishes three recruits and marks only the first two publishers as members through the
 * admin stub. It then starts a chat with one member as the signed-in user and checks that only
 * member jobs are listed, each with its reply state. It also checks that tapping a row and the
 * membership button start the expected screens. The second test marks the signed-in user as a
 * member and checks the member text and the empty-list tip.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.PartTimeJobActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.solutions.VipDeveloperActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class VipDeveloperAreaTest extends AppTest {

    /**
     * Clicks the VIP entry on the home tab and casts whatever activity follow returns, so the cast
     * fails if that click starts any other screen.
     */
    private static VipDeveloperActivity openFromHome() {
        MainActivity main = launch(MainActivity.class, null);
        View home = HomeFindWorkTest.homeTab(main).getView();
        home.findViewById(R.id.tv_vip).performClick();
        return (VipDeveloperActivity) follow(main);
    }

    @Test
    public void vipAreaListsMemberJobsOnly() throws Exception {
        String memberJob = HomeFindWorkTest.publishRecruit("13900000001", "101");
        admin("/__stub/vip?uid=10001&vip=1");
        // The first publisher (10001) has just been made a member, and this second one (10002)
        // becomes one next; the third recruit's publisher never does, which is why the list must
        // end at 2 rows.
        HomeFindWorkTest.publishRecruit("13900000002", "103");
        admin("/__stub/vip?uid=10002&vip=1");
        HomeFindWorkTest.publishRecruit("13900000003", "104");
        String uid = signIn("13800000001");
        // Opening a chat with member 10001 gives that member's job the awaiting-reply state, while
        // the other member's job stays uncontacted, as the row checks below expect.
        post("/api/chat/startChat", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "toUID", "10001");

        VipDeveloperActivity area = openFromHome();
        assertEquals("加入开发者会员，获得100%派单特权", ((TextView) area.findViewById(R.id.vip_info)).getText().toString());
        RecyclerView list = area.findViewById(R.id.recycler_view);
        waitUntil("member jobs listed", () -> list.getAdapter().getItemCount() == 2);
        // The list needs a fixed measure and layout before getChildAt returns rows. Child 1 turns
        // out to be memberJob (its recruitId is checked below), and child 0 is the other member's
        // job.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("今天上架", text(list.getChildAt(1), R.id.aliveFormat));
        assertEquals("待回复", text(list.getChildAt(1), R.id.replyStateFormat));
        assertEquals("未沟通", text(list.getChildAt(0), R.id.replyStateFormat));
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(area).getNextStartedActivity();
        assertEquals(PartTimeJobActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(memberJob, next.getStringExtra("recruitId"));

        // The membership button leads to a WebActivity rather than a native screen.
        area.findViewById(R.id.vip_user_bt).performClick();
        assertEquals(WebActivity.class.getName(), Shadows.shadowOf(area).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberSeesMemberTextAndEmptyAreaTip() throws Exception {
        String uid = signIn("13800000001");
        admin("/__stub/vip?uid=" + uid + "&vip=1");
        // The second sign-in comes after the member flag is set, so the session the area opens
        // with was started while the user is already a member.
        signIn("13800000001");
        VipDeveloperActivity area = openFromHome();
        assertEquals("您已是会员用户，系统将会优先为您派单", ((TextView) area.findViewById(R.id.vip_info)).getText().toString());
        TextView empty = area.findViewById(R.id.tv_empty_tip);
        waitUntil("empty tip", () -> empty.getVisibility() == View.VISIBLE);
    }
}

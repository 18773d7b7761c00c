/*
 * Exercises a developer browsing recruit posts. The flows covered are the empty chat tab leading
 * to the recruit list and a post's detail menu, a saved direction filter, work-way tags, the
 * newest and hot orders, tab filters, the area popup, shortcut chips, the chatted and applied
 * lists, the signing gate before chat, and paging. Posts are seeded through
 * HomeFindWorkTest.publishRecruit or direct API posts before the developer signs in. List rows are
 * read only after layout forces them into child views. Pull-to-refresh and load-more are triggered
 * by reaching the fragment's private listeners through reflection.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.employment.EmploymentsActivity;
import com.galvirex.employment.MyInterestedRecruitsActivity;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.employment.worktab.CommunicatedListFragment;
import com.galvirex.employment.worktab.DeliveredFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.RecruitsTabFragment;
import com.galvirex.model.WorkInfo;
import com.galvirex.pupwindow.DialogOccupation;
import com.galvirex.testing.AppTest;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecruitBrowsingTest extends AppTest {

    /** Lays the list out, 1080 wide and 4000 high, and returns it. */
    private static ListView layout(ListView list) {
        // Exact specs make the ListView create child views for as many rows as fit in 4000 pixels.
        // Before measure and layout, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns "" when the row has no child view or no title view. The same call therefore checks
     * both a title and the absence of a row, as in rowTitle(list, 1).isEmpty().
     */
    private static String rowTitle(ListView list, int row) {
        View child = layout(list).getChildAt(row);
        TextView title = child == null ? null : child.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void emptyCommunicationTabLeadsToRecruitListAndDetail() throws Exception {
        // Two companies each publish one post, for directions 101 and 103.
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        HomeFindWorkTest.publishRecruit("13900000002", "103");
        signIn("13800000001");

        // GOTO_MY_GT 1 opens the workbench on the tab that holds the communicated-list fragment.
        WorkbenchActivity workbench = launch(WorkbenchActivity.class, new Intent().putExtra("GOTO_MY_GT", 1));
        View communicated = find(workbench, CommunicatedListFragment.class).getView();
        View empty = communicated.findViewById(R.id.ll_empty_view);
        // The list loads asynchronously, so the empty view is polled rather than read once.
        waitUntil("empty tip", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无沟通过的职位", ((TextView) empty.findViewById(R.id.tv_empty_tip)).getText().toString());
        empty.findViewById(R.id.btn_go).performClick();

        // follow takes the activity the button started. The cast fails if it is not the recruit
        // list.
        EmploymentsActivity recruits = (EmploymentsActivity) follow(workbench);
        ListView list = recruits.findViewById(R.id.loadMoreListView);
        waitUntil("recruits listed", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        layout(list);
        // Clicking row 0 is expected to open the detail page of the post whose url ends in
        // /recruit/102.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = Shadows.shadowOf(recruits).getNextStartedActivity();
        assertEquals(RecruitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/recruit/102"));
        // The detail page is built from the captured intent, because getNextStartedActivity has
        // already consumed it.
        RecruitDetailActivity page = Robolectric.buildActivity(RecruitDetailActivity.class, detail).setup().get();
        // The menu Android builds for the screen: sharing is offered for an open post.
        androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(page);
        // The options menu is created and then prepared, in the order Android uses, before share
        // visibility is read.
        page.onCreateOptionsMenu(menu);
        page.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_share).isVisible());

        // a saved post shows saved when it is opened again
        page.onOptionsItemSelected(menu.findItem(R.id.action_collect));
        waitUntil("saved", () -> "已收藏".equals(lastToast()));
        // A second page is built from the same intent. Its save title is polled, since it is only
        // expected to show saved once the page has loaded its state.
        RecruitDetailActivity again = Robolectric.buildActivity(RecruitDetailActivity.class, detail).setup().get();
        androidx.appcompat.view.menu.MenuBuilder reopened = new androidx.appcompat.view.menu.MenuBuilder(again);
        again.onCreateOptionsMenu(reopened);
        waitUntil("still saved", () -> "已收藏".contentEquals(reopened.findItem(R.id.action_collect).getTitle()));
    }

    @Test
    public void savedDirectionFilterFindsItsPosts() throws Exception {
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        HomeFindWorkTest.publishRecruit("13900000002", "103");
        signIn("13800000001");
        // the filter the list saved when the user picked 开发 / Android开发 before
        WorkInfo development = new WorkInfo();
        // The saved filter is one direction item, 101 "Android开发", whose parent item is occupation
        // 1 "开发" with no parent of its own.
        development.setOccupation_id("1");
        development.setOccupation_name("开发");
        List<DialogOccupation.Item> saved = new ArrayList<>();
        saved.add(new DialogOccupation.Item(new WorkInfo.Direction("101", "Android开发"), "Android开发", new DialogOccupation.Item(development, "开发", null)));
        // The filter is written to the preference key as Gson JSON before the screen is launched,
        // so it is there when the screen restores it.
        PrefsHelper.savePref(RuntimeEnvironment.getApplication(), "key_selsectInfos", new Gson().toJson(saved));

        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        ListView list = recruits.findViewById(R.id.loadMoreListView);
        // The screen's first search goes out before it restores the filter, and the two replies may
        // come back in either order; the user pulls the list to refresh it.
        letPendingRepliesArrive();
        // The fragment's private mRefreshLayout and the layout's private mListener are made
        // accessible. Calling onRefresh directly then stands in for a user's pull.
        java.lang.reflect.Field refresh = RecruitsTabFragment.class.getDeclaredField("mRefreshLayout");
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(refresh.get(find(recruits, RecruitsTabFragment.class)))).onRefresh();
        // the newer post (Java开发) would come first
        waitUntil("the filtered list", () -> rowTitle(list, 0).equals("Android开发") && rowTitle(list, 1).isEmpty());
    }

    @Test
    public void remoteTagTappedOffAgainKeepsEveryWorkWay() throws Exception {
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        String company = signIn("13900000002");
        // The second company adds a post for direction 103 with workType 2 straight through the
        // API.
        post("/api/recruit/add", "x_uid", company, "x_password", PrefsHelper.getConfig().getPassword_md5(), "directionId", "103",
                "minSalary", "8000", "maxSalary", "12000", "provId", "101", "workType", "2", "month", "3", "description", "驻场开发", "skills", "");
        signIn("13800000001");
        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        ListView list = recruits.findViewById(R.id.loadMoreListView);
        letPendingRepliesArrive();
        click(recruits, R.id.recurits_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        ViewGroup tags = filter.findViewById(R.id.tagFlowLayoutTiaojian);
        // 远程 tapped on and off again: no tag is left, so no work way is asked for
        tags.getChildAt(1).performClick();
        tags.getChildAt(1).performClick();
        filter.findViewById(R.id.confirm).performClick();
        // The first wait only shows that rows are back. Letting the remaining replies arrive makes
        // the assertions below read the final list, not an earlier reply.
        waitUntil("the list again", () -> !rowTitle(list, 0).isEmpty());
        letPendingRepliesArrive();
        // Both posts are listed, the Java post first and the Android post second, so no work way
        // filters either one out.
        assertEquals("Java开发", rowTitle(list, 0));
        assertEquals("Android开发", rowTitle(list, 1));
    }

    /** A developer's recruit list with one post, then a tap of the newest tab or sort tab given. */
    private EmploymentsActivity newestOrder(int tab) throws Exception {
        // One post for direction 101 is enough. The helper waits until its row is laid out and its
        // publish time view is VISIBLE after the given tab is clicked.
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        signIn("13800000001");
        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        ListView list = recruits.findViewById(R.id.loadMoreListView);
        letPendingRepliesArrive();
        click(recruits, tab);
        waitUntil("the publish time shown", () -> layout(list).getChildAt(0) != null
                && list.getChildAt(0).findViewById(R.id.tv_start_time).getVisibility() == View.VISIBLE);
        return recruits;
    }

    @Test
    public void newestSortMarksEachPostWithItsPublishTime() throws Exception {
        EmploymentsActivity recruits = newestOrder(R.id.cl_new);
        ListView list = recruits.findViewById(R.id.loadMoreListView);
        // the hot order is not the newest one
        click(recruits, R.id.cl_hot);
        letPendingRepliesArrive();
        // INVISIBLE, not GONE, is expected, so the row keeps the space of the hidden time view.
        assertEquals(View.INVISIBLE, layout(list).getChildAt(0).findViewById(R.id.tv_start_time).getVisibility());
    }

    @Test
    public void newestTabMarksEachPostWithItsPublishTime() throws Exception {
        // The same wait as with cl_new, reached through the zuixing tab instead.
        newestOrder(R.id.zuixing);
    }

    @Test
    public void fullTimeTabFilterOpensAndConfirms() throws Exception {
        signIn("13800000001");
        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        letPendingRepliesArrive();
        // The full-time tab is clicked first, then the filter dialog is opened and confirmed. The
        // dialog is expected to close on confirm.
        click(recruits, R.id.quanzhi);
        click(recruits, R.id.recurits_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.confirm).performClick();
        assertFalse(filter.isShowing());
    }

    @Test
    public void areaFilterOpensWhenNoCityListWasFetched() throws Exception {
        signIn("13800000001");
        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        // No replies are let through before the tap, which is the case where no city list has been
        // fetched.
        click(recruits, R.id.tv_location);
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void shortcutsOfferWhatTheDeveloperHasNotDoneYet() throws Exception {
        String uid = signIn("13800000001");
        // The developer is made a member through the stub endpoint and saves one portfolio entry
        // before the list opens.
        admin("/__stub/vip?uid=" + uid + "&vip=1");
        post("/uapi/app/user/user_works/save", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "name", "外卖小程序", "ywbj", "一个外卖点餐小程序", "gnjs", "下单和支付");
        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        androidx.recyclerview.widget.RecyclerView chips = recruits.findViewById(R.id.recyclerView_tag);
        // Exactly three chips are expected once the data arrives.
        waitUntil("the shortcuts", () -> chips.getAdapter().getItemCount() == 3);
        assertTrue(CompanyJobsBase.listed(chips, "申请签约") && CompanyJobsBase.listed(chips, "技术认证")
                && CompanyJobsBase.listed(chips, "技术信用"));
        // Each chip is as wide as its word, so the three show side by side.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        // The AT_MOST spec caps the height at 400, and the layout uses the measured height. A
        // child count of 3 then means every chip was laid out.
        chips.layout(0, 0, 1080, chips.getMeasuredHeight());
        assertEquals(3, chips.getChildCount());
    }

    @Test
    public void communicatedAndDeliveredListsFollowTalksAndApplications() throws Exception {
        // publishRecruit returns the post id. Only appliedTo is used below, to apply to the 103
        // post.
        String talkedAbout = HomeFindWorkTest.publishRecruit("13900000001", "101");
        String appliedTo = HomeFindWorkTest.publishRecruit("13900000002", "103");
        String uid = signIn("13800000001");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // A chat is started with uid 10001 and an application is sent, each straight through the
        // API with the developer's uid and password hash.
        post("/api/chat/startChat", "x_uid", uid, "x_password", pass, "toUID", "10001");
        post("/api/recruit/apply", "x_uid", uid, "x_password", pass, "recruitId", appliedTo);

        Activity main = launch(WorkbenchActivity.class, null);
        // The deep link opens the chatted and applied lists. Each list is expected to hold exactly
        // one row: the Android post for the chat and the Java post for the application.
        GalvirexUri.startUrl(main, "galvirex://recruit/communicated");
        MyInterestedRecruitsActivity mine = (MyInterestedRecruitsActivity) follow(main);
        ListView talks = find(mine, CommunicatedListFragment.class).getView().findViewById(R.id.list);
        ListView applied = find(mine, DeliveredFragment.class).getView().findViewById(R.id.list);
        waitUntil("lists loaded", () -> talks.getAdapter().getCount() == 1 && applied.getAdapter().getCount() == 1);
        assertEquals("Android开发", rowTitle(talks, 0));
        assertEquals("Java开发", rowTitle(applied, 0));
    }

    @Test
    public void unsignedDeveloperIsAskedToSignBeforeRecruitChat() throws Exception {
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        signIn("13800000001");
        Activity main = launch(WorkbenchActivity.class, null);
        // The developer is not signed, so the chat link shows a dialog with the signing message
        // instead of starting an activity.
        GalvirexUri.startUrl(main, "galvirex://recruit/chat?uid=10001");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您当前尚未签约，无法发起沟通", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loadMoreAfterOpeningBringsTheSecondPage() throws Exception {
        // 21 posts: the first page holds 20, the next one the oldest post.
        for (int i = 0; i < 21; i++) {
            // Each company gets its own number: i = 0 gives "13900000100" and i = 20 gives
            // "13900000120", 21 numbers in all.
            HomeFindWorkTest.publishRecruit(String.format("139000001%02d", i), "101");
        }
        signIn("13800000001");
        EmploymentsActivity recruits = launch(EmploymentsActivity.class, null);
        ListView list = recruits.findViewById(R.id.loadMoreListView);
        // The screen opens with two searches of the first page.
        letPendingRepliesArrive();
        // The count is taken after both first-page searches have landed, so the load-more result
        // is measured against a settled first page.
        int shown = list.getAdapter().getCount();
        // The private mOnLoadListener of the app's RefreshLayout is reached through the fragment's
        // mRefreshLayout. Calling onLoad directly stands in for scrolling to the end.
        java.lang.reflect.Field layout = RecruitsTabFragment.class.getDeclaredField("mRefreshLayout");
        java.lang.reflect.Field load = com.galvirex.view.RefreshLayout.class.getDeclaredField("mOnLoadListener");
        layout.setAccessible(true);
        load.setAccessible(true);
        ((com.galvirex.view.RefreshLayout.OnLoadListener) load.get(layout.get(find(recruits, RecruitsTabFragment.class)))).onLoad();
        // Exactly one more row is expected: the 21st post, on the second page.
        waitUntil("the oldest post", () -> list.getAdapter().getCount() == shown + 1);
    }
}

/*
 * Tests the app's search screens against data seeded on the stub server: the global search reached
 * from the home tab, the solutions search and solution pages inside web views, the developer and
 * recruit search screens, and keyword checks. search types a keyword and fires the keyboard's
 * search action, as a user pressing search does. shownText lays a view tree out at a fixed size
 * and finds the first visible text view with the given text. tapRow climbs from such a view up to
 * its list row and clicks that row. Several tests reuse helpers from sibling tests to publish
 * recruits, to lay out views, or to reach the home tab.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.adapter.GlobalSearchAdapter;
import com.galvirex.constants.Uris;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.fragment.SearchResourcesFragment;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.solutions.NewGalvirexSearchActivity;
import com.galvirex.solutions.NewRecruitsActivity;
import com.galvirex.solutions.SolutionpageAcitvity;
import com.galvirex.solutions.SolutionsActivity;
import com.galvirex.solutions.SolutionsSearchActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class GlobalSearchTest extends AppTest {

    private static GlobalSearchActivity openFromHome() {
        MainActivity main = launch(MainActivity.class, null);
        HomeFindWorkTest.homeTab(main).getView().findViewById(R.id.iv_searchss).performClick();
        return (GlobalSearchActivity) follow(main);
    }

    private static void search(Activity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        // The text is set first, because the editor action handler reads the box's current
        // content.
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The first shown view under root whose text is text, after laying the screen out. */
    static View shownText(View root, String text) {
        // An exact 1080x6000 measure and layout makes lists create their rows, so they can be
        // searched; 6000 is tall enough to lay out all the rows these tests expect.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return find(root, text);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so matches inside
        // hidden or gone containers are never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is an exact whole-text comparison, so text that only contains the keyword does
        // not match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The search is depth-first in child order, so the first match in that order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that holds view, as a finger on it does. */
    private static void tapRow(View view) {
        // view must sit somewhere inside a ListView. The loop climbs until its parent is the list,
        // so the click lands on the row itself, where the list's item handling is attached.
        while (!(view.getParent() instanceof android.widget.ListView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void searchFindsRecruitAndOpensIt() throws Exception {
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        HomeFindWorkTest.publishRecruit("13900000002", "103");
        // The platform's staff put up two works; no developer is called Android.
        post("/__stub/records", "kind", "work_file", "name", "Android点餐源码");
        post("/__stub/records", "kind", "work_file", "name", "Android商城模板");
        signIn("13800000001");
        GlobalSearchActivity search = openFromHome();
        search(search, "Android");
        RecyclerView results = search.findViewById(R.id.recyclerView);
        View content = search.getWindow().getDecorView();
        // The whole window is searched, because recruit results and the list below it are both
        // inside the decor view.
        waitUntil("results", () -> shownText(content, "Android开发") != null);
        // Only the recruit whose title holds Android is found; the Java one is not.
        assertEquals(null, shownText(content, "Java开发"));
        assertNotNull(shownText(results, "Android点餐源码"));
        assertNotNull(shownText(results, "Android商城模板"));
        // No developer matches, so no developer section header is shown.
        assertEquals(null, shownText(results, "程序员"));
        tapRow(shownText(content, "Android开发"));
        assertEquals(RecruitDetailActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(results.getAdapter());
        // The related searches the screen keeps for the keyword: the titles found that hold it.
        java.lang.reflect.Field related = GlobalSearchAdapter.class.getDeclaredField("hotKeys");
        related.setAccessible(true);
        waitUntil("related searches", () -> {
            // The lambda cannot throw a checked exception, so IllegalAccessException is wrapped in
            // an AssertionError.
            try {
                return ((List<?>) related.get(results.getAdapter())).contains("Android开发");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void allResultsEndWithTheRelatedSearches() throws Exception {
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        signIn("13800000001");
        GlobalSearchActivity search = openFromHome();
        search(search, "Android");
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil("the related searches", () -> shownText(results, "热门搜索") != null);
        // Searching under the 热门搜索 header's parent picks the related-search entry rather than the
        // recruit row with the same text.
        tapRow(shownText((View) shownText(results, "热门搜索").getParent(), "Android开发"));
        // Tapping a related search starts a new search that carries the tapped word in the
        // ReSarchKeyWord extra.
        assertEquals("Android开发", Shadows.shadowOf(search).getNextStartedActivity().getStringExtra(GlobalSearchActivity.ReSarchKeyWord));
    }

    @Test
    public void solutionsSearchFindsWhatProvidersPutUp() throws Exception {
        // The platform's staff put up two providers' solutions.
        String shop = post("/__stub/records", "kind", "solution", "title", "电商小程序方案", "description", "商城、拼团与会员体系")
                .getAsJsonObject("data").get("id").getAsString();
        post("/__stub/records", "kind", "solution", "title", "在线教育平台", "description", "直播课与题库");
        signIn("13800000001");
        // As the solutions entry of the service area opens it.
        SolutionsActivity solutions = launch(SolutionsActivity.class, null);
        // 拼团 appears only in the first solution's description, so exactly one result is expected.
        search(solutions, "拼团");
        RecyclerView found = solutions.findViewById(R.id.recycler_view);
        waitUntil("solution found", () -> found.getAdapter().getItemCount() == 1);
        CircleTest.layout(found);
        assertEquals("电商小程序方案", text(found.getChildAt(0), R.id.tv_title));

        // Its page (as the solutions web page's link opens it) can be shared once the solution has loaded.
        SolutionpageAcitvity.start(solutions, shop, host() + "/kaifain/s/" + shop + ".html");
        Activity page = follow(solutions);
        waitUntil("share panel", () -> {
            // Sharing is retried inside the wait until a dialog holding the more_weixin view
            // appears, which requires the solution to have loaded.
            Shadows.shadowOf(page).clickMenuItem(R.id.action_share);
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.findViewById(R.id.more_weixin) != null;
        });
    }

    @Test
    public void solutionsPageOpensItsOtherPagesInPlace() throws Exception {
        SolutionsActivity solutions = launch(SolutionsActivity.class, null);
        android.webkit.WebView web = solutions.findViewById(R.id.webview);
        // Calling the web client directly checks how it routes links: a help page loads in the
        // same web view.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host() + "/kaifain/help.html");
        assertEquals(host() + "/kaifain/help.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // A link of the form /kaifain/s/<id>.html leaves the web view and starts the solution
        // page.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host() + "/kaifain/s/7.html");
        assertEquals(SolutionpageAcitvity.class.getName(), Shadows.shadowOf(solutions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void solutionsSearchTakesThePagesKeywordOnTheMainThread() throws Exception {
        // With the intent the global search's link to more solutions builds.
        SolutionsSearchActivity search = launch(SolutionsSearchActivity.class, new android.content.Intent()
                .putExtra(SolutionsSearchActivity.URL, Uris.SOLUTIONS + "search?q=商城&from=ps")
                .putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isSesearch));
        // on a device, a view changed off the main thread throws and the app closes
        assertEquals(Looper.getMainLooper().getThread(), TechCommunityTest.changedOnCallFromPage(
                search.findViewById(R.id.webview), "set_search_content", "拼团", search.findViewById(R.id.et_search)));
    }

    @Test
    public void solutionsSearchOpensASolutionLinkOfThePage() throws Exception {
        SolutionsSearchActivity search = launch(SolutionsSearchActivity.class, new android.content.Intent()
                .putExtra(SolutionsSearchActivity.URL, Uris.SOLUTIONS + "search?q=商城&from=ps")
                .putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isSesearch));
        android.webkit.WebView web = search.findViewById(R.id.webview);
        // a solution link of the page under a sub-path
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Uris.SOLUTIONS + "m/d/7");
        android.content.Intent page = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SolutionpageAcitvity.class.getName(), page.getComponent().getClassName());
        // The last path segment, 7, is passed as the solution id extra.
        assertEquals("7", page.getStringExtra("INTENT_SOLUTION_ID"));
    }

    @Test
    public void searchScreensShowTheMostSearchedWordsAndTheUsersSearches() throws Exception {
        signIn("13800000601");
        // Android is searched by both users, and Java and Kotlin by one each; the hot tags list
        // all three with Android first.
        searchDevelopers("Android", "Kotlin");
        signIn("13800000602");
        searchDevelopers("Android", "Java");
        NewGalvirexSearchActivity developers = launch(NewGalvirexSearchActivity.class, null);
        waitUntil("the most searched words", () -> tags(developers, R.id.tagFlowLayoutItemHot).equals("[Android, Java, Kotlin]"));

        // The developer list is asked for without the user's credentials; the recruit search names the user.
        GlobalSearchActivity search = openFromHome();
        search(search, "Flutter");
        ((ViewGroup) search.findViewById(R.id.topGb)).getChildAt(3).performClick();
        // Pending replies are let through, so the recruit search is recorded on the server before
        // the recruit screen asks for the user's history.
        letPendingRepliesArrive();
        Activity recruits = launch(NewRecruitsActivity.class, null);
        waitUntil("the user's searches", () -> tags(recruits, R.id.tagFlowLayoutItemHistory).equals("[Flutter]"));
    }

    /** Searches developers from the developer search screen, one keyword after the other. */
    private void searchDevelopers(String... keywords) {
        for (String keyword : keywords) {
            // Each keyword gets a fresh screen. The started results screen is followed and replies
            // are drained, so the server records each search before the next one.
            NewGalvirexSearchActivity search = launch(NewGalvirexSearchActivity.class, null);
            search(search, keyword);
            follow(search);
            letPendingRepliesArrive();
        }
    }

    private static String tags(Activity search, int id) {
        List<String> tags = new java.util.ArrayList<>();
        ViewGroup flow = search.findViewById(id);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child of the flow layout is taken to be a TextView. The list's toString gives
            // the "[Android, Java, Kotlin]" form the tests compare against.
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags.toString();
    }

    @Test
    public void worksFoundAreListedOnceOnComingBack() throws Exception {
        post("/__stub/records", "kind", "work_file", "name", "Android点餐源码");
        post("/__stub/records", "kind", "work_file", "name", "Android商城模板");
        signIn("13800000001");
        org.robolectric.android.controller.ActivityController<GlobalSearchActivity> screen =
                org.robolectric.Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        search(screen.get(), "Android");
        ((ViewGroup) screen.get().findViewById(R.id.topGb)).getChildAt(2).performClick();
        settle(100);
        RecyclerView works = find(screen.get(), SearchResourcesFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("works listed", () -> works.getAdapter().getItemCount() == 2);
        // back from a work's page
        screen.pause().resume();
        letPendingRepliesArrive();
        // The count stays at 2 after resume, so the works are not listed again on top of the
        // earlier results.
        assertEquals(2, works.getAdapter().getItemCount());
    }

    @Test
    public void shortOrUnknownKeywordIsRefused() throws Exception {
        HomeFindWorkTest.publishRecruit("13900000001", "101");
        signIn("13800000001");
        GlobalSearchActivity search = openFromHome();
        // A single character is refused locally with a toast.
        search(search, "A");
        assertEquals("关键词最少2个字", lastToast());
        search(search, "区块链");
        waitUntil("no results", () -> "暂未匹配到相关数据，建议更换关键词后重试".equals(lastToast()));
        // A keyword with no matches shows both the no-results toast and the empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty_view).getVisibility());
        // the loading dialog goes away, so another keyword can be typed
        assertFalse(search.isShowProgressDialog());
    }
}

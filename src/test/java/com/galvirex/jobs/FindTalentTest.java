/*
 * Exercises the company's find-talent area of the main screen. The first test seeds data through
 * the stub API: a developer with a profile and two works, categories, resources, a consultation
 * and a sale put up as staff records, and a VIP member. It then walks the pager's developer,
 * member, resource, service and consult pages, the works search, and the global search entry. The
 * other tests cover a like that the server answers with an HTTP error, the sort popup's
 * newest-signed choice, and the sort and filter popups opening when no cert types were saved. The
 * staff helper posts stub records; the shows helper reports which fragment the pager's first page
 * currently holds.
 */
package com.galvirex.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.activity.HireThroughActivity;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.MainActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.developers.ConsultFragment;
import com.galvirex.home.developers.ResourcesFragment;
import com.galvirex.home.developers.ServicesFragment;
import com.galvirex.solutions.NewGalvirexSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindTalentTest extends CompanyJobsBase {

    @Test
    public void companyFindsDevelopersAndWorks() throws Exception {
        startApp(false);
        String developer = signIn(DEVELOPER);
        // asMe posts as whoever signed in last, so these edits belong to the developer.
        asMe("/api/user/update_info", "nickname", "小王", "title", "安卓工程师", "work_price", "500");
        asMe("/uapi/app/user/user_works/save", "name", "外卖小程序", "ywbj", "一个外卖点餐小程序", "gnjs", "下单和支付");
        asMe("/uapi/app/user/user_works/save", "name", "企业官网", "ywbj", "响应式企业官网", "gnjs", "展示和留言");
        // The platform's staff put up two resources in the categories 源码 / 小程序, 网站 and the
        // developer as a consultant with a service on sale.
        String code = staff("works_category", "name", "源码", "root_type", "1");
        String app = staff("works_category", "name", "小程序", "parent_id", code);
        String site = staff("works_category", "name", "网站", "parent_id", code);
        staff("work_file", "name", "点餐源码", "price", "99", "cate_id_one", code, "cate_id_two", app);
        staff("work_file", "name", "官网模板", "cate_id_one", code, "cate_id_two", site);
        staff("consult", "uid", developer, "title", "架构咨询", "zx_price_min", "199");
        staff("sale", "uid", developer, "title", "代码评审", "type", "1");
        String member = signIn("13900000034");
        asMe("/api/user/update_info", "nickname", "老张", "title", "架构师");
        // The member is made VIP through the stub's admin path; the test later expects them on the
        // members page and not on the developers list.
        admin("/__stub/vip?uid=" + member + "&vip=1");
        signIn(COMPANY);
        // The company sets its own home_page_type before the main screen launches; the shown data
        // does not reveal what the value selects.
        asMe("/api/user/update_info", "home_page_type", "1");

        MainActivity main = launch(MainActivity.class, null);
        waitUntil("the developers listed", () -> listed(main, "小王"));

        ViewPager programmers = main.findViewById(R.id.view_pager);
        assertFalse(listed(programmers, "用户0031"));
        // Page 3 of the pager holds the members list. The settle gives the fragment time to create
        // its view before getItem(3).getView() is read.
        programmers.setCurrentItem(3, false);
        settle(300);
        View members = ((FragmentPagerAdapter) programmers.getAdapter()).getItem(3).getView();
        waitUntil("the members listed", () -> listed(members, "老张"));
        assertFalse(listed(members, "小王"));
        ListView memberList = members.findViewById(R.id.lv);
        // a company's lists start with the hire-through card
        assertTrue(listed(memberList.getAdapter().getView(0, null, memberList), "雇佣直通车"));
        // Row 0 is the hire-through card, so row 1 is the first real member. Each click queues a
        // start, which getNextStartedActivity pops in turn.
        memberList.performItemClick(null, 0, 0);
        assertEquals(HireThroughActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        memberList.performItemClick(null, 1, 0);
        Intent profile = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HomepageAcitvity.class.getName(), profile.getComponent().getClassName());
        // Page 0 is shown again, because the category choices that follow swap the fragment on
        // that page.
        programmers.setCurrentItem(0, false);

        click(main, R.id.choose_id_resource);
        waitUntil("the resources page", () -> shows(programmers, ResourcesFragment.class));
        View resources = ((FragmentPagerAdapter) programmers.getAdapter()).getItem(0).getView();
        waitUntil("the resources listed", () -> listed(resources, "点餐源码") && listed(resources, "官网模板"));
        // Laying out the fragment first gives the category chips a size, so their parents can take
        // a click.
        CircleTest.layout(resources);
        ((View) viewWithText(resources, "网站").getParent()).performClick();
        waitUntil("the resources of 网站", () -> !listed(resources, "点餐源码") && listed(resources, "官网模板"));
        assertTrue(listed(resources, "官网模板"));
        // The filter panel closes on a pick of 小程序.
        resources.findViewById(R.id.ll_show).performClick();
        View panel = resources.findViewById(R.id.recyclerview_choose);
        // The panel's items may not exist yet. The layout and the click of item 1 (小程序) are
        // retried until clickListItem reports a hit.
        waitUntil("the panel", () -> {
            CircleTest.layout(resources);
            return clickListItem(panel, 1);
        });
        waitUntil("the resources of 小程序", () -> !listed(resources, "官网模板") && listed(resources, "点餐源码"));
        assertTrue(listed(resources, "点餐源码"));
        // Picking a category in the panel hides the panel again.
        assertFalse(panel.isShown());
        click(main, R.id.choose_id_services);
        waitUntil("the services page", () -> shows(programmers, ServicesFragment.class));
        click(main, R.id.choose_id_consult);
        waitUntil("the consult page", () -> shows(programmers, ConsultFragment.class));
        View consult = ((FragmentPagerAdapter) programmers.getAdapter()).getItem(0).getView();
        // The consult page lists the developer together with the sale put up for them, shown with
        // a leading dot.
        waitUntil("the consultant listed", () -> listed(consult, "小王") && listed(consult, "· 代码评审"));
        click(main, R.id.choose_id_programmer);
        waitUntil("the developers listed again", () -> listed(main, "小王"));

        click(main, R.id.tv_title_works);
        waitUntil("the works listed", () -> listed(main, "外卖小程序") && listed(main, "企业官网"));
        type(main, R.id.er_search, "官网");
        click(main, R.id.tv_search);
        // The search for 官网 keeps only 企业官网. A keyword that matches no work shows the 暂无作品 empty
        // label.
        waitUntil("the search result", () -> !listed(main, "外卖小程序"));
        assertTrue(listed(main, "企业官网"));
        type(main, R.id.er_search, "区块链");
        click(main, R.id.tv_search);
        waitUntil("nothing found", () -> viewWithText(main, "暂无作品") != null);

        // The search icon opens the developer search screen rather than searching in place.
        click(main, R.id.iv_search);
        Intent search = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewGalvirexSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    /** A like of a developer's home page that the server answers with an HTTP error (404 here) changes nothing. */
    @Test
    public void likeAnsweredWithAnHttpErrorLeavesTheHomePage() throws Exception {
        String developer = signIn(DEVELOPER);
        signIn(COMPANY);
        HomepageAcitvity home = launch(HomepageAcitvity.class, new Intent().putExtra(HomepageAcitvity.INTENT_USER_ID, developer));
        // The wait ensures the profile has loaded, so the like count read next is the loaded one.
        waitUntil("the home page", () -> text(home, R.id.tv_name).equals("用户0032"));
        String likes = text(home, R.id.tv_plus);
        click(home, R.id.tv_plus);
        // After the failed like and a short settle, the count must match its value from before the
        // tap.
        settle(300);
        assertEquals(likes, text(home, R.id.tv_plus));
    }

    @Test
    public void newestSignedSortCanBeChosen() throws Exception {
        startApp(false);
        signIn(COMPANY);
        // as the developer search opens it
        DevelopersActivity developers = launch(DevelopersActivity.class, new Intent().putExtra("keyword", "小王"));
        click(developers, R.id.tv_sort);
        // The sort popup is the application's latest popup window; its content view holds the
        // choices as text views.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView newest = (TextView) viewWithText(popup, "最新签约");
        newest.performClick();
        // The chosen entry is recolored with app_color_2 to mark it as selected.
        assertEquals(developers.getResources().getColor(R.color.app_color_2), newest.getCurrentTextColor());
    }

    @Test
    public void sortAndFilterOpenWhenNoCertTypesWereFetched() throws Exception {
        startApp(false);
        // as a first start whose fetch of the cert types failed leaves it: none saved
        PrefsHelper.savePref(RuntimeEnvironment.getApplication(), PrefsHelper.KEY_DEVELOPER_CERT_TYPES, "");
        signIn(COMPANY);
        DevelopersActivity developers = launch(DevelopersActivity.class, new Intent().putExtra("keyword", "小王"));
        click(developers, R.id.tv_sort);
        PopupWindow sort = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        // The sort popup is dismissed so that the next latest popup read is the filter one.
        sort.dismiss();
        click(developers, R.id.filters);
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Puts up a record of kind as the platform's staff; returns its id. */
    private static String staff(String kind, String... fields) throws Exception {
        // The field list is prefixed with the kind pair. For example, staff("consult", "uid", u,
        // "title", t) posts kind, consult, uid, u, title, t, and the stub's new record id is read
        // from data.id.
        String[] all = new String[fields.length + 2];
        all[0] = "kind";
        all[1] = kind;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post("/__stub/records", all).getAsJsonObject("data").get("id").getAsString();
    }

    /** Whether the pager's first page is of the type and on screen. */
    private static boolean shows(ViewPager pager, Class<? extends Fragment> type) {
        // Only page 0 is checked. It must be an instance of the wanted type, and its view must
        // exist and be shown.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return type.isInstance(page) && page.getView() != null && page.getView().isShown();
    }
}

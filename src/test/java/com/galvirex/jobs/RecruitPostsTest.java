/*
 * Drives the company side of recruit posts through the real screens and the test server. company()
 * signs in the company account, saves a company name and credits a balance. publish() drives the
 * edit form: it opens and dismisses the job-type picker for new posts, confirms the salary dialog
 * with its defaults, then submits. The tests cover four flows: publishing and paying for a second
 * post, editing and deleting; applicant data gated by membership and kept after a rebuild;
 * evaluating a post; and the prompt shown when no company info exists. COMPANY, DEVELOPER, asMe,
 * listed and payWithBalance come from CompanyJobsBase.
 */
package com.galvirex.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.employment.EvaluateRecruitActivity;
import com.galvirex.employment.recruitdata.RecruitDataActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecruitPostsTest extends CompanyJobsBase {

    /**
     * Saves a company name first, without which the form asks for company info (see the last
     * test). It also credits 1000 to the balance through the stub endpoint, so a publish paid with
     * payWithBalance can go through. Returns the uid that signIn gave.
     */
    static String company() throws Exception {
        String uid = signIn(COMPANY);
        asMe("/api/company_info/save_all", "base", "{\"name\":\"星辰科技\"}");
        admin("/__stub/balance?uid=" + uid + "&amount=1000");
        return uid;
    }

    /** Fills the form's job type and salary and publishes it. */
    static EditEmploymentActivity publish(String id) {
        return publish(id, edit -> { });
    }

    /** As publish(id), with the form's own choices made first. */
    static EditEmploymentActivity publish(String id, java.util.function.Consumer<EditEmploymentActivity> choose) {
        // A null id opens the form for a new post. An id opens the form to edit that post.
        EditEmploymentActivity edit = launch(EditEmploymentActivity.class,
                new Intent().putExtra("id", id));
        // Gives the form time to load before the caller's choices are made.
        settle(500);
        choose.accept(edit);
        // Only a new post opens the job-type picker. The first DialogFragment found is taken as
        // the picker and dismissed without a choice.
        if (id == null) {
            click(edit, R.id.ll_job_type);
            DialogFragment type = (DialogFragment) edit.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DialogFragment).findFirst().get();
            type.dismiss();
            settle(100);
        }
        // The salary dialog is confirmed with its defaults. The edit test later reads them back as
        // "￥1-2K/月".
        click(edit, R.id.ll_salary);
        Dialog salary = ShadowDialog.getLatestDialog();
        viewWithText(salary, "确认").performClick();
        click(edit, R.id.btn_submit);
        // Gives the submit's request time to run before the form is returned to the caller.
        settle(800);
        return edit;
    }

    @Test
    public void companyPublishesPaysForSecondPostEditsAndDeletes() throws Exception {
        startApp(false);
        company();

        // 兼职 picked again (tapped off and on) keeps the remote choice of the second row.
        EditEmploymentActivity first = publish(null, edit -> {
            android.view.ViewGroup ways = edit.findViewById(R.id.tagFlowLayoutWorks);
            ways.getChildAt(0).performClick();
            ways.getChildAt(0).performClick();
        });
        waitUntil("published", () -> "发布成功".equals(lastToast()));
        assertTrue(first.isFinishing());
        // The first open post is expected to have workType "1".
        assertEquals("1", asMe("/api/recruit/getWorkPlatformList", "status", "3").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("workType").getAsString());

        EditEmploymentActivity second = publish(null);
        // The second publish is expected to need payment, which is made from the balance credited
        // in company().
        payWithBalance(second);
        waitUntil("the paid post published", second::isFinishing);
        assertEquals("发布成功", lastToast());

        JsonArray open = asMe("/api/recruit/getWorkPlatformList", "status", "3").getAsJsonObject("data")
                .getAsJsonArray("list");
        assertEquals(2, open.size());
        // Open posts list index 0 is taken for editing, and the edit needs payment too.
        String id = open.get(0).getAsJsonObject().get("recruitId").getAsString();

        EditEmploymentActivity edit = publish(id);
        assertEquals("￥1-2K/月", ((TextView) edit.findViewById(R.id.tv_salary)).getText().toString());
        payWithBalance(edit);
        waitUntil("the edit sent", edit::isFinishing);
        assertEquals("岗位已提交审核，请您耐心等待！", lastToast());

        // The delete button is polled because it only shows once the post has loaded into the
        // form.
        EditEmploymentActivity delete = launch(EditEmploymentActivity.class, new Intent().putExtra("id", id));
        waitUntil("the post loaded", () -> delete.findViewById(R.id.btn_delete).isShown());
        click(delete, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> "岗位已删除".equals(lastToast()));
        // One of the two open posts is left after the delete.
        assertEquals(1, asMe("/api/recruit/getWorkPlatformList", "status", "3").getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }

    @Test
    public void applicantDataIsVipGatedAndPostIsEvaluated() throws Exception {
        startApp(false);
        String company = company();
        publish(null);
        waitUntil("published", () -> "发布成功".equals(lastToast()));
        String id = asMe("/api/recruit/getWorkPlatformList", "status", "3").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("recruitId").getAsString();

        // As the developer, the profile is filled, the post is fetched and then applied to. The
        // profile's company and title are expected to appear joined as "独立开发 安卓工程师" in the
        // company's lists.
        signIn(DEVELOPER);
        asMe("/api/user/update_info", "nickname", "小王", "company", "独立开发", "title", "安卓工程师");
        asMe("/api/recruit/getRecruit", "recruitId", id);
        asMe("/api/recruit/apply", "recruitId", id);
        signIn(COMPANY);

        RecruitDataActivity data = launch(RecruitDataActivity.class, new Intent().putExtra("id", id));
        ViewPager pages = data.findViewById(R.id.view_pager);
        // Page 1 lists applicants. Page 2 is expected to show the membership dialog while the
        // company is not a member.
        pages.setCurrentItem(1, false);
        waitUntil("the applicant listed", () -> listed(data, "独立开发 安卓工程师"));
        pages.setCurrentItem(2, false);
        waitUntil("the membership gate", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog(), "该内容需要开通会员才能看哦") != null);

        // After membership is granted, the screen is built through an ActivityController with an
        // explicit Intent, so it can be recreated below.
        admin("/__stub/vip?uid=" + company + "&vip=1");
        org.robolectric.android.controller.ActivityController<RecruitDataActivity> vip = org.robolectric.Robolectric.buildActivity(
                RecruitDataActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RecruitDataActivity.class)
                        .putExtra("id", id)).setup();
        RecruitDataActivity asVip = vip.get();
        ViewPager vipPages = asVip.findViewById(R.id.view_pager);
        vipPages.setCurrentItem(2, false);
        waitUntil("the viewer listed", () -> listed(asVip, "独立开发 安卓工程师"));
        // The screen rebuilt after a rotation loads its tabs again.
        RecruitDataActivity turned = vip.recreate().get();
        waitUntil("the tabs rebuilt", () -> ((ViewPager) turned.findViewById(R.id.view_pager)).getAdapter() != null);
        ((ViewPager) turned.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        waitUntil("the viewer listed again", () -> listed(turned, "独立开发 安卓工程师"));

        EvaluateRecruitActivity evaluate = launch(EvaluateRecruitActivity.class, new Intent().putExtra("id", id));
        settle(500);
        // Confirming before a result is picked is refused with a toast that is read at once.
        click(evaluate, R.id.btn_confirm);
        assertEquals("请选择招聘结果", lastToast());
        click(evaluate, R.id.fl_found);
        type(evaluate, R.id.et_desc, "找到了合适的开发者");
        click(evaluate, R.id.btn_confirm);
        waitUntil("evaluated", () -> "评价提交成功，感谢您的反馈".equals(lastToast()));
        JsonObject post = asMe("/api/recruit/getRecruit", "recruitId", id).getAsJsonObject("data");
        // Picking fl_found is expected to store recruitResult "1" in the post's company comment.
        assertEquals("1", post.getAsJsonObject("companyComment").get("recruitResult").getAsString());
    }

    @Test
    public void companyWithoutCompanyInfoIsAskedForItFirst() throws Exception {
        startApp(false);
        signIn(COMPANY);
        // An empty intent opens the form for a new post, which triggers the company-info check.
        EditEmploymentActivity edit = launch(EditEmploymentActivity.class, new Intent());
        waitUntil("the condition check", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发布岗位前请先完善公司基本信息", Shadows.shadowOf(ask).getMessage().toString());
        // The negative button is expected to close the form.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertTrue(edit.isFinishing());
    }
}

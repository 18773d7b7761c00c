/*
 * Robolectric tests of a project's life between a company and a developer. They cover publishing,
 * dispatch to a pinged developer, taking the offer through the offer box, quiz and agreement,
 * declines that pass the offer on, milestones, progress commits, finishing, ratings, turn-downs
 * and arbitration, plus rotation, parcelling and offline cases. Server state is set up with call()
 * as either user, using the developer and company credential arrays, and each step is checked
 * through project(), reading pro_status and pro_appoint_uid. published and underWay build the two
 * starting states. detailAs sets the role flag and signs in before the screen opens, so the screen
 * opens as that user.
 */
package com.galvirex.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.netv2.result.QuestionResult;
import com.galvirex.project.parentproject.fragment.DockingPoolFragment;
import com.galvirex.project.receipt.ReceiptFragment;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.settings.SettingsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProjectWorkTest extends OrderJobsBase {

    /** The developer made itself available (pinged), then the company published a project. */
    private String published() throws Exception {
        // The developer pings before the company publishes. The first test then finds the new
        // project already appointed to this developer.
        developer = as(DEVELOPER);
        call(developer, "/api/user/update_info", "nickname", "小王");
        call(developer, "/api/remote/ping");
        company = as(COMPANY);
        call(company, "/api/user/update_info", "nickname", "星河科技", "company", "星河科技");
        // Returns the new pro_id. product_type 1,4 with service_type 3 is what the company view
        // renders as the type line asserted later.
        return call(company, "/api/project/publish", "pro_name", "点餐系统", "pro_descrption", "扫码点餐小程序",
                "budget", "20000", "is_package", "0", "pro_finishtime", "2030-06-30", "product_type", "1,4", "service_type", "3")
                .getAsJsonObject("data").get("pro_id").getAsString();
    }

    private static JsonObject project(String[] user, String id) {
        try {
            // Returns the detail's basic section. IOException becomes AssertionError so this works
            // inside waitUntil lambdas.
            return call(user, "/api/project/projectDetail", "pro_id", id).getAsJsonObject("data").getAsJsonObject("basic");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static SubProjectActivity detail(String id) {
        SubProjectActivity screen = open(SubProjectActivity.class, new Intent().putExtra("projectId", id));
        // Every test publishes the same project name, so a matching title means the detail has
        // loaded.
        waitUntil("the project shown", () -> screen.getTitle() != null && "点餐系统".contentEquals(screen.getTitle()));
        return screen;
    }

    /** The project's detail as the company or the developer sees it, signed in as that user. */
    private static SubProjectActivity detailAs(String mobile, String id) throws java.io.IOException {
        // Only the DEVELOPER mobile gets the developer role; any other mobile opens the company's
        // view.
        SettingsActivity.setDeveloperRole(mobile.equals(DEVELOPER));
        as(mobile);
        return detail(id);
    }

    /** The offer box's "确认" once its ten-second countdown has run. */
    private static View confirmInOfferBox(SubProjectActivity screen) {
        waitUntil("the offer box", () -> find(screen, ReceiptFragment.class).getView() != null);
        View box = find(screen, ReceiptFragment.class).getView();
        // Advances the main looper 11 seconds, one past the ten-second countdown, so the button's
        // label has turned to 确认 by the time it is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("确认", text(box, R.id.btn_yes));
        return box.findViewById(R.id.btn_yes);
    }

    /** The app's dialog fragment of the type, once shown. */
    private static <T extends DialogFragment> T dialog(SubProjectActivity screen, Class<T> type) {
        // find throws AssertionError while the fragment is absent, so the error is caught and
        // treated as not yet shown. The wait ends only once the dialog exists and is showing.
        waitUntil("the " + type.getSimpleName(), () -> {
            try {
                T found = find(screen, type);
                return found.getDialog() != null && found.getDialog().isShowing();
            } catch (AssertionError none) {
                return false;
            }
        });
        return find(screen, type);
    }

    /** Taps the quiz's answer with the text. */
    private static void answer(Dialog quiz, String text) {
        RecyclerView answers = quiz.findViewById(R.id.list);
        waitUntil("the answers", () -> viewWithText(answers, text) != null);
        View row = viewWithText(answers, text);
        // Walks up from the matched text to the ancestor tagged with a QuestionResult.Answer, the
        // view that takes the click. This assumes such an ancestor exists.
        while (!(row.getTag() instanceof QuestionResult.Answer)) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle(100);
        // Runs the looper one more second after the tap so any delayed step of the quiz happens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dispatchedProjectIsTakenFromTheOfferBox() throws Exception {
        String id = published();
        // Right after publishing, the project is already at status 5 and appointed to the pinged
        // developer.
        assertEquals(5, project(company, id).get("pro_status").getAsInt());
        assertEquals(developer[0], project(company, id).get("pro_appoint_uid").getAsString());
        // Three records: an unsigned and a signed contract for this project, and an unsigned one
        // for another project id. The list should therefore show 2 rows with 1 pending.
        for (String[] contract : new String[][]{{id, "开发合同", "0"}, {id, "保密协议", "signed"}, {"999", "其他项目合同", "0"}}) {
            post("/__stub/records", "kind", "contract", "pro_id", contract[0], "name", contract[1], "signStatus", contract[2], "go_text", "去签署",
                    "go_url", "https://www.galvirex.example/sign?name=" + contract[1]);
        }

        // Role false opens the company's view. The company is the last user published signed in
        // as.
        SettingsActivity.setDeveloperRole(false);
        SubProjectActivity companyView = detail(id);
        assertEquals("Android、小程序 前端开发", text(companyView, R.id.tv_type));
        DockingPoolFragment pool = find(companyView, DockingPoolFragment.class);
        ((androidx.viewpager.widget.ViewPager) companyView.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        waitUntil("the docking pool", () -> pool.getView() != null && viewWithText(pool.getView(), "小王") != null);
        assertTrue(viewWithText(pool.getView(), "已派单") != null);
        Fragment contracts = find(companyView, com.galvirex.project.parentproject.fragment.ProjectPagerFragment.class);
        ((androidx.viewpager.widget.ViewPager) companyView.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        waitUntil("the contracts", () -> contracts.getView() != null && text(contracts.getView(), R.id.tvProjectTotal).equals("您有1个合同待签署"));
        RecyclerView signList = contracts.getView().findViewById(R.id.projects);
        assertEquals(2, signList.getAdapter().getItemCount());
        // The rows show; the unsigned contract is the second one, below the signed.
        waitUntil("the contract rows", () -> signList.getChildCount() > 0);
        // The unsigned contract is placed second, below the signed one, so position 1 is scrolled
        // into view.
        signList.scrollToPosition(1);
        waitUntil("the unsigned contract", () -> viewWithText(signList, "开发合同") != null);
        View row = viewWithText(signList, "开发合同");
        // Climbs to the list's direct child, which is the row that takes the click.
        while (row.getParent() != signList) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row opens a screen whose url extra is the contract's go_url.
        assertEquals("https://www.galvirex.example/sign?name=开发合同", Shadows.shadowOf(companyView).getNextStartedActivity().getStringExtra("url"));

        SubProjectActivity screen = detailAs(DEVELOPER, id);
        confirmInOfferBox(screen).performClick();
        Dialog quiz = dialog(screen, com.galvirex.dialog.QuestionDialogFragment.class).getDialog();
        // The first answer is wrong. The next question still appears and the tip reports two
        // attempts left. The correct second answer leads to the agreement dialog.
        answer(quiz, "同意，可以省下服务费");
        waitUntil("the next question", () -> viewWithText(quiz.findViewById(R.id.list), "需求方验收通过后由平台结算") != null);
        assertEquals("请回答以下问题，回答正确，即可接单，您还有2次答题机会", ((android.widget.TextView) quiz.findViewById(R.id.tv_tips)).getText().toString());
        answer(quiz, "需求方验收通过后由平台结算");
        Dialog agreement = dialog(screen, com.galvirex.dialog.AgreementDialogFragment.class).getDialog();
        agreement.findViewById(R.id.btn_complete).performClick();
        // Completing the agreement moves the project to status 6 on the server.
        waitUntil("accepted", () -> project(developer, id).get("pro_status").getAsInt() == 6);
    }

    /** The project taken by the developer (who passed the quiz before) and paid by the company from its balance. */
    private String underWay() throws Exception {
        String id = published();
        // Accepts through the API, skipping the quiz. The company is then given 30000, more than
        // the 20000 budget, so it can pay from its balance.
        call(developer, "/api/project/developer_accept_appointment", "pro_id", id);
        admin("/__stub/balance?uid=" + company[0] + "&amount=30000");
        SubProjectActivity screen = detailAs(COMPANY, id);
        tab(screen, SubProjectActivity.TAB_INDEX_MILESTONE);
        // On the milestone tab, the company's yes button reads 付款 and opens the payment screen.
        View pay = action(screen, R.id.btn_yes, "付款");
        pay.performClick();
        settle(50);
        android.app.Activity payment = openNext(screen);
        payFromBalance(payment);
        // After payment the project is at status 7, the status the arbitration test later returns
        // to.
        assertEquals(7, project(company, id).get("pro_status").getAsInt());
        // Switches the role flag back for the developer. The signed-in user stays the company
        // until a later as() call.
        SettingsActivity.setDeveloperRole(true);
        return id;
    }

    private static void tab(SubProjectActivity screen, int index) {
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        settle(100);
    }

    /** The action bar's button once it shows the label. */
    private static View action(SubProjectActivity screen, int id, String label) {
        Fragment bar = find(screen, com.galvirex.fragment.ProjectActionFragment.class);
        // The bar's buttons change label with the project status, so the wait needs both
        // visibility and this label.
        waitUntil("the action " + label, () -> bar.getView() != null && bar.getView().findViewById(id).getVisibility() == View.VISIBLE
                && text(bar.getView(), id).equals(label));
        return bar.getView().findViewById(id);
    }

    @Test
    public void takingAProjectWithTaxesAsksForTheTaxAuthorizationFirst() throws Exception {
        developer = as(DEVELOPER);
        call(developer, "/api/remote/ping");
        company = as(COMPANY);
        call(company, "/api/user/update_info", "nickname", "星河科技", "company", "星河科技");
        // dev_is_invoice 1 is what sets this project apart from published(). The offer box's
        // confirm then shows the tax authorization first, and the quiz follows only after its
        // positive button.
        String id = call(company, "/api/project/publish", "pro_name", "点餐系统", "pro_descrption", "扫码点餐小程序", "budget", "20000",
                "is_package", "0", "pro_finishtime", "2030-06-30", "service_type", "3", "dev_is_invoice", "1").getAsJsonObject("data").get("pro_id").getAsString();
        SubProjectActivity screen = detailAs(DEVELOPER, id);
        confirmInOfferBox(screen).performClick();
        waitUntil("the tax authorization", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        dialog(screen, com.galvirex.dialog.QuestionDialogFragment.class);
    }

    @Test
    public void deletingTheLastMilestoneEmptiesTheList() throws Exception {
        String id = underWay();
        // Adds the only milestone through the API, so deleting it empties the list.
        call(developer, "/apioutsource/addMilestone", "pro_id", id, "title", "接口联调", "due_date", "2030-5-20", "assigned_uid", developer[0]);
        SubProjectActivity screen = detailAs(DEVELOPER, id);
        tab(screen, SubProjectActivity.TAB_INDEX_MILESTONE);
        android.widget.ListView open = find(screen, com.galvirex.project.subproject.detail.fragment.MilestoneFragment.class).getView().findViewById(R.id.scroll);
        waitUntil("the milestone listed", () -> open.getAdapter() != null && open.getAdapter().getCount() == 1);
        // Tapping the milestone opens a menu. Item 1 deletes it, and the positive button of the
        // next dialog confirms.
        open.performItemClick(null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        toasted("您已删除里程碑");
        waitUntil("the list emptied", () -> open.getAdapter().getCount() == 0);
    }

    @Test
    public void workHoursTappedWhileTheProjectCouldNotLoadDoNotCrash() throws Exception {
        String id = published();
        // With the backend stopped the detail cannot load. finally restarts it for later tests.
        backend.BackendServer.stop();
        try {
            SubProjectActivity screen = open(SubProjectActivity.class, new Intent().putExtra("projectId", id));
            tab(screen, SubProjectActivity.TAB_INDEX_MILESTONE);
            find(screen, com.galvirex.project.subproject.detail.fragment.MilestoneFragment.class).getView().findViewById(R.id.ll_time_start).performClick();
            // Tapping the work-hours row while the project is missing must neither crash nor open
            // a time picker.
            assertTrue(!(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog));
        } finally {
            startBackend();
        }
    }

    @Test
    public void developerWorksThroughMilestonesAndTheCompanyConfirms() throws Exception {
        String id = underWay();
        as(DEVELOPER);
        SubProjectActivity screen = detail(id);
        tab(screen, SubProjectActivity.TAB_INDEX_MILESTONE);
        // Finishing while milestones are still open is refused.
        action(screen, R.id.btn_yes, "完成开发").performClick();
        toasted("请确认里程碑已全部完成");

        action(screen, R.id.btn_add, "添加里程碑").performClick();
        waitUntil("the milestone form", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        android.app.Activity add = openNext(screen);
        type(add, R.id.tv_title, "完成下单流程");
        click(add, R.id.ll_date);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog's month is zero-based, so 4 is the fifth month.
        date.updateDate(2030, 4, 20);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        click(add, R.id.ll_person);
        Dialog people = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The people picker can be a platform or an AppCompat AlertDialog, so both are handled.
        // Position 1 picks the second entry.
        android.widget.ListView names = people instanceof android.app.AlertDialog ? ((android.app.AlertDialog) people).getListView()
                : ((androidx.appcompat.app.AlertDialog) people).getListView();
        names.performItemClick(null, 1, 1);
        Shadows.shadowOf(add).clickMenuItem(R.id.action_add);
        toasted("里程碑添加成功");

        SubProjectActivity again = detail(id);
        tab(again, SubProjectActivity.TAB_INDEX_MILESTONE);
        android.widget.ListView open = find(again, com.galvirex.project.subproject.detail.fragment.MilestoneFragment.class).getView().findViewById(R.id.scroll);
        waitUntil("the milestone listed", () -> open.getAdapter() != null && open.getAdapter().getCount() == 1);
        // Taps the status icon on a freshly built row 0. The server's finished count reaching 1
        // confirms the toggle.
        open.getAdapter().getView(0, null, open).findViewById(R.id.iv_status).performClick();
        waitUntil("the milestone done", () -> {
            try {
                return call(developer, "/apioutsource/getAllMilestoneInfo", "pro_id", id).getAsJsonObject("data").get("finished").getAsInt() == 1;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        action(again, R.id.btn_no, "提交进度").performClick();
        waitUntil("the progress form", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        android.app.Activity progress = openNext(again);
        type(progress, R.id.et_commit_content, "下单流程已联调");
        click(progress, R.id.btn_submit);
        toasted("提交成功");

        SubProjectActivity done = detail(id);
        tab(done, SubProjectActivity.TAB_INDEX_MILESTONE);
        // The progress line must report none left before 完成开发 leads to the rating form.
        waitUntil("all milestones done", () -> text(find(done, com.galvirex.project.subproject.detail.fragment.MilestoneFragment.class).getView(), R.id.tv_process).contains("剩余0个"));
        action(done, R.id.btn_yes, "完成开发").performClick();
        waitUntil("the rating of the company", () -> Shadows.shadowOf(done).peekNextStartedActivity() != null);
        android.app.Activity rate = openNext(done);
        click(rate, R.id.btn_complete);
        // Submitting with no ratings is refused. Every laid-out member row then gets 5 stars.
        assertEquals("请对所有项目参与人员进行评价", lastToast());
        RecyclerView members = rate.findViewById(R.id.list);
        CircleTest.layout(members);
        for (int i = 0; i < members.getChildCount(); i++) {
            ((android.widget.RatingBar) members.getChildAt(i).findViewById(R.id.rb_total)).setRating(5);
        }
        click(rate, R.id.btn_complete);
        // After the developer's ratings, the project reaches status 81.
        waitUntil("finished", () -> project(developer, id).get("pro_status").getAsInt() == 81);

        SubProjectActivity confirm = detailAs(COMPANY, id);
        action(confirm, R.id.btn_yes, "确认完成").performClick();
        Dialog sure = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // btn_right confirms the dialog.
        sure.findViewById(R.id.btn_right).performClick();
        waitUntil("the rating form", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        android.app.Activity comment = openNext(confirm);
        ((android.widget.RatingBar) comment.findViewById(R.id.rb_rating1)).setRating(5);
        ((android.widget.RatingBar) comment.findViewById(R.id.rb_rating2)).setRating(5);
        ((android.widget.RatingBar) comment.findViewById(R.id.rb_rating3)).setRating(4);
        type(comment, R.id.et_comment, "交付及时");
        click(comment, R.id.btn_submit);
        toasted("提交成功");
        JsonObject finished = project(company, id);
        // After the company's rating the status is 10, the comment is stored, and the developer's
        // balance holds the full 20000 budget.
        assertEquals(10, finished.get("pro_status").getAsInt());
        assertEquals("交付及时", finished.get("comment").getAsString());
        assertEquals(20000, call(developer, "/api/account/getBalance").getAsJsonObject("data").get("totalBalance").getAsDouble(), 0.001);
        assertEquals("下单流程已联调", call(company, "/api/project/get_commit_list_by_project", "pro_id", id).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("com_content").getAsString());
    }

    @Test
    public void turnedDownOfferGoesToTheNextDeveloperAndAWaitingProjectToTheNextPing() throws Exception {
        // The second developer signs in before publishing but pings only after, so DEVELOPER still
        // gets the project first.
        String[] second = as("13800000003");
        String id = published();
        assertEquals(developer[0], project(company, id).get("pro_appoint_uid").getAsString());
        call(second, "/api/remote/ping");

        as(DEVELOPER);
        SubProjectActivity screen = detail(id);
        waitUntil("the offer box", () -> find(screen, ReceiptFragment.class).getView() != null);
        View box = find(screen, ReceiptFragment.class).getView();
        box.findViewById(R.id.btn_no).performClick();
        settle(100);
        // The reason dialog is a child of the offer box fragment.
        DialogFragment reason = child(find(screen, ReceiptFragment.class).getChildFragmentManager(), DialogFragment.class);
        reason.getDialog().findViewById(R.id.dialog_confirm).performClick();
        // Confirming with an empty reason is refused, and the status stays 5.
        toasted("请输入拒绝原因");
        assertEquals(5, project(company, id).get("pro_status").getAsInt());
        ((android.widget.TextView) reason.getDialog().findViewById(R.id.alert_dialog_text)).setText("档期冲突");
        reason.getDialog().findViewById(R.id.dialog_confirm).performClick();
        toasted("您已拒绝接单");
        // After the decline, the project stays at 5 but is now appointed to the second developer.
        JsonObject next = project(company, id);
        assertEquals(5, next.get("pro_status").getAsInt());
        assertEquals(second[0], next.get("pro_appoint_uid").getAsString());

        call(second, "/apioutsource/developerRejectAppointment", "pro_id", id, "reason", "不熟悉该技术");
        // After the second decline no pinged developer is left, so the project goes to 21. The
        // third developer's ping then takes the appointment.
        assertEquals(21, project(company, id).get("pro_status").getAsInt());
        String[] third = as("13800000004");
        call(third, "/api/remote/ping");
        assertEquals(third[0], project(company, id).get("pro_appoint_uid").getAsString());
    }

    private static <T extends Fragment> T child(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the type and throws if there is none.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void thirdWrongQuizAnswerLosesTheOffer() throws Exception {
        String id = published();
        as(DEVELOPER);
        SubProjectActivity screen = detail(id);
        confirmInOfferBox(screen).performClick();
        Dialog quiz = dialog(screen, com.galvirex.dialog.QuestionDialogFragment.class).getDialog();
        // The first answer is wrong, which leaves two attempts. The two further wrong answers use
        // them up.
        answer(quiz, "同意，可以省下服务费");
        answer(quiz, "接单后立即结算");
        answer(quiz, "完工前不用沟通");
        toasted("很遗憾，接单失败。建议您先熟悉平台的规则之后再进行接单。");
        JsonObject lost = project(company, id);
        assertEquals(21, lost.get("pro_status").getAsInt());
        // The lost offer also clears the appointment.
        assertTrue(!lost.has("pro_appoint_uid"));
    }

    @Test
    public void companyTurnsDownTheMilestonePlanAndTheDeveloperProposesAgain() throws Exception {
        String id = published();
        call(developer, "/api/project/developer_accept_appointment", "pro_id", id);
        SubProjectActivity screen = detailAs(COMPANY, id);
        tab(screen, SubProjectActivity.TAB_INDEX_MILESTONE);
        // Before payment, the company's no button on the milestone tab reads 拒绝 and opens a dialog
        // with its own content field.
        action(screen, R.id.btn_no, "拒绝").performClick();
        Dialog reject = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) reject.findViewById(R.id.et_content)).setText("缺少支付联调的里程碑");
        reject.findViewById(R.id.btn_right).performClick();
        toasted("您已拒绝开发流程");
        JsonObject rejected = project(company, id);
        assertEquals(53, rejected.get("pro_status").getAsInt());
        assertEquals("缺少支付联调的里程碑", rejected.get("reason").getAsString());
        // The developer's newest system message names the project and its new state.
        assertEquals("项目「点餐系统」：待提议流程", call(developer, "/apimessage/outsource").getAsJsonObject("data")
                .getAsJsonArray("recordsMsgSystem").get(0).getAsJsonObject().get("content").getAsString());

        SubProjectActivity again = detailAs(DEVELOPER, id);
        tab(again, SubProjectActivity.TAB_INDEX_MILESTONE);
        // The developer proposes the milestone plan again and confirms. This moves the project to
        // status 54.
        action(again, R.id.btn_yes, "提交").performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        toasted("提议流程成功，等待对方确认");
        assertEquals(54, project(developer, id).get("pro_status").getAsInt());
    }

    @Test
    public void companyTurnsDownTheFinishedWorkAndTheDeveloperGoesOn() throws Exception {
        String id = underWay();
        // The developer finishes through the API, so the company's bar offers the turn-down.
        call(developer, "/api/project/developer_finish", "pro_id", id);
        SubProjectActivity screen = detailAs(COMPANY, id);
        action(screen, R.id.btn_no, "拒绝").performClick();
        settle(100);
        DialogFragment reason = child(find(screen, com.galvirex.fragment.ProjectActionFragment.class).getChildFragmentManager(), DialogFragment.class);
        ((android.widget.TextView) reason.getDialog().findViewById(R.id.alert_dialog_text)).setText("支付页还有问题");
        reason.getDialog().findViewById(R.id.dialog_confirm).performClick();
        waitUntil("turned down", () -> project(company, id).get("pro_status").getAsInt() == 82);

        SubProjectActivity again = detailAs(DEVELOPER, id);
        action(again, R.id.btn_no, "申请仲裁").performClick();
        waitUntil("arbitrating", () -> project(developer, id).get("pro_status").getAsInt() == 91);
        waitUntil("the state shown", () -> text(find(again, com.galvirex.fragment.ProjectActionFragment.class).getView(), R.id.tv_status).equals("仲裁中"));
        settle(100);
        View bar = find(again, com.galvirex.fragment.ProjectActionFragment.class).getView();
        // The status line and the buttons show their full height in the project's header.
        View status = bar.findViewById(R.id.tv_status);
        // The status line must have height and end within its grandparent, and the yes button must
        // end within the bar, so neither is clipped.
        assertTrue(status.getHeight() > 0 && status.getBottom() <= ((View) status.getParent().getParent()).getHeight());
        assertTrue(bar.findViewById(R.id.btn_yes).getBottom() <= bar.getHeight());
        // The arbitration record for this project must appear in the backend's records.
        assertTrue(admin("/__stub/records?kind=arbitration").contains("\"pro_id\":" + id));
        // 继续开发 ends the arbitration and returns the project to status 7.
        action(again, R.id.btn_yes, "继续开发").performClick();
        waitUntil("back at work", () -> project(developer, id).get("pro_status").getAsInt() == 7);
    }

    /** Android passes a started screen its intent through a Parcel; the rating form's project survives it. */
    @Test
    public void companysRatingFormGetsTheProjectAsAndroidPassesIt() throws Exception {
        String id = underWay();
        call(developer, "/api/project/developer_finish", "pro_id", id);
        SubProjectActivity confirm = detailAs(COMPANY, id);
        action(confirm, R.id.btn_yes, "确认完成").performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil("the rating form", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        // Writes the started intent to a Parcel and reads it back. Extras that do not survive
        // parcelling are lost, so the form must still not finish itself.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        Shadows.shadowOf(confirm).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.app.Activity form = open(com.galvirex.activity.ProjectCommentActivity.class, Intent.CREATOR.createFromParcel(parcel));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void projectScreenRebuiltAfterRotationShowsItsPagesAndOneOfferBox() throws Exception {
        String id = published();
        SettingsActivity.setDeveloperRole(true);
        as(DEVELOPER);
        org.robolectric.android.controller.ActivityController<SubProjectActivity> controller = org.robolectric.Robolectric.buildActivity(
                SubProjectActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SubProjectActivity.class)
                        .putExtra("projectId", id)).setup();
        waitUntil("the project shown", () -> "点餐系统".contentEquals(controller.get().getTitle()));
        // recreate runs the rotation path. The project introduction must load again on the rebuilt
        // screen.
        SubProjectActivity turned = controller.recreate().get();
        waitUntil("the introduction shown again", () -> "扫码点餐小程序".equals(text(turned, R.id.tv_content)));
        confirmInOfferBox(turned).performClick();
        dialog(turned, com.galvirex.dialog.QuestionDialogFragment.class);
        // Exactly two: one offer box and one action bar, so recreation added no duplicates.
        assertEquals(2, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReceiptFragment || f instanceof com.galvirex.fragment.ProjectActionFragment).count());
    }
}

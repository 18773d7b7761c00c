/*
 * Walks a booked hire through its states and checks the status the backend reports after each
 * step: 1 when booked, 3 accepted, 4 paid and under way, 5 finish submitted, 6 finish refused, 7
 * rated, and 2 after a rejection. Each step is taken on HireDetailsActivity by the side whose turn
 * it is, and detail waits for btn_yes to show the expected label before the test acts. book and
 * underWay set the inherited developer and company fields that later call and hire invocations
 * use; underWay reaches status 4 through the API alone. answer fills in the one-line dialog that
 * the refuse actions open.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class HireLifecycleTest extends OrderJobsBase {

    private String book() throws Exception {
        // Both fields are reassigned on every booking, and the rest of the test calls the backend
        // with them.
        developer = as(DEVELOPER);
        company = as(COMPANY);
        // No hours are sent, yet the screen reads 40小时 for five days, so 8 hours a day are
        // counted.
        return call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "5",
                "daily_price", "800", "description", "做一个小程序").getAsJsonObject("data").get("id").getAsString();
    }

    private static HireDetailsActivity detail(String id, String firstButton) {
        HireDetailsActivity screen = open(HireDetailsActivity.class, new Intent().putExtra("id", id));
        waitUntil("the action " + firstButton, () -> text(screen, R.id.btn_yes).equals(firstButton));
        return screen;
    }

    @Test
    public void bookedHireRunsToTheRating() throws Exception {
        String id = book();
        as(DEVELOPER);
        HireDetailsActivity screen = detail(id, "接受");
        // 5 days at 800 gives the 4000 shown, and 5 times 8 gives the 40 hours.
        assertEquals("40小时", text(screen, R.id.tv_work_time));
        assertEquals("￥4000.00", text(screen, R.id.tv_money));
        click(screen, R.id.btn_yes);
        toasted("已接受预约");
        assertEquals(3, hire(developer, id).get("status").getAsInt());

        as(COMPANY);
        // The stub balance of 5000 covers the 4640 charged, which is 4000 times 1.16.
        admin("/__stub/balance?uid=" + company[0] + "&amount=5000");
        screen = detail(id, "付款");
        click(screen, R.id.btn_yes);
        Activity pay = openNext(screen);
        assertEquals("￥4640.00元", payFromBalance(pay));
        assertEquals(4, hire(company, id).get("status").getAsInt());

        as(DEVELOPER);
        screen = detail(id, "提交完工");
        // On a hire under way, btn_no opens the progress editor, and the progress is submitted
        // before the finish.
        click(screen, R.id.btn_no);
        Activity progress = openNext(screen);
        type(progress, R.id.et_content, "登录页已完成");
        Shadows.shadowOf(progress).clickMenuItem(R.id.action_submit);
        toasted("进度更新成功");
        click(screen, R.id.btn_yes);
        toasted("已提交完成");
        assertEquals(5, hire(developer, id).get("status").getAsInt());

        as(COMPANY);
        screen = detail(id, "评价");
        click(screen, R.id.btn_yes);
        Activity rate = openNext(screen);
        ((android.widget.RatingBar) rate.findViewById(R.id.rb_rating1)).setRating(5);
        ((android.widget.RatingBar) rate.findViewById(R.id.rb_rating2)).setRating(4);
        ((android.widget.RatingBar) rate.findViewById(R.id.rb_rating3)).setRating(5);
        type(rate, R.id.et_comment, "按时完成");
        click(rate, R.id.btn_submit);
        toasted("提交成功");
        JsonObject done = hire(company, id);
        assertEquals(7, done.get("status").getAsInt());
        assertEquals("按时完成", done.get("comment").getAsString());
        // The progress text typed earlier comes back as the first entry of the commit list.
        assertEquals("登录页已完成", call(company, "/api/hire/get_commit_list", "id", id).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void backOnTheHireOneActionBarShows() throws Exception {
        String id = book();
        as(DEVELOPER);
        ActivityController<HireDetailsActivity> back = Robolectric.buildActivity(HireDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HireDetailsActivity.class).putExtra("id", id));
        // The ActivityController drives the same screen through a full leave and return, stopping
        // and then restarting it.
        back.create().start().postCreate(null).visible();
        settle(100);
        back.resume().pause().stop().restart().start().resume();
        waitUntil("the action 接受", () -> text(back.get(), R.id.btn_yes).equals("接受"));
        // After the return exactly one HireActionFragment is attached; a second one would mean two
        // action bars.
        assertEquals(1, back.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galvirex.hire.detail.HireActionFragment).count());
    }

    /** Moves a booked hire on to the work, as both sides' apps would: accepted, paid from the balance. */
    private String underWay() throws Exception {
        String id = book();
        call(developer, "/api/hire/developer_accept", "id", id);
        admin("/__stub/balance?uid=" + company[0] + "&amount=5000");
        // Paying through /api/pay/pay on the balance channel moves the hire to status 4.
        call(company, "/api/pay/pay", "product_type", "4", "product_id", id, "channel", "balance");
        assertEquals(4, hire(company, id).get("status").getAsInt());
        return id;
    }

    private int unreadNotices() {
        try {
            // messageOutsourceNums is read as the developer's unread count, and the IOException
            // becomes an AssertionError so the method can be polled from a lambda.
            return call(developer, "/apimessage/index").getAsJsonObject("data").getAsJsonObject("totalNotReadMsg").get("messageOutsourceNums").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the app's one-line input dialog (EditDialogFragment) and confirms it. */
    private static void answer(HireDetailsActivity screen, String text) {
        // The pause lets the dialog show before it is looked up.
        settle(200);
        androidx.fragment.app.DialogFragment dialog = null;
        // The dialog is searched for among each top-level fragment's child fragments, and the last
        // DialogFragment found is used.
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof androidx.fragment.app.DialogFragment) {
                    dialog = (androidx.fragment.app.DialogFragment) child;
                }
            }
        }
        ((TextView) dialog.getDialog().findViewById(R.id.alert_dialog_text)).setText(text);
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        settle(100);
    }

    @Test
    public void developerRejectsOnlyWithAReason() throws Exception {
        String id = book();
        // The company urges: the developer gets a notice besides the booking's; only the company may urge.
        click(detail(id, "催他回应"), R.id.btn_yes);
        // The booking itself has already left one notice, so the urge makes two.
        waitUntil("the developer reminded", () -> unreadNotices() == 2);
        JsonArray notices = call(developer, "/apimessage/outsource").getAsJsonObject("data").getAsJsonArray("recordsMsgSystem");
        // The newest notice comes first: index 0 is the urge and index 1 is the booking notice.
        assertEquals("雇佣订单" + id + "：雇主催您尽快回复", notices.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("雇佣订单" + id + "：待开发者接受", notices.get(1).getAsJsonObject().get("content").getAsString());
        // The developer calling the urge endpoint gets status -1.
        assertEquals(-1, call(developer, "/api/hire/hirer_urge", "id", id).get("status").getAsInt());
        as(DEVELOPER);
        HireDetailsActivity screen = detail(id, "接受");
        click(screen, R.id.btn_no);
        // An empty reason is refused with a toast, and the hire stays at status 1.
        answer(screen, "");
        toasted("请输入拒绝原因");
        assertEquals(1, hire(developer, id).get("status").getAsInt());
        click(screen, R.id.btn_no);
        answer(screen, "档期已满");
        toasted("已拒绝预约");
        JsonObject rejected = hire(developer, id);
        assertEquals(2, rejected.get("status").getAsInt());
        assertEquals("档期已满", rejected.get("other_remark").getAsString());
    }

    @Test
    public void finishWaitsForEveryMilestone() throws Exception {
        String id = underWay();
        as(DEVELOPER);
        HireDetailsActivity screen = detail(id, "提交完工");
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        settle(100);
        click(screen, R.id.btn_add_milestone);
        Activity add = openNext(screen);
        Shadows.shadowOf(add).clickMenuItem(R.id.action_add);
        // Adding a milestone with no title is refused first.
        toasted("请输入里程碑");
        type(add, R.id.tv_title, "接口联调");
        type(add, R.id.tv_date, "2030-1-15");
        click(add, R.id.ll_person);
        android.widget.ListView people = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // The first person in the picker dialog's list is chosen.
        people.performItemClick(null, 0, 0);
        Shadows.shadowOf(add).clickMenuItem(R.id.action_add);
        toasted("里程碑添加成功");

        HireDetailsActivity withMilestone = detail(id, "提交完工");
        click(withMilestone, R.id.btn_yes);
        // With one unfinished milestone the finish is refused and the status stays at 4.
        toasted("请完成所有里程碑后再提交完成");
        assertEquals(4, hire(developer, id).get("status").getAsInt());
        ((androidx.viewpager.widget.ViewPager) withMilestone.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        android.widget.ListView open = withMilestone.findViewById(R.id.scroll);
        waitUntil("the milestone listed", () -> open.getAdapter().getCount() == 1);
        // The row is built directly from the adapter, so it can be clicked without laying out the
        // list.
        android.view.View row = open.getAdapter().getView(0, null, open);
        assertEquals("接口联调", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.iv_status).performClick();
        // The response key processRsult is used as spelled, and its finished count must reach 1
        // once the milestone is marked.
        waitUntil("the milestone done", () -> hire(developer, id).getAsJsonObject("processRsult").get("finished").getAsInt() == 1);
        HireDetailsActivity done = detail(id, "提交完工");
        click(done, R.id.btn_yes);
        toasted("已提交完成");
        assertEquals(5, hire(developer, id).get("status").getAsInt());
        call(company, "/api/hire/hirer_confirm_finish", "id", id);
        TextView process = open(HireDetailsActivity.class, new Intent().putExtra("id", id)).findViewById(R.id.tv_process);
        // With the milestone done and the finish confirmed, the progress line reads zero
        // milestones left and 0%.
        waitUntil("the finished share", () -> process.getText().toString().equals("待完成：剩余0个里程碑，0%任务"));
    }

    @Test
    public void companyRejectsTheFinishAndTheWorkGoesOn() throws Exception {
        String id = underWay();
        // The developer's finish goes through the API, so the company's screen opens on 评价 with
        // the refusal on btn_no.
        call(developer, "/api/hire/developer_finish", "id", id);
        as(COMPANY);
        HireDetailsActivity screen = detail(id, "评价");
        click(screen, R.id.btn_no);
        answer(screen, "登录页还有缺陷");
        toasted("你已拒绝完成");
        // Refusing with a reason moves the hire to 6, and the developer's screen then offers 继续开发.
        assertEquals(6, hire(company, id).get("status").getAsInt());
        as(DEVELOPER);
        HireDetailsActivity again = detail(id, "继续开发");
        click(again, R.id.btn_yes);
        // Continuing returns the hire to status 4, and the same screen relabels btn_yes to 提交完工.
        waitUntil("the screen reloaded", () -> text(again, R.id.btn_yes).equals("提交完工"));
        assertEquals(4, hire(developer, id).get("status").getAsInt());
    }
}

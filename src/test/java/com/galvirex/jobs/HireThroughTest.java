/*
 * Walks a company through buying the hire-through service with its balance, posting the need that
 * the purchase pays for, and following the need's progress from the purchase history. Each screen
 * is reached by following the intent the previous one started, and dialogs are driven through
 * Robolectric's latest-dialog shadows. The backend stubs set the starting state (a 1000 balance
 * and a profile city). The final route call checks that no further batch booking is allowed once
 * the purchase has been spent.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.activity.AddBookInfoActivity;
import com.galvirex.activity.AddBookInfoNextActivity;
import com.galvirex.activity.HireBuyHistoryActivity;
import com.galvirex.activity.HireThroughActivity;
import com.galvirex.activity.LookHireDegreeActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HireThroughTest extends CompanyJobsBase {

    /** Confirms the option picker the app showed last with its current choice. */
    static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        viewWithText(picker, "确定").performClick();
        settle(50);
    }

    @Test
    public void companyBuysHireThroughPostsNeedAndFollowsProgress() throws Exception {
        startApp(false);
        String company = signIn(COMPANY);
        // The company's profile names 上海市 as its city.
        post("/api/user/update_info", "x_uid", company, "x_password", PrefsHelper.getConfig().getPassword_md5(), "city_op", "201");
        // Signing in again reloads the stored profile, so the booking form later sees the updated
        // city.
        signIn(COMPANY);
        // The stub credits 1000 to the company's balance so that payWithBalance can pay.
        admin("/__stub/balance?uid=" + company + "&amount=1000");

        HireThroughActivity through = launch(HireThroughActivity.class, null);
        TextView buy = through.findViewById(R.id.tv_buy);
        waitUntil("the offers", () -> "购买雇佣直通车".equals(buy.getText().toString()));
        click(through, R.id.tv_buy);
        payWithBalance(through);
        // Paying finishes the buy screen and starts the booking form, which follow picks up.
        assertTrue(through.isFinishing());
        AddBookInfoActivity book = (AddBookInfoActivity) follow(through);

        click(book, R.id.tv_next);
        // Moving on before a role is chosen is refused with this toast.
        assertEquals("请选择需要的开发角色", lastToast());
        click(book, R.id.linear_role);
        confirmPicker();
        click(book, R.id.linear_time);
        // The duration dialog is a DialogFragment rather than a plain dialog, so it is found among
        // the form's fragments.
        DialogFragment time = (DialogFragment) book.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Setting the first wheel to index 5 shows up as 5 days and 0 hours.
        HireInviteTest.pickWheel((WheelView) time.getDialog().findViewById(R.id.dialog_wv_1), 5);
        ((androidx.appcompat.app.AlertDialog) time.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
        assertEquals("5天0小时", ((TextView) book.findViewById(R.id.tv_time)).getText().toString());
        click(book, R.id.linear_start_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(book, R.id.linear_address);
        confirmPicker();
        // The address picker's default is the city saved in the profile above.
        assertEquals("上海市", text(book, R.id.tv_address));
        type(book, R.id.et_work_explain, "开发一个线上商城的后台管理系统");
        click(book, R.id.tv_next);
        AddBookInfoNextActivity next = (AddBookInfoNextActivity) follow(book);

        click(next, R.id.linear_salary);
        confirmPicker();
        click(next, R.id.tv_confirm);
        // The form closes itself once the backend has accepted the need.
        waitUntil("the need posted", next::isFinishing);

        HireBuyHistoryActivity history = launch(HireBuyHistoryActivity.class, null);
        ListView historys = history.findViewById(R.id.lv_historys);
        // The purchase row names the service and the 3 developers it covers.
        waitUntil("the purchase listed", () -> listed(historys, "雇佣直通车-开发 (3位 )"));
        historys.performItemClick(historys.getAdapter().getView(0, null, historys), 0, 0);
        LookHireDegreeActivity degree = (LookHireDegreeActivity) follow(history);
        // The progress page reports that 0 developers have taken the need.
        waitUntil("the progress", () -> "已有0位开发者接单".equals(((TextView) degree.findViewById(R.id.tv_status)).getText().toString()));
        // Pulled to refresh, the list keeps its rows until the reply comes: a tap still opens the row.
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(history.findViewById(R.id.swp))).onRefresh();
        // A tap during the refresh must still open the same row: the id it starts with matches the
        // one the progress page got.
        historys.performItemClick(historys.getAdapter().getView(0, null, historys), 0, 0);
        assertEquals(degree.getIntent().getStringExtra("id"), Shadows.shadowOf(history).getNextStartedActivity().getStringExtra("id"));

        // A further batch booking is refused with the message to buy the service first.
        JsonObject again = asMe("/api/hire/appoint_batch", "occupation_id", "1", "days", "1");
        assertEquals("请先购买雇佣直通车", again.get("info").getAsString());
    }
}

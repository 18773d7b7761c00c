package com.galvirex.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/**
 * J48: the capital account shows the balance and the settlements waiting to be withdrawn; a
 * withdrawal needs a bound Alipay account and then the face check, which the identity stand-in
 * does not offer. Recharging is in J47.
 */
public class J48CapitalAccountTest extends AppTest {

    @Test
    public void showsBalanceAndSettlements() throws Exception {
        String uid = signIn("13800000481");
        admin("/__stub/balance?uid=" + uid + "&amount=120.5");
        admin("/__stub/settlement?uid=" + uid + "&amount=1000&title=" + java.net.URLEncoder.encode("官网开发结算", "UTF-8"));
        admin("/__stub/settlement?uid=" + uid + "&amount=300&title=" + java.net.URLEncoder.encode("小程序结算", "UTF-8"));
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "120.50".equals(text(account, R.id.tv_balance)));
        assertEquals("1300.00", text(account, R.id.tv_pay));
        RecyclerView list = account.findViewById(R.id.recyclerView);
        waitUntil("the settlements", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == 2;
        });
        assertEquals("小程序结算", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("待提现", text(list.getChildAt(1), R.id.tv_state));
        assertEquals(View.GONE, account.findViewById(R.id.cl_none).getVisibility());
    }

    @Test
    public void withdrawalNeedsAlipayAndTheFaceCheck() throws Exception {
        String uid = signIn("13800000482");
        admin("/__stub/balance?uid=" + uid + "&amount=50");
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "50.00".equals(text(account, R.id.tv_balance)));
        click(account, R.id.tv_withdraw_deposit);
        assertEquals("你还没有绑定支付宝，请先绑定支付宝", lastToast());

        post("/api/user/update_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "alipay", "13800000482");
        CapitalAccountActivity again = launch(CapitalAccountActivity.class, null);
        waitUntil("the balance", () -> "50.00".equals(text(again, R.id.tv_balance)));
        click(again, R.id.tv_withdraw_deposit);
        waitUntil("the face check", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("人脸认证"));
        AlertDialog faceCheck = ShadowAlertDialog.getLatestAlertDialog();
        faceCheck.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the identity service answers", () -> "实名认证服务暂不可用".equals(lastToast()));
        assertEquals("50.0", post("/api/account/getBalance", "x_uid", uid, "x_password",
                PrefsHelper.getConfig().getPassword_md5()).getAsJsonObject("data").get("totalBalance").getAsString());
    }
}

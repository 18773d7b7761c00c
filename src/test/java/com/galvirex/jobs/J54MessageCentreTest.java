package com.galvirex.jobs;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.MoneyMessageActivity;
import com.galvirex.activity.MsgSnsActivity;
import com.galvirex.activity.ProjectMessageActivity;
import com.galvirex.activity.SystemMessageActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * J54: the older message screens the code still starts: the balance changes (from the capital
 * account) and the system, project and comment notices (by app links).
 */
public class J54MessageCentreTest extends AppTest {

    @Test
    public void balanceChangesAreListed() throws Exception {
        String uid = signIn("13800000541");
        String password = PrefsHelper.getConfig().getPassword_md5();
        admin("/__stub/balance?uid=" + uid + "&amount=500");
        post("/api/pay/pay", "x_uid", uid, "x_password", password, "product_type", "22", "channel", "balance");
        post("/api/pay/pay", "x_uid", uid, "x_password", password, "product_type", "55", "obj", "2", "channel", "balance");
        CapitalAccountActivity account = launch(CapitalAccountActivity.class, null);
        click(account, R.id.tv_detail);
        Activity bill = follow(account);
        assertEquals(MoneyMessageActivity.class, bill.getClass());
        ListView list = bill.findViewById(R.id.lv);
        waitUntil("the bill", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void noticeScreensOpenByTheirLinks() throws Exception {
        signIn("13800000542");
        CapitalAccountActivity host = launch(CapitalAccountActivity.class, null);
        GalvirexUri.startUrl(host, "galvirex://message_system", false);
        Activity system = Robolectric.buildActivity(SystemMessageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        GalvirexUri.startUrl(host, "galvirex://message_outsource", false);
        Activity project = Robolectric.buildActivity(ProjectMessageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        GalvirexUri.startUrl(host, "galvirex://message_comment", false);
        assertEquals(MsgSnsActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        settle(1000);
        assertEquals(0, ((ListView) system.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals(0, ((ListView) project.findViewById(R.id.lv)).getAdapter().getCount());
    }
}

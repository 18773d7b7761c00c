package com.galvirex.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.home.HomeFragment;
import com.galvirex.home.ServiceTabFragment;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.home.developers.ServicesFragmentNew;
import com.galvirex.settings.OperatingActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class J59ServiceTabTest extends AppTest {

    @After
    public void developerRoleAgain() {
        SettingsActivity.setDeveloperRole(true);
    }

    @Test
    public void developerServiceTabShowsOwnAccount() throws Exception {
        String uid = signIn("13800000001");
        admin("/__stub/balance?uid=" + uid + "&amount=3200");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_service);
        settle(300);
        ServiceTabFragment tab = find(main, ServiceTabFragment.class);
        assertTrue(tab.getUserVisibleHint());
        View operating = find(main, NewOperatingMainFragment.class).getView();
        TextView remaining = operating.findViewById(R.id.tv_remaining_sum);
        waitUntil("balance", () -> remaining.getText().toString().equals("3200"));
        assertEquals("立即实名", ((TextView) operating.findViewById(R.id.tv_autonym)).getText().toString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.operate_header).getVisibility());
    }

    @Test
    public void companyServiceTabCountsWorkbenchItems() throws Exception {
        SettingsActivity.setDeveloperRole(false);
        J24HomeFindWorkTest.publishRecruit("13900000001", "101");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_solution);
        settle(300);
        View services = find(main, ServicesFragmentNew.class).getView();
        TextView published = services.findViewById(R.id.tab_twotv);
        waitUntil("workbench counts", () -> published.getText().toString().equals("1"));
        services.findViewById(R.id.tab_two).performClick();
        assertEquals(WorkbenchActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void operationImprovementFromMeTabShowsRank() throws Exception {
        String uid = signIn("13800000001");
        post("/api/user/update_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "occupation_op", "1");
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_me);
        settle(300);
        find(main, MeFragment.class).getView().findViewById(R.id.operation_improvement).performClick();
        Activity operating = follow(main);
        assertTrue(operating instanceof OperatingActivity);
        TextView rank = operating.findViewById(R.id.text_tip_connect_rank);
        waitUntil("rank", () -> rank.getText().toString().equals("你在开发中排第1名"));
    }

    @Test
    public void loggedOutDeveloperIsSentToLogin() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_service);
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(find(main, HomeFragment.class).getUserVisibleHint());
    }
}

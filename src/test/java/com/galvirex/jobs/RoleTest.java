/*
 * Robolectric checks that choosing or switching a role updates three things: the role
 * SettingsActivity reports, the server's home_page_type for the signed-in uid, and which of the
 * two MainActivity tabs is visible. Tests start ChooseRoleActivity or MainActivity with launch,
 * act by clicks, then read the role, the server's user info and the tab visibility. Both switch
 * tests share switchRoleFromMeTab, which sets the developer role before MainActivity starts.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.CompanyInfoActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.ChooseRoleActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.settings.SwitchRoleActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Choose / switch role: the role is stored (and sent to the server when logged in) and the main
 * screen's tabs follow it.
 */
public class RoleTest extends AppTest {

    @Test
    public void choosingCompanyOpensMainWithCompanyTabs() throws Exception {
        String uid = signIn("13800000002");
        ChooseRoleActivity choose = launch(ChooseRoleActivity.class, null);
        click(choose, R.id.iv_company);
        click(choose, R.id.btn_confirm);
        // The next screen being queued marks that the confirm has finished its work, before the
        // role and the server are read.
        waitUntil("the main screen", () -> Shadows.shadowOf(choose).peekNextStartedActivity() != null);

        assertFalse(SettingsActivity.isDeveloperRole());
        assertEquals(1, homePageType(uid));
        MainActivity main = (MainActivity) follow(choose);
        // Company shows rb_programmer and hides rb_recruits; for a developer it is the reverse.
        assertTabs(main, R.id.rb_programmer, R.id.rb_recruits);
    }

    @Test
    public void loggedOutChoiceIsStoredOnlyHere() {
        // No signIn here, so only the locally stored role is checked.
        ChooseRoleActivity choose = launch(ChooseRoleActivity.class, null);
        // Company is chosen and then developer, so the later tap must be the one that counts.
        click(choose, R.id.iv_company);
        settle(100);
        click(choose, R.id.iv_developer);
        settle(100);
        click(choose, R.id.btn_confirm);
        assertTrue(SettingsActivity.hasSetRole());
        assertTrue(SettingsActivity.isDeveloperRole());
        MainActivity main = (MainActivity) follow(choose);
        assertTabs(main, R.id.rb_recruits, R.id.rb_programmer);
    }

    @Test
    public void switchingRoleFromMeTabRebuildsMain() throws Exception {
        String uid = signIn("13800000003");
        // Company info is saved first so the switch can proceed; without it, the next test is sent
        // to CompanyInfoActivity instead.
        CompanyJobsBase.asMe("/api/company_info/save_all", "base", "{\"name\":\"星辰科技\"}");
        SwitchRoleActivity switchRole = switchRoleFromMeTab();
        assertEquals("您当前的身份是\"开发者\"!", ((TextView) switchRole.findViewById(R.id.tv_role)).getText().toString());

        click(switchRole, R.id.btn_switch_role);
        waitUntil("the switch", () -> !SettingsActivity.isDeveloperRole());
        assertEquals("已切换至\"企业方\"身份", lastToast());
        assertEquals(1, homePageType(uid));
        // The server and the locally stored user info must both show type 1.
        assertEquals(1, UserPref.readUserInfo().getHome_page_type());
        MainActivity rebuilt = (MainActivity) follow(switchRole);
        assertTabs(rebuilt, R.id.rb_programmer, R.id.rb_recruits);
    }

    @Test
    public void switchingWithoutCompanyInfoAsksForItFirst() throws Exception {
        signIn("13800000004");
        SwitchRoleActivity switchRole = switchRoleFromMeTab();
        settle(300);

        click(switchRole, R.id.btn_switch_role);
        waitUntil("the next screen", () -> Shadows.shadowOf(switchRole).peekNextStartedActivity() != null);
        assertEquals(CompanyInfoActivity.class.getName(), Shadows.shadowOf(switchRole).getNextStartedActivity().getComponent().getClassName());
        // The role stays developer when the switch is sent to the company form instead.
        assertTrue(SettingsActivity.isDeveloperRole());
    }

    /** A developer opens the role switch from the Me tab. */
    private static SwitchRoleActivity switchRoleFromMeTab() {
        // The role is set before launch so MainActivity starts as a developer's main screen.
        SettingsActivity.setDeveloperRole(true);
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_me);
        settle(200);
        main.findViewById(R.id.ll_switch_role).performClick();
        return (SwitchRoleActivity) follow(main);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTwoChoicesLookApart() {
        ChooseRoleActivity choose = launch(ChooseRoleActivity.class, null);
        // Before any tap, the developer image is taken as the chosen one.
        Bitmap developerChosen = look(choose, R.id.iv_developer), company = look(choose, R.id.iv_company);
        click(choose, R.id.iv_company);
        Bitmap developer = look(choose, R.id.iv_developer), companyChosen = look(choose, R.id.iv_company);
        assertFalse("developer and company look alike", developer.sameAs(company));
        assertFalse("developer and company look alike when chosen", developerChosen.sameAs(companyChosen));
        assertFalse("a chosen role looks like an unchosen one", developerChosen.sameAs(developer));
    }

    private static Bitmap look(Activity screen, int id) {
        View view = screen.findViewById(id);
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int homePageType(String uid) throws Exception {
        return post("/api/user/get_info", "x_uid", uid, "x_password", passwordOf())
                .getAsJsonObject("data").get("home_page_type").getAsInt();
    }

    private static String passwordOf() {
        return com.galvirex.helper.PrefsHelper.getConfig().getPassword_md5();
    }

    /**
     * shown must be VISIBLE and hidden must be GONE, not merely INVISIBLE.
     */
    private static void assertTabs(Activity main, int shown, int hidden) {
        assertEquals(View.VISIBLE, main.findViewById(shown).getVisibility());
        assertEquals(View.GONE, main.findViewById(hidden).getVisibility());
    }
}

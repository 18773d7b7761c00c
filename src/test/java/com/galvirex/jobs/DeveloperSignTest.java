/*
 * Takes a developer through the sign-up wizard and the later application, checking each step
 * against the backend. developerWithResume fills the account through backend posts (profile,
 * resume text, experience, education, one skill and three works) and then saves the refreshed user
 * locally, so the screens open on that data. The wizard test passes the intro screen, steps
 * through work info, resume, skills and the real-name form, submits, applies from the resume
 * screen and then checks the stored status and the project list. shown, buttonWithText, enter and
 * photo locate views in nested fragments and drive the app's own dialogs instead of setting fields
 * directly. The second test applies with no real-name application and expects a local refusal.
 */
package com.galvirex.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.activity.ActivityDevSign;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.SignGuideActivity;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.fragment.FragmentSignAuthReal;
import com.galvirex.fragment.ProjectDevFragment;
import com.galvirex.fragment.FragmentSignMyInfo;
import com.galvirex.fragment.FragmentSignSkills;
import com.galvirex.fragment.FragmentSignSuccess;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DeveloperSignTest extends AppTest {

    /**
     * A developer whose profile, resume, skills and works were filled in on the app's editors
     * earlier (sent here as those editors send them); no real-name application yet.
     */
    static String developerWithResume(String mobile) throws Exception {
        String uid = signIn(mobile);
        // Every post below carries this password hash; some endpoints take it as pass with uid,
        // others as x_password with x_uid.
        String pass = PrefsHelper.getConfig().getPassword_md5();
        post("/api/user/update_info", "x_uid", uid, "x_password", pass, "nickname", "安卓老王", "city_op_name", "北京",
                "direction_name", "安卓开发", "type_name", "远程兼职", "work_price", "800",
                "work_time_op", "{\"workday\":[\"19:00\",\"23:00\"],\"weekend\":[\"09:00\",\"18:00\"]}");
        post("/apiresume/saveresume", "uid", uid, "pass", pass, "content", ResumeTest.INTRO);
        // The experience list is sent as one JSON array string in data.
        post("/api/user_experience/save_all", "x_uid", uid, "x_password", pass, "skip_overall_validation", "1",
                "data", "[{\"company\":\"北京星河科技有限公司\",\"title\":\"安卓工程师\",\"start_time\":\"2015-03\",\"is_main\":true}]");
        post("/api/user_education/add", "x_uid", uid, "x_password", pass, "university", "北京理工大学", "major", "计算机",
                "education_background", "本科", "start_time", "2008-09-01", "description", "软件工程");
        post("/apiskill/save", "uid", uid, "pass", pass, "skill_name", "Android", "skill_level", "4");
        // The three works are saved one post each, with the same descriptive fields and type.
        for (String name : new String[]{"记账小程序", "外卖配送应用", "社区论坛"}) {
            post("/uapi/app/user/user_works/save", "x_uid", uid, "x_password", pass, "name", name, "ywbj", "业务背景",
                    "gnjs", "功能介绍", "type", "704");
        }
        // The user is fetched after all posts and stored locally, so screens that read the stored
        // user see the filled profile.
        JsonObject user = post("/api/user/get_info", "x_uid", uid, "x_password", pass);
        UserPref.saveUserInfo(new com.google.gson.Gson().fromJson(user.get("data"), com.galvirex.modelv2.User.class));
        return uid;
    }

    /**
     * The fragment of type shown somewhere in the screen, searching nested fragments.
     */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A copy is walked so child fragments can be appended during the loop; since size is read
        // each turn, appended children are searched too, breadth first.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment fragment = all.get(i);
            // A match that is not resumed is passed over, so a fragment of that type that is not
            // showing is never returned.
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments have their children appended.
            if (fragment.isAdded()) {
                all.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        // Returns null while no resumed fragment of that type exists; the test polls it through
        // waitUntil.
        return null;
    }

    static Button buttonWithText(View root, String text) {
        // Depth-first, first match wins; contentEquals compares the CharSequence as is, and hidden
        // buttons with the same text are skipped.
        if (root instanceof Button && text.contentEquals(((Button) root).getText()) && root.isShown()) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types value into one of the real-name form's rows through the app's input dialog.
     */
    static void enter(FragmentSignAuthReal form, int rowId, String value) {
        form.getView().findViewById(rowId).performClick();
        settle(50);
        // The input dialog is looked up in the form's child manager under the tag of the form's
        // simple class name.
        DialogFragment input = (DialogFragment) form.getChildFragmentManager().findFragmentByTag(FragmentSignAuthReal.class.getSimpleName());
        ((EditText) input.getView().findViewById(R.id.alert_dialog_text)).setText(value);
        // Confirming the dialog is what writes the value into the row; the settles let that happen
        // before the next row.
        input.getView().findViewById(R.id.dialog_confirm).performClick();
        settle(50);
    }

    /**
     * Picks a photo for one side of the ID card: the app's menu, its album choice, the album's answer.
     */
    static void photo(FragmentActivity host, FragmentSignAuthReal form, int viewId) throws Exception {
        form.getView().findViewById(viewId).performClick();
        settle(50);
        DialogFragment menu = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("ImageProcess");
        // The menu's root view is the ListView, and position 1 with id 1 picks its second entry.
        ListView items = (ListView) menu.getView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        settle(50);
        // The menu entry starts a picker screen from the host, which in turn starts the album
        // intent read next.
        Activity picker = follow(host);
        Intent album = Shadows.shadowOf(picker).getNextStartedActivity();
        // A real 40 by 30 JPEG is written so the picker receives a decodable image through a file
        // Uri.
        File card = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's answer is handed back as RESULT_OK with the file's Uri as data.
        Shadows.shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        settle(50);
    }

    @Test
    public void developerSignsUpThroughTheWizard() throws Exception {
        String uid = developerWithResume("13800000180");
        // Camera permission is granted up front so no permission request interrupts the photo
        // steps.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ActivityDevSign intro = launch(ActivityDevSign.class, null);
        // The intro shows the real-name hint and keeps the go button disabled until the accept box
        // is ticked.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll_sign_auth_hint).getVisibility());
        assertFalse(intro.findViewById(R.id.btn_go).isEnabled());
        ((CheckBox) intro.findViewById(R.id.cbox_accept)).setChecked(true);
        click(intro, R.id.btn_go);
        SignGuideActivity wizard = (SignGuideActivity) follow(intro);
        settle(300);

        // 1 work info: saved as it is changed, then on.
        buttonWithText(wizard.getWindow().getDecorView(), "下一步").performClick();
        settle(300);
        // 2 resume: introduction, experience and education are there.
        FragmentSignMyInfo resume = shown(wizard, FragmentSignMyInfo.class);
        // The resume step is ready once its education list has the one entry and the introduction
        // text has loaded, both from developerWithResume.
        waitUntil("the resume", () -> ((ListView) resume.getView().findViewById(R.id.lv_school)).getAdapter().getCount() == 1
                && ((TextView) resume.getView().findViewById(R.id.tv_desc)).length() > 0);
        resume.getView().findViewById(R.id.btn_next).performClick();
        waitUntil("the skills step", () -> shown(wizard, FragmentSignSkills.class) != null);
        // 3 skills and works.
        FragmentSignSkills skills = shown(wizard, FragmentSignSkills.class);
        // The skills step is ready once the works list shows and the skills list holds the one
        // saved skill.
        waitUntil("the works", () -> skills.getView().findViewById(R.id.lv_app_works).getVisibility() == View.VISIBLE
                && ((ListView) skills.getView().findViewById(R.id.lv_skills)).getAdapter().getCount() == 1);
        skills.getView().findViewById(R.id.btn_next).performClick();
        waitUntil("the real-name step", () -> shown(wizard, FragmentSignAuthReal.class) != null);
        // 4 real name.
        FragmentSignAuthReal realName = shown(wizard, FragmentSignAuthReal.class);
        // The form has loaded once its button reads 立即认证.
        waitUntil("the form", () -> ((Button) realName.getView().findViewById(R.id.btn_next)).getText().toString().equals("立即认证"));
        enter(realName, R.id.eiv_username, "王大明");
        // The row shows its label followed by the typed value.
        assertEquals("用户名 王大明", ProfileTest.shown(realName.getView().findViewById(R.id.eiv_username)));
        enter(realName, R.id.eiv_idcard, "11010519491231002X");
        enter(realName, R.id.eiv_email, "wangdaming@example.com");
        enter(realName, R.id.eiv_alipay, "13800000180");
        enter(realName, R.id.eiv_weichat, "wdm_dev");
        photo(wizard, realName, R.id.iv_idcard_font);
        photo(wizard, realName, R.id.iv_idcard_back);
        // A complete submission finishes the wizard with the success toast.
        realName.getView().findViewById(R.id.btn_next).performClick();
        waitUntil("the submission", wizard::isFinishing);
        assertEquals("实名认证已经成功提交审核", lastToast());

        // The application itself, from the resume screen.
        MyResumeActivity apply = launch(MyResumeActivity.class, null);
        settle(800);
        click(apply, R.id.btn_confirm);
        // The confirmation is the latest dialog that is a NormalDialog; other dialogs shown on the
        // way are ignored.
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        TextView later = done.findViewById(R.id.btn_left);
        assertEquals("好的，知道了", later.getText().toString());
        later.performClick();
        // Dismissing the confirmation starts the wizard again, where the success step must be
        // showing.
        SignGuideActivity success = (SignGuideActivity) follow(apply);
        assertNotNull(shown(success, FragmentSignSuccess.class));

        JsonObject user = post("/api/user/get_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5())
                .getAsJsonObject("data");
        // The backend now reports both real-name fields as "1" and holds the name typed on the
        // form.
        assertEquals("1", user.get("realname_verify_status").getAsString());
        assertEquals("1", user.get("realname_re").getAsString());
        assertEquals("王大明", user.get("realname").getAsString());
        // The locally stored user was updated too and reports a signing under way.
        assertTrue(UserPref.readUserInfo().isVerifyingSign());

        // The older project list waits for the review instead of offering the application again.
        FragmentActivity host = launch(FragmentActivity.class, null);
        // The project list is hosted alone in a bare FragmentActivity.
        ProjectDevFragment projects = new ProjectDevFragment();
        // commitNow adds the fragment at once, so its view exists for the poll that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, projects).commitNow();
        waitUntil("the review note", () -> text(projects.getView(), R.id.tv_hied).startsWith("正在审核您的开发者申请"));
        // Its agreement link opens the agreement's page.
        projects.getView().findViewById(R.id.tv_xieyi).performClick();
        // Tapping the agreement link starts a screen whose url extra must end with the agreement
        // path.
        Intent page = Shadows.shadowOf(host).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("/outsource/coder-sign/"));
    }

    @Test
    public void signingNeedsTheRealNameFirst() throws Exception {
        developerWithResume("13800000181");
        MyResumeActivity apply = launch(MyResumeActivity.class, null);
        settle(800);
        click(apply, R.id.btn_confirm);
        // Without a real-name application the resume screen refuses to apply.
        assertEquals("请先实名认证", lastToast());
        // The refusal is local: the backend's call log holds no call containing developerSign.
        assertTrue(!admin("/__stub/log").contains("developerSign"));
    }
}

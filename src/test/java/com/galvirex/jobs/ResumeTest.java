/*
 * Robolectric tests that drive the resume screen through its editors the way a user would, then
 * check the result on screen and by calling the server API directly. The resume screen is kept
 * under an ActivityController. After an editor it opened finishes, back() pauses and resumes that
 * controller, so the screen gets the lifecycle calls it would get on return. Helpers build on
 * this: openResume first, then addWork, addSchool and writeIntro. Each test signs in first, so the
 * stored uid and password hash can be sent with API calls. Some tests seed data through the API
 * before opening the screen. Others reach into adapters, dialogs and popup windows the screen
 * builds.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvirex.R;
import com.caltabex.adapter.listview.AppWorksAdapter;
import com.galvirex.activity.EditBbsActivity;
import com.galvirex.activity.EditMainWorkExperienceActivity;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.bean.Experience;
import com.galvirex.fragment.FragmentSignSkills;
import com.galvirex.fragment.SimpleTextEditActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.sign.editschool.SchoolEditActivity;
import com.galvirex.sign.editwork.WorkEditActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResumeTest extends AppTest {

    /**
     * Long enough to be accepted. resumeIsEdited expects the save toast for it and later compares
     * it character for character with the plain_content the server returns.
     */
    static final String INTRO = "我是一名有八年经验的安卓开发工程师，熟悉Java和Kotlin，做过电商、社交和金融类应用，"
            + "负责过从需求分析、架构设计到上线维护的完整流程，擅长性能优化和组件化改造，也带过五人左右的小团队。"
            + "业余时间维护两个开源项目，喜欢写技术博客，希望通过平台接到中长期的远程开发项目，按时交付、沟通顺畅，期待合作。";

    /**
     * The resume screen as the app opens it, kept under a controller so it can be resumed when a
     * screen it started closes.
     */
    static ActivityController<MyResumeActivity> openResume() {
        // It is built from an explicit Intent so the screen's getIntent() is non-null. setup()
        // runs create, start, resume and visible before anything is clicked.
        ActivityController<MyResumeActivity> resume = Robolectric.buildActivity(MyResumeActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyResumeActivity.class)).setup();
        settle(500);
        return resume;
    }

    /**
     * Replays returning to controller's screen after a screen it started has finished: pause then
     * resume, without any real back stack.
     */
    static void back(ActivityController<? extends Activity> controller) {
        controller.pause().resume();
        settle(500);
    }

    /**
     * Opens the date picker behind viewId and accepts it. month is zero-based, as
     * DatePickerDialog.updateDate takes it, so 2 is March and 8 is September, and the day is
     * always 1. The click must leave a DatePickerDialog as the latest dialog, or the cast throws.
     */
    static void pickDate(int viewId, Activity activity, int year, int month) {
        click(activity, viewId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, 1);
        // Only the positive button hands the date to the dialog's listener; updateDate by itself
        // just moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
    }

    /**
     * Adds a work experience through the resume's "add" button and the editor it opens.
     */
    static void addWork(ActivityController<MyResumeActivity> resume, String company, String title, int startYear) {
        click(resume.get(), R.id.iv_add_work);
        // The add button must have started the work editor, or this cast throws.
        WorkEditActivity edit = (WorkEditActivity) follow(resume.get());
        type(edit, R.id.et_company, company);
        type(edit, R.id.et_title, title);
        // Starts in March of startYear, so the calls with 2015 and 2019 give the two experiences
        // different start dates.
        pickDate(R.id.tv_start_time, edit, startYear, 2);
        click(edit, R.id.btn_submit);
        // The save is asynchronous, so the editor finishing is taken as the sign it went through.
        // Only then is the resume screen resumed.
        waitUntil("the experience saved", edit::isFinishing);
        back(resume);
    }

    static void addSchool(ActivityController<MyResumeActivity> resume, String university, String major) {
        click(resume.get(), R.id.iv_add_school);
        SchoolEditActivity edit = (SchoolEditActivity) follow(resume.get());
        settle(300);
        type(edit, R.id.et_university, university);
        type(edit, R.id.et_major, major);
        click(edit, R.id.tv_education_background);
        // Chooses the third entry (index 2) of the education list dialog that
        // tv_education_background opens, so the saved level depends on that list's order.
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        // 1 September 2008, since month 8 is zero-based.
        pickDate(R.id.tv_start_time, edit, 2008, 8);
        type(edit, R.id.et_description, "计算机科学与技术专业，主修软件工程");
        click(edit, R.id.btn_submit);
        waitUntil("the education saved", edit::isFinishing);
        back(resume);
    }

    /**
     * Unlike addWork and addSchool, this waits for nothing and does not resume the resume screen.
     * Callers read the outcome from the toast: the save toast in resumeIsEdited, the length
     * refusal in shortIntroductionIsRefused.
     */
    static void writeIntro(ActivityController<MyResumeActivity> resume, String text) {
        click(resume.get(), R.id.iv_edit_desc);
        SimpleTextEditActivity edit = (SimpleTextEditActivity) follow(resume.get());
        type(edit, R.id.et_content, text);
        // Save is a menu item with no view to click, so it is fired through the shadow's
        // clickMenuItem.
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
    }

    @Test
    public void resumeIsEdited() throws Exception {
        // The returned uid is needed at the end to ask the server for this user's home page.
        String uid = signIn("13800000019");
        ActivityController<MyResumeActivity> resume = openResume();
        MyResumeActivity screen = resume.get();
        assertEquals("未签约", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        // The basic info editor opens for a user who set no languages.
        click(screen, R.id.iv_edit_info);
        Activity editor = follow(screen);
        // The nickname appearing in tv_nickname shows the editor has loaded its data.
        waitUntil("the editor", () -> "用户0019".equals(text(editor, R.id.tv_nickname)));

        // The info editor is left open; writeIntro starts again from the resume screen, which its
        // controller still holds.
        writeIntro(resume, INTRO);
        waitUntil("the introduction saved", () -> "保存成功".equals(lastToast()));
        // Two experiences are added so the main-experience step below has one to mark and one that
        // must stay unmarked.
        addWork(resume, "北京星河科技有限公司", "安卓工程师", 2015);
        addWork(resume, "上海云帆网络有限公司", "技术负责人", 2019);
        addSchool(resume, "北京理工大学", "计算机科学与技术");

        ListView works = screen.findViewById(R.id.lv_work);
        // screen is the same instance the whole time, because back() only pauses and resumes it,
        // so the list view read here stays the live one.
        waitUntil("two experiences listed", () -> works.getAdapter().getCount() == 2);
        // The main experience, picked on its screen, stays main when the resume is opened again.
        click(screen, R.id.tv_set_main_experience);
        EditMainWorkExperienceActivity main = (EditMainWorkExperienceActivity) follow(screen);
        // Picks row 0; the checks below expect the first item of lv_work to come back main and the
        // second not.
        Shadows.shadowOf((ListView) main.findViewById(R.id.lv)).performItemClick(0);
        click(main, R.id.btn_submit);
        waitUntil("the main experience saved", main::isFinishing);
        back(resume);
        waitUntil("the first experience main", () -> ((Experience) works.getAdapter().getItem(0)).isMain());
        assertFalse(((Experience) works.getAdapter().getItem(1)).isMain());
        ListView schools = screen.findViewById(R.id.lv_school);
        waitUntil("the school listed", () -> schools.getAdapter().getCount() == 1);
        // Only the opening of tv_desc is compared, not the whole introduction.
        assertTrue(((TextView) screen.findViewById(R.id.tv_desc)).getText().toString().startsWith("我是一名"));

        // A social account, through the community section's edit button.
        click(screen, R.id.iv_edit);
        EditBbsActivity bbs = (EditBbsActivity) follow(screen);
        type(bbs, R.id.et_github, "xinghe-dev");
        // Each account has its own save button, and here only the GitHub one is pressed.
        click(bbs, R.id.btn_github_save);
        waitUntil("the account bound", () -> "绑定成功".equals(lastToast()));
        back(resume);
        waitUntil("the account shown", () -> "xinghe-dev".equals(((TextView) screen.findViewById(R.id.tv_github_name)).getText().toString()));

        // The server's record is the final check: the introduction must come back unchanged as
        // resume.plain_content for this uid.
        JsonObject home = post("/api/user/get_home_page_info", "uid", uid).getAsJsonObject("data");
        assertEquals(INTRO, home.getAsJsonObject("resume").get("plain_content").getAsString());
    }

    @Test
    public void stackOverflowAndZhihuAccountsAreSaved() throws Exception {
        String uid = signIn("13800000025");
        ActivityController<MyResumeActivity> resume = openResume();
        click(resume.get(), R.id.iv_edit);
        EditBbsActivity bbs = (EditBbsActivity) follow(resume.get());
        type(bbs, R.id.et_sof, "xinghe-so");
        click(bbs, R.id.btn_sof_save);
        waitUntil("the account bound", () -> "绑定成功".equals(lastToast()));
        // The Zhihu save is not awaited by toast. The settle below gives it time, and the API read
        // is the only check that it was stored.
        type(bbs, R.id.et_zhihu, "xinghe-zh");
        click(bbs, R.id.btn_zhihu_save);
        settle(500);

        // getList needs the session's uid and password hash, taken from the stored config after
        // signIn.
        JsonObject social = post("/api/SocialNetwork/getList", "x_uid", uid, "x_password",
                PrefsHelper.getConfig().getPassword_md5()).getAsJsonObject("data");
        assertEquals("xinghe-so", social.get("stackoverflow").getAsString());
        assertEquals("xinghe-zh", social.get("zhihu").getAsString());
    }

    /**
     * Taps the middle of view as a finger does: the touch goes to whatever takes it there.
     */
    static void tap(View view) {
        // Dispatching to the root view lets hit-testing choose the receiver. A row that handles
        // clicks on a parent or a child reacts as it would to a finger, which performClick on one
        // view would not show.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: for a view at (100, 40) sized 200 by 60, the tap lands at
        // (200, 70).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and place, so the pair reads as a plain tap rather than a
        // long press or a drag.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    /**
     * The shown title (tv_title) of list's rows that reads title, or null.
     */
    static View titled(RecyclerView list, String title) {
        // Only attached children are searched, so a row not laid out is not found; callers scroll
        // it into place first.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every attached row is expected to contain tv_title.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title.equals(name.getText().toString())) {
                return name;
            }
        }
        return null;
    }

    @Test
    public void anEducationIsSavedAgainWithItsDescription() throws Exception {
        String uid = signIn("13800000024");
        // The education is seeded with every field, description included, so the editor opens an
        // existing record rather than a blank form.
        post("/api/user_education/add", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "university", "北京理工大学",
                "major", "计算机", "education_background", "本科", "start_time", "2008-09-01", "description", "主修软件工程");
        ActivityController<MyResumeActivity> resume = openResume();
        ListView schools = resume.get().findViewById(R.id.lv_school);
        waitUntil("the school listed", () -> schools.getAdapter().getCount() == 1);
        Shadows.shadowOf(schools).performItemClick(0);
        SchoolEditActivity edit = (SchoolEditActivity) follow(resume.get());
        // Submitting unchanged must still save; the editor finishing is the sign it did.
        click(edit, R.id.btn_submit);
        waitUntil("the education saved", edit::isFinishing);
    }

    @Test
    public void theEditorShowsTheSavedAreaAndDirectionAndSavesALanguageWithItsLevel() throws Exception {
        String uid = signIn("13800000021");
        // what an earlier save of the editor left: area, direction, status, daily wage, work time
        post("/api/user/update_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                "province_op_id", "1", "city_op_id", "101", "occupation_op", "1", "direction_op", "101", "type", "1",
                "work_price", "800", "work_time_op", "{\"workday\":[\"19:00\",\"22:00\"]}");
        QualificationTest.startedApp("13800000021");
        ActivityController<MyResumeActivity> resume = openResume();
        click(resume.get(), R.id.iv_edit_info);
        Activity editor = follow(resume.get());
        // With the seeded province 1 and direction 101, the editor is expected to show 北京市 and
        // Android开发.
        waitUntil("the saved area", () -> "北京市".equals(text(editor, R.id.tv_area)));
        assertEquals("Android开发", text(editor, R.id.tv_langange));

        click(editor, R.id.ll_add_language);
        Activity languages = follow(editor);
        RecyclerView names = languages.findViewById(R.id.recyclerview);
        waitUntil("the languages", () -> titled(names, "英语") != null);
        // tap() is used instead of performClick so the touch reaches whichever view in the row
        // handles it.
        tap(titled(names, "英语"));
        click(languages, R.id.tv_select);
        Activity levels = follow(languages);
        RecyclerView weights = levels.findViewById(R.id.recyclerview);
        // Scrolls so the 熟练 row is attached, because titled only looks at laid-out rows.
        weights.scrollToPosition(3);
        settle(300);
        tap(titled(weights, "熟练"));
        assertEquals("熟练", text(levels, R.id.tv_proficiency));
        click(levels, R.id.tv_submit);
        // Results are passed back by hand, innermost first: the level screen's to the language
        // screen, then the language screen's to the editor. Each screen then holds its child's
        // answer before its own result is forwarded. Both use request code 4.
        Shadows.shadowOf(languages).receiveResult(levels.getIntent(), 4, Shadows.shadowOf(levels).getResultIntent());
        Shadows.shadowOf(editor).receiveResult(languages.getIntent(), 4, Shadows.shadowOf(languages).getResultIntent());

        // saved with the area and direction as they were
        Shadows.shadowOf(editor).clickMenuItem(Menu.FIRST + 1);
        waitUntil("saved", () -> "保存成功".equals(lastToast()));
        // The first entry of the server's lang array must be the language and level just chosen.
        JsonObject language = post("/api/user/get_info", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5())
                .getAsJsonObject("data").getAsJsonArray("lang").get(0).getAsJsonObject();
        assertEquals("英语", language.get("lang").getAsString());
        assertEquals("熟练", language.get("weight").getAsString());
    }

    @Test
    public void shortIntroductionIsRefused() throws Exception {
        signIn("13800000018");
        ActivityController<MyResumeActivity> resume = openResume();
        writeIntro(resume, "我是安卓开发");
        // writeIntro does not wait, so the refusal toast is read right after the save click.
        assertEquals("个人介绍不得少于150字", lastToast());
    }

    @Test
    public void introductionIsSavedAfterTheEditorIsRotated() throws Exception {
        signIn("13800000021");
        ActivityController<MyResumeActivity> resume = openResume();
        click(resume.get(), R.id.iv_edit_desc);
        // The editor is built by hand from the intent the resume screen queued. That puts it under
        // its own controller, so it can be recreated the way a rotation would.
        ActivityController<SimpleTextEditActivity> edit = Robolectric.buildActivity(SimpleTextEditActivity.class,
                Shadows.shadowOf(resume.get()).getNextStartedActivity()).setup();
        // recreate runs a full destroy and create before any text is typed; edit.get() then
        // returns the new instance, whose save must still work.
        edit.recreate();
        type(edit.get(), R.id.et_content, INTRO);
        Shadows.shadowOf(edit.get()).clickMenuItem(R.id.action_save);
        waitUntil("the introduction saved", () -> "保存成功".equals(lastToast()));
    }

    /**
     * Taps row position of a list that is not laid out here: the row as its adapter makes and binds it.
     */
    @SuppressWarnings("unchecked")
    static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder of the view type for position is created and bound. The click listeners set
        // at bind time then run just as on a displayed row, even though the popup's list is never
        // laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chosenSkillIsCountedOnItsOccupation() throws Exception {
        signIn("13800000020");
        MyResumeActivity screen = openResume().get();
        click(screen, R.id.iv_skill_add);
        settle(500);
        // The skill picker is a PopupWindow, reached through the application shadow's latest
        // popup.
        View content = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView occupations = content.findViewById(R.id.rv_left);
        tapRow(occupations, 1);
        tapRow(content.findViewById(R.id.rv_right), 2);
        // Row 1 is bound afresh after the choice so its count view shows the adapter's current
        // state; a visible "1" means one skill is chosen under that occupation.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = occupations.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(occupations, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        TextView count = row.itemView.findViewById(R.id.countTv);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void skillsAreAddedAndWorksReordered() throws Exception {
        String uid = signIn("13800000020");
        // Two works are seeded; the list is expected to show the one saved last first, as the
        // check on position 0 below shows.
        for (String name : new String[]{"记账小程序", "外卖配送应用"}) {
            post("/uapi/app/user/user_works/save", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(),
                    "name", name, "ywbj", "业务背景", "gnjs", "功能介绍", "type", "704");
        }
        ActivityController<MyResumeActivity> resume = openResume();
        MyResumeActivity screen = resume.get();

        // A skill from the skill picker, rated in the app's dialog.
        click(screen, R.id.iv_skill_add);
        settle(500);
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        tapRow(content.findViewById(R.id.rv_left), 1);
        tapRow(content.findViewById(R.id.rv_right), 2);
        content.findViewById(R.id.tv_save).performClick();
        settle(200);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) rate.findViewById(R.id.sb)).setProgress(4);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView skills = screen.findViewById(R.id.lv_skills);
        waitUntil("the skill listed", () -> skills.getAdapter().getCount() == 1);
        assertEquals("Android", post("/apiskill/listByUser", "touid", uid).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("skill_name").getAsString());

        // The works, moved by the list's drag (which ends in the adapter's onMoveItem).
        RecyclerView works = screen.findViewById(R.id.lv_app_works);
        waitUntil("the works listed", () -> works.getAdapter().getItemCount() == 2);
        FragmentSignSkills skillsPart = (FragmentSignSkills) screen.getSupportFragmentManager().findFragmentById(R.id.fl_skills);
        // The works adapter is a private field of FragmentSignSkills, so it is read by reflection;
        // renaming the field breaks this test.
        java.lang.reflect.Field field = FragmentSignSkills.class.getDeclaredField("mAppWorksAdapter");
        field.setAccessible(true);
        AppWorksAdapter adapter = (AppWorksAdapter) field.get(skillsPart);
        assertEquals("外卖配送应用", adapter.getItem(0).getName());
        // Calls onMoveItem directly with the end of a drag from 0 to 1; the settle gives the
        // resulting save time to finish.
        adapter.onMoveItem(0, 1);
        settle(500);
        // Reloading from the server shows the new order was stored, not only changed inside the
        // adapter.
        skillsPart.loadAppWorks();
        waitUntil("the new order", () -> "记账小程序".equals(adapter.getItem(0).getName()));
    }
}

/*
 * Drives the company's package-project form through the app's screens. stepTwo passes the type
 * selection and the first step; fill completes the second step through its industry and function
 * dialogs, its skill and description child screens and its date picker. The tests then send the
 * form or save it as a draft, and check the backend. Child screens started for a result are built
 * by hand and their result is fed back to the form, so fill must run on a freshly opened form each
 * time. Each test signs the company in before any screen opens.
 */
package com.galvirex.jobs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.activity.ProjectDescriptionActivity;
import com.galvirex.activity.ProjectDraftActivity;
import com.galvirex.activity.ProjectReleaseFiveActivity;
import com.galvirex.activity.ProjectReleaseSelectActivity;
import com.galvirex.activity.ProjectReleaseTotalOneActivity;
import com.galvirex.activity.SearchSkillActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class PackageProjectTest extends CompanyJobsBase {

    /**
     * Picks the last fragment whose dialog is currently showing, so a dismissed dialog fragment
     * still held by the manager is skipped; if none is showing, the Optional's get() throws
     * NoSuchElementException rather than returning null.
     */
    static DialogFragment shownDialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()).reduce((a, b) -> b).get();
    }

    /** Step one of the package form, opening step two. */
    static ProjectReleaseFiveActivity stepTwo(String name) {
        ProjectReleaseSelectActivity select = launch(ProjectReleaseSelectActivity.class, new Intent());
        click(select, R.id.fl_project_all);
        ProjectReleaseTotalOneActivity one = (ProjectReleaseTotalOneActivity) follow(select);
        click(one, R.id.btn);
        // The first tap, with no name typed, must be refused with this toast rather than opening
        // step two.
        assertEquals("请输入项目名称", lastToast());
        type(one, R.id.et_name, name);
        GridView types = one.findViewById(R.id.gv);
        // The adapter builds a fresh view for position 0, with no recycled view given, and its
        // container is clicked to choose the first project type.
        types.getAdapter().getView(0, null, types).findViewById(R.id.fl_container).performClick();
        click(one, R.id.btn);
        return (ProjectReleaseFiveActivity) follow(one);
    }

    /** Steps one and two of the package form, up to the point of sending it. */
    static ProjectReleaseFiveActivity fill(String name) {
        ProjectReleaseFiveActivity five = stepTwo(name);

        click(five, R.id.tv_class);
        DialogFragment industry = shownDialog(five);
        ListView parents = industry.getDialog().findViewById(R.id.lv_1);
        // Item clicks with a null view at position 0 pick the first industry and then its first
        // sub-industry; the child list is looked up only after the parent click.
        parents.performItemClick(null, 0, 0);
        ListView children = industry.getDialog().findViewById(R.id.lv_2);
        children.performItemClick(null, 0, 0);
        settle(50);

        click(five, R.id.tv_function);
        // Unlike the industry dialog, the function dialog is polled for until a dialog fragment is
        // showing, because shownDialog would throw if it were called too early.
        waitUntil("the functions", () -> five.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()));
        DialogFragment functions = shownDialog(five);
        ListView functionList = functions.getDialog().findViewById(R.id.listview);
        functionList.getAdapter().getView(0, null, functionList).findViewById(R.id.textview).performClick();
        functions.getDialog().findViewById(R.id.tv_confirm).performClick();
        settle(50);
        // Choosing the first function and confirming must fill the field with that function's
        // name.
        assertEquals("用户注册登录", text(five, R.id.et_function));

        click(five, R.id.tv_skill);
        ShadowActivity.IntentForResult skillsAsked = Shadows.shadowOf(five).getNextStartedActivityForResult();
        // The skill screen is built from the intent the form used to ask for a result and run
        // through setup(), not open(); its result code and intent are handed back below with
        // receiveResult, which takes the place of the system delivering the result.
        SearchSkillActivity skills = Robolectric.buildActivity(SearchSkillActivity.class, skillsAsked.intent).setup().get();
        ViewGroup common = skills.findViewById(R.id.selected_always_skills);
        // The last of the common skills is chosen, which the assertion below expects to be PHP.
        common.getChildAt(common.getChildCount() - 1).performClick();
        click(skills, R.id.tv_confirm);
        Shadows.shadowOf(five).receiveResult(skillsAsked.intent, Shadows.shadowOf(skills).getResultCode(),
                Shadows.shadowOf(skills).getResultIntent());
        assertEquals("PHP", text(five, R.id.et_skill));

        click(five, R.id.ll_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);

        click(five, R.id.ll_description);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(five).getNextStartedActivityForResult();
        ProjectDescriptionActivity description = Robolectric.buildActivity(ProjectDescriptionActivity.class, started.intent).setup().get();
        type(description, R.id.tv_desc, name + "：做一个会员积分商城");
        // The description is confirmed through the action_change menu item, and, as with the
        // skills, its result reaches the form only through receiveResult below.
        Shadows.shadowOf(description).clickMenuItem(R.id.action_change);
        Shadows.shadowOf(five).receiveResult(started.intent, Shadows.shadowOf(description).getResultCode(),
                Shadows.shadowOf(description).getResultIntent());
        return five;
    }

    @Test
    public void companyPublishesPackageProjectAndKeepsADraft() throws Exception {
        startApp(false);
        signIn(COMPANY);
        asMe("/api/company_info/save_all", "base", "{\"name\":\"星辰科技\"}");

        ProjectReleaseFiveActivity five = fill("积分商城");
        click(five, R.id.btn);
        // Sending before the protocol is accepted must be refused with this toast.
        assertEquals("请先阅读并同意程序员客栈项目发布协议", lastToast());
        ((CheckBox) five.findViewById(R.id.cb_accept_protocol)).setChecked(true);
        click(five, R.id.btn);
        // The send goes to the backend, so the toast is polled for rather than read at once.
        waitUntil("sent for review", () -> "已提交审核".equals(lastToast()));

        ProjectReleaseFiveActivity draft = fill("员工考勤");
        click(draft, R.id.btn_draft);
        waitUntil("the draft saved", () -> "保存草稿成功".equals(lastToast()));

        ProjectDraftActivity drafts = launch(ProjectDraftActivity.class, new Intent());
        waitUntil("the draft listed", () -> listed(drafts, "员工考勤"));
        // The company's project list on the backend holds only the published project: the saved
        // draft is not in it, and the send refused for the protocol created nothing.
        JsonArray all = asMe("/api/project/get_list", "role", "company").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, all.size());
        assertEquals("积分商城", all.get(0).getAsJsonObject().get("pro_name").getAsString());
    }

    @Test
    public void skillSearchListsTheSkillsOfTheLastTypedText() throws Exception {
        startApp(false);
        signIn(COMPANY);
        ProjectReleaseFiveActivity five = stepTwo("积分商城");
        click(five, R.id.tv_skill);
        SearchSkillActivity skills = (SearchSkillActivity) follow(five);
        // typed quickly: "J" is searched at once, "Jav" comes within the interval after it
        type(skills, R.id.et_search, "J");
        type(skills, R.id.et_search, "Jav");
        ListView found = skills.findViewById(R.id.lv);
        // "J" finds Java, JavaScript and JMeter; "Jav" only the first two
        waitUntil("the skills of Jav", () -> listed(found, "JavaScript") && !listed(found, "JMeter"));
    }
}

/*
 * Robolectric tests for a developer's portfolio: adding a work with screenshots, editing it and
 * deleting it from the long-press menu, the rule that a work needs at least two screenshots, and
 * the industry picker's search feeding the works editor. Screenshots are small JPEG files written
 * to the temp directory and handed back to the form as the album's multi-select ClipData result,
 * so the form reads real files. works(uid) reads the server's list to check what was saved.
 * works(ListView) and longPress read and drive the on-screen list through its unwrapped adapter.
 */
package com.galvirex.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.NewReturnWorkActivity;
import com.galvirex.activity.WorksAddActivity;
import com.galvirex.activity.WorksAddIndustrySelectActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.settings.PortfolioActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PortfolioTest extends AppTest {

    /**
     * Shared by the UI tests and sent directly as ywbj when a work is created through the API.
     */
    static final String DESCRIPTION = "一款面向个人用户的记账小程序，支持多账本、预算提醒、报表统计和云端同步，"
            + "上线半年累计用户两万余人，本人负责前端开发与接口联调。";

    static File screenshot() throws Exception {
        // Each call writes a new 40x30 JPEG to its own temp file, so several picks give distinct
        // URIs.
        File photo = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /**
     * Adds count screenshots through the screenshot list's "+" tile, the app's chooser and the
     * album (several picked at once).
     */
    static void addScreenshots(NewReturnWorkActivity form, int count) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Fragment attachments = form.getSupportFragmentManager().findFragmentById(R.id.fl_attachments);
        RecyclerView list = findList(attachments.getView());
        // The "+" tile is taken to be the list's last item, so the tap goes to position
        // getItemCount() - 1.
        ResumeTest.tapRow(list, list.getAdapter().getItemCount() - 1);
        settle(50);
        // The chooser is a child DialogFragment of the attachments fragment, tagged ImageProcess.
        // Its root view is the ListView of sources.
        DialogFragment chooser = (DialogFragment) attachments.getChildFragmentManager().findFragmentByTag("ImageProcess");
        ListView items = (ListView) chooser.getView();
        // Picks position 1. The next step reads the intent that this choice started, which is the
        // album.
        items.performItemClick(items.getChildAt(1), 1, 1);
        settle(50);
        Intent album = Shadows.shadowOf(form).getNextStartedActivity();
        // The first file seeds the ClipData and count - 1 more are added. With count 2 the loop
        // adds one item; with count 1 it adds none.
        ClipData picked = ClipData.newRawUri("shots", Uri.fromFile(screenshot()));
        for (int i = 1; i < count; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(screenshot())));
        }
        Intent answer = new Intent();
        answer.setClipData(picked);
        // The pick goes to the form activity, which started the album intent, rather than to the
        // attachments fragment.
        Shadows.shadowOf(form).receiveResult(album, Activity.RESULT_OK, answer);
        settle(50);
    }

    static RecyclerView findList(android.view.View view) {
        // Depth-first search that returns the first RecyclerView, including the view itself, or
        // null if there is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A long press on the first work of the portfolio list (its row container takes it).
     */
    static void longPress(ListView list) {
        // Builds row 0 from the adapter instead of using an on-screen child, so this works without
        // layout. The long click goes to the parent of fl_work_container.
        android.view.View row = works(list).getView(0, null, list);
        ((android.view.View) row.findViewById(R.id.fl_work_container).getParent()).performLongClick();
    }

    /**
     * The list's own adapter (the load-more list wraps it with its footer).
     */
    static android.widget.ListAdapter works(ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // Unwrapping the HeaderViewListAdapter keeps the footer out of the count. A plain adapter
        // is returned as is.
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static JsonArray works(String uid) throws Exception {
        // Reads the public list for touid and sends no credentials.
        return post("/api/user_works/get_list", "touid", uid).getAsJsonArray("data");
    }

    @Test
    public void worksAreAddedEditedAndDeleted() throws Exception {
        String uid = QualificationTest.startedApp("13800000220");
        ActivityController<PortfolioActivity> portfolio = Robolectric.buildActivity(PortfolioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PortfolioActivity.class).putExtra(PortfolioActivity.Uid, uid)).setup();
        // Lets the first load finish before the action bar's add button is used.
        settle(300);
        portfolio.get().getSupportActionBar().getCustomView().findViewById(R.id.add_portfolio).performClick();
        NewReturnWorkActivity add = (NewReturnWorkActivity) follow(portfolio.get());
        type(add, R.id.et_name, "记账小程序");
        type(add, R.id.et_port_url, "https://example.com/ledger");
        type(add, R.id.et_worksdescription, DESCRIPTION);
        addScreenshots(add, 2);
        click(add, R.id.btn_save);
        // A successful save finishes the form, so isFinishing is the signal waited on before the
        // toast and the server are checked.
        waitUntil("the work saved", add::isFinishing);
        assertEquals("保存成功", lastToast());
        JsonObject saved = works(uid).get(0).getAsJsonObject();
        assertEquals("记账小程序", saved.get("name").getAsString());
        // image_list is a comma-joined string, so its split length counts the images: 2 here, and
        // 3 after the edit adds one.
        assertEquals(2, saved.get("image_list").getAsString().split(",").length);

        // Edit: the list, a long press, "编辑", one more screenshot.
        portfolio.pause().resume();
        ListView list = portfolio.get().findViewById(R.id.lv);
        waitUntil("the work listed", () -> works(list).getCount() == 1);
        // The row's time must read as yyyy-MM-dd HH:mm followed by the update label.
        assertTrue(text(works(list).getView(0, null, list), R.id.tv_work_creat_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d 更新"));
        longPress(list);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Menu item 0 is edit. Item 1, used further down, is delete.
        Shadows.shadowOf(menu.getListView()).performItemClick(0);
        NewReturnWorkActivity edit = (NewReturnWorkActivity) follow(portfolio.get());
        type(edit, R.id.et_name, "记账小程序 2.0");
        addScreenshots(edit, 1);
        click(edit, R.id.btn_save);
        waitUntil("the work edited", edit::isFinishing);
        assertEquals("编辑成功", lastToast());
        saved = works(uid).get(0).getAsJsonObject();
        assertEquals("记账小程序 2.0", saved.get("name").getAsString());
        // The edit keeps the two earlier images and adds one, for three in total.
        assertEquals(3, saved.get("image_list").getAsString().split(",").length);

        // Delete, from the same menu.
        portfolio.pause().resume();
        waitUntil("the edited work listed", () -> works(list).getCount() == 1);
        longPress(list);
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        DeveloperSignTest.buttonWithText(confirm.getWindow().getDecorView(), "删除").performClick();
        // works(uid) throws a checked exception, so the lambda wraps it.
        waitUntil("the work deleted", () -> {
            try {
                return works(uid).size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aDeletedWorkLeavesTheList() throws Exception {
        String uid = signIn("13800000223");
        // Creates the work directly through the save API with no screenshots, so only the listing
        // and deletion are exercised through the UI.
        post("/uapi/app/user/user_works/save", "x_uid", uid, "x_password", PrefsHelper.getConfig().getPassword_md5(), "name", "记账小程序",
                "ywbj", DESCRIPTION);
        PortfolioActivity portfolio = launch(PortfolioActivity.class, new Intent().putExtra(PortfolioActivity.Uid, uid));
        ListView list = portfolio.findViewById(R.id.lv);
        waitUntil("the work listed", () -> works(list).getCount() == 1);
        longPress(list);
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        DeveloperSignTest.buttonWithText(confirm.getWindow().getDecorView(), "删除").performClick();
        // Checks that the on-screen list empties, not the server.
        waitUntil("the list emptied", () -> works(list).getCount() == 0);
    }

    @Test
    public void industryPickerFindsIndustriesByNameAndTheEditorTakesThePick() throws Exception {
        QualificationTest.startedApp("13800000222");
        // As the resume's works list opens the works editor for a new work.
        WorksAddActivity add = launch(WorksAddActivity.class, null);
        // Lets the editor's initial requests be answered before the industry row is tapped.
        letPendingRepliesArrive();
        click(add, R.id.tv_industry_select);
        ShadowActivity.IntentForResult forIndustry = Shadows.shadowOf(add).getNextStartedActivityForResult();
        // Builds the picker from the exact intent the editor started, so it gets the same extras.
        WorksAddIndustrySelectActivity picker = Robolectric.buildActivity(WorksAddIndustrySelectActivity.class,
                forIndustry.intent).setup().get();
        type(picker, R.id.et_search, "教育");
        click(picker, R.id.tv_search);
        RecyclerView found = picker.findViewById(R.id.recyclerview_search);
        // The search keyword should match two industries. After layout, child 1 is the one checked
        // and picked.
        waitUntil("industries found", () -> found.getAdapter().getItemCount() == 2);
        CircleTest.layout(found);
        assertEquals("在线教育", ((android.widget.TextView) found.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        found.getChildAt(1).findViewById(R.id.tv_title).performClick();
        assertEquals("已选择（1）", text(picker, R.id.tv_select_num));
        click(picker, R.id.tv_submit);
        // The picker's result code and intent are delivered to the editor by hand because the test
        // drives both activities separately.
        Shadows.shadowOf(add).receiveResult(forIndustry.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertTrue(CompanyJobsBase.listed(add.findViewById(R.id.recycler_industry), "在线教育"));
    }

    @Test
    public void oneScreenshotIsNotEnough() throws Exception {
        QualificationTest.startedApp("13800000221");
        NewReturnWorkActivity add = launch(NewReturnWorkActivity.class, null);
        type(add, R.id.et_name, "记账小程序");
        type(add, R.id.et_worksdescription, DESCRIPTION);
        addScreenshots(add, 1);
        // The save button ignores taps within a second of the clock's start (on a device it counts
        // from boot).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(add, R.id.btn_save);
        // With one screenshot, the save is refused with the at-least-two toast.
        assertEquals("请至少上传2张作品截图", lastToast());
    }
}

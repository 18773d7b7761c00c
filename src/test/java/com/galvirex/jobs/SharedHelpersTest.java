/*
 * Uses TextActivity, SimpleTextEditActivity and the dialog fragments from com.galvirex.dialog the
 * way callers do: each is given a data or config object whose listener appends to a shared list,
 * and its views are then clicked. Assertions read that list by index, so the order of the steps
 * inside a test fixes which index holds each result. TextActivity also serves as the
 * FragmentActivity that hosts the dialogs, and the last test recreates it to see that a shown
 * dialog is not restored.
 */
package com.galvirex.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.activity.TextActivity;
import com.galvirex.dialog.AlertPositiveDialogData;
import com.galvirex.dialog.AlertPositiveDialogFragment;
import com.galvirex.dialog.ContactDialogData;
import com.galvirex.dialog.ContactDialogFragment;
import com.galvirex.dialog.EditDialogConfig;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
import com.galvirex.dialog.WorkTimeDialogFragment;
import com.galvirex.dialog.YesNoDialogData;
import com.galvirex.dialog.YesNoDialogFragment;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.fragment.SimpleTextEditActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shared helper screens and dialogs, used the way their callers use them.
 */
public class SharedHelpersTest extends AppTest {

    @Test
    public void textScreensShowAndEditText() {
        TextActivity text = launch(TextActivity.class, new Intent().putExtra("text", "里程碑说明"));
        assertEquals("里程碑说明", ((TextView) text.findViewById(R.id.tv_desc)).getText().toString());

        List<String> saved = new ArrayList<>();
        SimpleTextEditActivity.startActivity(text, EditEmploymentActivity.EditEmployTag, "原有内容", "请输入",
                content -> saved.add(content) && content.length() > 4);
        SimpleTextEditActivity edit = (SimpleTextEditActivity) follow(text);
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("原有内容", content.getText().toString());
        content.setText("  负责后台开发  ");
        // The count covers the untrimmed text: two spaces, six characters and two spaces make 10,
        // against a limit of 5000.
        assertEquals("10/5000", ((TextView) edit.findViewById(R.id.textCount)).getText().toString());
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The delegate receives the trimmed text, six characters long, so it accepts and the
        // screen finishes.
        assertEquals("负责后台开发", saved.get(0));
        assertTrue(edit.isFinishing());

        // The caller's delegate refuses a short text: the screen stays open.
        SimpleTextEditActivity.startActivity(text, "描述", "", "", s -> saved.add(s) && s.length() > 4);
        SimpleTextEditActivity second = (SimpleTextEditActivity) follow(text);
        ((EditText) second.findViewById(R.id.et_content)).setText("短");
        second.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("短", saved.get(1));
        assertFalse(second.isFinishing());
    }

    @Test
    public void dialogsShowTheirDataAndReportTheChoice() {
        FragmentActivity host = launch(TextActivity.class, null);
        List<String> picked = new ArrayList<>();

        // Contacts: only the filled rows show; a tap hands on the bare value.
        ContactDialogData contact = new ContactDialogData();
        contact.setName("张三");
        contact.setPhone("13800000064");
        // An email given as the word "null" is treated as absent and its row is hidden.
        contact.setEmail("null");
        contact.setDialogListListener(picked::add);
        ContactDialogFragment contactDialog = new ContactDialogFragment();
        contactDialog.setmDialogData(contact);
        contactDialog.show(host.getSupportFragmentManager(), "contact");
        settle(100);
        View contactView = contactDialog.getView();
        assertEquals("电话：13800000064", ((TextView) contactView.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, contactView.findViewById(R.id.ll_email).getVisibility());
        contactView.findViewById(R.id.ll_phone).performClick();
        // The tap hands on the number without the 电话： label the row shows.
        assertEquals("13800000064", picked.get(0));
        contactDialog.dismiss();

        // Text input: an empty confirm is reported but keeps the dialog; a text closes it.
        EditDialogConfig config = new EditDialogConfig();
        config.setContent("旧昵称");
        config.setOnInputListener(picked::add);
        EditDialogFragment editDialog = new EditDialogFragment();
        editDialog.setConfig(config);
        editDialog.show(host.getSupportFragmentManager(), "edit");
        settle(100);
        EditText input = editDialog.getView().findViewById(R.id.alert_dialog_text);
        assertEquals("旧昵称", input.getText().toString());
        input.setText("");
        // The empty confirm is recorded as picked[1], and the dialog stays added.
        editDialog.getView().findViewById(R.id.dialog_confirm).performClick();
        settle(100);
        assertTrue(editDialog.isAdded());
        input.setText("新昵称");
        editDialog.getView().findViewById(R.id.dialog_confirm).performClick();
        settle(100);
        // Index 2, after the phone number and the empty confirm.
        assertEquals("新昵称", picked.get(2));
        assertFalse(editDialog.isAdded());

        // Confirmation: the positive button calls the listener.
        AlertPositiveDialogData alert = new AlertPositiveDialogData();
        alert.setMessage("确认完成？");
        alert.setAlertDialogListener(() -> picked.add("confirmed"));
        AlertPositiveDialogFragment alertDialog = new AlertPositiveDialogFragment();
        alertDialog.setmDialogData(alert);
        alertDialog.show(host.getSupportFragmentManager(), "alert");
        settle(100);
        assertEquals("确认完成？", ((TextView) alertDialog.getView().findViewById(R.id.alert_dialog_text)).getText().toString());
        alertDialog.getView().findViewById(R.id.dialog_confirm).performClick();
        // Index 3: the listener is called directly, with no settle needed.
        assertEquals("confirmed", picked.get(3));

        // Multiple choice: the preselected item stays checked, a tapped one is added.
        tapAndConfirm(host, picked, 2, "Android", "iOS", "Web");
        // With iOS preselected and Web tapped, the list reports both names and their positions
        // counted from one: 2 and 3.
        assertEquals("iOS,Web|2,3", picked.get(4));

        // Work time: the preset days and hours are reported on confirm.
        WorkTimeDialogFragment workTime = new WorkTimeDialogFragment();
        workTime.setTime(3, 5);
        workTime.setWorkTimeListener((day, time) -> picked.add(day + "天" + time + "小时"));
        workTime.show(host.getSupportFragmentManager(), "time");
        settle(100);
        ((AlertDialog) workTime.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals("3天5小时", picked.get(5));
    }

    @Test
    public void aPreselectedChoiceIsUnchecked() {
        List<String> picked = new ArrayList<>();
        tapAndConfirm(launch(TextActivity.class, null), picked, 1, "Android", "iOS");
        // Tapping iOS, the preselected item, unchecks it, leaving no names and no positions: "|".
        assertEquals("|", picked.get(0));
    }

    /** Shows a multiple-choice list with iOS preselected, taps the row at position and confirms. */
    private static void tapAndConfirm(FragmentActivity host, List<String> picked, int position, String... names) {
        SelectListDialogData list = new SelectListDialogData();
        // Preselection is by the item's text, so a list without "iOS" starts with nothing checked.
        list.setCheckStr("iOS");
        List<SelectListDialogData.SelectStr> items = new ArrayList<>();
        for (String name : names) {
            SelectListDialogData.SelectStr item = new SelectListDialogData.SelectStr();
            item.setStr(name);
            items.add(item);
        }
        list.setSelectStrList(items);
        list.setDialogListListener((str, op) -> picked.add(str + "|" + op));
        SelectListDialogFragment listDialog = new SelectListDialogFragment();
        listDialog.setmDialogData(list);
        listDialog.show(host.getSupportFragmentManager(), "list");
        settle(100);
        ListView rows = listDialog.getView().findViewById(R.id.listview);
        // The row is built by the adapter rather than taken from the ListView's laid-out children;
        // its text view takes the click.
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.textview).performClick();
        listDialog.getView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aYesNoDialogShowingThroughARotationCloses() {
        // An explicit intent on the application context; the controller is kept so the activity
        // can be recreated.
        ActivityController<TextActivity> host = Robolectric.buildActivity(TextActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TextActivity.class)).setup();
        YesNoDialogData data = new YesNoDialogData();
        data.setMessage("确认删除？");
        YesNoDialogFragment dialog = new YesNoDialogFragment();
        dialog.setmDialogData(data);
        dialog.show(host.get().getSupportFragmentManager(), "yes_no");
        settle(100);
        TextActivity rotated = host.recreate().get();
        settle(100);
        // After recreate no fragment with the yes_no tag exists, so the dialog did not come back.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("yes_no"));
    }
}

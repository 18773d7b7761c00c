/*
 * Drives a hire's group chat end to end on Robolectric screens, against the backend reached
 * through call. A company books the developer through /api/hire/appoint, and the developer accepts
 * on HireDetailsActivity. The test then waits until /api/chat/groupUser reports a group_id, and
 * only after that opens GroupActivity from the detail screen's action_service menu item. The
 * helpers chain in that order: detail, then acceptedGroup, then openGroup; settings and rows then
 * read state back from the open group screen. Started intents are polled from Robolectric's shadow
 * inside waitUntil rather than read once.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.MessageGroupSettingsActivity;
import com.galvirex.chat.GroupActivity;
import com.galvirex.hire.detail.HireDetailsActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The group chat of a hire. The developer accepting the hire creates the IM group (manager,
 * hirer, developer) and binds it to the hire; "联系客服" on the hire opens it, and a message sent
 * there reaches the other members.
 */
public class GroupChatTest extends OrderJobsBase {

    @Test
    public void hireGroupChatCarriesMessagesBetweenItsMembers() throws Exception {
        String[] developer = as(DEVELOPER);
        String[] company = as(COMPANY);
        // The hire id is read from data.id of the appoint response, and the first element of the
        // array returned by as is passed as developer_uid.
        String id = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "5", "hours", "8",
                "daily_price", "800", "description", "做一个小程序").getAsJsonObject("data").get("id").getAsString();

        GroupActivity group = acceptedGroup(developer, id);
        // System.nanoTime makes the text unique, so the contains check on rows can only be met by
        // this message and not by another with the same wording.
        String text = "大家好，需求文档已上传 " + System.nanoTime();
        type(group, R.id.chat_message_input, text);
        click(group, R.id.send_btn);
        waitUntil("the message shows in the group", () -> rows(group).contains(text));

        as(COMPANY);
        // The company's detail screen counts as loaded once its first action reads 付款, and the
        // group is reached through the same menu item as on the developer's side.
        GroupActivity other = openGroup(detail(id, "付款"));
        waitUntil("the hirer sees the message", () -> rows(other).contains(text));
        // The group is asked for twice through the same endpoint, and both answers must carry the
        // same group_id.
        assertEquals(groupOf(company, id), call(company, "/api/chat/groupUser", "hireId", id)
                .getAsJsonObject("data").get("group_id").getAsString());
    }

    @Test
    public void theGroupSettingsShowThePinAgain() throws Exception {
        String[] developer = as(DEVELOPER);
        String[] company = as(COMPANY);
        String id = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "2", "hours", "8",
                "daily_price", "600", "description", "做一个后台").getAsJsonObject("data").get("id").getAsString();
        GroupActivity group = acceptedGroup(developer, id);

        CompoundButton top = settings(group).findViewById(R.id.message_settings_top);
        // The pause gives the settings screen time to fill in its switch before the unchecked
        // state is asserted.
        settle(300);
        assertFalse(top.isChecked());
        // The switch is marked pressed before it is checked, as a finger would leave it, and the
        // toast 置顶成功 is what the test waits for.
        top.setPressed(true);
        top.setChecked(true);
        waitUntil("pinned on the server", () -> "置顶成功".equals(lastToast()));
        // A fresh settings screen is opened, so a checked switch there cannot come from the view
        // changed above.
        CompoundButton again = settings(group).findViewById(R.id.message_settings_top);
        waitUntil("the pin shows again", again::isChecked);
    }

    @Test
    public void onlyTheHiresMembersMayAskForItsGroup() throws Exception {
        String[] developer = as(DEVELOPER);
        String[] company = as(COMPANY);
        String[] stranger = as("13800000003");
        String id = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "1", "hours", "8",
                "daily_price", "500", "description", "修一个接口").getAsJsonObject("data").get("id").getAsString();
        // A third account that is neither hirer nor developer gets status -1 from groupUser, while
        // the hirer gets 1.
        assertEquals(-1, call(stranger, "/api/chat/groupUser", "hireId", id).get("status").getAsInt());
        assertEquals(1, call(company, "/api/chat/groupUser", "hireId", id).get("status").getAsInt());
    }

    private static String groupOf(String[] user, String hireId) {
        try {
            // The IOException is rethrown unchecked so that groupOf can be called inside waitUntil
            // lambdas.
            return call(user, "/api/chat/groupUser", "hireId", hireId).getAsJsonObject("data").get("group_id").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HireDetailsActivity detail(String id, String firstButton) {
        HireDetailsActivity screen = open(HireDetailsActivity.class, new Intent().putExtra("id", id));
        // The helper returns only once btn_yes shows the given label, which is how callers know
        // the hire has loaded in the state they expect.
        waitUntil("the action " + firstButton,
                () -> ((TextView) screen.findViewById(R.id.btn_yes)).getText().toString().equals(firstButton));
        return screen;
    }

    /** The developer accepts the hire on its screen, which creates the IM group; opens that group. */
    private static GroupActivity acceptedGroup(String[] developer, String id) throws Exception {
        as(DEVELOPER);
        HireDetailsActivity screen = detail(id, "接受");
        click(screen, R.id.btn_yes);
        // The group_id is polled with the developer's account, because it may still be empty when
        // the accept click returns.
        waitUntil("the IM group is bound to the hire", () -> !groupOf(developer, id).isEmpty());
        return openGroup(screen);
    }

    private static GroupActivity openGroup(HireDetailsActivity screen) {
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_service);
        // A one-element array carries the intent out of the lambda, since a lambda cannot assign a
        // local variable, and the first started intent found is the one opened.
        Intent[] next = new Intent[1];
        waitUntil("the group chat is started", () -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        return open(GroupActivity.class, next[0]);
    }

    /** Opens the group's settings, once the group knows whether the user manages it. */
    private static Activity settings(GroupActivity group) {
        Intent[] next = new Intent[1];
        // The click is repeated on every poll, because an early click may start nothing, and the
        // loop stops at the first started intent.
        waitUntil("the group settings are started", () -> {
            click(group, R.id.msg_settings);
            return (next[0] = Shadows.shadowOf(group).getNextStartedActivity()) != null;
        });
        return open(MessageGroupSettingsActivity.class, next[0]);
    }

    static List<String> rows(Activity chat) {
        List<String> texts = new ArrayList<>();
        View list = chat.findViewById(R.id.chat_message_layout);
        // Measuring and laying out at an exact 1080 by 20000 pixels gives the list room to lay out
        // its rows. A list such as a RecyclerView adds child views only during layout, so rows
        // that a default-sized layout would leave out get created and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The tree is walked depth first, keeping the text of every view whose id is msg_body_tv
        // in layout order; such a view must be a TextView or the cast fails.
        if (view.getId() == R.id.msg_body_tv) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

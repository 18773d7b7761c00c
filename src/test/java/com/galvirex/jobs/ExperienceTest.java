/*
 * Checks the experience screen against actions a user posts through the stub API. Two dynamics and
 * one work give an experience of 40, level 1 and three history entries, while a brand-new user
 * shows 0 and an empty history. The first test also follows the task list's real-name row and the
 * rule link to their screens, and checks that the Me tab shows the same level.
 */
package com.galvirex.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.AuthenticationActivity;
import com.galvirex.activity.ExperienceActivity;
import com.galvirex.activity.GradeDescriptionActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExperienceTest extends AppTest {

    @Test
    public void experienceCountsWhatTheUserDid() throws Exception {
        String uid = signIn("13800000210");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // The posts use the hash that signIn just saved, and they must land before any screen is
        // launched so that the counts include them.
        post("/uapi/dynamic/add_dynamic", "x_uid", uid, "x_password", pass, "title", "今天把项目的启动速度优化了一半", "typeId", "1");
        post("/uapi/dynamic/add_dynamic", "x_uid", uid, "x_password", pass, "title", "分享一个好用的调试技巧", "typeId", "1");
        post("/uapi/app/user/user_works/save", "x_uid", uid, "x_password", pass, "name", "记账小程序", "ywbj", "业务背景", "type", "704");

        // The Me tab shows the level the experience screen shows.
        MeFragment me = PingAndOrderSettingsTest.meTab(launch(MainActivity.class, null));
        // The Me tab loads its level asynchronously, hence the wait rather than a direct read.
        waitUntil("the level", () -> text(me.getView(), R.id.tv_info).equals("社区等级：Lv.1"));
        ExperienceActivity experience = launch(ExperienceActivity.class, null);
        waitUntil("the experience", () -> text(experience, R.id.tv_experience).equals("经验值40"));
        assertEquals("Lv1", text(experience, R.id.tv_rand));
        // Only the shown text is asserted; the value comes from the screen as it stands.
        assertEquals("60", text(experience, R.id.tv_two));
        RecyclerView tasks = experience.findViewById(R.id.recycler_view);
        // The task list is checked to hold five rows, with the real-name task at position 1.
        assertEquals(5, tasks.getAdapter().getItemCount());

        // The real-name task leads to the real-name form.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = tasks.getAdapter();
        // The row is created and bound by hand through the adapter, so it exists without a measure
        // or layout pass of the list.
        RecyclerView.ViewHolder realName = rows.createViewHolder(tasks, rows.getItemViewType(1));
        rows.bindViewHolder(realName, 1);
        TextView go = realName.itemView.findViewById(R.id.tv_state);
        assertEquals("去实名", go.getText().toString());
        go.performClick();
        assertTrue(follow(experience) instanceof AuthenticationActivity);

        click(experience, R.id.cl_history);
        RecyclerView history = experience.findViewById(R.id.recycler_history_view);
        // Three history entries appear, one for each of the three actions posted at the start.
        waitUntil("the history", () -> history.getAdapter().getItemCount() == 3);

        click(experience, R.id.tv_rule);
        assertTrue(follow(experience) instanceof GradeDescriptionActivity);
    }

    @Test
    public void newUserHasNoHistory() throws Exception {
        signIn("13800000211");
        ExperienceActivity experience = launch(ExperienceActivity.class, null);
        // A user who posted nothing starts at 0.
        waitUntil("the experience", () -> text(experience, R.id.tv_experience).equals("经验值0"));
        click(experience, R.id.cl_history);
        // With no history, the empty image is shown instead of rows.
        waitUntil("the empty history", () -> experience.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
    }
}

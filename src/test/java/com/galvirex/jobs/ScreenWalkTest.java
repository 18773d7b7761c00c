/*
 * Walks the app under Robolectric from its launcher to the sign-in screen and back, pressing
 * controls with performClick as a user would. Each screen goes through check, which saves a
 * numbered picture and tests every clickable control found by controls against the window, its
 * scrolling parents and a hit test that copies touch dispatch. Problems are appended to faults
 * instead of failing at once, so a single run reports every screen, and the test ends by asserting
 * that the list is empty. Only a missing or hidden control in tap stops the walk at once.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.StartRunner;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.ChooseRoleActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The walk from the start on a phone of 360 by 740 dp: the launcher with its first-start dialogs,
 * the role choice, the main screen's tabs with a list that has rows, the search and its developer
 * page, the publish dialog and the sign-in screen, each reached by touch. On each screen every
 * shown control with an id of the app or a word must have a size, lie inside the window (or inside
 * a scrolling parent) and get the touch at its centre. Pictures go to target/screens.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTest {

    /**
     * Shared by every check call in the walk; one entry per problem, joined with line breaks in
     * the final assertion.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Incremented before each picture is written, so the first file is walk-01-... and files sort
     * in walk order.
     */
    private int shots;

    @Test
    public void everyControlNearTheStartIsOnScreenAndTakesItsTouch() throws Exception {
        // Two recruit posts give the recruits tab at least the two rows waited for later.
        HomeFindWorkTest.publishRecruit("13900000011", "101");
        HomeFindWorkTest.publishRecruit("13900000012", "103");
        // With no user info stored, the message tab later leads to the sign-in screen, as the test
        // asserts.
        UserPref.saveUserInfo(null);

        Intent start = StartRunner.launcher();
        // The launcher class comes from the intent's component by name; setup takes it through
        // create, start and resume.
        Activity launcher = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName())
                .asSubclass(Activity.class), start).setup().get();
        check("launcher", launcher.getWindow().getDecorView());
        // Two first-start dialogs appear in turn; each is confirmed by its btn_right, and settle
        // lets the next one be shown before getLatestDialog reads it.
        for (String agreement : new String[]{"agreement", "functions"}) {
            settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            tap("launcher " + agreement + " dialog", dialog.getWindow().getDecorView(), R.id.btn_right);
        }
        // follow needs the started intent to exist, so the walk waits until the launcher has
        // started its next screen.
        waitUntil("the role choice", () -> Shadows.shadowOf(launcher).peekNextStartedActivity() != null);

        Activity role = follow(launcher);
        assertEquals(ChooseRoleActivity.class, role.getClass());
        tap("role choice", role.getWindow().getDecorView(), R.id.iv_developer);
        tap("role choice", role.getWindow().getDecorView(), R.id.btn_confirm);

        // The controller is kept so the main screen can be paused behind sign-in and resumed after
        // it.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(role).getNextStartedActivity()).setup();
        MainActivity main = shell.get();
        View window = main.getWindow().getDecorView();
        RecyclerView recruits = HomeFindWorkTest.homeTab(main).getView().findViewById(R.id.recyclerView);
        // The adapter may hold rows that were never laid out; that case is recorded as a fault
        // below instead of failing the wait.
        waitUntil("the recruit rows", () -> recruits.getAdapter().getItemCount() >= 2);
        check("main, recruits tab", window);
        if (recruits.getChildCount() == 0) {
            faults.add("main, recruits tab: the recruit list at " + place(recruits).toShortString() + " shows no row");
        }
        tap("main, recruits tab", window, R.id.iv_searchss);
        View search = follow(main).getWindow().getDecorView();
        check("search", search);
        ((ViewGroup) search.findViewById(R.id.topGb)).getChildAt(1).performClick();
        check("search, developers", search);
        // The search screen is left open; the walk goes on with the main window's own decor view.
        tap("main, recruits tab", window, R.id.iv_publish);
        Dialog publish = ShadowDialog.getLatestDialog();
        check("publish dialog", publish.getWindow().getDecorView());
        publish.dismiss();
        tap("main, recruits tab", window, R.id.rb_me);
        check("main, me tab", window);
        // With no user, the message tab starts the sign-in screen instead of switching tabs.
        tap("main, me tab", window, R.id.rb_msg);
        Activity login = follow(main);
        // Pausing mimics the main screen going behind the sign-in screen; resume below brings it
        // back signed in.
        shell.pause();
        assertEquals(LoginActivity.class, login.getClass());
        check("sign-in", login.getWindow().getDecorView());

        signIn("13800000041");
        login.finish();
        shell.resume();
        // Each tab is checked under its resource entry name, for instance "main, rb_msg".
        for (int tab : new int[]{R.id.rb_msg, R.id.rb_service, R.id.rb_recruits}) {
            tap("main", window, tab);
            check("main, " + main.getResources().getResourceEntryName(tab), window);
        }
        // Comparing with an empty string makes a failure message that lists every fault, one per
        // line.
        assertEquals("controls that are 0 px, off the screen or not reached by a touch", "", String.join("\n", faults));
    }

    /** Checks the screen, then touches the control as a user would. */
    private void tap(String screen, View root, int id) throws Exception {
        // Checking first records and pictures the screen as it is before the touch.
        check(screen, root);
        View control = root.findViewById(id);
        if (control == null || !control.isShown()) {
            fail(screen + ": no shown " + root.getResources().getResourceEntryName(id));
        }
        control.performClick();
        // Gives the click's work time to finish before the next step reads the screen.
        settle(300);
    }

    /**
     * Every shown clickable control with an app id or a word: not 0 px, inside the window or a
     * scrolling parent, and the topmost clickable at its centre (as ViewGroup dispatches touches).
     */
    private void check(String screen, View root) throws Exception {
        // Pending work is settled before the picture, so the image and the checks see the same
        // layout.
        settle(200);
        save(screen, root);
        // The window rectangle is in the root's coordinates, the same ones place uses through
        // getLocationInWindow.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View control : controls(root, new ArrayList<>())) {
            Rect at = place(control);
            String name = screen + ": " + name(control) + " at " + at.toShortString();
            // A zero-size control can be neither shown nor touched, so its other checks are
            // skipped.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px");
                continue;
            }
            View scroller = null;
            // Stops at the nearest scrolling ancestor; its presence decides whether an
            // out-of-window control is allowed.
            for (View p = parent(control); p != null && scroller == null; p = parent(p)) {
                scroller = scrolls(p) ? p : null;
            }
            Rect shown = shown(control, window);
            // Only a control inside a scroller and not fully shown is scrolled; its place and
            // visible part are then taken again.
            if (scroller != null && !shown.contains(at)) {
                // a user scrolls a control into view before touching it
                control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
                at = place(control);
                shown = shown(control, window);
                name = screen + ": " + name(control) + " at " + at.toShortString();
            }
            // The window is widened by one pixel on each side to absorb rounding, so a control
            // whose right edge is one past the window's width still passes.
            if (scroller == null && !new Rect(window.left - 1, window.top - 1, window.right + 1, window.bottom + 1).contains(at)) {
                faults.add(name + " is off the screen " + window.toShortString());
                continue;
            }
            if (scroller != null && (scroller.getWidth() == 0 || scroller.getHeight() == 0)) {
                faults.add(name + " lies in a 0 px " + name(scroller));
                continue;
            }
            Rect touched = new Rect(at);
            // intersect trims touched to the visible part; no overlap means the control sits on a
            // page or scroll position not shown now.
            if (!touched.intersect(shown)) {
                continue; // on a page not shown now
            }
            // The centre of the visible part is tested, so a half-shown control is probed where it
            // can actually be touched.
            View hit = hit(root, touched.centerX(), touched.centerY());
            View p = hit;
            // Walks up from the hit view; a hit on the control itself or on anything inside it
            // counts as the control taking the touch.
            while (p != null && p != control) {
                p = parent(p);
            }
            if (p == null) {
                faults.add(name + " does not get a touch at its centre: it goes to " + (hit == null ? "nothing" : name(hit)));
            }
        }
    }

    /** The part of the window that the control's scrolling parents show. */
    private static Rect shown(View control, Rect window) {
        // Starts from the whole window and narrows it by each scrolling ancestor's bounds.
        Rect shown = new Rect(window);
        for (View p = parent(control); p != null; p = parent(p)) {
            // Rect.intersect leaves the rectangle unchanged when there is no overlap, so setEmpty
            // marks it hidden; later ancestors cannot widen it again.
            if (scrolls(p) && !shown.intersect(place(p))) {
                shown.setEmpty();
            }
        }
        return shown;
    }

    /**
     * ViewPager counts as scrolling, so controls on pages not shown now are skipped instead of
     * reported as off screen.
     */
    private static boolean scrolls(View v) {
        return v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
    }

    /**
     * Depth-first in drawing order; an invisible or gone view hides its whole subtree. An id whose
     * top byte is 0x7f belongs to the app's own resources, so framework ids alone do not make a
     * control count.
     */
    private static List<View> controls(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v.isClickable() && ((v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f)
                || (v instanceof TextView && ((TextView) v).getText().length() > 0))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                controls(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns null when v is hidden or does not contain the point, letting the caller try the next
     * sibling.
     */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !place(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first because later children draw on top, as
            // ViewGroup's dispatch tries them.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // The deepest clickable or long-clickable view wins; a non-clickable one passes the touch
        // up to its parent.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static View parent(View v) {
        // Null at the root, whose parent is not a View.
        return v.getParent() instanceof View ? (View) v.getParent() : null;
    }

    private static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds in window coordinates, taken from the view's location and current size.
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        // The name reads like "TextView#tv_name 'text'"; ids outside the app's resources are left
        // out.
        String id = v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        String word = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + id + word;
    }

    private void save(String screen, View root) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Every run of characters other than lower-case letters and hyphens becomes one
        // underscore, so "main, recruits tab" becomes walk-05-main_recruits_tab.png when it is the
        // fifth picture.
        StartRunner.png(root, new File(dir, String.format("walk-%02d-%s.png", ++shots, screen.replaceAll("[^a-z-]+", "_"))));
    }
}

package com.galvirex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertFalse;

/**
 * The app's start under Robolectric (its host here), with the backend stand-in running on the port the
 * app's host setting names: launches the manifest's launcher activity as Android would, agrees where a
 * first start asks the user to, chooses the developer role, follows the screens the app starts, and
 * saves a PNG of each screen and dialog to target/screens.
 * Run: mvn -B test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    private static final int MAX_SCREENS = 6;
    private int shots;

    @Test
    public void start() throws Exception {
        AppTest.startBackend();
        Intent launch = launcher();

        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = launch;
        for (int i = 0; i < MAX_SCREENS && next != null; i++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen " + (i + 1) + ": " + type.getName());
            View developer = activity.findViewById(R.id.iv_developer);
            if (developer != null) {
                // a first start asks for a role: choose one and confirm, as a user would
                developer.performClick();
                idle();
                activity.findViewById(R.id.btn_confirm).performClick();
            }
            for (int wait = 0; wait < 100 && Shadows.shadowOf(activity).peekNextStartedActivity() == null; wait++) {
                idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    save(dialog.getWindow().getDecorView(), dir, type.getSimpleName() + "-dialog");
                    View agree = find(dialog.getWindow().getDecorView(), "同意");
                    if (agree == null) {
                        break;
                    }
                    agree.performClick();
                }
            }
            save(activity.getWindow().getDecorView(), dir, type.getSimpleName());
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("calls the backend stand-in answered: " + AppTest.admin("/__stub/log"));
    }

    /** The intent Android starts the app with: the manifest's launcher activity. */
    public static Intent launcher() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        assertFalse("no launcher activity in the manifest", launchers.isEmpty());
        launch.setClassName(context, launchers.get(0).activityInfo.name);
        return launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(50);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(View root, File dir, String name) throws Exception {
        png(root, new File(dir, String.format("%02d-%s.png", ++shots, name)));
    }

    /** Draws the view as it shows into a PNG file. */
    public static void png(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

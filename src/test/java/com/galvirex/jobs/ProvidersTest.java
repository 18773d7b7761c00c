/*
 * Exercises the app's two providers from outside through the content resolver. The first test
 * stores consent and starts the launcher twice, each time treating its next started screen as the
 * sign that the start-up sync has ended. After each run it counts the rows in the city, work and
 * direction tables. The second test starts a camera capture from the publish screen and writes
 * bytes through the file-provider Uri in the capture intent. It then returns a result and waits
 * for the photo tile.
 */
package com.galvirex.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.PreferenceUtil;
import com.galvirex.R;
import com.galvirex.activity.CirclePublishActivity;
import com.galvirex.activity.LauncherActivity;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's content provider (reference tables in galvirex.db) and its file provider.
 */
public class ProvidersTest extends AppTest {

    @Test
    public void startupSyncWritesTheReferenceTablesAndReplacesThemNextTime() {
        // The user agreed to the terms at an earlier start (LaunchTest tests the consent).
        PreferenceUtil.open(RuntimeEnvironment.getApplication()).putBoolean(LauncherActivity.PREF_KEY_HAS_READ_SERVICE_AGREEMENT, true);
        // The next started activity is only peeked, so the intent stays queued on this launcher's
        // shadow.
        LauncherActivity first = launch(LauncherActivity.class, null);
        waitUntil("sync done", () -> Shadows.shadowOf(first).peekNextStartedActivity() != null);
        assertTables();

        // The next start syncs again: the tables are replaced, not added to.
        LauncherActivity second = launch(LauncherActivity.class, null);
        // The second run must give the same counts; a sync that appended rows would double them,
        // so 6 cities would become 12.
        waitUntil("second sync done", () -> Shadows.shadowOf(second).peekNextStartedActivity() != null);
        assertTables();
    }

    private static void assertTables() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals(6, count(resolver.query(GalvirexContentProvider.CITYS_CONTENT_URI, new String[]{"id", "name"}, null, null, null)));
        assertEquals(4, count(resolver.query(GalvirexContentProvider.WORKS_CONTENT_URI, new String[]{"id", "occupation_name"}, null, null, null)));
        assertEquals(10, count(resolver.query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, null, null, null, null)));
        // As the work pickers read it: the directions of one occupation.
        Cursor directions = resolver.query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, new String[]{"id", "occupation_name"},
                "occupation_id= ? ", new String[]{"1"}, null);
        // moveToFirst is false on an empty result, so the test fails here before getString can
        // throw. Column 1 is occupation_name, the second entry of the projection.
        assertTrue(directions.moveToFirst());
        assertEquals("Android开发", directions.getString(1));
        // getCount does not depend on the cursor position; 5 of the 10 direction rows belong to
        // occupation 1.
        assertEquals(5, count(directions));
    }

    /**
     * Closes the cursor as it counts, so no cursor can be read after being counted; a null cursor
     * throws here.
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void cameraPhotoIsHandedOverThroughTheFileProvider() throws Exception {
        signIn("13800000063");
        // The user has let the app use the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CirclePublishActivity publish = launch(CirclePublishActivity.class, null);
        click(publish, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        // receiveResult below matches the pending request by this same intent object.
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.galvirex.fileprovider", output.getAuthority());

        // The camera app writes the photo through the content Uri it was given.
        try (OutputStream out = publish.getContentResolver().openOutputStream(output)) {
            // Writing through the resolver shows the Uri maps to a writable file; the three bytes
            // are not a real image.
            out.write(new byte[]{1, 2, 3});
        }
        Shadows.shadowOf(publish).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        RecyclerView tiles = publish.findViewById(R.id.recycler_view);
        // Polled, so the check does not rely on the tile being added synchronously inside
        // receiveResult.
        waitUntil("photo added", () -> tiles.getAdapter().getItemCount() == 2);
    }
}

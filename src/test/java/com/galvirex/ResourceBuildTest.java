/*
 * Checks two generated R constants against pinned ids. It then checks that the resource table
 * Robolectric loads maps each id back to its entry name.
 */
package com.galvirex;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The resource build keeps the ids of the committed R classes and Robolectric reads its table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceBuildTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        // The context comes from the plain Application set in @Config, so none of the app's
        // startup code runs.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f12003a, R.string.app_name);
        assertEquals(0x7f130013, R.style.AppTheme);
        assertEquals("app_name", context.getResources().getResourceEntryName(0x7f12003a));
        assertEquals("AppTheme", context.getResources().getResourceEntryName(0x7f130013));
    }
}

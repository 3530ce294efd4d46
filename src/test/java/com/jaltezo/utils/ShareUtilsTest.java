/*
 * Calls ShareUtils.openWallpaperApp on the bare Robolectric application, which has no wallpaper
 * app installed, and checks through the shadow's started-activity queue that no activity was
 * started.
 */
package com.jaltezo.utils;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void openWallpaperAppWithoutTheAppInstalledOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ShareUtils.openWallpaperApp(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package com.jaltezo.collage;

import android.app.Activity;

import com.jaltezo.collage.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the app as Android would and saves a PNG of each screen it reaches under target/screens/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.installGallery();
        Activity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppHost.screenshot(splash, "1-splash");
        AppHost.run(1500);
        Activity home = AppHost.next(splash);
        AppHost.run(1000);
        AppHost.screenshot(home, "2-home");
    }
}

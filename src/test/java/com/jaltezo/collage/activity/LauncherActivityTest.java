/*
 * Checks that the splash screen, after AppHost.run is given 1500 ms, has grouped the loaded
 * templates by photo count, started the home screen and finished itself.
 */
package com.jaltezo.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.model.Template;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherActivityTest {

    @Test
    public void splashLoadsTheTemplatesByPhotoCountThenOpensTheHomeScreen() {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        BaseApplication app = BaseApplication.getInstance();
        AppHost.run(1500);

        // json/tpl.json holds templates for 1 to 7 photos
        Map<Integer, List<Template>> byCount = app.materialTemplateMap;
        // Each template in a group must carry that group's count and be in the full list. Matching
        // the summed group sizes to the list's size then shows that no listed template falls
        // outside counts 1 to 7.
        int total = 0;
        for (int n = 1; n <= 7; n++) {
            // A count with no group makes get return null, so this line throws instead of failing
            // the assertion.
            assertFalse(byCount.get(n).isEmpty());
            for (Template t : byCount.get(n)) {
                assertEquals(n, t.imageCount);
                assertTrue(app.materialList.items.contains(t));
            }
            total += byCount.get(n).size();
        }
        assertEquals(app.materialList.items.size(), total);
        assertEquals(TemplateActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

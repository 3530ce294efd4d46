/*
 * Calls init twice on the SdkPrefs singleton. The install time must be positive after the first
 * call and unchanged after the second.
 */
package me.melretix.opt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkPrefsTest {

    @Test
    public void initRecordsTheInstallTimeOnlyOnce() throws Exception {
        SdkPrefs prefs = SdkPrefs.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        long first = prefs.getInstallTime();
        assertTrue(first > 0);
        // The 5 ms pause makes a time recorded by the second init differ from the first.
        Thread.sleep(5);
        prefs.init(RuntimeEnvironment.getApplication());
        assertEquals(first, prefs.getInstallTime());
    }
}

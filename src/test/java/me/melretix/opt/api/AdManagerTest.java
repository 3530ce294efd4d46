/*
 * Tests the AdManager interstitial flow on a plain Activity, with the ad list loaded into the
 * Strategy singleton by initByJson. Each test preloads, shows, and counts the callbacks in Calls.
 * A type 0 item with a package and image URL shows an InstAdPopup whose close button gives exactly
 * one onClosed. A type 1 item that never loads shows nothing and gives one onFailed.
 */
package me.melretix.opt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import com.jaltezo.collage.AppHost;

import me.melretix.opt.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdManagerTest {
    /**
     * Counts each callback so a test can tell one call from several, and closed from failed.
     */
    static class Calls extends AdCallback {
        int closed;
        int failed;

        @Override
        public void onClosed() {
            closed++;
        }

        @Override
        public void onFailed() {
            failed++;
        }
    }

    @After
    public void forgetTheConfig() {
        // Strategy is a singleton, so clearing ads keeps one test's config from reaching the next.
        Strategy.getInstance().ads = null;
    }

    // as the screens do: preload on start, show on back/exit
    private static Calls show(String json) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Strategy.getInstance().initByJson(json);
        AdManager.getInstance().interstitial = null; // else the item picked at app start is shown
        AdManager.getInstance().preloadInterstitial(activity);
        // 200 ms of AppHost time lets the preload's posted work run before the show.
        AppHost.run(200);
        Calls calls = new Calls();
        AdManager.getInstance().showInterstitial(activity, calls);
        AppHost.run(200);
        return calls;
    }

    @Test
    public void aPromotedAppShowsThePopupAndItsCloseEndsInOnClosedOnce() {
        Calls calls = show("{\"ads\":[{\"type\":0,\"pkgName\":\"com.example.promo\",\"instUrl\":\"file:///android_asset/tpl/101.png\"}]}");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof InstAdPopup && popup.isShowing());
        // While the popup is open, no callback has fired yet.
        assertEquals(0, calls.closed + calls.failed);
        popup.getContentView().findViewById(R.id.close_btn).performClick();
        AppHost.run(200);
        assertFalse(popup.isShowing());
        assertEquals(1, calls.closed);
        assertEquals(0, calls.failed);
    }

    @Test
    public void anAdMobItemThatNeverLoadsEndsInOnFailed() {
        Calls calls = show("{\"ads\":[{\"type\":1,\"instId\":\"unit\"}]}");
        // No popup is shown for the failed item, and only onFailed is called.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(1, calls.failed);
        assertEquals(0, calls.closed);
    }
}

/*
 * Robolectric tests of how the Strategy singleton picks ads. With no loaded config, AdManager.init
 * and getNextBanner are both expected to give an item of type 1. With a JSON config, 300
 * interstitial picks are expected to cover exactly the items that are neither for an installed
 * package nor weighted 0. Both tests read and set the singleton's public ads field directly.
 */
package me.melretix.opt.api;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import me.melretix.opt.model.AdItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StrategyTest {
    /**
     * Strategy is one shared instance, so clearing its ads keeps one test's config from reaching
     * the next.
     */
    @After
    public void forgetTheConfig() {
        Strategy.getInstance().ads = null;
    }

    @Test
    public void withoutConfigTheBuiltInAdMobItemIsPicked() {
        Strategy.getInstance().ads = null;
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals(1, AdManager.getInstance().interstitial.type);
        assertEquals(1, Strategy.getInstance().getNextBanner().type);
    }

    @Test
    public void anInstalledPromotedAppIsSkippedAndWeightsPickAmongTheRest() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // The test expects this install, made in Robolectric's package manager, to exclude the
        // first item despite its weight of 50.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Strategy.getInstance().initByJson("{\"ads\":[{\"type\":0,\"pkgName\":\"com.example.installed\",\"instWeight\":50},"
                + "{\"type\":0,\"pkgName\":\"com.example.promo\"},{\"type\":1,\"instWeight\":2},"
                + "{\"type\":0,\"pkgName\":\"com.example.never\",\"instWeight\":0}]}");
        AdItem[] ads = Strategy.getInstance().ads;
        Set<AdItem> picked = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            picked.add(Strategy.getInstance().getNextInterstitial());
        }
        assertEquals(new HashSet<>(Arrays.asList(ads[1], ads[2])), picked);
    }
}

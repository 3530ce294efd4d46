/*
 * Builds a ViewPager over HomePagerAdapter fed from the bundled template JSON, then appends a
 * three-template page and recounts. icons counts the views with tap listeners on every page the
 * pager has created, and with ViewPager's default offscreen limit of one, those pages include the
 * neighbours of the current page.
 */
package com.jaltezo.collage.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePagerAdapterTest {

    /** The template icons that the pager's pages show, counted by their tap listeners. */
    private static int icons(ViewPager pager) {
        // Children without click listeners are not counted, so only template icons add to the
        // total.
        int shown = 0;
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup grid = (ViewGroup) pager.getChildAt(p);
            for (int i = 0; i < grid.getChildCount(); i++) {
                shown += grid.getChildAt(i).hasOnClickListeners() ? 1 : 0;
            }
        }
        return shown;
    }

    @Test
    public void anAppendedPageFillsTheShortLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        HomePagerAdapter adapter = new HomePagerAdapter(activity, "file:///android_asset/json/tpl.json");
        MaterialList<Template> first = adapter.readCachedList();
        adapter.setData(first);
        pager.setAdapter(adapter);
        // Lets the pager create its page views before they are counted.
        AppHost.run(100);
        // The cached list gives 12 tappable icons on the pages the pager has created.
        assertEquals(12, icons(pager));

        MaterialList<Template> next = new MaterialList<Template>();
        // Reuses the first three templates as the appended page, so the expected total is 12 + 3 =
        // 15.
        next.items.addAll(first.items.subList(0, 3));
        adapter.appendData(next);
        AppHost.run(100);
        // After the append, the adapter reports two pages, and all 15 icons are on pages the pager
        // has created.
        assertEquals(2, adapter.getCount());
        assertEquals(15, icons(pager));
    }
}

/*
 * Checks the home screen's template pagers, that it loads templates on its own when started
 * directly, and that back finishes it. Where the outcome is visual, it checks drawn pixels. draw
 * renders a laid-out view into a bitmap of its own size. dots counts page-indicator dots as runs
 * of columns that hold any non-transparent pixel. icons counts the image cells on the pager's
 * first child that have a drawable. The main test goes from splash to home to editor, then checks
 * the editor's template id, its shape count, and which points of the drawn collage show the
 * empty-cell grey.
 */
package com.jaltezo.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.view.CollageEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /**
     * The view must already be measured, because createBitmap throws on a zero width or height.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Counts the dots that a page indicator draws: runs of painted columns. */
    private static int dots(View indicator) {
        Bitmap bitmap = draw(indicator);
        int count = 0;
        boolean inDot = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            boolean painted = false;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Any pixel with alpha above zero marks the whole column as painted, whatever its
                // colour.
                painted |= Color.alpha(bitmap.getPixel(x, y)) > 0;
            }
            // A dot is counted where a painted column follows an unpainted one. For example,
            // columns unpainted, unpainted, painted, painted, unpainted, painted give 2. A dot
            // touching x = 0 counts too, since inDot starts false.
            count += painted && !inDot ? 1 : 0;
            inDot = painted;
        }
        return count;
    }

    private static int icons(ViewPager pager) {
        // Only the pager's first child is inspected, and each of its children is cast to
        // ImageView.
        ViewGroup grid = (ViewGroup) pager.getChildAt(0);
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown += ((ImageView) grid.getChildAt(i)).getDrawable() != null ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void pagersShowTheTemplateIconsAndATapOpensTheEditorWithThatLayout() throws Exception {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppHost.run(1500);
        TemplateActivity home = (TemplateActivity) AppHost.next(splash);
        AppHost.run(1000);

        // json/tpl.json: 9 templates for the first pager, 3 drag templates for the second
        ViewPager normal = (ViewPager) home.findViewById(R.id.vpNormalTpl);
        ViewPager drag = (ViewPager) home.findViewById(R.id.diyTpl);
        assertEquals(2, normal.getAdapter().getCount());
        // Nine templates in two pages, with eight icons on the first, leave one for the second
        // page.
        assertEquals(8, icons(normal));
        assertEquals(2, dots(home.findViewById(R.id.vpNormalTplIndicator)));
        assertEquals(1, drag.getAdapter().getCount());
        // All three drag templates fit on a single page, which matches the one page and one
        // indicator dot asserted around this.
        assertEquals(3, icons(drag));
        assertEquals(1, dots(home.findViewById(R.id.vpDiyTplIndicator)));

        // the fourth icon: template 104, one wide cell over two square ones
        ((ViewGroup) normal.getChildAt(0)).getChildAt(3).performClick();
        MainActivity editor = (MainActivity) AppHost.next(home);
        AppHost.run(500);
        assertEquals(104, editor.template.id);
        CollageEditView collage = editor.getCollageEditView();
        assertEquals(3, collage.getCollage().getShapeCount());
        Bitmap shown = draw(collage);
        int w = shown.getWidth();
        int empty = 0xFFCCCCCC;
        // The points assume the drawn collage is at least as tall as it is wide, since w is used
        // for y too. (w/2, w/4) lies in the wide top cell, and (w/4, 3w/4) and (3w/4, 3w/4) lie in
        // the two lower cells, all still empty.
        assertEquals(empty, shown.getPixel(w / 2, w / 4));
        assertEquals(empty, shown.getPixel(w / 4, w * 3 / 4));
        assertEquals(empty, shown.getPixel(w * 3 / 4, w * 3 / 4));
        // (w/2, 3w/4) sits on the split between the lower cells and (w/4, w/2) on the line under
        // the top cell, so neither may be the empty grey.
        assertNotEquals(empty, shown.getPixel(w / 2, w * 3 / 4));
        assertNotEquals(empty, shown.getPixel(w / 4, w / 2));
    }

    @Test
    public void startedWithoutTheSplashItLoadsTheTemplatesItself() {
        // Built with no splash before it, it must still reach the same page counts as the main
        // test.
        TemplateActivity home = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        AppHost.run(1000);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vpNormalTpl)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.diyTpl)).getAdapter().getCount());
    }

    @Test
    public void backLeavesThroughTheAdCallback() {
        TemplateActivity home = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        AppHost.run(500);
        // Only a key-down is sent; that, followed by a short run, must leave the activity
        // finishing.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.run(100);
        assertTrue(home.isFinishing());
    }
}

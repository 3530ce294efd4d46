/*
 * Robolectric tests of the long-image strip, built by strip() inside a 720 x 1000 LongImageView
 * from the sample gallery. In row mode every photo is scaled to the narrowest width and stacked.
 * In column mode every photo is scaled to the lowest height and placed side by side. The view
 * zooms between fitting and filling and stops panning at the strip's ends. Other tests cover a
 * turned photo through replacement and added photos, and export on another thread when the strip
 * is too large or a photo was briefly unreadable.
 */
package com.jaltezo.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.jaltezo.collage.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageViewTest {

    private File gallery;

    @Before
    public void setUp() throws Exception {
        gallery = AppHost.installGallery();
    }

    /** Sample photos 0, 2, 4 are 400x300; 1, 3, 5 are 300x400. */
    private String photo(int i) {
        return "file://" + new File(gallery, (i < 4 ? "Camera/photo" : "Pictures/photo") + i + ".jpg").getPath();
    }

    /** A 720 x 1000 long image view showing the photos, as the long collage screen lays it out. */
    private CollageView strip(int... photos) {
        LongImageView view = new LongImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 720, 1000);
        String[] paths = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            paths[i] = photo(photos[i]);
        }
        view.setImagePaths(paths);
        return (CollageView) view.getCollage();
    }

    private static void assertSize(float width, float height, BitmapImageShape item) {
        assertEquals(width, item.getWidth(), 0.5f);
        assertEquals(height, item.getHeight(), 0.5f);
    }

    @Test
    public void rowsShareTheSmallestWidthAndColumnsTheSmallestHeight() {
        CollageView strip = strip(0, 1);
        // Photos 0 (400x300) and 1 (300x400) share the narrower width 300: the first becomes 300 x
        // 225 and the second stays 300 x 400, for 625 in total height. Filling the 720 px view
        // needs 720 / 300 = 2.4.
        assertSize(300, 225, strip.items.get(0));
        assertSize(300, 400, strip.items.get(1));
        assertEquals(2.4f, strip.getScaleX(), 0.001f);

        strip.toggleLayout();
        assertEquals(CollageView.LAYOUT_COLUMNS, strip.getLayoutMode());
        // Columns share the lower height 300: 400 x 300 and 225 x 300, for a total width of 400 +
        // 225 = 625.
        assertSize(400, 300, strip.items.get(0));
        assertSize(225, 300, strip.items.get(1));
        assertEquals(625, strip.getWidth());
    }

    @Test
    public void zoomStaysBetweenFitAndFillAndPanningStopsAtTheStripsEnds() {
        CollageView strip = strip(0, 1); // 300 x 625 in a 720 x 1000 view
        // A zoom of 10 is clamped to the fill scale 2.4.
        strip.scaleAt(10f, 360, 500);
        assertEquals(2.4f, strip.getScaleX(), 0.001f);
        strip.dragBy(0, -5000);
        // A strip 625 × 2.4 = 1500 tall in a 1000 view can scroll up only as far as a top of −500.
        assertEquals(1000 - 625 * 2.4f, strip.items.get(0).getDrawRect().top, 0.5f);
        strip.dragBy(0, 5000);
        assertEquals(0, strip.items.get(0).getDrawRect().top, 0.5f);

        strip.scaleAt(0.1f, 360, 500);
        // The smallest zoom fits the height: 1000 / 625 = 1.6. That makes the strip 480 wide and
        // centres it at (720 − 480) / 2 = 120.
        assertEquals(1.6f, strip.getScaleX(), 0.001f);
        assertEquals((720 - 300 * 1.6f) / 2, strip.items.get(0).getDrawRect().left, 0.5f);
    }

    @Test
    public void turnedPhotoKeepsItsShownRatioWhenReplacedOrWhenPhotosAreAdded() {
        CollageView strip = strip(0, 1);
        BitmapImageShape turned = strip.items.get(0);
        // Turning the 400x300 photo shows it as 300 x 400 in the 300-wide row.
        turned.rotate();
        assertSize(300, 400, turned);

        // Photo 2 is also 400x300, and the replacement keeps the turned shape at 300 x 400.
        strip.replaceItemImage(turned, photo(2));
        assertSize(300, 400, turned);

        // The added photo 4 goes to the end at 300 x 225, while the turned item stays first with
        // rotation 90 and its size.
        strip.addImages(new String[]{photo(4)});
        assertEquals(turned, strip.items.get(0));
        assertEquals(90, turned.getRotation());
        assertSize(300, 400, turned);
        assertSize(300, 225, strip.items.get(2));
    }

    /** Exports the strip as the save task does: on another thread, with the view's zoom reset. */
    private static Bitmap export(final CollageView strip) throws Exception {
        // Resetting the matrix first makes the export use the strip's own size rather than the
        // current zoom.
        strip.setMatrix(new Matrix());
        final Bitmap[] out = new Bitmap[1];
        Thread thread = new Thread(() -> out[0] = strip.exportBitmap(RuntimeEnvironment.getApplication()));
        thread.start();
        thread.join();
        return out[0];
    }

    @Test
    public void exportGivesNullWhenTheStripDoesNotFitInMemory() {
        CollageView huge = strip(1);
        // A 200000 x 200000 item is far too large for one bitmap, so export returns null instead
        // of a bitmap.
        huge.items.get(0).setWidth(200000);
        huge.items.get(0).setHeight(200000);
        assertNull(huge.exportBitmap(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void exportReadsAPhotoAgainAfterItCouldNotBeRead() throws Exception {
        CollageView strip = strip(0, 1);
        File photo = new File(gallery, "Camera/photo0.jpg");
        File away = new File(gallery, "away.jpg");
        // The rename must succeed for this test to mean anything. After the first export fails to
        // read the photo, moving it back lets the second export draw its red pixels.
        assertTrue(photo.renameTo(away)); // the first photo cannot be read during this export
        export(strip);
        assertTrue(away.renameTo(photo));
        int shown = export(strip).getPixel(10, 10);
        assertTrue(Color.red(shown) > Color.blue(shown) + 50);
    }
}

/*
 * Builds CollageLayout objects with LayoutUtils.createLayout from layered SVG, a margin and
 * colours, then checks drawing and rectangle handling. The border test draws the circle and
 * triangle cells of LayoutUtilsTest.SVG and samples pixels. The resize test uses three rectangular
 * cells to check edge lookups, setRects, and rebuilding the same layout from toLayoutData and
 * buildShapeSvg output.
 */
package com.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.syvilor.LayoutUtilsTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageLayoutTest {
    /**
     * On a 200x100 canvas, a (top) and b (bottom) split the left half into 100x50 cells, and c
     * fills the right half.
     */
    private static final String CELLS = "<svg width='200' height='100'>"
            + "<g id='a'><rect style='fill:#ccc;stroke:white;stroke-width:%' x='0' y='0' width='100' height='50'/></g>"
            + "<g id='b'><rect style='fill:#ccc;stroke:white;stroke-width:%' x='0' y='50' width='100' height='50'/></g>"
            + "<g id='c'><rect style='fill:#ccc;stroke:white;stroke-width:%' x='100' y='0' width='100' height='100'/></g></svg>";

    @Test
    public void bordersTakeTheMarginAndColourAndLeaveThePhotosClear() {
        // circle cell l10 (centre 50,50, r 40) and a triangle cell, margin 10
        CollageLayout layout = LayoutUtils.createLayout(LayoutUtilsTest.SVG, 10, 0xFFFFFF, 0xFF0000FF, true);
        // Unlike the all-rectangle layout below, a layout with circle and triangle cells reports
        // itself as not resizable.
        assertFalse(layout.isResizable());
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(b), 200, 100);
        // The circle's edge on row 50 is at x = 90. The blue band covers 87 to 90, while 80 inside
        // and 98 outside stay clear, as do the circle's centre and the triangle's interior.
        assertEquals(0xFF0000FF, b.getPixel(90, 50));
        assertEquals(0xFF0000FF, b.getPixel(87, 50));
        assertEquals(0, b.getPixel(80, 50));
        assertEquals(0, b.getPixel(98, 50));
        assertEquals(0, b.getPixel(50, 50));
        assertEquals(0, b.getPixel(180, 20));
    }

    @Test
    public void resizedRectsWriteBackAsTheSameLayout() {
        CollageLayout layout = LayoutUtils.createLayout(CELLS, 4, 0, 0, true);
        assertTrue(layout.isResizable());
        assertEquals(new RectF(0, 50, 100, 100), layout.getRect("b"));
        // These results give the edge codes: 2 at x = 100 matches the right edges of a and b, 1
        // matches c's left edge, 3 at y = 50 matches b's top and 4 matches a's bottom.
        assertEquals(Arrays.asList("a", "b"), layout.getKeysOnEdge(2, 100));
        assertEquals(Arrays.asList("c"), layout.getKeysOnEdge(1, 100));
        assertEquals(Arrays.asList("b"), layout.getKeysOnEdge(3, 50));
        assertEquals(Arrays.asList("a"), layout.getKeysOnEdge(4, 50));

        // The new rects widen a and b to 120 and start c at 120; getKey then finds c by its new
        // rect.
        List<RectF> rects = Arrays.asList(new RectF(0, 0, 120, 50), new RectF(0, 50, 120, 100), new RectF(120, 0, 200, 100));
        layout.setRects(rects);
        assertEquals("c", layout.getKey(rects.get(2)));
        // The resized layout written as SVG and parsed again keeps the keys in order, the exact
        // rects and resizability.
        CollageLayout back = LayoutUtils.createLayout(layout.toLayoutData(200, 100, 6, 6), 4, 0, 0, true);
        assertEquals(Arrays.asList("a", "b", "c"), back.getKeys());
        assertEquals(rects, new ArrayList<>(back.getRects()));
        assertTrue(back.isResizable());

        RectF rect = new RectF(12, 8, 80.5f, 60);
        // Fractional coordinates such as 80.5 survive buildShapeSvg and parsing.
        assertEquals(rect, LayoutUtils.createLayout(CollageLayout.buildShapeSvg(rect, "k", 200, 100, 0, 0), 4, 0, 0, true).getRect("k"));
    }
}

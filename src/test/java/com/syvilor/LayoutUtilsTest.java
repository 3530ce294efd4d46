/*
 * Tests LayoutUtils' handling of layered SVG: the order of layer keys, each layer parsed by
 * parseSvg into an SvgDrawable mask, outline colour replacement, and round trips of rectangle SVGs
 * and sizes. SVG is public so that CollageLayoutTest can reuse it. Masks are drawn at 200x100 and
 * at 400x200 to show that shapes scale with the target size.
 */
package com.syvilor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In SVG, the hidden bounds_l2 group supplies l2's content bounds, l10 is a circle, l2 a triangle
 * and l1 a small square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutUtilsTest {
    // ids out of sorted order; l1 is moved by its transform from (0,40) to (100,90)
    public static final String SVG = "<svg width='200px' height='100px'>"
            + "<g id='bounds_l2' display='none'><rect x='110' y='10' width='80' height='80'/></g>"
            + "<g id='l10'><circle style='fill:#ccc;stroke:white;stroke-width:%' cx='50' cy='50' r='40'/></g>"
            + "<g id='l2'><polygon style='fill:#ccc;stroke:white;stroke-width:%' points='100,0 200,0 200,100'/></g>"
            + "<g id='l1' transform='translate(100,50)'><rect style='fill:#ccc' x='0' y='40' width='10' height='10'/></g></svg>";

    /**
     * Each draw starts from a clear bitmap, so a pixel's alpha shows only what the drawable
     * painted.
     */
    static Bitmap draw(SvgDrawable d, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b), w, h);
        return b;
    }

    static void assertAlpha(int alpha, Bitmap b, int x, int y) {
        // The unsigned shift yields alpha as 0 to 255 regardless of the sign bit.
        assertEquals("alpha at " + x + "," + y, alpha, b.getPixel(x, y) >>> 24);
    }

    @Test
    public void oneCellPerLayerInDocumentOrderWithoutBoundsGroups() {
        // Layers keep document order, not sorted order, and the display='none' bounds group is not
        // a layer; com.layout's getShapeKeys must give the same list.
        assertEquals(Arrays.asList("l10", "l2", "l1"), new ArrayList<>(LayoutUtils.parseLayers(SVG)));
        assertEquals(new ArrayList<>(LayoutUtils.parseLayers(SVG)), new ArrayList<>(com.layout.LayoutUtils.getShapeKeys(SVG)));
        // l2's bounds come from bounds_l2 (110, 10, 80x80 gives 110..190 by 10..90), not from the
        // triangle's 100..200 by 0..100.
        assertEquals(new RectF(110, 10, 190, 90), LayoutUtils.parseSvg(SVG, "l2", 4, true).getContentBounds());
    }

    @Test
    public void eachLayerIsAMaskOfItsShapeAtAnySize() {
        SvgDrawable circle = LayoutUtils.parseSvg(SVG, "l10", 4, true);
        Bitmap small = draw(circle, 200, 100);
        // At 200x100, the circle's centre is opaque, while a corner outside it and a point in the
        // triangle's area are clear.
        assertAlpha(255, small, 50, 50);
        assertAlpha(0, small, 5, 5);
        assertAlpha(0, small, 180, 20);
        // At 400x200 everything doubles: centre (100, 100), radius 80, so x = 170 is 70 from the
        // centre (inside) and x = 190 is 90 (outside).
        Bitmap big = draw(circle, 400, 200);
        assertAlpha(255, big, 170, 100);
        assertAlpha(0, big, 190, 100);

        // The scaled triangle is (200,0), (400,0), (400,200), bounded by the line y = x - 200.
        // (360, 40) lies above it and is inside; (240, 160) lies below it and (100, 100) is left
        // of the shape.
        Bitmap triangle = draw(LayoutUtils.parseSvg(SVG, "l2", 4, true), 400, 200);
        assertAlpha(255, triangle, 360, 40);
        assertAlpha(0, triangle, 240, 160);
        assertAlpha(0, triangle, 100, 100);

        // The square at (0, 40) shifted by translate(100, 50) covers 100..110 by 90..100, so (105,
        // 95) is filled and the untransformed spot (5, 45) is clear.
        Bitmap moved = draw(LayoutUtils.parseSvg(SVG, "l1", 4, true), 200, 100);
        assertAlpha(255, moved, 105, 95);
        assertAlpha(0, moved, 5, 45);
    }

    @Test
    public void highlightDrawsTheOutlineInTheReplaceColour() {
        // The white stroke is drawn in 0xFF00FF with full alpha added, at the circle's edge x =
        // 90; the fill and the outside stay clear.
        Bitmap b = draw(LayoutUtils.parseSvg(SVG, "l10", 6, 0xFFFFFF, 0xFF00FF, true), 200, 100);
        assertEquals(0xFFFF00FF, b.getPixel(90, 50));
        assertEquals(0, b.getPixel(50, 50));
        assertEquals(0, b.getPixel(180, 20));
    }

    @Test
    public void rectSvgParsesBackToTheSameRectangle() {
        RectF rect = new RectF(10.5f, 20, 110, 70.25f);
        // Fractional edges (10.5, 70.25) must parse back exactly, and the declared size must read
        // as 200x100.
        String svg = SvgRenderer.createRectSvg(rect, "cell", 200, 100, 8, 8);
        assertEquals(Arrays.asList("cell"), new ArrayList<>(LayoutUtils.parseLayers(svg)));
        assertEquals(rect, LayoutUtils.parseSvg(svg, "cell", 4, true).getContentBounds());
        assertArrayEquals(new int[] {200, 100}, LayoutUtils.getSvgSize(svg));
    }

    @Test
    public void svgSizeReadsUnitsAndFallsBackWithoutThrowing() {
        // At 96 units per inch, 2in is 192 and 96pt is 96 * 96 / 72 = 128. Fractions round up: 1cm
        // is 37.8, giving 38, and 10.2 gives 11.
        assertArrayEquals(new int[] {192, 128}, LayoutUtils.getSvgSize("<svg width='2in' height='96pt'/>"));
        assertArrayEquals(new int[] {38, 11}, LayoutUtils.getSvgSize("<svg width='1cm' height='10.2'/>"));
        // A missing width, percentage sizes and text that is not XML all return 128x128 instead of
        // throwing.
        int[] fallback = {128, 128};
        assertArrayEquals(fallback, LayoutUtils.getSvgSize("<svg height='50'/>"));
        assertArrayEquals(fallback, LayoutUtils.getSvgSize("<svg width='100%' height='100%'/>"));
        assertArrayEquals(fallback, LayoutUtils.getSvgSize("not xml"));
    }
}

package com.jaltezo.collage.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jaltezo.collage.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Drawing a shape sticker: one without an SVG, and a new fill colour after the first draw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SvgStickerTest {

    private CollageEditView view;

    @Before
    public void setUp() throws Exception {
        view = AppHost.openEditor(1).getCollageEditView();
    }

    /** A 200px square sticker at (100, 100) with no photo. */
    private SvgSticker sticker(String svg) {
        SvgSticker s = new SvgSticker(view);
        s.setSource(svg, null, null, 200, 200);
        // An identity matrix with a display rect of (100, 100, 300, 300) puts the sticker's pixels
        // straight into view coordinates.
        s.init(new Matrix(), new Rect(0, 0, view.getWidth(), view.getHeight()), new RectF(100, 100, 300, 300));
        return s;
    }

    private Bitmap draw(SvgSticker s) {
        // The bitmap is view-sized so the sticker's display coordinates can be read off directly.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        s.drawContent(new Canvas(b));
        return b;
    }

    @Test
    public void stickerWithoutAnSvgDrawsNothing() {
        // 0 is a fully clear pixel: nothing is drawn at the sticker's centre.
        assertEquals(0, draw(sticker("")).getPixel(200, 200));
    }

    /** The colour paints the white stroke of the built rectangle, 5px wide at the left edge. */
    @Test
    public void newFillColourShowsAfterTheFirstDraw() {
        SvgSticker s = sticker(SvgSticker.buildSvg(1));
        s.setBgPath("color://#FF0000");
        // x = 102 lies inside the 5px stroke at the left edge, which runs from 100 to 105.
        assertEquals(Color.RED, draw(s).getPixel(102, 200));
        s.setBgPath("color://#0000FF");
        // A second colour must replace the first one, not be kept from the earlier draw.
        assertEquals(Color.BLUE, draw(s).getPixel(102, 200));
    }
}

/*
 * Builds a TextSticker directly on the editor's CollageEditView, draws it into fresh transparent
 * bitmaps with drawContent and inspects the pixels. The tests cover a colour and an image
 * background behind the text, and text that stays within its own bounds when a background path
 * enlarges the sticker. They also check that the font survives toData/fromData and setContainer
 * onto a host twice the size, with the ink scaling to match, and that several move events over the
 * text start exactly one activity.
 */
package com.jaltezo.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A text sticker's background, where its text is drawn, its copy for another host, and a drag over it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextStickerTest {

    /**
     * setUp recreates these for each test; the sticker is not added to the collage, only laid out
     * against the view.
     */
    private MainActivity editor;
    private CollageEditView view;
    private TextSticker sticker;

    /** "Hi" in the default black 24dp text, centred in the editor. */
    @Before
    public void setUp() throws Exception {
        editor = AppHost.openEditor(1);
        view = editor.getCollageEditView();
        sticker = new TextSticker(view);
        // Laying out the text sets bounds, which the tests read as the text's own area.
        sticker.layoutText(null, "Hi");
    }

    /**
     * Every pixel of a new ARGB_8888 bitmap starts clear, so anything with alpha above 0 was drawn
     * by the sticker.
     */
    private static Bitmap draw(BaseSticker s, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        s.drawContent(new Canvas(b));
        return b;
    }

    /** The box around the drawn (not fully clear) pixels. */
    private static Rect ink(Bitmap b) {
        // The rect starts inverted (left and top at the far edges, right and bottom at -1), so ink
        // pixels pull its edges in; with no ink at all it stays inverted.
        Rect r = new Rect(b.getWidth(), b.getHeight(), -1, -1);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (Color.alpha(b.getPixel(x, y)) > 0) {
                    r.union(x, y);
                }
            }
        }
        return r;
    }

    @Test
    public void backgroundColourAndImageShowBehindTheText() throws Exception {
        sticker.setBgPath("color://#FF0000");
        // Centre x is taken two pixels above the bottom of the bounds, where only background
        // should show.
        int x = (int) sticker.bounds.centerX();
        int y = (int) sticker.bounds.bottom - 2; // below the baseline: no ink of "Hi"
        assertEquals(Color.RED, draw(sticker, view.getWidth(), view.getHeight()).getPixel(x, y));

        // An 8x8 solid blue PNG is written to the cache dir and used as the image background.
        File png = new File(editor.getCacheDir(), "blue.png");
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sticker.setBgPath("file://" + png.getPath());
        // The result of the first draw is not checked. After 500 ms of AppHost time a second draw
        // is expected to show the blue image at the same point.
        draw(sticker, view.getWidth(), view.getHeight());
        AppHost.run(500);
        assertEquals(Color.BLUE, draw(sticker, view.getWidth(), view.getHeight()).getPixel(x, y));
    }

    @Test
    public void textStaysInItsBoundsWhenTheBackgroundWidensTheSticker() {
        RectF text = new RectF(sticker.bounds);
        // No file exists at this path, yet the assert shows that setting it alone grows the bounds
        // by more than 10px on the left and top.
        sticker.setBgPath("file:///none/bg__w100_h100_l20_t20_r20_b20_.png");
        assertTrue(sticker.bounds.left < text.left - 10 && sticker.bounds.top < text.top - 10);

        Rect ink = ink(draw(sticker, view.getWidth(), view.getHeight()));
        // The failure message prints both rects; only the left and top edges are compared with the
        // saved text bounds.
        assertTrue(ink + " in " + text, ink.left >= text.left && ink.top >= text.top);
    }

    /** The copy is what a save at twice the size draws. */
    @Test
    public void restoredAndCopiedTextKeepsItsFontAndIsDrawn() {
        // A NullCollageView twice the view's size serves as the other host for the copies.
        NullCollageView twice = new NullCollageView(view, view.getWidth() * 2, view.getHeight() * 2);
        sticker.setFont("dejavuserif", FontCache.getTypeface(editor, "dejavuserif"));
        // The round trip goes through toData(0) and fromData at scale 1, and the restored sticker
        // is then moved to the doubled host; the font name must survive both steps.
        TextSticker restored = TextSticker.fromData(view, sticker.toData(0), 1f);
        assertEquals("dejavuserif", ((TextSticker) restored.setContainer(twice)).toData(0).fontName);

        // The Typeface comes from Typeface.create rather than FontCache, so the copy must carry
        // the object itself, which assertSame checks.
        Typeface system = Typeface.create(Typeface.SERIF, Typeface.ITALIC); // a font of the system tab
        sticker.setFont("Serif Italic", system);
        Rect ink = ink(draw(sticker, view.getWidth(), view.getHeight()));
        TextSticker copy = (TextSticker) sticker.setContainer(twice);
        assertSame(system, copy.textPaint.getTypeface());
        Rect copyInk = ink(draw(copy, view.getWidth() * 2, view.getHeight() * 2));
        // At twice the size the ink's left edge and width should double, within 4px.
        assertEquals(ink.left * 2, copyInk.left, 4);
        assertEquals(ink.width() * 2, copyInk.width(), 4);
    }

    @Test
    public void dragAcrossTheTextOpensOneEditor() {
        // The empty loop drains activities started earlier, so the count below sees only those
        // caused by the moves.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        float x = sticker.getCenter().x;
        float y = sticker.getCenter().y;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Three move events, 20 ms apart, step 2px right from the sticker's centre.
            sticker.onActionMove(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + i * 2, y, 0));
        }
        int opened = 0;
        while (shadowOf(editor).getNextStartedActivity() != null) {
            opened++;
        }
        // Three moves must still open the editor only once.
        assertEquals(1, opened);
    }
}

/*
 * Robolectric tests of touch gestures on a two-cell collage opened by AppHost.openEditor. The
 * gestures are panning and zooming a photo, swapping photos with a long press, and dragging the
 * cell border. Other tests check which stickers survive a new template, and whether the background
 * and the photos still draw in collages rebuilt from the template or copied off-screen.
 * Coordinates are in pixels of the 720 px wide view, which is 360dp at xhdpi. Checks on rendered
 * pixels use shown(), which renders, waits and renders again, so the bitmap they test is taken
 * after the wait.
 */
package com.jaltezo.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.model.ImageStickerData;
import com.jaltezo.collage.model.Template;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Gestures on the collage's cells, and what a new template keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageEditViewTest {

    private static final String STICKER = "file:///android_asset/sticker/s1.png";

    private MainActivity editor;
    private CollageEditView view;
    private SvgShape left;
    private SvgShape right;

    /** Two cells side by side, 360px wide each, holding a 400x300 and a 300x400 photo. */
    @Before
    public void setUp() throws Exception {
        editor = AppHost.openEditor(2);
        view = editor.getCollageEditView();
        shown();
        left = view.getCollage().getShapes().get(0);
        right = view.getCollage().getShapes().get(1);
    }

    private Bitmap shown() {
        view.getCollage().render(editor);
        AppHost.run(800);
        return view.getCollage().render(editor);
    }

    /** Two fingers on the view, moved apart or together. */
    private void pinch(float x, float y0, float y1, float spread) {
        long down = SystemClock.uptimeMillis();
        // Pointer 0 keeps the default id and pointer 1 gets id 1; the index shift in actions names
        // pointer 1 as the one going down and up.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Five events: the first finger down, the second down, one move, the second up, then the
        // first up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            at[0].x = at[1].x = x;
            // The first two events use the start positions. Later ones move finger 0 up and finger
            // 1 down by spread, so the gap grows by 2 × spread.
            at[0].y = i < 2 ? y0 : y0 - spread;
            at[1].y = i < 2 ? y1 : y1 + spread;
            // Only the first down and the last up carry a single pointer.
            int pointers = i == 0 || i == 4 ? 1 : 2;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], pointers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        AppHost.run(500);
    }

    @Test
    public void dragPansAndPinchZoomsThePhotoInsideItsCell() {
        int middle = shown().getPixel(180, 360); // the photo's white disc sits in the middle of its cell
        assertTrue(Color.red(middle) > 240 && Color.blue(middle) > 240);
        RectF start = new RectF(left.getImageRect()); // the 400x300 photo fills the cell's height, so it can move sideways
        // The photo's left edge is expected to move by 50 for this 50 px sideways drag, while its
        // top cannot move because the photo fills the cell's height.
        AppHost.drag(view, 0, 200, 300, 180, 300, 150, 300);
        assertEquals(start.left + 50, left.getImageRect().left, 0.5f);
        // A drag of 380 px would overshoot, so the left edge stops at 0.
        AppHost.drag(view, 0, 20, 300, 400, 300); // no further than the photo's edge
        assertEquals(0f, left.getImageRect().left, 0f);
        assertEquals(start.top, left.getImageRect().top, 0f);

        // A gap of 100 widened to 200 doubles the zoom to 2. A gap of 300 widened to 900 would
        // triple that to 6, but the assertion of 3 shows the zoom is capped at 3. The right cell
        // keeps zoom 1 throughout.
        pinch(150, 300, 400, 50);
        assertEquals(2f, left.getZoom(), 0.01f);
        pinch(150, 200, 500, 300);
        assertEquals(3f, left.getZoom(), 0f);
        assertEquals(1f, right.getZoom(), 0f);
    }

    @Test
    public void longPressAndDragSwapsTwoCellsPhotos() {
        String a = left.getImagePath();
        String b = right.getImagePath();
        // An 800 hold before moving from the left cell's middle (150) to the right cell's (550)
        // makes this a long-press drag that exchanges the two image paths.
        AppHost.drag(view, 800, 150, 300, 400, 300, 550, 300);
        assertEquals(b, left.getImagePath());
        assertEquals(a, right.getImagePath());
    }

    @Test
    public void draggingTheBorderResizesBothCellsButNoneBelow40dp() {
        // The shared border at 360 is dragged to 460, so x = 440 still belongs to the left cell
        // and shows its red photo.
        AppHost.drag(view, 0, 360, 500, 400, 500, 460, 500);
        assertSame(left, view.getCollage().findShapeAt(440, 300));
        assertSame(right, view.getCollage().findShapeAt(480, 300));
        int shown = shown().getPixel(440, 150);
        assertTrue(Color.red(shown) > Color.blue(shown) + 50); // the left cell's red photo

        // Moving the border to 700 would leave the right cell 20 px wide, under 40dp = 80 px at
        // xhdpi. The right cell still covers x = 480, so the border did not get that close.
        AppHost.drag(view, 0, 460, 500, 700, 500); // would leave the right cell 20px wide
        assertSame(right, view.getCollage().findShapeAt(480, 300));
    }

    @Test
    public void aNewTemplateKeepsItsOwnStickersAndTheUsersButNotTheOldTemplatesPhotoStickers() {
        Template[] two = BaseApplication.getInstance().getTemplateListForCount(2).toArray(new Template[0]);
        Template withPhotoSticker = two[0].copy();
        // Adds an SVG sticker made from the left cell's photo path; after applying this template
        // it is the first sticker.
        withPhotoSticker.addSvgSticker(Collections.singletonList(left.getImagePath()));
        view.applyTemplate(withPhotoSticker);
        ImageSticker users = new ImageSticker(view);
        users.setSource(STICKER, 100, 100);
        users.init(new Matrix(), new Rect(0, 0, 720, 720), new RectF(0, 0, 100, 100));
        // Selecting the user's sticker adds it to the collage, where it is later expected as the
        // last sticker.
        view.onStickerSelected(users);
        assertTrue(view.getCollage().stickers.getFirst() instanceof SvgSticker);

        Template withOwnSticker = two[1].copy();
        ImageStickerData own = new ImageStickerData();
        own.url = STICKER;
        own.right = own.bottom = 100;
        own.alpha = 255;
        withOwnSticker.addImageSticker(own);
        view.applyTemplate(withOwnSticker);

        // After the second template only two stickers remain: the template's own image sticker
        // first, and the user's sticker last. The photo SVG sticker from the earlier template is
        // gone.
        assertEquals(2, view.getCollage().stickers.size());
        assertSame(users, view.getCollage().stickers.getLast());
        assertTrue(view.getCollage().stickers.getFirst() instanceof ImageSticker);
        assertFalse(view.getCollage().stickers.getFirst() == users);
    }

    @Test
    public void theEditorShowsItsTemplateAfterTheFirstLayoutPass() {
        Intent intent = new Intent(editor, MainActivity.class)
                .putExtra("template", BaseApplication.getInstance().getTemplateListForCount(2).get(0));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppHost.run(100);
        // The new editor's collage view is 720 px wide (360dp at xhdpi) and already has a collage
        // once the first layout pass and a 100 ms wait have run.
        assertEquals(720, opened.getCollageEditView().getWidth());
        assertNotNull(opened.getCollageEditView().getCollage());
    }

    @Test
    public void aCollageMadeFromTheSavedTemplateKeepsItsFlatBackgroundColour() {
        view.setCollageBgPath("color://#0000ff");
        Collage reloaded = new Collage(view, view.getTemplate(), 720, 720);
        assertEquals(Color.BLUE, reloaded.render(editor).getPixel(1, 1));
    }

    /** Renders as a save does: on another thread, through an off-screen host. */
    private Bitmap offscreen(final Collage collage) throws Exception {
        // A one-element array carries the bitmap out of the lambda; join() both waits for the
        // render and makes the write visible to this thread.
        final Bitmap[] out = new Bitmap[1];
        Thread thread = new Thread(() -> out[0] = collage.render(editor));
        thread.start();
        thread.join();
        return out[0];
    }

    @Test
    public void anOffscreenCopyDrawsThePhotoAgainAfterAZoom() throws Exception {
        // The copy is bound to a 720 x 720 NullCollageView instead of the live view; zooming its
        // first cell must still let the next off-screen render draw the red photo.
        Collage copy = view.getCollage().copy(new NullCollageView(view, 720, 720));
        int first = offscreen(copy).getPixel(180, 100);
        assertTrue(Color.red(first) > Color.blue(first) + 50);
        copy.getShapes().get(0).setZoom(2f);
        int zoomed = offscreen(copy).getPixel(180, 100);
        assertTrue(Color.red(zoomed) > Color.blue(zoomed) + 50);
    }
}

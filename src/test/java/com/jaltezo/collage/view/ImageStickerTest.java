/*
 * Drives a clip-art sticker in the collage editor with simulated drags and bottom-bar taps, then
 * checks its display rect, width, rotation, lock state, place in the sticker list and alpha. setUp
 * leaves every test with the sticker selected and a BottomBarFragment shown. The pixel positions
 * below assume the xhdpi 360x640dp screen set by @Config, where the sticker starts centred at
 * (360, 360), so its rect runs from 260 to 460 on both axes.
 */
package com.jaltezo.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.fragment.BottomBarFragment;
import com.jaltezo.collage.fragment.CollageBottomBarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A clip-art sticker: its handles, and the bar that selecting it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageStickerTest {

    /**
     * setUp rebuilds these before each test, so no test sees another's sticker.
     */
    private MainActivity editor;
    private CollageEditView view;
    private ImageSticker sticker;

    /** Adds the first clip art from the sticker tab (200px, centred) and taps it. */
    @Before
    public void setUp() throws Exception {
        editor = AppHost.openEditor(2);
        view = editor.getCollageEditView();
        // Index 2 of the bottom list and index 0 of the material list are the positions the
        // sticker tab and its first clip art hold in those lists.
        tap(R.id.bottom_list, 2);
        tap(R.id.material_list, 0);
        // Back returns from the picker to the editor so the next drag lands on the collage view.
        editor.onBackPressed();
        // A drag with a single point acts as a tap, here on the sticker's centre, which selects
        // it.
        AppHost.drag(view, 0, 360, 360);
        // A newly added sticker is appended, so it is the last in the list.
        sticker = (ImageSticker) view.getCollage().stickers.getLast();
        assertTrue(sticker.isSelected());
        assertTrue(bar() instanceof BottomBarFragment);
    }

    private Object bar() {
        return editor.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout);
    }

    private void tap(int listId, int i) {
        AppHost.tapItem(editor, listId, i);
    }

    /**
     * Left and top come from displayRect and width from getWidth, each within half a pixel; the
     * cast means every sticker passed must be a BaseSticker.
     */
    private void assertRect(float left, float top, float width, Sticker s) {
        assertEquals(left, ((BaseSticker) s).displayRect.left, 0.5f);
        assertEquals(top, ((BaseSticker) s).displayRect.top, 0.5f);
        assertEquals(width, s.getWidth(), 0.5f);
    }

    @Test
    public void dragMovesItAndTheHandleScalesAndRotatesIt() {
        // Moving the touch by (40, 20) shifts the rect from (260, 260) to (300, 280) and puts the
        // centre at (400, 380).
        AppHost.drag(view, 0, 360, 360, 380, 370, 400, 380);
        assertRect(300, 280, 200, sticker);

        // The bottom-right handle is 141px from the centre at (500, 480) and 283px at (600, 580).
        // The distance doubles, so the width goes from 200 to 400 and left becomes 400 - 200 =
        // 200. The direction stays at 45 degrees, so there is no rotation.
        AppHost.drag(view, 0, 500, 480, 550, 530, 600, 580); // away from the centre (400, 380)
        assertRect(200, 180, 400, sticker);
        assertEquals(0f, sticker.getRotation(), 0f);

        // The vector from the centre goes from (200, 200) to (-200, 200), a 90 degree turn at the
        // same 283px radius, so the size and the asserted rect do not change.
        AppHost.drag(view, 0, 600, 580, 400, 663, 200, 580); // a quarter turn around the centre
        assertEquals(90f, sticker.getRotation(), 0.5f);
        assertRect(200, 180, 400, sticker);
    }

    @Test
    public void topRightHandleLocksAndTopLeftHandleDeletes() {
        // (460, 260) is the top-right corner of the starting rect.
        AppHost.drag(view, 0, 460, 260);
        assertTrue(sticker.isLocked()); // locked
        // The sticker is locked, so the drag leaves it at (260, 260) instead of shifting it by
        // (80, 90).
        AppHost.drag(view, 0, 300, 330, 340, 380, 380, 420);
        assertRect(260, 260, 200, sticker);

        AppHost.drag(view, 0, 460, 260);
        assertFalse(sticker.isLocked());
        // (260, 260) is the top-left corner; deleting the only sticker empties the list and swaps
        // the bar back to the collage bar.
        AppHost.drag(view, 0, 260, 260);
        assertTrue(view.getCollage().stickers.isEmpty());
        assertTrue(bar() instanceof CollageBottomBarFragment);
    }

    @Test
    public void barRotatesTiltsNudgesCopiesOrdersAndFades() {
        // On this bar, index 4 turns the sticker by 90 degrees, and indexes 5 and 6 tilt it by -5
        // and +5 degrees.
        tap(R.id.bottom_common_list, 4);
        assertEquals(90f, sticker.getRotation(), 0f);
        tap(R.id.bottom_common_list, 5);
        assertEquals(85f, sticker.getRotation(), 0f);
        tap(R.id.bottom_common_list, 6);
        assertEquals(90f, sticker.getRotation(), 0f);
        tap(R.id.bottom_common_list, 7); // up
        tap(R.id.bottom_common_list, 9); // left
        // Each nudge is 10px, so up and left take (260, 260) to (250, 250); down and right undo
        // it.
        assertRect(250, 250, 200, sticker);
        tap(R.id.bottom_common_list, 8); // down
        tap(R.id.bottom_common_list, 10); // right
        assertRect(260, 260, 200, sticker);

        // Index 3 copies the sticker. The copy becomes the focus, is appended last, is offset by
        // 10px to (270, 270) and keeps the 90 degree rotation.
        tap(R.id.bottom_common_list, 3);
        Sticker copy = view.getFocusSticker();
        assertNotSame(sticker, copy);
        assertSame(copy, view.getCollage().stickers.getLast());
        assertRect(270, 270, 200, copy);
        assertEquals(90f, copy.getRotation(), 0f);
        tap(R.id.bottom_common_list, 0); // drop: drawn first
        assertSame(copy, view.getCollage().stickers.getFirst());
        tap(R.id.bottom_common_list, 1); // rise: drawn last
        assertSame(copy, view.getCollage().stickers.getLast());

        // Index 2 shows the alpha SeekBar, which starts full at 255. Setting it changes only the
        // focused copy, so the original keeps 255.
        tap(R.id.bottom_common_list, 2);
        SeekBar alpha = (SeekBar) editor.findViewById(R.id.alpha_dsb);
        assertEquals(255, alpha.getProgress());
        alpha.setProgress(100);
        assertEquals(100, copy.getAlpha());
        assertEquals(255, sticker.getAlpha());
    }
}

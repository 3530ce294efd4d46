/*
 * Opens an editor through AppHost.openEditor(2) and works the main bottom bar by list position: 0
 * layout, 2 stickers, 3 background, 4 frame, 5 margin, 6 ratio. It then checks the rendered
 * collage pixel by pixel. shown renders twice around an 800 ms run, so images requested by the
 * first render are drawn by the second. back and the short runs after taps let the bar switch
 * panels between steps.
 */
package com.jaltezo.collage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toolbar;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.view.Collage;
import com.jaltezo.collage.view.ImageSticker;
import com.jaltezo.collage.view.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The main bar's panels (template, sticker, background, frame, margin, ratio) and the shuffle menu item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageBottomBarFragmentTest {

    private MainActivity editor;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh editor; the shuffle test compares its layouts with the two-photo
        // templates.
        editor = AppHost.openEditor(2);
    }

    private void tap(int listId, int i) {
        AppHost.tapItem(editor, listId, i);
    }

    private SeekBar slider(int id) {
        // Looks in whichever fragment fills the bottom bar right now, so the margin panel must be
        // open before a slider is read.
        return (SeekBar) editor.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout).getView().findViewById(id);
    }

    private Collage collage() {
        return editor.getCollageEditView().getCollage();
    }

    /** What the save renders (the editor draws the same), once the images it asks for have loaded. */
    private Bitmap shown() {
        // The first render only starts the image loads, and its bitmap is thrown away.
        collage().render(editor);
        AppHost.run(800);
        return collage().render(editor);
    }

    /** Picks colour i on the background panel's colour bar. */
    private void colour(int i) {
        ((SeekBar) ((ViewGroup) editor.findViewById(R.id.seekbar_background)).getChildAt(1)).setProgress(i);
    }

    private void back() {
        // Runs 500 ms after back so the bar has returned before the next tap.
        editor.onBackPressed();
        AppHost.run(500);
    }

    @Test
    public void layoutTabListsTemplatesOfPhotoCountAndKeepsPhotosBackgroundFrameAndStickers() {
        // Sets a background colour, the first frame and a sticker first, so that the layout change
        // below can be checked to keep all three.
        tap(R.id.bottom_list, 3);
        colour(2); // #F44336
        back();
        tap(R.id.bottom_list, 4);
        tap(R.id.item_list, 0);
        back();
        tap(R.id.bottom_list, 2);
        tap(R.id.material_list, 0);
        back();
        // Recorded before the layout change, for comparison after it.
        List<String> photos = collage().getImageUrls();
        String frame = collage().getFrameUrl();

        tap(R.id.bottom_list, 0);
        ViewGroup templates = (ViewGroup) editor.findViewById(R.id.imageTemplatesListView);
        assertEquals(3, templates.getChildCount()); // json/tpl_2.json
        tap(R.id.imageTemplatesListView, 1); // two rows, one above the other

        Bitmap shown = shown();
        assertEquals(0xFFF44336, shown.getPixel(60, 360)); // the colour fills the new gap
        assertEquals(photos, collage().getImageUrls());
        assertEquals(frame, collage().getFrameUrl());
        // The sticker placed in the middle at (360, 360) is still there on the new layout.
        assertTrue(collage().findStickerAt(360, 360) instanceof ImageSticker);
    }

    @Test
    public void shuffleAppliesARandomTemplateOfTheSamePhotoCount() {
        List<String> layouts = new ArrayList<>();
        // Collects the layout of every two-photo template, the only layouts that shuffle may pick.
        for (Template t : BaseApplication.getInstance().getTemplateListForCount(2)) {
            layouts.add(t.layoutData);
        }
        List<String> photos = collage().getImageUrls();
        Collage before = collage();

        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_shuffle, 0);
        AppHost.run(500);

        // Shuffle replaces the Collage object rather than changing the old one.
        assertNotSame(before, collage());
        assertTrue(layouts.contains(collage().toTemplate().layoutData));
        assertEquals(photos, collage().getImageUrls());
    }

    @Test
    public void marginAndRadiusSlidersWidenGapsAndRoundEveryCorner() {
        tap(R.id.bottom_list, 3);
        colour(1); // black
        back();
        tap(R.id.bottom_list, 5);
        slider(R.id.seekbar_scale).setProgress(20); // 20dp = 40px
        slider(R.id.seekbar_rotation).setProgress(30); // 60px

        Bitmap shown = shown();
        // With a 40 px margin, the outer gap is 20 px and the gap between the two side-by-side
        // cells spans 340..380 around x = 360. At the right edge, x 690 is photo and x 710 is in
        // the 700..720 gap.
        assertEquals(40f, collage().getMargin(), 0f);
        assertEquals(60, collage().getRound());
        assertEquals(Color.BLACK, shown.getPixel(10, 150)); // outer gap: half the margin
        assertNotEquals(Color.BLACK, shown.getPixel(30, 150));
        // (30, 30) lies inside the cell's square bounds but outside the arc of the 60 px corner
        // radius.
        assertEquals(Color.BLACK, shown.getPixel(30, 30)); // cut off by the rounded corner
        assertEquals(Color.BLACK, shown.getPixel(342, 150)); // the margin between the cells
        assertEquals(Color.BLACK, shown.getPixel(378, 150));
        assertNotEquals(Color.BLACK, shown.getPixel(386, 150));
        assertNotEquals(Color.BLACK, shown.getPixel(690, 400));
        assertEquals(Color.BLACK, shown.getPixel(710, 400));
    }

    @Test
    public void theSevenRatiosResizeTheCollage() {
        tap(R.id.bottom_list, 6);
        float[] ratios = {1f, 2f / 3, 3f / 2, 3f / 4, 4f / 3, 9f / 16, 16f / 9}; // height / width
        for (int i = 0; i < ratios.length; i++) {
            ViewGroup list = (ViewGroup) editor.findViewById(R.id.scroll_layout);
            Drawable icon = ((ImageView) list.getChildAt(i).findViewById(R.id.item_bottom_ratio_icon)).getDrawable();
            // The icon's aspect must match the ratio the tap applies, within 0.02.
            assertEquals(ratios[i], (float) icon.getIntrinsicHeight() / icon.getIntrinsicWidth(), 0.02f); // the icon shows what the tap gives
            tap(R.id.scroll_layout, i);
            // The view takes its new size only after a layout pass, and the render follows the
            // view's size.
            AppHost.relayout(editor);
            Bitmap shown = shown();
            assertEquals(ratios[i], (float) shown.getHeight() / shown.getWidth(), 0.01f);
            assertEquals(editor.getCollageEditView().getWidth(), shown.getWidth());
            assertEquals(editor.getCollageEditView().getHeight(), shown.getHeight());
        }
    }

    @Test
    public void backgroundIsAColourATiledOrStretchedMaterialOrABlurredPhoto() {
        tap(R.id.bottom_list, 3);
        colour(2); // #F44336
        // Row 100 at x = 360 is chosen as a point where the background shows through.
        assertEquals(0xFFF44336, shown().getPixel(360, 100));

        tap(R.id.material_list, 1); // b1__s1_.png, 32px: tiled
        Bitmap shown = shown();
        boolean varies = false;
        for (int y = 100; y < 132; y++) {
            // Every pixel must repeat 32 px lower, which is the tile's height; varies rules out a
            // flat colour, which would pass that check by itself.
            assertEquals(shown.getPixel(360, y), shown.getPixel(360, y + 32));
            varies |= shown.getPixel(360, y) != shown.getPixel(360, 100);
        }
        assertTrue(varies);

        tap(R.id.material_list, 3); // b3.png: stretched
        // A stretched image shows its own colour at this point rather than repeating.
        assertEquals(0xFFBBDEFB, shown().getPixel(360, 100));

        tap(R.id.material_list, 4); // ref://l1: the first cell's photo, blurred
        shown = shown();
        int red = shown.getPixel(360, 40);
        // The blurred photo is strongly red here: its red channel exceeds its blue by more than
        // 50.
        assertTrue(Color.red(red) > Color.blue(red) + 50);
        for (int y = 176; y < 256; y += 20) { // from red into its white disc: a soft edge
            // Blue rises at each 20 px step from y 176 to 256, so the blurred edge goes gradually
            // from red into white.
            assertTrue(Color.blue(shown.getPixel(360, y)) < Color.blue(shown.getPixel(360, y + 20)));
        }
    }

    @Test
    public void frameFromTheListIsDrawnOverTheCollageTiledAsItsUrlSays() {
        // The photo's pixel 8 px from the left edge, taken before any frame is applied.
        int photo = shown().getPixel(8, 100);
        tap(R.id.bottom_list, 4);
        // The frame panel lists one category holding two frames.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.pattern_frame_category)).getChildCount());
        assertEquals(2, ((ViewGroup) editor.findViewById(R.id.item_list)).getChildCount());

        tap(R.id.item_list, 0); // f1.png: 20 of 120px pieces at d=3, so about 14px on screen
        Bitmap shown = shown();
        assertNotEquals(photo, shown.getPixel(8, 100));
        // The same frame colour appears 8 px in from the right edge, so the frame runs around the
        // whole collage.
        assertEquals(shown.getPixel(8, 100), shown.getPixel(712, 600));
        // 30 px in is past the frame's band of about 14 px, so the photo is unchanged there.
        assertEquals(photo, shown.getPixel(30, 100));
    }

    @Test
    public void stickerTabAddsA100dpClipArtStickerInTheMiddle() {
        tap(R.id.bottom_list, 2);
        // The sticker panel lists four stickers.
        assertEquals(4, ((ViewGroup) editor.findViewById(R.id.material_list)).getChildCount());
        tap(R.id.material_list, 0);

        Sticker sticker = collage().findStickerAt(360, 360);
        assertTrue(sticker instanceof ImageSticker);
        // 100 dp at xhdpi is 200 px.
        assertEquals(200f, sticker.getWidth(), 0f);
        // The sticker is centred at x = 360, half of the 720 px collage.
        assertEquals(360f, sticker.getCenter().x, 0f);
        assertEquals(0xFFF44336, shown().getPixel(360, 360)); // s1.png
    }
}

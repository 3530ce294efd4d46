/*
 * Starts from the home screen's scrapbook button, picks photos on the photo tab and checks that
 * each becomes a photo sticker. pickedPhotosFillAThreeColumnGrid checks where those stickers sit
 * and what they show. The second test works every row of the photo-sticker bar and reads the
 * sticker's state back. scrapbookWith must run first, because it sets main and picked. row finds
 * bar rows by their label text in whichever bar is showing, and back and the short runs let panels
 * open and close between steps.
 */
package com.jaltezo.collage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.activity.TemplateActivity;
import com.jaltezo.collage.model.SvgStickerData;
import com.jaltezo.collage.view.ColorSeekBar;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;
import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home screen's scrapbook: picked photos become photo stickers, and the photo-sticker bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScrapbookTest {

    /**
     * Set by scrapbookWith; picked holds the URIs the picker returned, cut to the number of photos
     * asked for.
     */
    private MainActivity main;
    private String[] picked;

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi") // 800 px, a width that 3 does not divide
    public void pickedPhotosFillAThreeColumnGrid() throws Exception {
        scrapbookWith(4);
        assertTrue(bar() instanceof StickerBottomBarFragment);
        CollageEditView view = main.getCollageEditView();
        // With an 800 px wide view, each column is 800 / 3 = 266 px after integer division.
        int cellWidth = view.getWidth() / 3;
        int cellHeight = view.getHeight() / 3;
        // 16 dp at xhdpi is 32 px, so sticker 3, in row 1 and column 0, has left 32 and width 266
        // - 64 = 202; the tolerance of 1 covers rounding.
        int padding = DisplayUtils.dpToPx(main, 16);
        Bitmap screen = render();
        for (int i = 0; i < picked.length; i++) {
            Sticker sticker = sticker(picked[i]);
            float left = sticker.getCenter().x - sticker.getWidth() / 2;
            float top = sticker.getCenter().y - sticker.getHeight() / 2;
            assertEquals(cellWidth * (i % 3) + padding, left, 1);
            assertEquals(cellHeight * (i / 3) + padding, top, 1);
            assertEquals(cellWidth - 2 * padding, sticker.getWidth(), 1);
            assertEquals(cellHeight - 2 * padding, sticker.getHeight(), 1);
            // the photo shows in its sticker (near the top, clear of the photo's white disc)
            Bitmap photo;
            // Decodes the picked photo from the file path in its URI, to learn the colour its top
            // edge should show.
            try (java.io.InputStream in = new java.io.FileInputStream(Uri.parse(picked[i]).getPath())) {
                photo = BitmapFactory.decodeStream(in);
            }
            // Compares the photo's top-middle colour with the screen a tenth of the way down the
            // sticker at its centre line.
            assertColor(photo.getPixel(photo.getWidth() / 2, 2),
                    screen.getPixel((int) sticker.getCenter().x, (int) (top + sticker.getHeight() / 10)));
        }
    }

    @Test
    public void photoStickerBarChangesPhotoLookOrderTurnAndPlace() throws Exception {
        scrapbookWith(2);
        // After the pick, the focused sticker is taken as the one the bar below edits.
        SvgSticker sticker = (SvgSticker) main.getCollageEditView().getFocusSticker();

        row(R.string.change).performClick();
        Activity picker = AppHost.next(main);
        AppHost.run(500);
        ((GridView) picker.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The sticker's image path becomes the data URI of the picker's result.
        assertEquals(shadowOf(picker).getResultIntent().getData().toString(), sticker.getImagePath());

        row(R.string.background).performClick();
        AppHost.run(300);
        ((ColorSeekBar) panel().findViewById(R.id.seekbar_background)).setProgress(2);
        // Colour 2 of the colour bar is parsed from the same string array that the bar uses.
        int red = Color.parseColor(main.getResources().getStringArray(R.array.seekbar_array)[2]);
        float left = sticker.getCenter().x - sticker.getWidth() / 2;
        // 2 px inside the sticker's left edge, at its centre height, must show the chosen colour.
        assertColor(red, render().getPixel((int) left + 2, (int) sticker.getCenter().y));
        back();

        row(R.string.adjust).performClick();
        AppHost.run(300);
        ((DiscreteSeekBar) panel().findViewById(R.id.alpha_dsb)).setProgress(128);
        ((DiscreteSeekBar) panel().findViewById(R.id.margin_dsb)).setProgress(10);
        assertEquals(128, sticker.getAlpha());
        // The margin slider takes dp, and the sticker stores pixels.
        assertEquals(DisplayUtils.dpToPx(main, 10), sticker.getMargin(), 0f);
        back();

        row(R.string.crop).performClick();
        AppHost.run(300);
        ((RecyclerView) panel().findViewById(R.id.scroll_layout)).getChildAt(0).performClick();
        // The first crop option makes the sticker square.
        assertEquals(sticker.getWidth(), sticker.getHeight(), 1f);
        back();

        row(R.string.shape).performClick();
        AppHost.run(500);
        ((RecyclerView) panel().findViewById(R.id.shape_list)).getChildAt(3).performClick();
        // The fourth shape option gives the sticker SVG content that contains a circle.
        assertTrue(sticker.getContent().getSvgPath().contains("<circle"));
        back();

        row(R.string.drop).performClick();
        // With two photo stickers, drop puts this one at index 0 and rise puts it back at 1.
        assertEquals(0, layerOf(sticker));
        row(R.string.rise).performClick();
        assertEquals(1, layerOf(sticker));

        row(R.string.rotate).performClick();
        // Rotate adds 90 degrees, and the two rows after it turn by 5 degrees each way.
        assertEquals(90f, sticker.getRotation(), 0f);
        row(R.string.left5).performClick();
        assertEquals(85f, sticker.getRotation(), 0f);
        row(R.string.right5).performClick();
        assertEquals(90f, sticker.getRotation(), 0f);

        float x = sticker.getCenter().x;
        float y = sticker.getCenter().y;
        // As asserted here, the rows labelled flip_h and flip_v move the centre 10 px up and back
        // down, and locked and unlocked move it 10 px left and back.
        row(R.string.flip_h).performClick();
        assertEquals(y - 10, sticker.getCenter().y, 0f);
        row(R.string.flip_v).performClick();
        assertEquals(y, sticker.getCenter().y, 0f);
        row(R.string.locked).performClick();
        assertEquals(x - 10, sticker.getCenter().x, 0f);
        row(R.string.unlocked).performClick();
        assertEquals(x, sticker.getCenter().x, 0f);
    }

    /** Home, scrapbook button, photo tab, and the given number of photos from the picker. */
    private void scrapbookWith(int photos) throws Exception {
        // The gallery is installed here, since this class has no setUp.
        AppHost.installGallery();
        TemplateActivity home = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        AppHost.relayout(home);
        // The scrapbook button on the home screen opens the editor, which starts with the main
        // bar.
        home.findViewById(R.id.iv_diy).performClick();
        main = (MainActivity) AppHost.next(home);
        assertTrue(bar() instanceof MainBottomBarFragment);
        // The photo tab opens the picker.
        row(R.string.tab_photo).performClick();
        Activity picker = AppHost.next(main);
        AppHost.run(500);
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        for (int i = 0; i < photos; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            AppHost.run(600);
        }
        picker.findViewById(R.id.done_action).performClick();
        // copyOf cuts the result to the number of photos asked for, and pads it with null if fewer
        // came back.
        picked = java.util.Arrays.copyOf(shadowOf(picker).getResultIntent().getStringArrayExtra("picbox.RES_DATA"), photos);
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.run(300);
    }

    /** What the collage view shows once its photos have loaded. */
    private Bitmap render() {
        CollageEditView view = main.getCollageEditView();
        // The first draw starts the photo loads; after 1500 ms the second draw paints the loaded
        // photos over the same bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        AppHost.run(1500);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void assertColor(int expected, int actual) {
        // Sums the absolute channel differences and ignores alpha; for example, differences of 10,
        // 15 and 10 give 35, which passes because it is under 40.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%08X, got #%08X", expected, actual), diff < 40);
    }

    private SvgSticker sticker(String path) {
        for (SvgStickerData data : main.getCollageEditView().getCollage().toTemplate().svgs) {
            if (path.equals(data.imagePath)) {
                // Finds the sticker at the centre of the bounds saved for the given image path.
                return (SvgSticker) main.getCollageEditView().getCollage().findStickerAt(
                        (data.left + data.right) / 2f, (data.top + data.bottom) / 2f);
            }
        }
        // Null when no saved photo sticker uses that path.
        return null;
    }

    /** The drawing order of a photo sticker in the saved collage: 0 is drawn first, at the bottom. */
    private int layerOf(SvgSticker sticker) {
        for (SvgStickerData data : main.getCollageEditView().getCollage().toTemplate().svgs) {
            if (sticker.getImagePath().equals(data.imagePath)) {
                // The index saved for the sticker with the same image path is its drawing order.
                return data.index;
            }
        }
        // -1 when no saved photo sticker matches.
        return -1;
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.run(300);
    }

    private Fragment bar() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout);
    }

    private View panel() {
        return bar().getView();
    }

    /** The row of the current bottom bar that shows the given label. */
    private View row(int label) {
        // The main bar keeps its rows in action_bar_recycler_view and the other bars keep theirs
        // in bottom_bar.
        RecyclerView rows = (RecyclerView) panel().findViewById(bar() instanceof MainBottomBarFragment
                ? R.id.action_bar_recycler_view : R.id.bottom_bar);
        assertNotNull(rows);
        String text = main.getString(label);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.label)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // Fails the test with the label that was looked for when no row shows it.
        throw new AssertionError("no row " + text);
    }
}

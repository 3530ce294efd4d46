/*
 * Robolectric tests that add a text sticker from the editor's text tab and then drive the text
 * edit panel and the text sticker's bottom bar. The setup adds the sticker and types "Hello" into
 * it, and each test starts from that state. The setup first taps the text tab. It then answers the
 * keyboard-measuring activity that opens, which swaps the bottom layout to TextEditFragment.
 * bar(), panel() and row() read whichever fragment sits in main_bottom_layout at the moment of the
 * call. That is why they are called again after every click or back press instead of being kept in
 * locals. Each step that changes the bottom bar is followed by an AppHost.run wait before the next
 * lookup.
 */
package com.jaltezo.collage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Adding a text sticker from the editor's text tab, its edit panel, and the text sticker's bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextEditFragmentTest {

    /**
     * Kept so a test can recreate the activity. After recreate() the live instance comes from
     * controller.get(), while main still refers to the first one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TextSticker sticker;

    /** Starts the editor, taps its text tab and types into the keyboard screen that opens. */
    @Before
    public void addText() throws Exception {
        AppHost.installGallery();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        AppHost.relayout(main);
        row(R.id.bottom_list, R.string.tab_text).performClick();
        AppHost.run(300);
        // The text tab leaves the new sticker as the view's focus sticker. The null check makes a
        // missing sticker fail the setup here rather than later.
        sticker = (TextSticker) editView().getFocusSticker();
        assertNotNull(sticker);
        // Must come before the edit_text lookup: panel() is the TextEditFragment's view only once
        // the keyboard screen's result has been delivered.
        keyboardScreen();
        ((EditText) panel().findViewById(R.id.edit_text)).setText("Hello");
        AppHost.run(300);
    }

    @Test
    public void typingFontAndColourChangeTheStickerAndBackClosesThePanel() throws Exception {
        assertEquals("Hello", sticker.getText());

        panel().findViewById(R.id.font_type).performClick();
        AppHost.run(1000);
        RecyclerView fonts = (RecyclerView) panel().findViewById(R.id.item_list);
        // Expects one font row for each entry under assets/fonts.
        assertEquals(main.getAssets().list("fonts").length, fonts.getChildCount());
        TextView font = (TextView) fonts.getChildAt(1).findViewById(R.id.label);
        fonts.getChildAt(1).performClick();
        // Picking the second row stores that row's label as the sticker's font name.
        assertEquals(font.getText().toString(), sticker.toData(0).fontName);

        panel().findViewById(R.id.font_color).performClick();
        AppHost.run(300);
        // The colour tab nests its swatches: empty_view holds a page, the page holds rows, and
        // index 3 of the first row is the fourth colour.
        ViewGroup page = (ViewGroup) ((ViewGroup) panel().findViewById(R.id.empty_view)).getChildAt(0);
        ViewGroup rows = (ViewGroup) page.getChildAt(0);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(3).performClick();
        // The expected colour is entry 3 of fontColors, matching the swatch that was clicked.
        int red = Color.parseColor(main.getResources().getStringArray(R.array.fontColors)[3]);
        assertEquals(red, sticker.toData(0).color);

        // Back closes the edit panel, returns to the collage bar and deselects the sticker, while
        // its text stays.
        back();
        assertTrue(bar() instanceof CollageBottomBarFragment);
        assertFalse(sticker.isSelected());
        assertEquals("Hello", sticker.getText());
    }

    @Test
    public void chosenFontOutlivesTheScreenBeingRebuiltTwice() throws Exception {
        panel().findViewById(R.id.font_type).performClick();
        AppHost.run(1000);
        // The third font row is kept as a View so its label can still be read after the activity
        // has been rebuilt.
        View font = ((RecyclerView) panel().findViewById(R.id.item_list)).getChildAt(2);
        font.performClick();
        for (int i = 0; i < 2; i++) {
            // Rebuilding twice checks that the choice survives a state restore that itself came
            // from a restore. Each new instance is laid out again before the next step.
            controller.recreate();
            AppHost.relayout(controller.get());
        }
        // The label read from the old row is compared with the first text of the template held by
        // the newest activity.
        assertEquals(((TextView) font.findViewById(R.id.label)).getText().toString(),
                controller.get().getCollageEditView().getTemplate().texts.get(0).fontName);
    }

    @Test
    public void configTabScalesRotatesFadesAndResets() {
        panel().findViewById(R.id.font_conf).performClick();
        AppHost.run(300);
        View config = panel();
        float size = sticker.getTextSize();
        config.findViewById(R.id.font_scale_max).performClick();
        // Each press of the max button multiplies the size by 1.1 and each press of min by 0.9.
        // Both presses together leave 1.1 × 0.9 = 0.99 of the start, not the original size.
        assertEquals(size * 1.1f, sticker.getTextSize(), 0.01f);
        config.findViewById(R.id.font_scale_min).performClick();
        assertEquals(size * 1.1f * 0.9f, sticker.getTextSize(), 0.01f);

        // Android turns a positive angle clockwise: the right button turns the text to the right.
        config.findViewById(R.id.font_rotation_right).performClick();
        // Each rotation button turns by 5 degrees. One right press and two left presses give 5 −
        // 10 = −5, which is kept as 355, so the angle stays within 0-360.
        assertEquals(5f, sticker.getRotation(), 0f);
        config.findViewById(R.id.font_rotation_left).performClick();
        config.findViewById(R.id.font_rotation_left).performClick();
        assertEquals(355f, sticker.getRotation(), 0f);

        // The bar runs from opaque (0) to clear (100); a sticker's alpha runs 0-255.
        assertEquals(255, sticker.getAlpha());
        ((DiscreteSeekBar) config.findViewById(R.id.font_opacity_seekbar)).setProgress(50);
        // Progress 50 gives 255 × 50 / 100 = 127.5, so a tolerance of 1 accepts either rounding.
        assertEquals(127, sticker.getAlpha(), 1);
        config.findViewById(R.id.font_reset).performClick();
        assertEquals(255, sticker.getAlpha());
    }

    @Test
    public void textBarRowsDoWhatTheySay() throws Exception {
        // Closes the first text's panel and adds a second text, "Top", on top of it the same way
        // the setup did.
        back();
        row(R.id.bottom_list, R.string.tab_text).performClick();
        AppHost.run(300);
        keyboardScreen();
        ((EditText) panel().findViewById(R.id.edit_text)).setText("Top");
        back();
        // Both texts sit in the middle: a tap selects the top one and opens its bar.
        float x = sticker.getCenter().x;
        float y = sticker.getCenter().y;
        tap(x, y);
        assertTrue(bar() instanceof TextBottomBarFragment);
        // The tapped sticker is now the focus sticker, and its text shows it is the newer one.
        TextSticker top = (TextSticker) editView().getFocusSticker();
        assertEquals("Top", top.getText());

        // Opening a panel from the text bar preselects the matching tab. Back then closes the
        // panel and deselects the text, so each further row needs a new tap to bring the text bar
        // back.
        row(R.id.bottom_bar, R.string.font).performClick();
        AppHost.run(300);
        assertTrue(panel().findViewById(R.id.font_type).isSelected());
        back();
        tap(x, y);
        row(R.id.bottom_bar, R.string.color).performClick();
        AppHost.run(300);
        assertTrue(panel().findViewById(R.id.font_color).isSelected());
        back();
        tap(x, y);
        row(R.id.bottom_bar, R.string.edit).performClick();
        // The edit row relaunches the keyboard screen for a result, carrying the current text in
        // EXTRA_TEXT.
        assertEquals("Top", shadowOf(main).getNextStartedActivityForResult().intent
                .getStringExtra(MeasureKeyboardActivity.EXTRA_TEXT));

        // With two texts the layers are 0 and 1: drop puts "Top" underneath and rise puts it back
        // above.
        row(R.id.bottom_bar, R.string.drop).performClick();
        assertEquals(0, layerOf(top));
        row(R.id.bottom_bar, R.string.rise).performClick();
        assertEquals(1, layerOf(top));

        // rotate90 turns from 0 to 90. One left-5 press gives 85, and two right-5 presses give 95.
        row(R.id.bottom_bar, R.string.rotate90).performClick();
        assertEquals(90f, top.getRotation(), 0f);
        row(R.id.bottom_bar, R.string.rotate_left5).performClick();
        assertEquals(85f, top.getRotation(), 0f);
        row(R.id.bottom_bar, R.string.rotate_right5).performClick();
        row(R.id.bottom_bar, R.string.rotate_right5).performClick();
        assertEquals(95f, top.getRotation(), 0f);

        // Each arrow moves the centre by 10 px. Up gives y − 10, then two downs give y − 10 + 20 =
        // y + 10, and the same holds for left and right on x.
        row(R.id.bottom_bar, R.string.up).performClick();
        assertEquals(y - 10, top.getCenter().y, 0f);
        row(R.id.bottom_bar, R.string.down).performClick();
        row(R.id.bottom_bar, R.string.down).performClick();
        assertEquals(y + 10, top.getCenter().y, 0f);
        row(R.id.bottom_bar, R.string.left).performClick();
        assertEquals(x - 10, top.getCenter().x, 0f);
        row(R.id.bottom_bar, R.string.right).performClick();
        row(R.id.bottom_bar, R.string.right).performClick();
        assertEquals(x + 10, top.getCenter().x, 0f);

        row(R.id.bottom_bar, R.string.opacity).performClick();
        AppHost.run(300);
        ((DiscreteSeekBar) panel().findViewById(R.id.alpha_dsb)).setProgress(100);
        // Progress is taken as the alpha itself here: 100 gives alpha 100.
        assertEquals(100, top.getAlpha());
    }

    /** The drawing order of a text in the saved collage: 0 is drawn first, at the bottom. */
    private int layerOf(TextSticker text) {
        // Converts the live collage to a template and matches the text by string. With equal texts
        // it returns the first match, and −1 when none matches.
        for (com.jaltezo.collage.model.TextStickerData data : editView().getCollage().toTemplate().texts) {
            if (text.getText().equals(data.text)) {
                return data.index;
            }
        }
        return -1;
    }

    private void back() {
        // Sends only the key-down of back, which is enough for the editor to react here.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.run(300);
    }

    /** The keyboard screen measures the keyboard; its result opens the text panel. */
    private void keyboardScreen() throws Exception {
        // AppHost.next yields the activity the editor started last, here the keyboard-measuring
        // screen.
        Activity keyboard = AppHost.next(main);
        // adjustResize: the keyboard takes the bottom of the window and lifts the input field
        keyboard.findViewById(com.jaltezo.R.id.root_view).setPadding(0, 0, 0, 600);
        AppHost.run(100);
        // Padding the root view as the keyboard would makes the screen report a changed height as
        // its result.
        assertEquals(MeasureKeyboardActivity.RESULT_HEIGHT_CHANGED, shadowOf(keyboard).getResultCode());
        // The keyboard screen's result is handed to the editor by hand, through the shadow, with
        // the same intent, code and data.
        shadowOf(main).receiveResult(keyboard.getIntent(), shadowOf(keyboard).getResultCode(),
                shadowOf(keyboard).getResultIntent());
        AppHost.run(300);
        assertTrue(bar() instanceof TextEditFragment);
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, with no move in between, so the view sees a
        // tap rather than a drag.
        editView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        editView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.run(500);
    }

    private CollageEditView editView() {
        return main.getCollageEditView();
    }

    private Fragment bar() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout);
    }

    private View panel() {
        return bar().getView();
    }

    /** The row of the bottom bar that shows the given label. */
    private View row(int list, int label) {
        // Only rows that are currently laid out are searched. A missing label fails the test with
        // an AssertionError that names the label.
        RecyclerView rows = (RecyclerView) panel().findViewById(list);
        String text = main.getString(label);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.label)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}

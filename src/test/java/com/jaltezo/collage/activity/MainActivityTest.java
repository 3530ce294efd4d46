/*
 * Drives the collage editor through Robolectric on template 202 and checks drawn pixels, the saved
 * file, the intents it starts and its dialogs. Before each test, setUp installs the sample
 * gallery. open builds the editor with the template as an intent extra and lays it out. fill taps
 * the first cell, picks three photos in the picker that opens, hands the picker's result back and
 * draws once so the photos are requested. assertCellsFilled then samples one point per cell, so
 * every test calls open first and fill before any check of filled cells.
 */
package com.jaltezo.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toolbar;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.model.Template;
import com.jaltezo.common.photopick.PhotoPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    // the sample photos the picker lists first: photo5 (teal), photo4 (purple), photo3 (yellow)
    private static final int TEAL = 0xFF4DB6AC, PURPLE = 0xFFBA68C8, YELLOW = 0xFFFFD54F;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each editor and each picker it opens finds the same sample
        // photos in the same order.
        AppHost.installGallery();
    }

    /** The editor on template 202: a wide cell on top, a round cell and a square cell below. */
    private static MainActivity open() {
        // The template list must be loaded before the loop reads it from the application's
        // material list.
        Template.initTemplateData();
        Template template = null;
        for (Template t : BaseApplication.getInstance().materialList.items) {
            // Keeps the last template whose id is 202; if none matches, template stays null and
            // the intent carries a null extra.
            template = t.id == 202 ? t : template;
        }
        // setup() takes the activity through create, start and resume; relayout then gives its
        // views real sizes, so touches at pixel coordinates land on cells.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("template", template)).setup().get();
        AppHost.relayout(editor);
        return editor;
    }

    /** Taps the first cell, picks the first three photos in the picker it opens, and hands its result back. */
    private static void fill(MainActivity editor) throws Exception {
        // A touch at (40, 40) falls inside the wide top cell, which spans y 0..360; the empty cell
        // answers by starting the picker for a result.
        AppHost.drag(editor.getCollageEditView(), 0, 40, 40);
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        // The request is kept so that its intent can route the picker's result back to the editor
        // later in this method.
        assertEquals(3, request.requestCode);
        PhotoPickActivity picker = (PhotoPickActivity) AppHost.next(editor);
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        for (int i = 0; i < 3; i++) {
            // Clicks grid items 0, 1 and 2 in turn, running 600 ms of scheduled work after each,
            // so one pick is handled before the next.
            grid.performItemClick(grid.getChildAt(i), i, i);
            AppHost.run(600);
        }
        picker.findViewById(R.id.done_action).performClick();
        // Robolectric does not return results by itself, so the picker's result code and intent
        // are delivered to the editor as the answer to the original request.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // a device draws the next frame, which asks for the photos
        HomeTest.draw(editor.getCollageEditView());
        // Lets the photo loads that the draw started finish before any caller renders again.
        AppHost.run(1000);
    }

    /**
     * True when each of red, green and blue differs by at most 11; alpha is ignored. For example,
     * channels (100, 150, 200) against (110, 140, 205) differ by 10, 10 and 5, so they count as
     * near.
     */
    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 12 && Math.abs(Color.green(color) - Color.green(expected)) < 12
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 12;
    }

    /** The cells at 720 px: top 0..360; round cell centred at (180, 540), radius 156; square 360..720. */
    private static void assertCellsFilled(Bitmap collage) {
        // (40, 40) lies in the wide top cell, which takes the first photo.
        assertTrue(near(collage.getPixel(40, 40), TEAL));
        // (180, 410) is 130 px above the round cell's centre, within its radius of 156.
        assertTrue(near(collage.getPixel(180, 410), PURPLE));
        // (40, 400) is inside the round cell's bounding square but about 198 px from its centre
        // (140 px across and 140 px up), so the circle's clip must keep purple out of it.
        assertFalse(near(collage.getPixel(40, 400), PURPLE));
        // (400, 400) lies in the square cell, which spans 360..720 on both axes.
        assertTrue(near(collage.getPixel(400, 400), YELLOW));
    }

    @Test
    public void anEmptyCellOpensTheMultiPickerAndThePhotosFillTheCellsInOrder() throws Exception {
        MainActivity editor = open();
        fill(editor);
        // Draws the view again after the loads so the samples see the photos.
        assertCellsFilled(HomeTest.draw(editor.getCollageEditView()));
    }

    @Test
    public void saveWritesThePngAndItsDialogSharesStartsANewLayoutAndRates() throws Exception {
        MainActivity editor = open();
        fill(editor);
        Toolbar toolbar = (Toolbar) editor.findViewById(R.id.toolbar);
        // Saves through the toolbar menu, as a user would; the 1500 ms run lets the save write its
        // file and show its dialog.
        toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
        AppHost.run(1500);

        // Exactly one file is expected, so this save must be the only thing written to the save
        // directory during the test.
        File[] saved = new File(BaseApplication.SAVE_PATH).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // The decoded PNG must show the same three cells at the same pixels, so the saved image
        // has the 720 px layout that the screen shows.
        assertCellsFilled(BitmapFactory.decodeByteArray(png, 0, png.length));
        // The saved file's absolute path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        // The saved dialog is a PopupWindow, so it is read from the application's shadow rather
        // than from the alert dialog shadow.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        // The title is built from the saved file's URI.
        assertEquals("Saved to " + saved[0].toURI(), ((TextView) dialog.getContentView().findViewById(R.id.title)).getText().toString());

        dialog.getContentView().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Only the path is compared, so the test holds whatever scheme the shared URI uses.
        assertEquals(saved[0].getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        dialog.getContentView().findViewById(R.id.rate).performClick();
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate button opens a view intent whose data ends in the store's details query for
        // this package.
        assertTrue(store.getDataString().endsWith("details?id=com.jaltezo.collage"));

        dialog.getContentView().findViewById(R.id.new_layout).performClick();
        assertEquals(TemplateActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Starting a new layout also finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backLeavesAnEmptyEditorAtOnceAndAFilledOneAfterTheConfirmDialog() throws Exception {
        MainActivity editor = open();
        // An editor with no photos leaves on back without asking first.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.run(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(editor.isFinishing());

        editor = open();
        fill(editor);
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // The positive button keeps the editor open with its photos.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertFalse(editor.isFinishing());

        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves the editor.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.run(100);
        assertTrue(editor.isFinishing());
    }
}

/*
 * Opens a two-photo editor, renders it so the photos load, then touches the first cell to select
 * it, which swaps in CollageEditBottomBarFragment. The tests tap that bar's rows by position: 0
 * change, 1 filter, 2 rotate, 3 zoom out, 4 zoom in, 5 delete. They then read the cell's state,
 * the intent started for a photo pick and the rendered pixels. shown renders twice around an 800
 * ms run so that loaded images are drawn.
 */
package com.jaltezo.collage.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.SvgShape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The bar that a tap on a filled cell opens: change, filter, rotate, zoom out, zoom in, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageEditBottomBarFragmentTest {

    private MainActivity editor;
    private CollageEditView view;
    private SvgShape cell;

    @Before
    public void setUp() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo(); // a device with OpenGL ES 2 (the filter row needs it)
        // reqGlEsVersion keeps the major version in its upper 16 bits, so this value reports
        // version 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        editor = AppHost.openEditor(2);
        view = editor.getCollageEditView();
        // Rendering first loads the photos, so the cell touched next already has an image.
        shown();
        // (60, 150) lies in the first cell; the touch selects it and opens the edit bar, as the
        // asserts below confirm.
        AppHost.drag(view, 0, 60, 150);
        cell = view.getCollage().getShapes().get(0);
        assertTrue(cell.isSelected());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout) instanceof CollageEditBottomBarFragment);
    }

    private ViewGroup list(int id) {
        return (ViewGroup) editor.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout).getView().findViewById(id);
    }

    private void tap(int i) {
        AppHost.tapItem(editor, R.id.action_bar_recycler_view, i);
    }

    private Bitmap shown() {
        view.getCollage().render(editor);
        AppHost.run(800);
        return view.getCollage().render(editor);
    }

    @Test
    public void rotateZoomAndDeleteTheCellsPhoto() {
        assertTrue(cell.getImageBitmap().getWidth() > cell.getImageBitmap().getHeight());
        // Rotating by 90 degrees swaps the bitmap's width and height, so the landscape photo
        // becomes portrait.
        tap(2);
        shown();
        assertEquals(90f, cell.getRotation(), 0f);
        assertTrue(cell.getImageBitmap().getWidth() < cell.getImageBitmap().getHeight());

        tap(4);
        tap(4);
        // Two zoom-in taps take the zoom from 1 to 2, and two zoom-out taps bring it back to 1.
        assertEquals(2f, cell.getZoom(), 0f);
        tap(3);
        tap(3);
        assertEquals(1f, cell.getZoom(), 0f);
        tap(3); // no further out: the row is disabled instead
        assertEquals(1f, cell.getZoom(), 0f);
        assertFalse(list(R.id.action_bar_recycler_view).getChildAt(3).isEnabled());

        tap(5);
        // Delete clears the cell's image path, leaving an empty cell.
        assertNull(cell.getImagePath());
        assertEquals(0xFFCCCCCC, shown().getPixel(60, 150)); // the empty cell's fill
    }

    @Test
    public void changePicksNewPhotosForTheCellsAndFilterKeepsTheChoice() {
        String[] photos = view.getCollage().getShapeImagePaths();
        tap(0);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // Change starts the multi-picker, limited to the two cells, with the selected cell's
        // position 0 and the current photos preselected.
        assertEquals("picbox.ACTION_MULTIPLE_PICK", request.intent.getAction());
        assertEquals(2, request.intent.getIntExtra("max", 0));
        assertEquals(0, request.intent.getIntExtra("selectPosition", -1));
        assertArrayEquals(photos, request.intent.getStringArrayExtra("images"));
        // Returns the two photos swapped, so the assert shows that the result fills the cells in
        // the order it lists them.
        String[] picked = {photos[1], photos[0]};
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("picbox.RES_DATA", picked));
        AppHost.run(500);
        assertArrayEquals(picked, view.getCollage().getShapeImagePaths());

        Bitmap before = shown();
        Bitmap photo = cell.getImageBitmap();
        tap(1);
        ViewGroup filters = list(R.id.bottom_common_list);
        // The filter panel offers seven filters, each with a thumbnail drawn.
        assertEquals(7, filters.getChildCount());
        for (int i = 0; i < filters.getChildCount(); i++) {
            assertNotNull(((ImageView) filters.getChildAt(i).findViewById(R.id.item_bottom_filter_thumbnail)).getDrawable());
        }
        // The third filter is the one named Sepia.
        filters.getChildAt(2).performClick();
        AppHost.run(500);
        Bitmap after = shown();
        assertEquals("Sepia", cell.getFilterName());
        assertNotSame(photo, cell.getImageBitmap()); // loaded again through the filter
        assertEquals(before.getPixel(60, 150), after.getPixel(60, 150)); // the stand-in GPU leaves it as it was
    }
}

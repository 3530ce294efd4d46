/*
 * Runs PhotoPickActivity against a gallery of test photos installed by AppHost, started with
 * ACTION_PICK or ACTION_MULTIPLE_PICK and extras for limits, preset images and a request tag.
 * Tests tap grid cells, the drawer toggle, folder rows and the Done action, then read the
 * activity's result code and intent, or the latest toast. The counts asserted (six photos, three
 * folder rows, two in Pictures) and the file names returned come from that installed gallery.
 */
package com.jaltezo.common.photopick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltezo.R;
import com.jaltezo.collage.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoPickActivityTest {

    /**
     * Root of the installed gallery; path() resolves expected result URIs against it.
     */
    private File gallery;

    @Before
    public void setUp() throws Exception {
        // The gallery is installed again before each test.
        gallery = AppHost.installGallery();
    }

    private PhotoPickActivity start(Intent intent) {
        // The intent's action and extras are kept, and only its target class is set. setup() takes
        // the activity through create, start and resume.
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PhotoPickActivity.class)).setup().get();
        // Without a relayout the grid has no child views, and getChildAt in tapPhoto would find
        // nothing.
        AppHost.relayout(picker);
        return picker;
    }

    private static void tapPhoto(PhotoPickActivity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // The click passes the child view, its position and the adapter's id, as a real tap would;
        // run(600) then lets posted work finish before the test asserts.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        AppHost.run(600);
    }

    private String path(String name) {
        return "file://" + new File(gallery, name).getAbsolutePath();
    }

    @Test
    public void listsThePhotosAndTheirFoldersInTheDrawer() {
        PhotoPickActivity picker = start(new Intent(PhotoPickActivity.ACTION_MULTIPLE_PICK));
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // All six photos from every folder show before any folder is chosen.
        assertEquals(6, grid.getAdapter().getCount());

        picker.findViewById(R.id.drawer_toggle).performClick();
        ListView folders = (ListView) picker.findViewById(R.id.folder_listview);
        assertTrue(picker.drawerLayout.isDrawerOpen(folders));
        // Row 0 is "All photos" with all six. The other two rows' order is not fixed, so the next
        // line finds the one named Pictures.
        assertEquals(3, folders.getAdapter().getCount());
        assertEquals("All photos", picker.folderAdapter.getFolder(0).bucketName);
        assertEquals(6, picker.folderAdapter.getFolder(0).count);
        int pictures = "Pictures".equals(picker.folderAdapter.getFolder(1).bucketName) ? 1 : 2;
        assertEquals(2, picker.folderAdapter.getFolder(pictures).count);

        // Choosing a folder row filters the grid to its two photos, puts the folder name in the
        // label and closes the drawer.
        folders.performItemClick(null, pictures, 0);
        AppHost.run(100);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(picker.gridAdapter.getItemAt(0).path.contains("/Pictures/"));
        assertEquals("Pictures", ((TextView) picker.findViewById(R.id.folder_name)).getText().toString());
        assertFalse(picker.drawerLayout.isDrawerOpen(folders));
    }

    @Test
    public void singlePickReturnsThePhotosUriAtOnce() {
        PhotoPickActivity picker = start(new Intent(PhotoPickActivity.ACTION_PICK)
                .putExtra(PhotoPickActivity.EXTRA_REQ_DATA, "req"));
        // In the grid's order, position 0 is Pictures/photo5.jpg.
        tapPhoto(picker, 0);

        // A single pick finishes at once with the photo's file URI, and EXTRA_REQ_DATA is passed
        // back unchanged.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(path("Pictures/photo5.jpg"), result.getData().toString());
        assertTrue(new File(result.getData().getPath()).isFile());
        assertEquals("req", result.getStringExtra(PhotoPickActivity.EXTRA_REQ_DATA));
    }

    @Test
    public void multiPickFillsTheSlotsAndDoneReturnsThemInOrder() {
        // Slot 0 is empty and slot 1 holds a kept image. The first tap fills slot 0, the kept
        // image stays at index 1, and the second tap lands in slot 2, giving 3 of 3.
        PhotoPickActivity picker = start(new Intent(PhotoPickActivity.ACTION_MULTIPLE_PICK)
                .putExtra(PhotoPickActivity.EXTRA_MAX, 3)
                .putExtra(PhotoPickActivity.EXTRA_IMAGES, new String[]{null, "file:///kept.jpg"}));
        tapPhoto(picker, 0);
        tapPhoto(picker, 1);
        assertEquals("3 of 3 picked", ((TextView) picker.findViewById(R.id.selected_tip)).getText().toString());

        picker.findViewById(R.id.done_action).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertArrayEquals(new String[]{path("Pictures/photo5.jpg"), "file:///kept.jpg", path("Pictures/photo4.jpg")},
                shadowOf(picker).getResultIntent().getStringArrayExtra(PhotoPickActivity.EXTRA_RES_DATA));
    }

    @Test
    public void doneRefusesWithItsHintOutsideTheMinimumAndMaximum() {
        // Done with nothing picked and a maximum of 3 shows a toast and does not finish.
        PhotoPickActivity picker = start(new Intent(PhotoPickActivity.ACTION_MULTIPLE_PICK).putExtra(PhotoPickActivity.EXTRA_MAX, 3));
        picker.findViewById(R.id.done_action).performClick();
        assertEquals("Pick up to 3 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // With a minimum of 2 and one photo picked, the hint names both limits, and no result
        // intent is set.
        picker = start(new Intent(PhotoPickActivity.ACTION_MULTIPLE_PICK)
                .putExtra(PhotoPickActivity.EXTRA_MIN, 2).putExtra(PhotoPickActivity.EXTRA_MAX, 3));
        tapPhoto(picker, 0);
        picker.findViewById(R.id.done_action).performClick();
        assertEquals("Pick 2 to 3 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void theQueryThreadEndsOnceThePhotosAreLoaded() throws Exception {
        start(new Intent(PhotoPickActivity.ACTION_MULTIPLE_PICK));
        // Every live thread that is a QueryThread is joined for up to 2 seconds and must have
        // ended by then.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof QueryThread) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }
}

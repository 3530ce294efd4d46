/*
 * Drives the long-collage screen from the home screen's long button through each bar action,
 * mostly judging results by the colours of pixels in the rendered strip. open installs the
 * gallery, reports OpenGL ES 2 support, gives the home screen a picker result of chosen sample
 * photos, and returns the started LongCollageActivity after one render. render draws twice around
 * a run so loaded photos appear, and near compares colours channel by channel. The gesture helpers
 * build raw MotionEvents: taps and long-press drags go through AppHost.drag, doubleTap sends two
 * quick down-up pairs, and pinch moves two fingers along one vertical line.
 */
package com.jaltezo.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;
import com.jaltezo.collage.config.FilterFactory;
import com.jaltezo.collage.fragment.LongBottomBarFragment;
import com.jaltezo.collage.fragment.TextEditFragment;
import com.jaltezo.collage.view.BitmapImageShape;
import com.jaltezo.collage.view.CollageView;
import com.jaltezo.collage.view.LongImageView;
import com.jaltezo.collage.view.TextSticker;
import com.jaltezo.common.photopick.PhotoPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LongCollageTest {

    // The sample photos' colours: 0, 2, 4 are 400x300, 1, 3, 5 are 300x400.
    private static final int RED = 0xFFE57373, BLUE = 0xFF64B5F6, GREEN = 0xFF81C784, YELLOW = 0xFFFFD54F;

    /**
     * Set by open, or directly by a test, before photo is called, since photo builds every path
     * under it.
     */
    private File gallery;

    private String photo(int i) {
        return "file://" + new File(gallery, (i < 4 ? "Camera/photo" : "Pictures/photo") + i + ".jpg").getPath();
    }

    /** The home screen's long-collage button asks the picker for up to 15 photos and hands them on. */
    private LongCollageActivity open(int... photos) throws Exception {
        gallery = AppHost.installGallery();
        // A device with OpenGL ES 2: only then does the picture bar offer its filter row.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its high 16 bits, so 0x20000 means 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        String[] paths = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            paths[i] = photo(photos[i]);
        }
        TemplateActivity home = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        home.findViewById(R.id.iv_long).performClick();
        // The request is checked before its reply is faked: code 3, the multiple-pick action and a
        // limit of 15.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        assertEquals(PhotoPickActivity.ACTION_MULTIPLE_PICK, pick.intent.getAction());
        assertEquals(15, pick.intent.getIntExtra("max", 0));
        // The reply carries the chosen paths, in the given order, as a string array under
        // picbox.RES_DATA.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picbox.RES_DATA", paths));
        LongCollageActivity activity = (LongCollageActivity) AppHost.next(home);
        // Cleared so that tests reading the next started activity see only what they trigger
        // themselves.
        shadowOf(activity).clearNextStartedActivities();
        render(activity);
        return activity;
    }

    /** Draws the strip as a device does: the first draw starts the photo loads, the next shows them. */
    private static Bitmap render(LongCollageActivity activity) {
        LongImageView view = activity.getLongImageView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        AppHost.run(500);
        // Clearing to transparent after the first pass means that any pixel still 0 had nothing
        // drawn on it, which tests use to find the empty sides and top.
        bitmap.eraseColor(0);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean near(int pixel, int color) {
        for (int shift = 0; shift < 32; shift += 8) {
            // All four bytes, alpha included, must each be within 30. For example, 0xFFE57373
            // matches 0xFFD06070 (differences 0, 21, 19, 3), but not 0xFFC07373, where red differs
            // by 37.
            if (Math.abs((pixel >>> shift & 255) - (color >>> shift & 255)) > 30) {
                return false;
            }
        }
        return true;
    }

    private static void clickRow(Activity activity, int row) {
        // Looking inside the bottom layout makes row index into whichever bar is shown there now,
        // main or picture bar.
        RecyclerView bar = (RecyclerView) activity.findViewById(R.id.main_bottom_layout).findViewById(R.id.action_bar_recycler_view);
        // row is a child index, so only rows already laid out can be clicked.
        bar.getChildAt(row).performClick();
        AppHost.run(500);
    }

    private static void clickMenu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static void tap(View view, float x, float y) {
        // A drag held 0 ms at a single point serves as a tap; the swap test passes 800 to get a
        // long press instead.
        AppHost.drag(view, 0, x, y);
    }

    private static void doubleTap(View view, float x, float y) {
        for (int i = 0; i < 2; i++) {
            // Both taps sit 100 ms apart on the looper clock, close enough for a double tap, and
            // the final run lets the zoom settle.
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        AppHost.run(1000);
    }

    /** Two fingers on a vertical line through (360, 500), from one span to another. */
    private static void pinch(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The first finger goes down alone at the upper end of the starting span.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 500 - from / 2, 0));
        // The pointer index 1, shifted into the action bits, marks the second pointer as the one
        // going down; the up below does the same for lifting it.
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, from));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, to));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, to));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 360, 500 - to / 2, 0));
        AppHost.run(300);
    }

    private static MotionEvent fingers(long t, int action, float span) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Both fingers share x = 360 and sit evenly about y = 500, so a span of 400 puts them at y
        // 300 and 700.
        at[0].x = at[1].x = 360;
        at[0].y = 500 - span / 2;
        at[1].y = 500 + span / 2;
        return MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Returns the photo the view treats as focused, which picture-bar actions act on.
     */
    private static BitmapImageShape focused(LongCollageActivity activity) {
        return activity.getLongImageView().getFocusBitmapImageShape();
    }

    @Test
    public void stripShowsPhotosInRowsWithPanPinchAndDoubleTap() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        LongImageView view = activity.getLongImageView();
        // Rows share the view's width: 300 px wide photos at 2.4x, the landscape one 540 px tall.
        Bitmap shown = render(activity);
        // Points 5 and 715 at y 20 are both red, so the first photo spans the full 720 px width.
        assertTrue(near(shown.getPixel(5, 20), RED) && near(shown.getPixel(715, 20), RED));
        // y 600 is past the landscape photo's 540 px, inside the portrait one.
        assertTrue(near(shown.getPixel(5, 600), BLUE));

        // Dragging up 600 px moves the blue band from 540 to 1500 up to -60 to 900, so blue now
        // covers y 20.
        AppHost.drag(view, 0, 360, 900, 360, 600, 360, 300);
        assertTrue(near(render(activity).getPixel(5, 20), BLUE));

        // Pinching in stops where the whole strip fits: centred, empty at the sides.
        pinch(view, 400, 100);
        shown = render(activity);
        assertEquals(0, shown.getPixel(20, 500));
        assertTrue(near(shown.getPixel(200, 5), RED) && near(shown.getPixel(200, 1034), GREEN));

        // A double tap zooms back to filling the view.
        doubleTap(view, 360, 500);
        // 2.4 is the 720 px width over the 300-unit photo width.
        assertEquals(2.4f, view.getCollage().getScaleX(), 0.01f);
        assertTrue(near(render(activity).getPixel(5, 500), BLUE));
    }

    @Test
    public void addPhotosPicksUpToTheFreeSlotsThenShowsTheLimit() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        clickRow(activity, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        // With 3 of 15 slots taken, the picker may return at most 12 more.
        assertEquals(12, pick.getIntExtra("max", 0));
        String[] twelve = new String[12];
        for (int i = 0; i < 12; i++) {
            // i % 6 cycles through photos 0 to 5 twice, so the twelfth added, and fifteenth
            // overall, is photo 5.
            twelve[i] = photo(i % 6);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picbox.RES_DATA", twelve));
        AppHost.run(1000);
        // The strip zooms out to fit: 15 photos, the last one (photo 5) at the bottom.
        Bitmap shown = render(activity);
        assertTrue(near(shown.getPixel(360, 1034), 0xFF4DB6AC));

        // Now at 15 of 15, the same row must show the limit toast and start nothing.
        clickRow(activity, 0);
        assertEquals(activity.getString(R.string.total_photo_limit_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addTextAddsATextStickerAndOpensItsEditor() throws Exception {
        LongCollageActivity activity = open(0, 1);
        clickRow(activity, 1);
        TextSticker sticker = (TextSticker) activity.getLongImageView().getFocusSticker();
        ShadowActivity.IntentForResult keyboard = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8888, keyboard.requestCode);

        // After a result code of 1 with a height extra, the bottom layout must hold
        // TextEditFragment, and typing into its EditText must update the sticker focused when it
        // was added.
        shadowOf(activity).receiveResult(keyboard.intent, 1, new Intent().putExtra("height", 600));
        AppHost.run(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout) instanceof TextEditFragment);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Hello");
        assertEquals("Hello", sticker.getText());
    }

    @Test
    public void stickerIsDrawnOverTheStrip() throws Exception {
        LongCollageActivity activity = open(0, 1);
        // The colour at (360, 519) is kept from before; once a sticker is added it must move
        // beyond near's tolerance.
        int before = render(activity).getPixel(360, 519);
        clickRow(activity, 2);
        AppHost.run(500);
        ((RecyclerView) activity.findViewById(R.id.material_list)).getChildAt(0).performClick();
        AppHost.run(500);
        assertFalse(near(render(activity).getPixel(360, 519), before));
    }

    @Test
    public void marginSliderPutsWhiteGapsAroundThePhotos() throws Exception {
        LongCollageActivity activity = open(0, 1);
        clickRow(activity, 3);
        SeekBar slider = (SeekBar) activity.findViewById(R.id.margin_seekbar);
        // At xhdpi, 24dp is 48 px.
        assertEquals(48, slider.getMax()); // 24dp
        slider.setProgress(20);
        Bitmap shown = render(activity);
        // With a margin, the corner and y 540, where red met blue with no margin, turn white,
        // while points well inside each photo keep their colours.
        assertEquals(0xFFFFFFFF, shown.getPixel(5, 5));
        assertEquals(0xFFFFFFFF, shown.getPixel(100, 540));
        assertTrue(near(shown.getPixel(100, 100), RED) && near(shown.getPixel(100, 600), BLUE));
    }

    @Test
    public void menuTogglesToColumnsSharingOneHeight() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        // The menu item with id action_clear switches the strip between rows and columns.
        clickMenu(activity, R.id.action_clear);
        Bitmap shown = render(activity);
        // Red at the left and blue at x 700 over y 300 to 740 put the photos side by side at one
        // height, with nothing drawn above at y 100.
        assertTrue(near(shown.getPixel(5, 300), RED) && near(shown.getPixel(5, 740), RED));
        assertTrue(near(shown.getPixel(700, 300), BLUE) && near(shown.getPixel(700, 740), BLUE));
        assertEquals(0, shown.getPixel(5, 100));
    }

    @Test
    public void saveWritesTheFullSizeJpegAndOffersSharing() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        clickMenu(activity, R.id.action_save);
        // The dialog must show as soon as saving starts and be gone after the run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHost.run(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File[] saved = new File(BaseApplication.SAVE_PATH).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(saved[0]), null, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The file is saved at photo-unit scale, not screen scale: 300 wide, with landscape,
        // portrait, landscape heights of 225, 400 and 225.
        assertEquals(300, image.getWidth());
        assertEquals(225 + 400 + 225, image.getHeight());
        // Rows 5, 300 and 700 fall in the bands 0 to 225, 225 to 625 and 625 to 850, that is
        // photos 0, 1 and 2.
        assertTrue(near(image.getPixel(5, 5), RED) && near(image.getPixel(5, 300), BLUE) && near(image.getPixel(5, 700), GREEN));

        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        String title = ((TextView) share.getContentView().findViewById(R.id.title)).getText().toString();
        assertTrue(title, title.contains(saved[0].getName()));
    }

    @Test
    public void leavingTheBarWhileSavingStillSavesAndShowsNothing() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        clickMenu(activity, R.id.action_save);
        // The bottom bar fragment is removed at once while the save is still running; the file
        // must still appear and no toast may show.
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout)).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        AppHost.run(2000);
        assertEquals(1, new File(BaseApplication.SAVE_PATH).listFiles().length);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tapOpensThePictureBarAndRotateTurnsThePhoto() throws Exception {
        LongCollageActivity activity = open(0, 1);
        // A tap at y 100 focuses the red landscape photo, which brings up the picture bar, where
        // row 2 turns it.
        tap(activity.getLongImageView(), 360, 100);
        clickRow(activity, 2);
        // The landscape photo turned stands 300 x 400, 960 px on screen.
        assertEquals(90, focused(activity).getRotation());
        Bitmap shown = render(activity);
        // y 950 and 970 fall on either side of that 960 px edge.
        assertTrue(near(shown.getPixel(5, 950), RED) && near(shown.getPixel(5, 970), BLUE));
    }

    @Test
    public void changeReplacesThePhotoAndKeepsItsTurnUnstretched() throws Exception {
        LongCollageActivity activity = open(0, 1);
        tap(activity.getLongImageView(), 360, 100);
        clickRow(activity, 2);
        // Row 0 of the picture bar starts a single pick for a result.
        clickRow(activity, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("picbox.ACTION_PICK", pick.intent.getAction());
        // This reply carries one uri as data, unlike the string array from the multi pick.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo(3))));
        // Portrait photo 3 turned shows 400 x 300: 540 px on screen, like the photo it replaces.
        Bitmap shown = render(activity);
        assertTrue(near(shown.getPixel(5, 530), YELLOW) && near(shown.getPixel(5, 550), BLUE));
        // The bitmap's own width to height ratio must stay within 0.02 of 4/3, so it is not
        // stretched to another shape.
        assertEquals(4f / 3, (float) focused(activity).getBitmap().getWidth() / focused(activity).getBitmap().getHeight(), 0.02f);
    }

    @Test
    public void filterRunsThePhotoThroughTheChosenFilter() throws Exception {
        LongCollageActivity activity = open(0, 1);
        tap(activity.getLongImageView(), 360, 100);
        render(activity);
        Bitmap before = focused(activity).getBitmap();
        clickRow(activity, 1);
        ((RecyclerView) activity.findViewById(R.id.bottom_common_list)).getChildAt(2).performClick();
        render(activity);
        assertEquals(FilterFactory.getInstance().filterNames.get(2), focused(activity).getFilter());
        // This compares identity, not content: a new bitmap object must replace the one held
        // before the filter.
        assertTrue(focused(activity).getBitmap() != before);
    }

    @Test
    public void deleteRemovesThePhotoFromTheStrip() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        // y 600 lies in blue photo 1 (540 to 1500); once it is deleted, green photo 2 moves up
        // under that point.
        tap(activity.getLongImageView(), 360, 600);
        clickRow(activity, 3);
        assertTrue(near(render(activity).getPixel(5, 600), GREEN));
        // After a delete, the main bar is back in the bottom layout.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout) instanceof LongBottomBarFragment);
    }

    @Test
    public void longPressAndDragSwapsTwoPhotos() throws Exception {
        LongCollageActivity activity = open(0, 1, 2);
        // The drag is held 800 ms on photo 0 at y 100, then goes through y 600 to 800, inside
        // photo 1. After the swap, blue spans 0 to 960 and red 960 to 1500, so y 20 and y 1000
        // land in them.
        AppHost.drag(activity.getLongImageView(), 800, 360, 100, 360, 600, 360, 800);
        Bitmap shown = render(activity);
        assertTrue(near(shown.getPixel(5, 20), BLUE) && near(shown.getPixel(5, 1000), RED));
    }

    @Test
    public void photosPickedBeforeTheFirstLayoutAreShown() throws Exception {
        gallery = AppHost.installGallery();
        // A screen rebuilt while the picker was open gets its result before it is laid out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LongCollageActivity.class)
                .putExtra("picbox.RES_DATA", new String[]{photo(0), photo(1)});
        // Only create runs, so the activity exists but is neither started nor laid out when the
        // result arrives.
        ActivityController<LongCollageActivity> controller = Robolectric.buildActivity(LongCollageActivity.class, intent).create();
        LongCollageActivity activity = controller.get();
        // The result's three paths, not the launch intent's two, must end up in the strip, leaving
        // 15 - 3 = 12 free slots.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("picbox.RES_DATA", new String[]{photo(1), photo(2), photo(0)}));
        controller.start().postCreate(null).resume().visible();
        AppHost.relayout(activity);
        assertEquals(15 - 3, ((CollageView) activity.getLongImageView().getCollage()).countAvailableSlots());
        // photo(1) comes first in the result, so blue fills the top.
        assertTrue(near(render(activity).getPixel(5, 20), BLUE));
    }
}

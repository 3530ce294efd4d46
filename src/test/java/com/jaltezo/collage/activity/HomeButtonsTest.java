/*
 * Checks two home-screen buttons on a fresh TemplateActivity, which is built before each test with
 * the gallery installed. The single-photo test goes from the picker to the editor and hands each
 * result back to the home screen by hand. It checks that the edited file matches the picked photo
 * byte for byte, was passed to the media scanner, and is named in the share popup's title. The
 * colouring test taps its button twice. Without the app installed it must start a view intent
 * carrying the package as its id. Once the package manager knows a launcher activity, it must
 * start that activity.
 */
package com.jaltezo.collage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltezo.collage.AppHost;
import com.jaltezo.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

/** The home screen's single-photo edit and colouring-app buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeButtonsTest {

    /**
     * Package name of the separate colouring app, used both as the store link's id parameter and
     * to build its launcher component.
     */
    private static final String COLORING = "com.mygoodpp.coloring";

    private TemplateActivity home;

    @Before
    public void home() throws Exception {
        AppHost.installGallery();
        home = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        AppHost.relayout(home);
    }

    @Test
    public void editedPhotoIsScannedAndOfferedForSharing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home.findViewById(R.id.iv_single).performClick();
        Activity picker = AppHost.next(home);
        AppHost.run(500);
        ((GridView) picker.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Uri photo = shadowOf(picker).getResultIntent().getData();
        // The picker's own starting intent stands in as the request when its result is delivered.
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.run(100);
        Activity editor = AppHost.next(home);
        // The editor must be started with exactly the picked photo's uri.
        assertEquals(photo, editor.getIntent().getData());
        // The editor's result is fed back without any edit, so the saved file should be an
        // unchanged copy, which the byte comparison checks.
        shadowOf(home).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppHost.run(300);

        File edited = new File(shadowOf(editor).getResultIntent().getData().getPath());
        assertArrayEquals(Files.readAllBytes(new File(photo.getPath()).toPath()), Files.readAllBytes(edited.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(edited.getPath()));
        PopupWindow dialog = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.getContentView().findViewById(R.id.title)).getText().toString();
        assertTrue(title, title.contains("file://" + edited.getPath()));
    }

    @Test
    public void coloringButtonOpensTheAppWhenInstalledElseItsStorePage() {
        home.findViewById(R.id.iv_coloring).performClick();
        // No activity for the colouring package is registered yet, so the started intent is a view
        // of a uri whose id query parameter is the package.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(COLORING, store.getData().getQueryParameter("id"));

        ComponentName app = new ComponentName(COLORING, COLORING + ".MainActivity");
        // Registering the activity and a MAIN plus LAUNCHER filter makes the package launchable,
        // so the second click must start that component directly.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, launcher);
        home.findViewById(R.id.iv_coloring).performClick();
        assertEquals(app, shadowOf(home).getNextStartedActivity().getComponent());
    }
}

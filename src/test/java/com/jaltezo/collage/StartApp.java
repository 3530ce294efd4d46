/*
 * Walks the app in one test from its launcher screen to the save dialog, writing a picture of each
 * screen through AppHost.screenshot. The screens are the splash, home, the editor for a three-cell
 * template, the multi picker, the picker with three photos chosen, the filled editor and the save
 * dialog. Each step acts on the screen that AppHost.next returned for the step before, so the
 * actions must keep this order. AppHost.run is called between steps before a screen is captured.
 */
package com.jaltezo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toolbar;

import com.jaltezo.collage.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/** Starts the app as Android would and saves a PNG of each screen it reaches under target/screens/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The picker's grid is clicked at positions 0 to 2 later, so the gallery has to be in
        // place before any screen starts.
        AppHost.installGallery();
        Activity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppHost.screenshot(splash, "1-splash");
        AppHost.run(1500);
        Activity home = AppHost.next(splash);
        AppHost.run(1000);
        AppHost.screenshot(home, "2-home");

        // the fourth template of the first pager: one wide cell over two square ones
        ViewPager pager = (ViewPager) home.findViewById(R.id.vpNormalTpl);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(3).performClick();
        Activity editor = AppHost.next(home);
        AppHost.run(1000);
        AppHost.screenshot(editor, "3-editor");

        // an empty cell starts the multi picker (request 3)
        View collage = editor.findViewById(R.id.collage_view);
        // A zero-length drag at half the width and a quarter of the height acts as a tap in the
        // wide top cell, which is still empty.
        AppHost.drag(collage, 0, collage.getWidth() / 2f, collage.getHeight() / 4f);
        Activity picker = AppHost.next(editor);
        AppHost.run(1000);
        AppHost.screenshot(picker, "4-picker");

        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            AppHost.run(600);
        }
        AppHost.screenshot(picker, "5-picker-chosen");

        picker.findViewById(R.id.done_action).performClick();
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the editor by hand, together with the intent the editor started it
        // with.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the first frame asks for the photos, the next one shows them
        AppHost.screenshot(editor, "6-editor-filled");
        AppHost.run(1500);
        AppHost.screenshot(editor, "6-editor-filled");

        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        AppHost.run(1500);
        // The save dialog is a popup window outside the activity's view tree, so it is drawn on
        // its own, on top of the window's bitmap.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        View window = editor.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the whole window, toolbar included, is
        // captured.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        dialog.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/screens has to exist already.
        try (FileOutputStream out = new FileOutputStream("target/screens/7-save-dialog.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.jaltezo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The host's part of a run: storage permissions, a gallery of photos, the main looper, screenshots. */
public final class AppHost {

    private AppHost() {
    }

    /** Grants storage, lists the folder named by -Dgallery.dir (or a few sample photos) as the gallery. */
    public static File installGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String setting = System.getProperty("gallery.dir");
        // An unset or empty gallery.dir falls back to sample photos written under the app's cache.
        File folder = setting != null && !setting.isEmpty() ? new File(setting) : samplePhotos(new File(app.getCacheDir(), "gallery"));
        GalleryProvider.folder = folder;
        // Registered under MediaStore's authority, so the app's media queries go to
        // GalleryProvider.
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        return folder;
    }

    private static File samplePhotos(File folder) throws Exception {
        int[] colors = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFD54F, 0xFFBA68C8, 0xFF4DB6AC};
        for (int i = 0; i < colors.length; i++) {
            // Photos 0 to 3 go under Camera and 4 and 5 under Pictures; openEditor builds the same
            // paths.
            File dir = new File(folder, i < 4 ? "Camera" : "Pictures");
            dir.mkdirs();
            // Even indices are 400x300, odd ones 300x400; the circle radius grows from 60 to
            // 110px.
            Bitmap bitmap = Bitmap.createBitmap(i % 2 == 0 ? 400 : 300, i % 2 == 0 ? 300 : 400, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colors[i]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, 60 + 10 * i, paint);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return folder;
    }

    /** Lets the app run for about the given time: posted work, delays, and work on other threads. */
    public static void run(long millis) {
        // Measured in wall time: each pass advances the looper 50ms and sleeps 10ms so other
        // threads can post. run(500) makes at most about 50 passes, up to roughly 2.5s of looper
        // time. The do-while makes even run(0) idle once.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // Runs what the last pass posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A device lays a new window out more than once (insets and window size arrive after the
     * first pass), so views that size themselves from their parent's last size settle on a later
     * pass. Robolectric lays it out once: this runs the later pass.
     */
    public static void relayout(Activity activity) {
        // Every view is marked, not only the root, so measuring runs again down the whole tree
        // instead of reusing cached sizes.
        forceLayout(activity.getWindow().getDecorView());
        activity.getWindow().getDecorView().requestLayout();
        run(100);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                forceLayout(group.getChildAt(i));
            }
        }
    }

    /** Starts the activity that the given one started last, as Android would resolve its intent. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null when the activity started nothing since the last call.
        if (intent == null) {
            return null;
        }
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            // For an implicit intent no activity matches, info is null and this throws.
            ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        relayout(activity);
        return activity;
    }

    /**
     * Opens the editor on the first template for that many photos (as a home-screen tap does after
     * the launcher's load) and fills its cells through the picker result that a tap on an empty
     * cell asks for (request 3), with the gallery's first sample photos in order.
     */
    public static com.jaltezo.collage.activity.MainActivity openEditor(int photos) throws Exception {
        File gallery = installGallery();
        com.jaltezo.collage.model.Template.initTemplateData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jaltezo.collage.activity.MainActivity.class)
                .putExtra("template", com.jaltezo.base.BaseApplication.getInstance().getTemplateListForCount(photos).get(0));
        com.jaltezo.collage.activity.MainActivity editor = Robolectric.buildActivity(com.jaltezo.collage.activity.MainActivity.class, intent).setup().get();
        relayout(editor);
        // The tap at 40,40 must land on an empty cell of the first template, or there is no picker
        // request to answer below.
        drag(editor.getCollageEditView(), 0, 40, 40);
        String[] paths = new String[photos];
        for (int i = 0; i < photos; i++) {
            // Same names samplePhotos writes, so more than six photos exist only in a gallery.dir
            // folder.
            paths[i] = "file://" + new File(gallery, (i < 4 ? "Camera/photo" : "Pictures/photo") + i + ".jpg").getPath();
        }
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("picbox.RES_DATA", paths));
        run(300);
        return editor;
    }

    /** Taps item i of a list in the panel that the editor's bottom area shows. */
    public static void tapItem(android.support.v4.app.FragmentActivity editor, int listId, int i) {
        // The list's child i must already be laid out, or getChildAt returns null.
        View list = editor.getSupportFragmentManager().findFragmentById(R.id.main_bottom_layout).getView().findViewById(listId);
        ((android.view.ViewGroup) list).getChildAt(i).performClick();
        run(500);
    }

    /** One finger: down at the first point, held for holdMillis, moved through the next points, up at the last. */
    public static void drag(View view, long holdMillis, float... xy) {
        long down = android.os.SystemClock.uptimeMillis();
        // Steps over point pairs plus one extra step: i == xy.length sends UP, reusing the last
        // point through at. drag(v, 0, 40, 40) sends DOWN and UP at 40,40 with no MOVE.
        for (int i = 0; i <= xy.length; i += 2) {
            int at = Math.min(i, xy.length - 2);
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == xy.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, xy[at], xy[at + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            if (i == 0) {
                run(holdMillis);
            }
        }
        run(500);
    }

    /** Saves what the activity's window shows as a PNG under target/screens/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1x1, since createBitmap throws for a zero size before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; a repeated name overwrites the earlier file.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

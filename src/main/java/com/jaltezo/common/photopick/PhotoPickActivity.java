/*
 * Lets the user pick one or several images from the device's media store. onCreate checks storage
 * permissions. initViews then reads the intent action and extras, wires the grid, folder drawer
 * and thumbnail strip, and starts a load that fills allPhotos, the grid and the folder list. In
 * single-pick mode a tap returns a URI at once; in multi-pick mode a tap flies a thumbnail into
 * the strip, and the done button returns the chosen paths. The helper listener classes read these
 * package fields directly, so initViews must have set them before those listeners run.
 */
package com.jaltezo.common.photopick;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.jaltezo.AppConfig;
import com.jaltezo.R;
import com.jaltezo.activity.ThemedActivity;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import me.melretix.opt.api.AdManager;

public class PhotoPickActivity extends ThemedActivity {

    public static final String TAG = "PhotoPickActivity";
    public static final String ACTION_PICK = "picbox.ACTION_PICK";
    public static final String ACTION_MULTIPLE_PICK = "picbox.ACTION_MULTIPLE_PICK";
    /**
     * Request extra that both pick paths copy unchanged from the starting intent into the result.
     */
    public static final String EXTRA_REQ_DATA = "picbox.REQ_DATA";
    /**
     * Result extra that carries the String array of selected paths from the done button.
     */
    public static final String EXTRA_RES_DATA = "picbox.RES_DATA";
    public static final String EXTRA_FIXED_COUNT = "fixedCount";
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_MIN = "min";
    public static final String EXTRA_SELECT_POSITION = "selectPosition";
    /**
     * Request extra holding already-chosen paths. In multi-pick mode initViews pads it to maxCount
     * slots.
     */
    public static final String EXTRA_IMAGES = "images";
    TextView folderNameView;
    String[] imagePaths;
    /**
     * The strip slot that the next multi-pick flight targets, read from EXTRA_SELECT_POSITION and
     * defaulting to 0.
     */
    int selectPosition;
    boolean fixedCount;
    GridView gridView;
    ListView folderListView;
    DrawerLayout drawerLayout;
    RecyclerView selectedStrip;
    /**
     * Created in initViews on the main thread. QueryThread posts the load here, so the load runs
     * on that thread.
     */
    Handler handler;
    PhotoGridAdapter gridAdapter;
    ThumbnailAdapter thumbnailAdapter;
    FolderListAdapter folderAdapter;
    /**
     * Assigned by loadPhotos, re-sorted in place by buildFolderEntries and filtered by
     * getPhotosInBucket. It stays null until the load has run.
     */
    ArrayList<PhotoItem> allPhotos;
    TextView emptyView;
    View doneButton;
    TextView headerView;
    TextView countView;
    View drawerToggleView;
    String hintMessage = "";
    /**
     * These defaults hold in single-pick mode; multi-pick replaces them from the intent extras.
     */
    int minCount = 1;
    /**
     * Zero means no upper bound in DoneClickListener. Multi-pick always replaces it with a
     * positive value.
     */
    int maxCount = 0;
    int accentColor = Color.RED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopick);
        doneButton = findViewById(R.id.done_action);
        // Wired before the permission check, so it is set even while initViews waits for the
        // permission result.
        doneButton.setOnClickListener(doneClickListener);

        // From Android 6 both storage permissions are granted at runtime. If either one is
        // missing, initViews waits for onRequestPermissionsResult with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            } else {
                initViews();
            }
        } else {
            initViews();
        }

        // The interstitial is preloaded now and shown 200 ms later by ShowInterstitialTask, on a
        // handler bound to this thread.
        AdManager.getInstance().preloadInterstitial(PhotoPickActivity.this);
        new Handler().postDelayed(new ShowInterstitialTask(this), 200);
    }

    private void initViews() {
        accentColor = ThemeUtils.getThemeAttrColor(this, R.attr.colorAccent);

        // The action selects the mode. An action other than the two checked below leaves the grid
        // with no item click listener.
        String action = getIntent().getAction();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        handler = new Handler();
        gridView = (GridView) findViewById(R.id.gridview);
        folderListView = (ListView) findViewById(R.id.folder_listview);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        drawerToggleView = findViewById(R.id.drawer_toggle);
        folderNameView = (TextView) findViewById(R.id.folder_name);

        gridAdapter = new PhotoGridAdapter(this, gridView);
        folderAdapter = new FolderListAdapter(this, this);
        if (action.equalsIgnoreCase(ACTION_MULTIPLE_PICK)) {
            imagePaths = getIntent().getStringArrayExtra(EXTRA_IMAGES);
            fixedCount = getIntent().getBooleanExtra(EXTRA_FIXED_COUNT, false);
            minCount = getIntent().getIntExtra(EXTRA_MIN, 1);
            selectPosition = getIntent().getIntExtra(EXTRA_SELECT_POSITION, 0);
            maxCount = getIntent().getIntExtra(EXTRA_MAX, 9);
            // For example, a max of 0 or -3 becomes 9, and a missing extra also gives 9.
            maxCount = maxCount > 0 ? maxCount : 9;
            // The one-argument hint is used when at most one photo is required; otherwise the
            // range form takes both min and max.
            if (minCount <= 1) {
                hintMessage = getString(R.string.photopick_hint, maxCount);
            } else {
                hintMessage = getString(R.string.two_photopick_hint, minCount, maxCount);
            }

            // grow the passed-in slots so there is room for maxCount images
            if (imagePaths != null) {
                // For example, 2 paths with maxCount 9 become a 9-slot array whose last 7 entries
                // are null. Arrays already at least maxCount long are kept as they are.
                if (imagePaths.length < maxCount) {
                    String[] images = new String[maxCount];
                    for (int i = 0; i < imagePaths.length; i++) {
                        images[i] = imagePaths[i];
                    }
                    imagePaths = images;
                }
            } else {
                imagePaths = new String[maxCount];
            }
            countView = (TextView) findViewById(R.id.selected_tip);
            countView.setText(hintMessage);
            findViewById(R.id.multiselect_panel).setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(multiItemClickListener);
            gridAdapter.setMultiChoice(true);
        } else if (action.equalsIgnoreCase(ACTION_PICK)) {
            findViewById(R.id.multiselect_panel).setVisibility(View.GONE);
            gridView.setOnItemClickListener(singleItemClickListener);
            gridAdapter.setMultiChoice(false);
        }
        gridView.setAdapter(gridAdapter);

        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(folderClickListener);

        emptyView = (TextView) findViewById(R.id.empty_view);

        // The thread only posts LoadPhotosTask to handler. Because this thread is still running
        // initViews, the task runs after thumbnailAdapter below has been created.
        QueryThread thread = new QueryThread(this);
        thread.start();
        selectedStrip = (RecyclerView) findViewById(R.id.thumbnail_strip);
        thumbnailAdapter = new ThumbnailAdapter(this, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedStrip.setLayoutManager(llm);
        selectedStrip.setHasFixedSize(true);
        selectedStrip.setAdapter(thumbnailAdapter);

        drawerToggleView.setOnClickListener(new DrawerToggleListener(this));
    }

    /**
     * Field initialisers run during construction, before onCreate; these listeners only read
     * activity fields when they are clicked.
     */
    View.OnClickListener doneClickListener = new DoneClickListener(this);

    final void updateEmptyView() {
        // isEmpty follows getCount, so the empty text appears whenever the current grid list has
        // no items, including an empty folder view.
        if (gridAdapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    final ArrayList<PhotoItem> loadPhotos() {
        // Each call assigns a fresh list, so references taken earlier keep their old contents.
        allPhotos = new ArrayList<>();
        Cursor imagecursor = null;
        try {
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED
            };
            imagecursor = getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    PhotoItem item = new PhotoItem();
                    item.path = "file://" + imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // skip images the app saved itself
                    if (!item.path.startsWith("file://" + BaseApplication.SAVE_PATH)) {
                        item.bucketId = imagecursor.getLong(imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                        item.bucketName = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        item.dateModified = imagecursor.getLong(imagecursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                        allPhotos.add(item);
                    }
                }
            }
        } catch (Exception ex) {
            if (AppConfig.DEBUG) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        } finally {
            // Closing in finally releases the cursor on both success and failure.
            if (imagecursor != null) {
                imagecursor.close();
            }
        }
        // For example, ids 5, 7, 9 end up in the order 9, 7, 5.
        Collections.reverse(allPhotos);
        return allPhotos;
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(folderListView)) {
            drawerLayout.closeDrawer(folderListView);
        } else {
            drawerLayout.openDrawer(folderListView);
        }
    }

    /**
     * A linear scan that keeps allPhotos order, which is date order once buildFolderEntries has
     * run.
     */
    ArrayList<PhotoItem> getPhotosInBucket(long bucketId) {
        ArrayList<PhotoItem> bucketPhotos = new ArrayList<>();
        for (PhotoItem p : allPhotos) {
            if (p.bucketId == bucketId) {
                bucketPhotos.add(p);
            }
        }
        return bucketPhotos;
    }

    /**
     * Sorts by bucketId and then walks the list once, starting a new entry whenever the bucketId
     * changes. The photo that starts a bucket becomes its entry: its count is overwritten and its
     * path serves as the cover. For example, buckets A, A, B give the entries All(3), A(2), B(1).
     * An empty list returns no entries and leaves the list unsorted.
     */
    List<PhotoItem> buildFolderEntries(ArrayList<PhotoItem> allPhotos) {
        ArrayList<PhotoItem> entries = new ArrayList<>();
        PhotoItem lastFolder = null;
        if (!allPhotos.isEmpty()) {
            Collections.sort(allPhotos, new BucketIdComparator(this));
            // first entry stands for all photos
            lastFolder = new PhotoItem();
            lastFolder.count = allPhotos.size();
            lastFolder.bucketName = getString(R.string.all_photos);
            lastFolder.path = allPhotos.get(0).path;
            entries.add(lastFolder);
            for (PhotoItem p : allPhotos) {
                if (lastFolder == null || p.bucketId != lastFolder.bucketId) {
                    p.count = 1;
                    lastFolder = p;
                    entries.add(lastFolder);
                } else {
                    lastFolder.count++;
                }
            }
            // Re-sorting by date leaves allPhotos newest first for getPhotosInBucket; the grid
            // already holds its own copy.
            Collections.sort(allPhotos, new DateDescComparator(this));
        }
        return entries;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0, used in onCreate, is handled; any other code is ignored.
        switch (requestCode) {
            case 0: {
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the order
                // the permissions were requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initViews();
                    BaseApplication.getInstance().createWorkDirectory();
                } else {
                    // On denial the caller receives RESULT_CANCELED and the picker closes.
                    setResult(RESULT_CANCELED);
                    finish();
                }
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        AdManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    AdapterView.OnItemClickListener multiItemClickListener = new MultiItemClickListener(this);
    AdapterView.OnItemClickListener singleItemClickListener = new SingleItemClickListener(this);
    AdapterView.OnItemClickListener folderClickListener = new FolderClickListener(this);

    /**
     * Flies a copy of the tapped image from its centre at (startX, startY) to the strip slot at
     * selectPosition. It adds a 70 dp overlay through WindowManager and moves the overlay's
     * top-left corner for 300 ms with PointEvaluator and FlyUpdateListener. FlyAnimatorListener
     * then removes the overlay and adds the path. If the slot's view or its image is not laid out,
     * nothing happens and no path is added.
     */
    final void animateToSelected(Drawable drawable, int startX, int startY, final int newItemIndex) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) selectedStrip.getLayoutManager();
        final View targetView = layoutManager.findViewByPosition(selectPosition);
        if (targetView != null) {
            final ImageView imageView = (ImageView) targetView.findViewById(R.id.drawee_view);
            if (imageView != null) {
                int targetWidth = DisplayUtils.dpToPx(PhotoPickActivity.this, 70.0F);
                int targetHeight = DisplayUtils.dpToPx(PhotoPickActivity.this, 70.0F);
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.TOP | Gravity.LEFT;
                // Centres the box on the tap: with 70 dp at 210 px and a tap at (500, 800), the
                // overlay starts at (395, 695).
                params.x = startX - targetWidth / 2;
                params.y = startY - targetHeight / 2;

                params.height = targetHeight;
                params.width = targetWidth;
                // The overlay takes no focus and no touches, so input goes to the activity beneath
                // it during the flight.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                // Zero turns off the window's own enter and exit animation, so only the value
                // animator moves the overlay.
                params.windowAnimations = 0;

                ImageView img = new ImageView(PhotoPickActivity.this);

                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setImageDrawable(drawable);
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                windowManager.addView(img, params);

                Point startPoint = new Point(params.x, params.y);
                final int[] outLocation = new int[2];
                // The end point is the slot image's top-left in window coordinates, which matches
                // how params.x and params.y place the overlay's top-left.
                imageView.getLocationInWindow(outLocation);
                Point endPoint = new Point(outLocation[0], outLocation[1]);

                ValueAnimator flyAnimator = ValueAnimator.ofObject(new PointEvaluator(this), startPoint, endPoint);
                flyAnimator.addUpdateListener(new FlyUpdateListener(this, params, windowManager, img));
                flyAnimator.setDuration(300);
                flyAnimator.addListener(new FlyAnimatorListener(this, windowManager, img, newItemIndex));
                flyAnimator.start();
            }
        }
    }
}

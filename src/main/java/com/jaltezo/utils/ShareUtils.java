/*
 * Builds and starts intents for sharing images and text, sending mail, picking images, and opening
 * the store listing or the wallpaper app. Share-target lists come from PackageManager queries,
 * with facebook, twitter and instagram packages moved to the front. Image sharing shows a grid
 * bottom sheet whose items are keyed by their index in the resolved list, and ChooserClickListener
 * uses that index to launch the chosen activity. Text and mail go through the system chooser. Pick
 * intents carry a "multiple" extra, which isMultiplePickAction reads back on the receiving side.
 */
package com.jaltezo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;
import com.jaltezo.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.entity.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Package used for the store link and the launcher lookup, and compared with the running
     * package to detect being inside that app.
     */
    public final static String appPackage = "me.picbox.wallpaper";
    public final static String hideAdAction = "HIDE_AD_ACTION";
    public final static String showAdAction = "SHOW_AD_ACTION";
    public final static String viewGifAction = "me.picbox.action.VIEW_GIF";
    public final static String viewImageInfoAction = "me.picbox.action.VIEW_IMAGE_INFO";

    public static void prepare(Context context) {
    }

    /**
     * The "multiple" extra set here is what makes isMultiplePickAction true in the target
     * activity.
     */
    public static Intent createPickIntent(Context context, Class activityClass) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.putExtra("multiple", true);
        intent.setClass(context, activityClass);
        return intent;
    }

    private static BottomSheet.Builder createAppChooser(@NonNull final Activity activity, @NonNull final Intent intent) {
        BottomSheet.Builder chooser = new BottomSheet.Builder(activity).grid();
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); i++) {
            Drawable icon = resolveInfos.get(i).loadIcon(pm);
            CharSequence title = resolveInfos.get(i).loadLabel(pm);
            // Each sheet item id is its index in resolveInfos, which the listener uses as the list
            // position, so the two must stay aligned.
            chooser.sheet(i, icon, title);
        }
        chooser.listener(new ChooserClickListener(resolveInfos, intent,
            activity));
        chooser.limit(R.integer.bs_initial_grid_row);
        return chooser;
    }

    public static List<ItemInfo> queryShareTargets(Context context, Intent intent) {
        List<ItemInfo> mAppList = new ArrayList<ItemInfo>();
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null) {
            for (final ResolveInfo info : resolveInfos) {
                ItemInfo entity = new ItemInfo();
                entity.setIcon(info.loadIcon(pm));
                entity.setLabel(info.loadLabel(pm).toString());
                entity.setSummary(info.activityInfo.packageName);
                entity.setDetail(info.activityInfo.name);
                // Matching is a substring test on the package name, and each match is inserted at
                // index 0, so matches end up in reverse query order; query order A(facebook), B,
                // C(twitter) becomes C, A, B.
                if (info.activityInfo.packageName.contains("facebook")
                    || info.activityInfo.packageName.contains("twitter")
                    || info.activityInfo.packageName.contains("instagram")) {
                    mAppList.add(0, entity);
                } else {
                    mAppList.add(entity);
                }
            }
        }
        return mAppList;
    }

    public static void openStoreListing(final Context context) {
        // The market: scheme needs a store app; when none handles it, the exception is swallowed
        // and nothing opens.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void shareImage(final Context context, String caption,
                                  Uri uri) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The context is cast to Activity, so callers must pass an Activity, and caption becomes
        // the sheet title.
        createAppChooser((Activity) context, shareIntent)
            .title(caption).build().show();
    }

    public static void shareText(final Context context, String caption,
                                 String subject, String content, String uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (uri == null || uri.equals("")) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // NEW_TASK lets this start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, caption));
    }

    public static void sendEmail(final Context context, String[] destination,
                                 String caption, String subject, String content, String uri) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, destination);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(emailIntent, caption));
        } catch (android.content.ActivityNotFoundException ex) {
            // This message is shown when no activity handles the mail chooser.
            Toast.makeText(context, "There are no email clients installed.",
                Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isPickAction(Activity activity) {
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        // A missing action is null and so returns false.
        return Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            // Any exception, not only a missing package, counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            result = true;
        } catch (final Exception e) {
        }
        return result;
    }

    public static void openWallpaperApp(Context context) {
        if (appPackage.equals(context.getPackageName())) {
            // running inside the wallpaper app itself
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setClass(context, MainActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wallpaper://multiscreen"));
            try {
                String packageName = appPackage;
                // Returns null when the package is not installed; then there is nothing to open.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    return;
                }
                intent.setComponent(launchIntent.getComponent());
                // The extra names the calling app, with dots turned to underscores, so
                // "com.jaltezo" becomes "com_jaltezo".
                intent.putExtra("event", context.getPackageName().replace('.', '_'));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
            }
        }
    }

    public static void shareToPackage(Context context, final String subject, final String shareText, String packageName, final String componentName) {
        Intent shareIntent;
        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // setPackage limits resolution to that app, and a non-null componentName pins the exact
        // activity; no exception is caught here, so a missing target throws to the caller.
        shareIntent.setPackage(packageName);
        if (componentName != null) {
            shareIntent.setComponent(new ComponentName(packageName, componentName));
        }
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
    }

    public static boolean isMultiplePickAction(Activity activity) {
        String action = activity.getIntent().getAction();
        // Both conditions are needed: a pick or get-content action, and a "multiple" extra that
        // defaults to false.
        boolean multiple = activity.getIntent().getBooleanExtra("multiple", false);
        return (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) && multiple;
    }

    public static List<ItemInfo> getShareTargets(Context context) {
        // A generic text/plain send intent in the default category lists every text share target,
        // with the front-ordering of queryShareTargets.
        final Intent dummyShareIntent = new Intent(Intent.ACTION_SEND, null);
        dummyShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        dummyShareIntent.setType("text/plain");
        return queryShareTargets(context, dummyShareIntent);
    }


}

package me.melretix.opt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app, or its store page.
 */
public class AppLauncher {

    /**
     * Starts the installed app; when it is not installed, opens its store page.
     */
    public static void launch(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            openStore(context, pkg);
            return;
        }
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the store app's page; when no app handles market links, the web store page.
     */
    public static void openStore(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Without this check startActivity would throw ActivityNotFoundException where no store
        // app handles market links.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

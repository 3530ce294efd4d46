package com.jaltezo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversions.
 */
public class DisplayUtils {

    /**
     * Text sizes given to scaleTextSize are pixels on a screen this wide.
     */
    private static final float REFERENCE_SCREEN_WIDTH = 720.0F;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounded to the nearest pixel, e.g. 5dp at density 1.5 gives 8px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dipToPx(context, dp) + 0.5F);
    }

    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(Context context, float px) {
        // Rounded the same way, e.g. 8px at density 1.5 gives 5dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * A seek bar progress counts dp; the value it stands for is in px.
     */
    public static int progressToValue(Context context, int progress) {
        return dpToPx(context, progress);
    }

    public static int valueToProgress(Context context, float value) {
        return pxToDp(context, value);
    }

    /**
     * Scales a pixel size meant for a 720px-wide screen to this screen's width and returns it in
     * sp, for TextView.setTextSize.
     */
    public static float scaleTextSize(Context context, int size) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. size 36 on a 1080px-wide screen at scaledDensity 3 gives 36 * 1080 / 720 / 3 =
        // 18sp.
        return size * metrics.widthPixels / REFERENCE_SCREEN_WIDTH / metrics.scaledDensity;
    }
}

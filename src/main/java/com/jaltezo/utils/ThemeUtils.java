/*
 * Resolves theme colors and keeps the chosen theme index in the application configuration under
 * "Theme_index", default 0. getThemeColor uses ThemedActivity.getSavedTheme() as a row index into
 * themeColors, so that value must stay within the table, which here has one row. getThemeAttrColor
 * reads a color attribute from a context's theme and falls back to black.
 */
package com.jaltezo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.jaltezo.R;
import com.jaltezo.activity.ThemedActivity;
import com.jaltezo.base.BaseApplication;

public class ThemeUtils {

    public static int[][] themeColors = {
        {R.color.theme_color_white, R.color.theme_color_white},
    };

    public static int[] themeStyles = {R.style.AppTheme};

    public static int getThemeColor() {
        BaseApplication context = BaseApplication.getInstance();
        // Only the first column of the selected row is used.
        return context.getResources().getColor(themeColors[ThemedActivity.getSavedTheme()][0]);
    }

    public static int getThemeAttrColor(Context context, int attrid) {
        if (context != null && context.getTheme() != null) {
            int color = Color.BLACK;
            TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attrid});
            // The array is recycled after the read, and black stays when the attribute does not
            // resolve to a color.
            color = array.getColor(0, color);
            array.recycle();
            return color;
        }
        return Color.BLACK;
    }

    public static void setThemeIndex(int index) {
        BaseApplication application = BaseApplication.getInstance();
        application.getConfiguration().putInt("Theme_index", index);
    }

    public static int getThemeIndex() {
        BaseApplication application = BaseApplication.getInstance();
        return application.getConfiguration().getInt("Theme_index", 0);
    }

}

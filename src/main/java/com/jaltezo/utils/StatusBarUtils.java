package com.jaltezo.utils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * The framework's status_bar_height dimension, or 0 if the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name, since the framework resource has no compile-time reference.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

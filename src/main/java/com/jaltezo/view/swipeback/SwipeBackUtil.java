package com.jaltezo.view.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Helpers that switch an activity's window to translucent, for swipe-back screens.
 */
public class SwipeBackUtil {

    /**
     * Makes an opaque activity's window translucent, so the activity below shows while the
     * content is dragged away. Before API 30 this is a hidden method, reached by reflection; a
     * failure leaves the window as it was.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Class<?> listenerClass = null;
            // The hidden listener type cannot be named in code, so it is looked up among
            // Activity's nested classes by its simple name.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
                method.setAccessible(true);
                // Passes null for both the listener and the options.
                method.invoke(activity, null, null);
            } else {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                // new Object[]{null} passes one null argument; a bare null would be taken as the
                // whole argument array.
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable ignored) {
        }
    }
}

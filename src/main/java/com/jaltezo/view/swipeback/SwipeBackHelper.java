package com.jaltezo.view.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Wraps an activity's content in a SwipeBackLayout. Call onActivityCreate from onCreate and
 * onPostCreate from onPostCreate.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before onPostCreate, which uses the layout built here.
     */
    public void onActivityCreate() {
        // The window itself is see-through; the content keeps the theme's background instead.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        // The content view must already be set, because this moves the decor view's first child.
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        // Null before onActivityCreate.
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}

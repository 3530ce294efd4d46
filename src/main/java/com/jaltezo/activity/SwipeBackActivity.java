/*
 * Adds swipe-back behaviour to ThemedActivity. onCreate creates a SwipeBackHelper after
 * super.onCreate has applied the theme, and onPostCreate forwards to the helper. The SwipeBackable
 * methods all work through the helper's layout. findViewById falls back to the helper for ids
 * missing from the activity's hierarchy, and both entering and leaving use the slide pair.
 */
package com.jaltezo.activity;

import android.os.Bundle;
import android.view.View;

import com.jaltezo.R;
import com.jaltezo.view.swipeback.SwipeBackHelper;
import com.jaltezo.view.swipeback.SwipeBackLayout;
import com.jaltezo.view.swipeback.SwipeBackable;
import com.jaltezo.view.swipeback.SwipeBackUtil;

/**
 * SwipeBackActivity
 */
public class SwipeBackActivity extends ThemedActivity implements SwipeBackable {
    @Override
    public void setSwipeGestureEnabled(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    /**
     * SwipeBack layout
     */
    private SwipeBackHelper swipeBackHelper;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Uses the helper only once it exists; a lookup that misses before onCreate creates the
        // helper simply returns null.
        return v == null && swipeBackHelper != null ? swipeBackHelper
                .findViewById(id) : v;
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish() has already set ThemedActivity's exit animation, so this later call
        // replaces it.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Can not be called until {@link #onCreate(Bundle)} method be called.
     */
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void convertActivityToTranslucent() {
        SwipeBackUtil.convertActivityToTranslucent(this);
        // Both calls go through swipeBackHelper and so need onCreate to have run.
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in applies to every subclass.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Forwards to the helper created in onCreate, after the superclass's own post-create work.
        swipeBackHelper.onPostCreate();
    }
}

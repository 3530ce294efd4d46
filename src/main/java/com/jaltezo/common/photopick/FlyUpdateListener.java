/*
 * Moves the overlay image along the animated path. On each animator frame it copies the
 * interpolated Point from PointEvaluator into the shared layout params and reapplies them through
 * the window manager.
 */
package com.jaltezo.common.photopick;

import android.graphics.Point;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PhotoPickActivity activity;
    final WindowManager.LayoutParams params;
    final WindowManager windowManager;
    final ImageView imageView;

    FlyUpdateListener(final PhotoPickActivity activity, WindowManager.LayoutParams params, WindowManager windowManager, ImageView imageView) {
        this.activity = activity;
        this.params = params;
        this.windowManager = windowManager;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final Point point = (Point) animation.getAnimatedValue();
        // params is the same object that animateToSelected passed to addView, with top-left
        // gravity, so x and y are the overlay's top-left offsets in pixels.
        params.x = point.x;
        params.y = point.y;
        windowManager.updateViewLayout(imageView, params);
    }
}

/*
 * Finishes the fly-to-strip animation. When the animator ends, it removes the temporary overlay
 * image from the window manager and adds the tapped grid item's path to the thumbnail strip.
 */
package com.jaltezo.common.photopick;

import android.view.WindowManager;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

class FlyAnimatorListener implements Animator.AnimatorListener {
    final PhotoPickActivity activity;
    final WindowManager windowManager;
    final ImageView imageView;
    final int position;

    FlyAnimatorListener(PhotoPickActivity activity, WindowManager windowManager, ImageView imageView, int position) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // animateToSelected added the overlay with WindowManager.addView, so it remains on screen
        // until it is removed here.
        windowManager.removeView(imageView);
        // position is the grid index captured at tap time and is looked up again now. If the
        // grid's items are replaced during the flight, the lookup reads from the new list.
        String data = activity.gridAdapter.getItemAt(position).path;
        activity.thumbnailAdapter.addPath(data);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

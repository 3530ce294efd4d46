package com.jaltezo.collage.view;

import com.nineoldandroids.animation.Animator;

/**
 * Ends the swap animation of CollageView: the swapped items faded in from alpha 0, so every item
 * is made fully opaque again (also when the animation was cancelled) and the view is redrawn.
 */
class SwapAnimatorListener implements Animator.AnimatorListener {

    final CollageView owner;

    SwapAnimatorListener(CollageView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (BitmapImageShape item : owner.items) {
            // 255 is fully opaque; every item is reset, not only the swapped ones.
            item.setAlpha(255);
        }
        owner.imageView.invalidate();
    }

    /**
     * Nothing needed here: an Animator reports onAnimationEnd after a cancel as well, which
     * restores the alpha.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

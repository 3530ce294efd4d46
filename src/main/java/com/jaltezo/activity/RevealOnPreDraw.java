/*
 * One-shot pre-draw hook that starts FragmentContainerActivity's reveal from the given location
 * once the view is measured. It removes itself first, so the reveal starts only once. Returning
 * true lets the frame draw.
 */
package com.jaltezo.activity;

import android.view.ViewTreeObserver;

/**
 * PreDraw revealing listener
 */
class RevealOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final FragmentContainerActivity activity;
    final int[] revealStartLocation;

    RevealOnPreDraw(FragmentContainerActivity activity, int[] revealStartLocation) {
        this.activity = activity;
        this.revealStartLocation = revealStartLocation;
    }

    @Override
    public boolean onPreDraw() {
        activity.revealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.revealBackground.startFromLocation(revealStartLocation);
        return true;
    }
}

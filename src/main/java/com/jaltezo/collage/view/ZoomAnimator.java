/*
 * One frame of a linear zoom animation. Each run measures the milliseconds since the start, capped
 * at the duration, computes startScale + scalePerMs × elapsed, applies it through scaleAt, which
 * clamps and recentres, and redraws the image view. It posts itself again until the duration has
 * passed, and because of the cap the last frame lands exactly on the target. Example: start 0.5 at
 * 0.5/300 per ms gives 0.75 at 150 ms.
 */
package com.jaltezo.collage.view;

class ZoomAnimator implements Runnable {
    final CollageView collageView;
    final float pivotX;
    final float pivotY;
    final float duration;
    final long startTime;
    final float startScale;
    final float scalePerMs;

    ZoomAnimator(CollageView collageView, float duration, long startTime, float startScale, float scalePerMs, float pivotX, float pivotY) {
        this.collageView = collageView;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scalePerMs = scalePerMs;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        float timePassed = Math.min(duration, now - startTime);
        float newScale = startScale + scalePerMs * timePassed;
        collageView.scaleAt(newScale, pivotX, pivotY);
        collageView.imageView.invalidate();
        if (timePassed < duration){
            // Reposted without delay, so frames follow as fast as the handler's queue runs them.
            collageView.handler.post(this);
        }
    }
}

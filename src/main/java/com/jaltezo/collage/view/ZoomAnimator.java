package com.jaltezo.collage.view;

/**
 * Runs on the handler every frame until the duration ends, stepping the scale linearly.
 */
class ZoomAnimator implements Runnable {
    final CollageView collageView;
    final float pivotX;
    final float pivotY;
    final float duration;
    final long startTime;
    final float startScale;
    final float scalePerMs;

    ZoomAnimator(CollageView collageview, float time, long startTime1, float startScale1, float scalePerMs1, float px, float py) {
        collageView = collageview;
        duration = time;
        startTime = startTime1;
        startScale = startScale1;
        scalePerMs = scalePerMs1;
        pivotX = px;
        pivotY = py;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // The elapsed time is capped at the duration, so the last step lands on the target scale.
        float timePassed = Math.min(duration, now - startTime);
        float newScale = startScale + scalePerMs * timePassed;
        collageView.scaleAt(newScale, pivotX, pivotY);
        collageView.imageView.invalidate();
        if (timePassed < duration){
            // Posts itself again; scaleAt clamps each value to the min and max scales.
            collageView.handler.post(this);
        }
    }
}

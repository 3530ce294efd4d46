/*
 * Interpolates linearly between two Points for the fly animation and returns a new Point for each
 * frame.
 */
package com.jaltezo.common.photopick;

import android.graphics.Point;

import com.nineoldandroids.animation.TypeEvaluator;

class PointEvaluator implements TypeEvaluator {
    final PhotoPickActivity activity;

    PointEvaluator(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;
        float x = startPoint.x + fraction * (endPoint.x - startPoint.x);
        float y = startPoint.y + fraction * (endPoint.y - startPoint.y);
        // The cast truncates toward zero: halfway from (0, 0) to (5, 3) gives (2.5, 1.5), which is
        // returned as (2, 1).
        return new Point((int) x, (int) y);
    }
}

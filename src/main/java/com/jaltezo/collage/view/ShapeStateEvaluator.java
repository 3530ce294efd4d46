/*
 * Interpolates animation state arrays of alpha, size and position so a ValueAnimator can drive
 * ShapeAnimatorListener; evaluate only delegates to interpolate.
 */
package com.jaltezo.collage.view;

import com.nineoldandroids.animation.TypeEvaluator;
import com.jaltezo.utils.FloatSize;

/**
 * 属性值动画项计算工具
 */
class ShapeStateEvaluator implements TypeEvaluator<Object[]> {

    final CollageView owner;

    ShapeStateEvaluator(CollageView owner) {
        this.owner = owner;
    }

    @Override
    public Object[] evaluate(float fraction, Object[] startValue, Object[] endValue) {
        return interpolate(fraction, startValue, endValue);
    }

    /**
     * Each component is start plus t times the difference, with alpha truncated to int. For t =
     * 0.25, widths 100 to 200 give 125, and alpha 0 to 255 gives 63.75, stored as 63. Each call
     * builds a new array and new FloatSize objects.
     */
    public Object[] interpolate(float t, Object[] start, Object[] end) {
        int startAlpha = (Integer) start[0];
        int endAlpha = (Integer) end[0];
        FloatSize startSize = (FloatSize) start[1];
        FloatSize startPos = (FloatSize) start[2];
        FloatSize endSize = (FloatSize) end[1];
        FloatSize endPos = (FloatSize) end[2];

        float w = startSize.getWidth() + (t * (endSize.getWidth() - startSize.getWidth()));
        float h = startSize.getHeight() + (t * (endSize.getHeight() - startSize.getHeight()));
        FloatSize size = new FloatSize(w, h);

        float x = startPos.getWidth() + (t * (endPos.getWidth() - startPos.getWidth()));
        float y = startPos.getHeight() + (t * (endPos.getHeight() - startPos.getHeight()));
        FloatSize pos = new FloatSize(x, y);

        int alpha = (int) (startAlpha + (t * (endAlpha - startAlpha)));
        return new Object[]{
                alpha, size, pos,
        };
    }
}

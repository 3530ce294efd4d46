/*
 * Applies each animation frame from ShapeStateEvaluator to two bitmap shapes and redraws the
 * owner's image view. Both shapes take the animated alpha and the end shape takes the animated
 * size. The start shape's width and height are set from the animated position pair.
 */
package com.jaltezo.collage.view;

import com.nineoldandroids.animation.ValueAnimator;
import com.jaltezo.utils.FloatSize;

/**
 * Description:贴纸获取动画的监听
 */
class ShapeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final CollageView owner;

    final BitmapImageShape startTarget, endTarget;

    ShapeAnimatorListener(CollageView owner, BitmapImageShape startTarget,
                          BitmapImageShape endTarget) {
        this.owner = owner;
        this.startTarget = startTarget;
        this.endTarget = endTarget;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The frame value is the three-element array built by ShapeStateEvaluator: alpha as an
        // Integer, then size and position as FloatSize.
        Object[] values = (Object[]) animation.getAnimatedValue();
        int alpha = (Integer) values[0];
        FloatSize size = (FloatSize) values[1];
        FloatSize pos = (FloatSize) values[2];

        startTarget.setAlpha(alpha);
        endTarget.setAlpha(alpha);

        endTarget.setWidth(size.getWidth());
        endTarget.setHeight(size.getHeight());

        startTarget.setWidth(pos.getWidth());
        startTarget.setHeight(pos.getHeight());

        owner.imageView.invalidate();
    }
}

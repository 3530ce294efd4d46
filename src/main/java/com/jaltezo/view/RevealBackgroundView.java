package com.jaltezo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * A background that grows as a circle from a point on screen until it fills the view.
 */
public class RevealBackgroundView extends View {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Milliseconds.
     */
    private static final int FILL_TIME = 400;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NOT_STARTED;
    private float currentRadius;
    private float startX;
    private float startY;
    private RevealStateListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        super(context);
        fillPaint.setColor(Color.WHITE);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Starts the circle at the given screen coordinates (x, y).
     */
    public void startFromLocation(int[] locationOnScreen) {
        // The state changes first, so the circle is drawn from the next frame on.
        changeState(STATE_FILL_STARTED);
        int[] viewLocation = new int[2];
        getLocationOnScreen(viewLocation);
        // Screen coordinates are made relative to this view, since the canvas origin is the view's
        // top-left corner.
        startX = locationOnScreen[0] - viewLocation[0];
        startY = locationOnScreen[1] - viewLocation[1];
        // The farthest corner is never further away than width + height.
        ValueAnimator revealAnimator = ValueAnimator.ofFloat(0, getWidth() + getHeight());
        revealAnimator.setDuration(FILL_TIME);
        // Accelerating, so the circle starts slowly and grows fastest at the end.
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        revealAnimator.start();
    }

    /**
     * Shows the full fill at once. A reveal still running still ends with STATE_FINISHED, which
     * changeState then ignores.
     */
    public void showFinished() {
        changeState(STATE_FINISHED);
    }

    public void setOnStateChangeListener(RevealStateListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    private void changeState(int state) {
        // A repeated state is dropped, so the listener hears each change once.
        if (this.state == state) {
            return;
        }
        this.state = state;
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onRevealStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // STATE_NOT_STARTED draws nothing, leaving the view see-through.
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(startX, startY, currentRadius, fillPaint);
        }
    }
}

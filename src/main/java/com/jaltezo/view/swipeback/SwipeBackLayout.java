package com.jaltezo.view.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A drag that starts at the left edge moves the content to the right;
 * released past a third of the width it slides out and the activity finishes, otherwise it slides
 * back.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * A touch starting within 20dp of the left edge can start a drag.
     */
    private static final int EDGE_SIZE_DP = 20;
    /**
     * E.g. on a 1080px-wide layout, a release past 324px finishes the activity.
     */
    private static final float FINISH_FRACTION = 0.3F;
    /**
     * Milliseconds.
     */
    private static final int SETTLE_DURATION = 200;

    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        // Dp to px, rounded, e.g. 30px at density 1.5.
        edgeSize = (int) (EDGE_SIZE_DP * activity.getResources().getDisplayMetrics().density + 0.5F);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * Moves the decor view's content into this layout, keeping the theme's window background
     * behind it.
     */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The window background is transparent, so the moved content carries the theme background
        // itself.
        decorChild.setBackgroundResource(background);
        // A view can have only one parent, so it must be removed from the decor before it is added
        // here.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right and finishes the activity.
     */
    public void scrollToFinishActivity() {
        settle(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep their touches until a drag has begun; after that, the rest of the gesture
        // comes to onTouchEvent.
        return handleTouch(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    /**
     * Returns whether the gesture is still a possible or actual edge drag.
     */
    private boolean handleTouch(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down inside the edge strip is tracked.
                tracking = ev.getX() < edgeSize;
                dragging = false;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only rightward movement beyond the touch slop starts a drag.
                if (tracking && !dragging && ev.getX() - downX > touchSlop) {
                    dragging = true;
                    SwipeBackUtil.convertActivityToTranslucent(activity);
                }
                if (dragging) {
                    // Clamped at 0 so the content never moves left of its place.
                    contentView.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(contentView.getTranslationX() > getWidth() * FINISH_FRACTION);
                }
                // Read before the reset, since the return value reports the gesture that just
                // ended.
                boolean wasTracking = tracking;
                tracking = false;
                dragging = false;
                return wasTracking;
        }
        return tracking;
    }

    private void settle(final boolean finish) {
        // Animates from the current translation; each call sets a new listener in place of the
        // previous one.
        contentView.animate().translationX(finish ? getWidth() : 0).setDuration(SETTLE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The isFinishing check stops a second finish when another settle also
                        // ends.
                        if (finish && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                });
    }
}

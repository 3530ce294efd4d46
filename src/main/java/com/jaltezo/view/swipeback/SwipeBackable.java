package com.jaltezo.view.swipeback;

/**
 * An activity that can be dragged away from the left edge to finish it.
 */
public interface SwipeBackable {
    /**
     * Turns the drag from the left edge on or off.
     */
    void setSwipeGestureEnabled(boolean enabled);

    SwipeBackLayout getSwipeBackLayout();

    /**
     * Makes the window translucent and slides the content away, finishing the activity.
     */
    void convertActivityToTranslucent();
}

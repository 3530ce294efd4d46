/*
 * Callback that takes one touch event and returns nothing.
 */
package com.jaltezo.collage.view;

import android.view.MotionEvent;

public interface MotionEventListener {
	void onTouchEvent(MotionEvent event);
}

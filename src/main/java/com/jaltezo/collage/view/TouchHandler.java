/*
 * Routes a touch on a sticker by its hit-test result. One code removes the sticker and another
 * toggles its lock, both only when it is already selected; any other touch selects an unselected
 * sticker.
 */
package com.jaltezo.collage.view;

import android.view.MotionEvent;

/**
 * Handles touches on a sticker's buttons and selects the sticker.
 */
class TouchHandler implements MotionEventListener {

	final Collage collage;
	final Sticker sticker;
	
	TouchHandler(Collage collage, Sticker sticker) {
		this.collage = collage;
		this.sticker = sticker;
		
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		int touchType = sticker.hitTest(event.getX(), event.getY());
		if (touchType == 128) {
			if (sticker.isSelected()) {
				collage.view.onStickerRemoved(sticker);
				// Passing null clears the selection.
				collage.view.onShapeSelected(null);
			}
		} else if (touchType == 256) {
			if (sticker.isSelected()) {
				// Toggles the lock.
				sticker.setLocked(!sticker.isLocked());
				collage.view.invalidate();
			}
		} else if (!sticker.isSelected()) {
			collage.view.onShapeSelected(sticker);
		} 
	}
}

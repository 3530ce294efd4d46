/*
 * Runnable that asks the edit view to measure and lay out again each time it runs.
 */
package com.jaltezo.collage.view;

class LayoutRequester implements Runnable {
	
	final CollageEditView view;
	
	LayoutRequester(CollageEditView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.requestLayout();
	}
}

/*
 * Contract shared by collage shapes and stickers: selection, listeners, filter and image path.
 */
package com.jaltezo.collage.view;

public interface CollageItem {
	void setListener(ShapeSelectionListener listener);
	void setTouchHandler(MotionEventListener listener);
	void setFilter(String filter);
	void setSelected(boolean selected);
	void setImagePath(String path);
	boolean isSelected();
	void select();
}

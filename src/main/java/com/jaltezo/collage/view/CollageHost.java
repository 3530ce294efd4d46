/*
 * Declares what a collage needs from the surface that shows it: context, size, redraw, focus
 * queries, and callbacks for selection, removal, stacking order, keyboard state and background,
 * frame, margin and rounding changes. NullCollageView implements it with a fixed size and empty
 * callbacks.
 */
package com.jaltezo.collage.view;

import android.content.Context;

/**
 * Hosts a collage and is told about edits of its stickers and shapes
 * 
 */
public interface CollageHost {
	public Context getContext();
	public Collage getCollage();
	public void onKeyboardHidden();
	public int getWidth();
	public int getHeight();
	public void invalidate();
	
	public void setCollageBgPath(String bgPath);
	public void setCollageFramePath(String framePath);
	
	public SvgShape getFocusSvgShape();
	public String getFocusImage();
	public CollageItem getFocusImageShape();
	public Sticker getFocusSticker();
	
	public void setCollageMargin(float margin);
	public void setCollageRound(int round);
	public void onStickerSelected(Sticker sticker);
	public void onShapeSelected(CollageItem shape);
	public void onKeyboardShown(int keyboardHeight);
	public void onStickerRemoved(Sticker sticker);
	public void sendStickerToBack(Sticker sticker);
	public void bringStickerToFront(Sticker sticker);
}

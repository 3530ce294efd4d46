/*
 * Stands in as a host with a caller-chosen width and height and shares the context and collage of
 * an existing edit view. Every edit callback and invalidate is empty, and every focus getter
 * returns null. Code driven through this host sees no selection and triggers no redraw.
 */
package com.jaltezo.collage.view;

import android.content.Context;

/**
 * Host of a fixed size that ignores all edit callbacks.
 */
public class NullCollageView implements CollageHost {
	Context context;
	Collage collage;
	private int width;
	private int height;

	public NullCollageView(CollageEditView view, int width, int height) {
		this.width = width;
		this.height = height;
		
		// These are the same objects the edit view holds at construction, not copies; a later
		// change to the edit view's collage reference is not followed.
		this.context = view.getContext();
		this.collage = view.getCollage();
	}

	@Override
	public void setCollageBgPath(String path) {
	}

	@Override
	public void setCollageFramePath(String path) {
	}

	@Override
	public void setCollageMargin(float margin) {
	}

	@Override
	public void setCollageRound(int round) {
	}

	@Override
	public void onStickerSelected(Sticker sticker) {
	}

	@Override
	public void onShapeSelected(CollageItem shape) {
	}

	@Override
	public void onKeyboardShown(int keyboardHeight) {
	}

	@Override
	public void onStickerRemoved(Sticker sticker) {
	}

	@Override
	public void onKeyboardHidden() {
	}

	@Override
	public void sendStickerToBack(Sticker sticker) {
	}
	
	@Override
	public void bringStickerToFront(Sticker sticker) {
	}
	
	@Override
	public Collage getCollage() {
		return collage;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public String getFocusImage() {
		return null;
	}

	@Override
	public CollageItem getFocusImageShape() {
		return null;
	}

	@Override
	public Sticker getFocusSticker() {
		return null;
	}

	@Override
	public SvgShape getFocusSvgShape() {
		return null;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void invalidate() {
	}
}

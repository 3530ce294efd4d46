/*
 * Contract for collage stickers. It covers bit flags for display state and allowed edits, plus
 * drawing and hit-testing, size, rotation and alpha, one-step nudges and turns, touch callbacks,
 * action mode and lock state. setContainer returns the sticker, so calls on it can be chained.
 */
package com.jaltezo.collage.view;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Item in a collage that can be drawn, hit-tested, moved, resized, rotated, locked and
 * removed.
 */
public interface Sticker extends CollageItem {
	
	/**
	 * Each flag is a single bit, so flags combine with OR into one mask, e.g. FLAG_LOCKED |
	 * FLAG_HIDDEN gives 8 | 16 = 24.
	 */
	int FLAG_SHOW_BORDER = 1;
	int FLAG_FLIP_HORIZONTAL = 1 << 1;
	int FLAG_FLIP_VERTICAL = 1 << 2;
	int FLAG_LOCKED = 1 << 3;
	int FLAG_HIDDEN = 1 << 4;
	
	/**
	 * Allowed-edit bits, running from 32 up to 256.
	 */
	int FLAG_DRAGGABLE = 1 << 5;
	int FLAG_RESIZABLE = 1 << 6;
	int FLAG_ROTATABLE = 1 << 7;
	int FLAG_REMOVABLE = 1 << 8;
	
	String TAG = "sticker";

	int hitTest(float x, float y);
    void draw(Canvas canvas);
    float getRotation();
    
    void setSize(float w, float h);
    void setRotation(float rotation);
    void updateMatrix();
    boolean onDown(MotionEvent event);
    boolean onActionMove(MotionEvent event);
    boolean onActionUp(MotionEvent event);
    void setAlpha(int alpha);
    int getAlpha();
    void setBounds(Rect rect);
    void moveUp();
    void moveDown();
    void rotateRight5();
    void remove();
    void moveLeft();
    void moveRight();
    void rotateLeft5();
    void rotateRight90();
    void onTouch(MotionEvent event);
    
    void setActionMode(ActionMode am);
    ActionMode getActionMode();
    
    boolean isLocked();
    PointF getCenter();
    float getWidth();
    float getHeight();
    Sticker setContainer(CollageHost container);
    void setLocked(boolean locked);
}

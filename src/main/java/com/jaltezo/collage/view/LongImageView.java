/*
 * Shows a CollageView and sends each touch to one of five actions: stickers, edge resizing,
 * two-finger zoom, panning, or dragging a photo to swap it with another. A photo drag shows a
 * translucent 80dp copy of the image in its own window, which follows the finger and scrolls the
 * collage near the edges; the swap happens when the finger is released. Before the view has a
 * size, setImagePaths stores its work in pendingLayout, and onLayout runs it once.
 * cacheCollageBitmap and recycleCache are used as a pair: the first draws a snapshot and resets
 * the collage matrix, and the second restores the matrix and drops the snapshot. When a text
 * sticker has focus and the keyboard appears, the view slides up, and it slides back when the
 * keyboard hides.
 */
package com.jaltezo.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;
import com.jaltezo.R;
import com.jaltezo.collage.model.Template;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.StatusBarUtils;

import java.util.List;

public class LongImageView extends View implements CollageHost {
	private static final int MAX_BITMAP_SIZE = 450;
	public static final int MAX_STICKERS = 3;
	private static final String TAG = "LongImageView";
	/**
	 * Stays null until setImagePaths runs with a laid-out width; onTouchEvent ignores all events
	 * until then.
	 */
	CollageView collage;
	BitmapImageShape focusShape;
	/**
	 * Holds the collage matrix from cacheCollageBitmap until recycleCache puts it back.
	 */
	Matrix matrix;
	private Paint paint;
	private GestureDetector gestureDetector;
	private float downX;
	private float downY;
	private Sticker downSticker;
	private BitmapImageShape downShape;
	private BitmapImageShape draggedShape;
	private boolean dragging = false;
	private boolean touchOnEdge = false;
	/**
	 * Distance between the fingers when the second finger went down; above 10 it turns on zoom,
	 * and every up or cancel resets it to 0.
	 */
	private float startSpan = 0.0F;
	private float scale = 1.0F;
	private List<String> imagePaths;
	/**
	 * When present and not recycled, onDraw draws this snapshot instead of the live collage.
	 */
	private Bitmap cachedBitmap;
	protected Context context;
	private Runnable pendingLayout;
	private int halfWidth;
	private int halfHeight;

	private ImageView dragView = null;
	/**
	 * Raw minus local touch position, which is this view's offset on screen; adding it turns a
	 * local point into window coordinates for the drag overlay.
	 */
	private int offsetX;
	private int offsetY;

	public LongImageView(Context context) {
		super(context);
		init(context);
	}

	public LongImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LongImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Determine the space between the first two fingers
	 */
	private float getPointerSpacing(MotionEvent event) {
		// Requires at least two pointers; the result is the straight-line distance between pointer
		// 0 and pointer 1.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private ImageView createDragView(BitmapImageShape shape, float x, float y) {
		
		Bitmap bitmap = shape.getBitmap();

		halfWidth = DisplayUtils.dpToPx(context, 80f) / 2;
		halfHeight = DisplayUtils.dpToPx(context, 80f) / 2;

		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		
		// Centres the 80dp overlay on the finger in screen coordinates: with halfWidth 40, a
		// finger at local (100,200) and offsets (0,150), the overlay goes to (60,310).
		dragParams.x = (int) (x-halfWidth + offsetX);
		dragParams.y = (int) (y-halfHeight + offsetY);
		dragParams.height = DisplayUtils.dpToPx(context, 80f);
		dragParams.width = DisplayUtils.dpToPx(context, 80f);
		// Because the overlay is neither focusable nor touchable, touches keep reaching this view
		// during the drag.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.alpha = 0.7f;
		dragParams.windowAnimations = 0;

		ImageView iv = new ImageView(getContext());
		iv.setBackgroundColor(Color.parseColor("#ff555555"));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setImageBitmap(bitmap);

		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(iv, dragParams);

		return iv;
	}

	private void init(Context context) {
		this.context = context;
		gestureDetector = new GestureDetector(getContext(),
				new LongImageGestureListener(this));
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Pointer-up, up and cancel all end a drag. The overlay is removed first so it never outlives
	 * the gesture, then the dragged and hovered shapes lose their highlight.
	 */
	private void releaseDrag(float x, float y) {
		if (dragging) {
			// mark not dragging
			removeDragView();
			dragging = false;
			// do swap
			BitmapImageShape releaseOn = getShapeAt(x, y);
			// Dropping on empty space or on the dragged shape itself changes nothing; only another
			// shape triggers a swap.
			if (releaseOn != null) {
				if (releaseOn != draggedShape) {
					collage.swapItems(releaseOn, draggedShape);
				}
			}

			if (draggedShape != null) {
				draggedShape.setHighlighted(false);
				draggedShape = null;
			}

			if (focusShape != null) {
				focusShape.setHighlighted(false);
				focusShape = null;
			}
		}
	}

	void startDrag(MotionEvent event) {

		BitmapImageShape shapeAt = getShapeAt(event.getX(), event.getY());
		if (shapeAt == null) return;
		
		// Shapes with no bitmap cannot be dragged.
		if (shapeAt.getBitmap() == null) {
			return;
		}

		draggedShape = shapeAt;
		// mark dragging
		dragging = true;
		// create drag view
		removeDragView();
		offsetX = (int) (event.getRawX() - event.getX());
		offsetY = (int) (event.getRawY() - event.getY());
		dragView = createDragView(shapeAt, event.getX(), event.getY());
	}

	/**
	 * The shape under the finger is kept highlighted as the drop target, and the previous target
	 * loses the highlight whenever the finger leaves it.
	 */
	private void moveDrag(float x, float y) {
		BitmapImageShape newFocusShape = getShapeAt(x, y);
		if (focusShape != null && focusShape != newFocusShape) {
			focusShape.setHighlighted(false);
		}
		focusShape = newFocusShape;

		if (focusShape != null && !focusShape.isHighlighted()) {
			focusShape.setHighlighted(true);
		}

		if (dragView != null) {
			dragParams.x = (int) (x-halfWidth + offsetX);
			dragParams.y = (int) (y-halfHeight + offsetY);
			windowManager.updateViewLayout(dragView, dragParams);
		}

		// Edge zones are one tenth of the size. With height 1000, shiftY is 100, and a finger
		// above y = 100 scrolls by 100 / 8 = 12 (integer division) on each move event, while one
		// below 900 scrolls by -12.
		int shiftY = getHeight() / 10;		//	多次滚动
		int dragLimitY1 = getHeight() * 9 / 10;
		
		int shiftX = getWidth() / 10;
		int dragLimitX1 = getWidth() * 9 / 10;

		// Only the axis the collage is laid out along scrolls: vertical for rows and horizontal
		// for columns.
		if (collage.getLayoutMode() == CollageView.LAYOUT_ROWS) {
			if (y < shiftY) {
				collage.dragBy(0f, shiftY / 8);
			} else if (y > dragLimitY1) {
				collage.dragBy(0, -shiftY / 8);
			} 
		}
		
		if (collage.getLayoutMode() == CollageView.LAYOUT_COLUMNS) {
			if (x < shiftX) {
				collage.dragBy(shiftX / 8, 0);
			} else if (x > dragLimitX1) {
				collage.dragBy(-shiftX / 8, 0);
			}
		}
		
	}

	private void removeDragView() {
		if (dragView != null) {
			// The view is removed from the window before its drawable is cleared and the reference
			// dropped.
			windowManager.removeView(dragView);
			dragView.setImageDrawable(null);
			dragView = null;
		}
	}

	public BitmapImageShape getShapeAt(float x, float y) {
		return collage.findItemAt(x, y);
	}

	public void toggleLayout() {
		collage.toggleLayout();
		invalidate();
	}

	@Override
	public void setCollageMargin(float margin) {
		if (collage != null) {
			collage.setMargin(margin);
		}
		invalidate();
	}

	@Override
	public void setCollageRound(int round) {
		if (this.collage != null) {
			this.collage.setRound(round);
			invalidate();
		}
	}

	@Override
	public void onStickerSelected(Sticker sticker) {
		collage.addSticker(sticker);
		invalidate();
	}

	@Override
	public void onShapeSelected(CollageItem shape) {
		collage.clearSelection(shape);
		invalidate();
	}

	private float keyboardOffset = 0f;
	WindowManager windowManager = null;
	WindowManager.LayoutParams dragParams = null;

	public void setImagePaths(String[] images) {
		int width = getWidth();
		int height = getHeight();
		// A width of 0 means the view has not been laid out yet, so the work is stored and
		// onLayout runs it with a real size.
		if (width <= 0) {
			pendingLayout = new LongImageLoadTask(this, images);
		} else {
			CollageView newCollage = new CollageView(this, width, height);
			// Background, frame and padding carry over to the new collage before rebuild is called
			// on the old one and the new images are set.
			if (collage != null) {
				newCollage.setBgUrl(collage.getBgUrl());
				newCollage.setFrameUrl(collage.getFrameUrl());
				newCollage.setPadding(collage.getPadding());
				collage.rebuild();
			}
			collage = newCollage;
			collage.setImages(images);
			invalidate();
		}
	}

	public void releaseCollage() {
		if (collage != null) {
			collage.rebuild();
		}
	}

	@Override
	public void onKeyboardShown(int keyboardHeight) {

		int[] location = new int[2];
		getLocationOnScreen(location);

		// The keyboard top is the screen height minus the keyboard height, the status bar and 96dp.
		int keyboardTop = DisplayUtils.getScreenHeight(getContext()) - keyboardHeight - StatusBarUtils.getStatusBarHeight(getContext()) - DisplayUtils.dpToPx(getContext(), 96);
		Sticker focusSticker = getFocusSticker();

		if (focusSticker instanceof TextSticker) {
			// Only a focused text sticker shifts the view up by its centre offset, and
			// onKeyboardHidden animates that same offset back to 0.
			float off = (keyboardHeight / 2) - getHeight() / 2f;
			keyboardOffset = -(((focusSticker).getCenter().y + off));
			ObjectAnimator anim = ObjectAnimator
					.ofFloat(this, "translationY", 0f, keyboardOffset);
			anim.setDuration(300);
			anim.setInterpolator(new LinearInterpolator());
			anim.start();
		}
	}

	@Override
	public void onStickerRemoved(Sticker sticker) {
		collage.removeSticker(sticker);
		invalidate();
	}

	@Override
	public void onKeyboardHidden() {
		// Nothing happens unless an offset was applied, and resetting it to 0 makes a second hide
		// do nothing.
		if (keyboardOffset != 0f) {
			final ObjectAnimator anim = ObjectAnimator.ofFloat(this,
					"translationY", keyboardOffset, 0f);
			anim.setDuration(300);
			anim.setInterpolator(new LinearInterpolator());
			anim.start();
			keyboardOffset = 0f;
		}
	}

	@Override
	public void sendStickerToBack(Sticker sticker) {
		collage.sendToBack(sticker);
		invalidate();
	}

	public void cacheCollageBitmap() {

		// The matrix is saved before the snapshot is taken and the collage is reset to identity
		// afterwards. Until recycleCache runs, onDraw shows the snapshot, so the reset is not
		// visible.
		this.matrix = collage.getMatrix();

		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();

		// createBitmap copies the drawing cache, so the snapshot stays valid after the cache is
		// turned off.
		this.cachedBitmap = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);

		invalidate();

		collage.setMatrix(new Matrix());
	}

	@Override
	public void bringStickerToFront(Sticker sticker) {
		collage.bringToFront(sticker);
		invalidate();
	}

	public void recycleCache() {

		// This restores the matrix saved by cacheCollageBitmap, so it should only be called after
		// that method.
		collage.setMatrix(matrix);

		if (this.cachedBitmap != null) {
			this.cachedBitmap.recycle();
			this.cachedBitmap = null;
		}


		invalidate();
	}

	public Template getTemplate() {
		return collage == null ? null : collage.toTemplate();
	}

	@Override
	public Collage getCollage() {
		return collage;
	}

	public int getCollageOrientation() {
		// With no collage yet, rows is the default answer.
		return collage == null ? CollageView.LAYOUT_ROWS : collage
				.getLayoutMode();
	}

	public BitmapImageShape getFocusBitmapImageShape() {
		return collage == null ? null : collage.getSelectedItem();
	}

	@Override
	public String getFocusImage() {
		BitmapImageShape bis = getFocusBitmapImageShape();
		return bis != null ? bis.getImagePath() : null;
	}

	@Override
	public CollageItem getFocusImageShape() {
		return getFocusBitmapImageShape();
	}

	@Override
	public Sticker getFocusSticker() {
		return collage == null ? null : collage.findSelectedSticker();
	}

	@Override
	public SvgShape getFocusSvgShape() {
		return null;
	}

	public int getMargin() {
		return collage.getPadding();
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		if (null != cachedBitmap && !cachedBitmap.isRecycled()) {
			canvas.drawBitmap(cachedBitmap, 0f, 0f, null);
		} else {
			if (collage != null) {
				try {
					collage.draw(context, canvas);
				} catch (OutOfMemoryError e) {

					System.gc();

					Toast.makeText(getContext(),
							R.string.run_low_memory, Toast.LENGTH_SHORT).show();
					return;
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			} else {
				super.onDraw(canvas);
			}
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The field is cleared before the task runs, so a task that stores a new pending task is
		// not wiped out, and each stored task runs only once.
		Runnable pendingLayout = this.pendingLayout;
		if (pendingLayout != null) {
			this.pendingLayout = null;
			pendingLayout.run();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (null == collage) {
			return false;
		}

		// The gesture detector sees every event before the switch below, including events that end
		// the gesture.
		gestureDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// On a press, a sticker comes first, then a resize edge, and only then a photo under
			// the finger.
			downSticker = collage.selectSticker(event);
	
			if (downSticker != null) {	//点在 文本贴图上
				downSticker.onTouch(event);
				return true;
			}
	
			touchOnEdge = collage.findResizeEdges(event.getX(), event.getY());
	
			if (!touchOnEdge) {	//点在 照片上
				downShape = collage.findItemAt(event.getX(), event.getY());
			}
	
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		// Lifting any finger ends a photo drag, even if another finger stays down.
		case MotionEvent.ACTION_POINTER_UP:
			releaseDrag(event.getX(), event.getY());
			if (downSticker != null) {
				downSticker.setActionMode(ActionMode.None);
			}
	
			if (touchOnEdge) {
				touchOnEdge = false;
				collage.refreshEdges(event.getX(), event.getY());
			}
	
			invalidate();
	
			downSticker = null;
			downShape = null;
			startSpan = 0f;
	
			break;
	
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpan = getPointerSpacing(event);
			scale = collage.getScaleX();
	
			break;
	
		case MotionEvent.ACTION_MOVE:
			if (startSpan > 10f) {	//	缩放
				float fingerSpan = getPointerSpacing(event);
				// The square root softens the zoom: with startSpan 200, a span of 400 and a start
				// scale of 1 gives 1.414, not 2.
				float newScale = (float) Math.sqrt(fingerSpan / startSpan);
				collage.scaleAt(scale * newScale, event.getX(), event.getY());
				invalidate();
				break;
			} 

			// Zoom, edge resize and photo drag each end the move with break, so only one of them
			// runs per event.
			if (touchOnEdge) {
				float tdx = event.getX() - downX;
				float tdy = event.getY() - downY;
	
				this.collage.applyResize(tdx, tdy);
				downX = event.getX();
				downY = event.getY();
				invalidate();
				break;
			} 
			
			if (dragging) {		//	拖动 默认图片
				offsetX = (int) (event.getRawX() - event.getX());
				offsetY = (int) (event.getRawY() - event.getY());
				
				moveDrag(event.getX(), event.getY());
				invalidate();
				break;
			} 
				
			if (downSticker != null) {
				downSticker.onTouch(event);
				invalidate();
			
			} 
				
			// Photo panning also uses step-by-step deltas, advancing the down point after each
			// move.
			if (downShape != null) {	//	拖动照片
				float dx = event.getX() - downX;
				float dy = event.getY() - downY;
		
				this.collage.dragBy(dx, dy);
				downX = event.getX();
				downY = event.getY();
				invalidate();
			}
		}

		return true;
	}

	@Override
	public void setCollageBgPath(String path) {
		if (this.collage != null) {
			this.collage.setBgUrl(path);
			invalidate();
		}
	}

	@Override
	public void setCollageFramePath(String path) {
		if (this.collage != null) {
			this.collage.setFrameUrl(path);
			invalidate();
		}
	}

	public void setMargin(int margin) {
		this.collage.setPadding(margin);
		invalidate();
	}

}

/*
 * Draws and moves one sticker on a collage, keeping its rectangle in collage coordinates and
 * mapping it through the host collage's matrix for drawing and hit tests. Subclasses paint the
 * content in drawContent, and this class adds a rotated selection border with corner handles.
 * hitTest turns a screen point into a region code (1, 32, 64, 128 or 256), and onTouch moves the
 * sticker or passes grow gestures to StickerGestureHandler. init must run before draw, hitTest or
 * any move, because it creates bounds, limitRect and displayRect and sets the stroke and handle
 * sizes. A locked sticker ignores moves, shows a single lock icon, and the rotate and move
 * commands show a warning toast instead.
 */
package com.jaltezo.collage.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.jaltezo.AppConfig;
import com.jaltezo.R;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.utils.DisplayUtils;

public abstract class BaseSticker implements Sticker {

	static final int DEFAULT_BORDER_COLOR = 0xFFC4A862;
	static final float BUTTON_SIZE_DP = 15f;
	static final float BORDER_WIDTH_DP = 2f;
	protected MotionEventListener touchHandler;
	/**
	 * Sticker rectangle in collage coordinates; moves, clamping and resizeTo all work on this
	 * rectangle.
	 */
	RectF bounds;
	/**
	 * bounds mapped through the collage matrix into view coordinates; it must be recomputed after
	 * any change to bounds or to the matrix.
	 */
	RectF displayRect;
	/**
	 * Area, in the same coordinates as bounds, that moveBy keeps the sticker inside.
	 */
	RectF limitRect;
	/**
	 * displayRect grown to a minimum size plus handle padding; only draw sets it, and drawHandles
	 * reads it.
	 */
	RectF paddedRect;
	float rotation;
	boolean selected;
	boolean locked;
	CollageHost host;
	StickerGestureHandler resizer;
	ShapeSelectionListener listener;
	private final Paint borderPaint = new Paint();
	private final Paint fillPaint = new Paint();
	private float downY;
	private int borderColor = DEFAULT_BORDER_COLOR;
	private ActionMode mode = ActionMode.None;
	/**
	 * With the default Always, the handles show whenever the sticker is selected; with Changing
	 * they show only in Grow mode.
	 */
	private RefreshMode showMode = RefreshMode.Always;
	private float handleRadius;
	private float strokeWidth;
	private float downX;
	int alpha = 255;

	public BaseSticker(CollageHost host) {
		this.host = host;
		this.resizer = new StickerGestureHandler(this);
	}

	/**
	 * Handles are centred on the corners of paddedRect with radius handleRadius. An unlocked
	 * sticker gets top-left, bottom-right and top-right images, and a locked one gets only the
	 * lock image at the top-right corner. Runs on the canvas that draw has already rotated.
	 */
	private void drawHandles(Canvas canvas) {
		
		if (!locked) {
			BitmapDrawable drawable = (BitmapDrawable) this.host.getContext().getResources().getDrawable(R.drawable.sticker_lt);

			RectF handleRect = new RectF(
					this.paddedRect.left - this.handleRadius, this.paddedRect.top - this.handleRadius,
					this.paddedRect.left + this.handleRadius, this.paddedRect.top + this.handleRadius);

			canvas.drawBitmap(drawable.getBitmap(), null, handleRect, null);

			drawable = (BitmapDrawable) this.host.getContext().getResources().getDrawable(R.drawable.sticker_rb);

			handleRect = new RectF(this.paddedRect.right - this.handleRadius,
					this.paddedRect.bottom - this.handleRadius, this.paddedRect.right
							+ this.handleRadius, this.paddedRect.bottom
							+ this.handleRadius);
			canvas.drawBitmap(drawable.getBitmap(), null, handleRect, null);

			drawable = (BitmapDrawable) this.host.getContext().getResources().getDrawable(R.drawable.sticker_rt);

			handleRect = new RectF(this.paddedRect.right - this.handleRadius, this.paddedRect.top
					- this.handleRadius, this.paddedRect.right
					+ this.handleRadius, this.paddedRect.top + this.handleRadius);

			canvas.drawBitmap(drawable.getBitmap(), null, handleRect, null);
		} else {
			BitmapDrawable drawable = (BitmapDrawable) this.host.getContext()
					.getResources().getDrawable(R.drawable.sticker_locked);

			RectF handleRect = new RectF(this.paddedRect.right
					- this.handleRadius, this.paddedRect.top - this.handleRadius,
					this.paddedRect.right + this.handleRadius,
					this.paddedRect.top + this.handleRadius);
			canvas.drawBitmap(drawable.getBitmap(), null, handleRect, null);
		}

	}

	/**
	 * With no host or collage this falls back to an identity matrix, so displayRect then equals
	 * bounds.
	 */
	public Matrix getMatrix() {
		return this.host == null || this.host.getCollage() == null ? new Matrix()
				: this.host.getCollage().getMatrix();
	}

	@Override
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/**
	 * Keeps the centre fixed: with bounds (0,0,100,50), resizeTo(40,20) gives (30,15,70,35).
	 */
	public void resizeTo(float width, float height) {
		float left = this.bounds.centerX() - width / 2.0F;
		float right = this.bounds.centerX() + width / 2.0F;
		float top = this.bounds.centerY() - height / 2.0F;
		float bottom = this.bounds.centerY() + height / 2.0F;
		this.bounds = new RectF(left, top, right, bottom);
		this.displayRect = computeDisplayRect();
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Turns a screen delta into a collage delta by scaling with bounds size over display size.
	 * With a matrix scale of 2 (bounds width 100, display width 200), dx 10 moves bounds by 5.
	 * Only action 32, the body code from hitTest, moves anything.
	 */
	public void handleDrag(int action, float dx, float dy) {
		RectF updatedRect = computeDisplayRect();
		if (action == 32) {
			moveBy(this.bounds.width() / updatedRect.width() * dx,
					this.bounds.height() / updatedRect.height() * dy);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Content is drawn before save, so the rotation below affects only the border and handles.
		drawContent(canvas);

		canvas.save();
		this.borderPaint.setStrokeWidth(this.strokeWidth);

		if (isSelected()) {

			this.paddedRect = new RectF(this.displayRect);

			float minImageSize = DisplayUtils.dpToPx(BaseApplication
					.getInstance(), 64.0F);
			float minImageHeight = DisplayUtils.dpToPx(BaseApplication.getInstance(), 24.0F);
			// At density 1, a 40px-wide sticker with handleRadius 15 gets paddingX = (64 - 40 +
			// 15) / 2 = 19.5 on each side; a sticker at least 64px wide gets only handleRadius /
			// 2.
			float paddingX = (Math.max(minImageSize - this.displayRect.width(), 0.0F) + this.handleRadius) / 2.0F;
			float paddingY = (Math.max(minImageHeight - this.displayRect.height(),
					0.0F) + this.handleRadius) / 2.0F;
			this.paddedRect.inset(-paddingX, -paddingY);

			float hostX = this.paddedRect.left + this.paddedRect.width() / 2.0F;
			float hostY = this.paddedRect.top + this.paddedRect.height() / 2.0F;

			// The border and handles rotate about the padded rectangle's centre, which is the same
			// point hitTest uses to undo the rotation.
			canvas.rotate(this.rotation, hostX, hostY);

			this.borderPaint.setColor(this.borderColor);
			canvas.drawRect(this.paddedRect, this.borderPaint);

			if (this.showMode == RefreshMode.Always
					|| (this.showMode == RefreshMode.Changing && this.mode == ActionMode.Grow)) {
				drawHandles(canvas);
			}
		}

		// restore undoes the rotation so later drawing on the canvas is unaffected.
		canvas.restore();
	}

	public void init(Matrix matrix, Rect canvasRect, RectF bounds) {
		this.bounds = new RectF(bounds);
		this.limitRect = new RectF(canvasRect);
		// bounds must be assigned before this call, because computeDisplayRect reads it.
		this.displayRect = computeDisplayRect();
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setAntiAlias(true);

		this.strokeWidth = DisplayUtils.dpToPx(this.host.getContext(), BORDER_WIDTH_DP);

		this.fillPaint.setColor(this.borderColor);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setAntiAlias(true);

		this.handleRadius = DisplayUtils.dpToPx(this.host.getContext(), BUTTON_SIZE_DP);
		this.mode = ActionMode.None;
	}

	@Override
	public void setBounds(Rect bounds) {
		this.limitRect = new RectF(bounds);
	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// In Grow mode a selected, unlocked sticker hands the move to the resize handler;
				// any other move drags the body.
				if ((this.mode.equals(ActionMode.Grow)) && !this.locked && isSelected()) {
					this.resizer.onTouchEvent(event);
				} else {
					handleDrag(32, event.getX() - this.downX, event.getY() - this.downY);
					// The down point is advanced after each move, so each delta is measured from
					// the previous event, not from the first touch.
					this.downX = event.getX();
					this.downY = event.getY();
		
					updateMatrix();	
				}
				
				break;
			case MotionEvent.ACTION_DOWN:
				this.downX = event.getX();
				this.downY = event.getY();

				if ((this.mode.equals(ActionMode.Grow)) && !this.locked && isSelected())
					this.resizer.onTouchEvent(event);
				break;
		}

	}

	@Override
	public void setListener(ShapeSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void setTouchHandler(MotionEventListener handler) {
		this.touchHandler = handler;
	}

	@Override
	public void setActionMode(ActionMode mode) {
		if (mode != this.mode) {
			this.mode = mode;
		}
	}

	@Override
	public void setFilter(String filterName) {
	}

	@Override
	public void setSelected(boolean isSelected) {
		this.selected = isSelected;
	}

	@Override
	public int hitTest(float x, float y) {
		// The default 1 means outside the sticker; 32 is the body, and 64, 128 and 256 are the
		// corner regions.
		int id = 1;

		//x/y是书屏幕坐标
		RectF t = computeDisplayRect();

		//设置一个最小的宽高数值
		float minImageWidth = DisplayUtils.dpToPx(BaseApplication.getInstance(), 64.0F);
		float minImageHeight = DisplayUtils.dpToPx(BaseApplication.getInstance(), 24.0F);

		float gapHorizontal = Math.max(minImageWidth - t.width(), 0.0F) / 2.0F;
		float gapVertical = Math.max(minImageHeight - t.height(), 0.0F) / 2.0F;
		//将t的左右总各广曾两个最小单位，图像中心点不变
		t.inset(-(int) gapHorizontal, -(int) gapVertical);

		if (AppConfig.DEBUG) Log.d("draw_obj", x + "," + y + ":xy----------getHit----------" + t.right + "," + t.top);

		// buttons around sticker
		float hitRadius = DisplayUtils.dpToPx(BaseApplication.getInstance(), 20.0F);
		Matrix rotateMatrix = new Matrix();
		float[] pointXY = {x, y};
		// Mapping the touch through the inverse rotation places it in the sticker's unrotated
		// frame, so the corner tests below can use an axis-aligned rectangle.
		rotateMatrix.setRotate(this.rotation, t.centerX(), t.centerY());

		Matrix inverseMatrix = new Matrix();
		if (rotateMatrix.invert(inverseMatrix)) {
			inverseMatrix.mapPoints(pointXY);
			Point p = new Point((int) pointXY[0], (int) pointXY[1]);

			if (AppConfig.DEBUG) Log.d("sticker", this.rotation + "----------getHit point----------" + p.x + "," + p.y);

			//点在右下-64-缩放处
			if ((Math.abs(p.x - t.right) < hitRadius)
					&& (Math.abs(p.y - t.bottom) < hitRadius)) {
				id = 64;
			}

			//点在左上-128-删除处
			if ((Math.abs(p.x - t.left) < hitRadius)
					&& (Math.abs(p.y - t.top) < hitRadius)) {
				id = 128;
			}

			//点在右上-256-反转处
			if ((Math.abs(p.x - t.right) < hitRadius)
					&& (Math.abs(p.y - t.top) < hitRadius)) {
				id = 256;
			}

			// A locked sticker answers only to the top-right region; the others fall back to 1 and
			// then to 32 when the point is inside.
			if (this.locked && id != 256) {
				id = 1;
			}

			//XY点在图片内, 则指定为32
			if ((id == 1) && (t.contains(p.x, p.y)))
				id = 32;
		}

		return id;
	}

	@Override
	public PointF getCenter() {
		// Uses displayRect, so the centre is in view coordinates; LongImageView reads it when the
		// keyboard appears.
		RectF tBounds = new RectF(this.displayRect);
		float x = tBounds.left + tBounds.width() / 2.0F;
		float y = tBounds.top + tBounds.height() / 2.0F;
		return new PointF(x, y);
	}

	public abstract void drawContent(Canvas canvas);

	@Override
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Returns true only when a touch handler was set and received the event.
		boolean value = false;

		if (this.touchHandler != null) {
			this.touchHandler.onTouchEvent(event);
			value = true;
		}

		return value;
	}

	@Override
	public ActionMode getActionMode() {
		return this.mode;
	}

	/**
	 * Moves in collage units, then clamps in two passes. Example: limit (0,0,500,500) and bounds
	 * after offset (480,10,580,60); the left/top pass adds 0, and the right/bottom pass shifts by
	 * -80 to (400,10,500,60). The right/bottom pass runs last, so a sticker larger than limitRect
	 * ends up aligned to the right and bottom edges.
	 */
	public void moveBy(float deltaX, float deltaY) {

		if (!this.locked) {
			RectF before = new RectF(this.displayRect);
			this.bounds.offset(deltaX, deltaY);

			float moveX = Math.max(0.0F, this.limitRect.left - this.bounds.left);
			float moveY = Math.max(0.0F, this.limitRect.top - this.bounds.top);

			this.bounds.offset(moveX, moveY);

			float moveRight = Math.min(0.0F, this.limitRect.right - this.bounds.right);
			float moveBottom = Math.min(0.0F, this.limitRect.bottom - this.bounds.bottom);

			this.bounds.offset(moveRight, moveBottom);

			// displayRect is refreshed so that drawing and hitTest see the new position.
			this.displayRect = computeDisplayRect();

			before.union(this.displayRect);
			before.inset(-(int) this.handleRadius, -(int) this.handleRadius);
		}
	}

	protected RectF computeDisplayRect() {
		RectF displayRect = new RectF(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom);
		getMatrix().mapRect(displayRect);
		return displayRect;
	}

	@Override
	public void updateMatrix() {
		this.displayRect = computeDisplayRect();
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	@Override
	public float getRotation() {
		return this.rotation;
	}

	@Override
	public void rotateRight90() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			// Rounds down to a multiple of 90 and then adds 90: 135 becomes 180, and 270 becomes
			// 360, which the modulo turns into 0.
			this.rotation = ((int) (this.rotation / 90f) * 90 + 90);
			this.rotation %= 360f;
		}
	}

	@Override
	public void rotateLeft5() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			// Rounds down to a multiple of 5, subtracts 5 and adds 360 to stay non-negative: 7
			// becomes 360 and then 0, and 0 becomes 355.
			this.rotation = ((int) (this.rotation / 5f) * 5 - 5 + 360);
			this.rotation %= 360f;
		}
	}

	@Override
	public void rotateRight5() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			// Rounds down to a multiple of 5 and then adds 5: 357 becomes 360 and then 0.
			this.rotation = ((int) (this.rotation / 5f) * 5 + 5);
			this.rotation %= 360f;
		}
	}

	@Override
	public void moveUp() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			// These handlers nudge the sticker 10 units in one direction (up, down, left or right)
			// through moveBy.
			moveBy(0.0F, -10.0F);
		}
	}

	@Override
	public void moveDown() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			moveBy(0.0F, 10.0F);
		}
	}

	@Override
	public void moveLeft() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			moveBy(-10.0F, 0.0F);
		}
	}

	@Override
	public void moveRight() {
		if (this.locked) {
			Toast.makeText(this.host.getContext(), R.string.locked_object_warn,
					Toast.LENGTH_SHORT).show();
		} else {
			moveBy(10.0F, 0.0F);
		}
	}

	@Override
	public float getWidth() {
		// Size in collage units, taken from bounds and not from the mapped displayRect.
		return this.bounds.width();
	}

	@Override
	public float getHeight() {
		return this.bounds.height();
	}

	@Override
	public int getAlpha() {
		return this.alpha;
	}

	@Override
	public boolean isLocked() {
		return this.locked;
	}

	@Override
	public void select() {
		setSelected(true);
		if (this.listener != null)
			this.listener.onShapeSelected(this, true);
	}
}

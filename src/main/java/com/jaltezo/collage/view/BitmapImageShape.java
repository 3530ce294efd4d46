/*
 * Draws one collage image slot and loads its picture through Picasso the first time it is drawn,
 * or again after its bitmap was recycled. On screen the load is asynchronous: drawShape starts it
 * and sets loading, then BitmapCallback stores the bitmap and invalidates the view, which calls
 * drawShape again to paint it. Offscreen the bitmap is fetched synchronously, painted and recycled
 * at once. The draw rect comes from the collage's item position plus padding, mapped through the
 * collage matrix. Changing the filter, rotation or source recycles the bitmap so the next draw
 * reloads it.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.ImageUtils;
import com.jaltezo.utils.IntSize;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * Bitmap image shape drawn from any position and size
 * 
 */
public class BitmapImageShape implements CollageItem {
	public static final String TAG = "BitmapImageShape";
	private float width;
	private float height;
	/**
	 * Null or recycled means the next draw requests a new load; BitmapCallback writes this field.
	 */
	Bitmap bitmap;
	Bitmap previewBitmap;
	private String imagePath;
	private int rotation;
	private int alpha = 255;
	private boolean highlighted = false;
	private Paint paint = new Paint();
	/**
	 * True while an on-screen request is pending, so repeated draws do not start duplicate loads;
	 * BitmapCallback clears it on success or failure.
	 */
	boolean loading = false;
	boolean previewLoading = false;
	LongImageView view;
	private float scale = 1;
	boolean selected;
	String filter;
	private ShapeSelectionListener listener;

	/**
	 * Held in a field because Picasso keeps only a weak reference to a Target, so a temporary
	 * callback could be collected before the load ends.
	 */
	private Target loadCallback = new BitmapCallback(this);

	private Target previewCallback = new PreviewCallback(this);

	public BitmapImageShape(LongImageView view, String path, int width,
			int height) {
		this.view = view;
		this.imagePath = path;
		this.width = width;
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void clearCache() {
	}

	public void draw(Context context, Canvas canvas) {
		drawShape(context, canvas, false);
	}

	public void drawShape(Context context, Canvas canvas, boolean drawOffscreen) {
		try {
			if ((bitmap == null || bitmap.isRecycled())
					&& !TextUtils.isEmpty(imagePath) && !loading) {
				loading = true;

				// Rounded up, so a width of 300.2 asks for 301 px.
				int width = (int) Math.ceil(this.width);
				int height = (int) Math.ceil(this.height);

				if (!drawOffscreen) {
					// If drawing to screen, bitmap never needs to be larger
					// than collage view size
					if (view.getCollageOrientation() == CollageView.LAYOUT_ROWS) {
						// Example in rows mode: a 1200x800 shape in a 1080 px wide view asks for
						// 1080x720, which keeps the aspect ratio; columns mode limits the height
						// the same way.
						width = (int) Math.min(this.width, view.getWidth());
						height = (int) (this.height
								* Math.min(this.width, view.getWidth()) / this.width);
					}
					else {
						height = (int) Math.min(this.height, view.getHeight());
						width = (int) (this.width
								* Math.min(this.height, view.getHeight()) / this.height);
					}
				}

				// Swap the target size for images rotated sideways
				if (this.rotation == 90 || this.rotation == 270) {
					// Both sides keep the view-limited size worked out above.
					int oldWidth = width;
					// Example: 1080x720 at rotation 90 is requested as 720x1080.
					width = height;
					height = oldWidth;
				}

				// Load the bitmap with Picasso, bypassing the memory cache
				RequestCreator builder = Picasso
						.with(context)
						.load(imagePath)
						.centerInside()
						.config(Bitmap.Config.RGB_565)
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.rotate(rotation)
						.transform(new FilterTransform(this, context))
						.resize(width, height)
						.onlyScaleDown();

				if (drawOffscreen) {
					// To save memory, load directly to bitmap field without
					// notifying View
					loading = false;
					// get() blocks and Picasso rejects it on the main thread, so offscreen drawing
					// must run on a worker thread; the flag is cleared first because no callback
					// will clear it.
					bitmap = builder.get();
				}
				else {
					// When bitmap is fetched, BitmapCallback will cause View to
					// refresh
					builder.into(loadCallback);
				}

			}

			if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
				// Draw bitmap at rect
				paint.reset();
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				paint.setAlpha(alpha);
				// A null source rect scales the whole bitmap into the draw rect.
				canvas.drawBitmap(bitmap, null, getDrawRect(), paint);
			}

			// Draw selection rectangle
			if (selected && !drawOffscreen) {
				paint.reset();
				paint.setColor(0xffff00ff);
				paint.setStyle(Paint.Style.STROKE);
				// The 2 dp stroke is converted to pixels for the screen density.
				paint.setStrokeWidth(DisplayUtils.dpToPx(context, 2f));
				canvas.drawRect(getDrawRect(), paint);
			}

			// When drawing offscreen, discard the bitmap immediately
			if (drawOffscreen && bitmap != null) {
				// Because of this recycle, each offscreen pass reloads from the source.
				bitmap.recycle();
				bitmap = null;
			}

		} catch (Exception e) {
			// Any failure, including one thrown by get(), is logged and ends this pass.
			System.gc();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void setListener(ShapeSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void setTouchHandler(MotionEventListener listener) {
	}

	@Override
	public void setFilter(String filter) {
		this.filter = filter;
		if (bitmap != null) {
			// The next draw reloads the image and FilterTransform applies the new filter.
			bitmap.recycle();
			bitmap = null;
		}
		clearCache();
	}

	public void setSource(String imagePath, int width, int height) {
		// Reloads only when the path is empty or differs, or the size changed; the same path and
		// size keep the current bitmap.
		if (TextUtils.isEmpty(imagePath) || !imagePath.equals(this.imagePath)
				|| this.width != width || this.height != height) {
			recycle();
			this.imagePath = imagePath;
			this.width = width;
			this.height = height;
		}
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * x and y must be in the coordinates the collage matrix maps into; the tested box includes
	 * padding, unlike the draw rect.
	 */
	public boolean containsPoint(int x, int y) {
		PointF offset = ((CollageView) view.getCollage()).getItemPosition(this);
		RectF rect = new RectF(offset.x, offset.y, offset.x + getPaddedWidth(),
				offset.y + getPaddedHeight());

		getMatrix().mapRect(rect);
		return rect.contains(x, y);
	}

	/**
	 * Recycle bitmap
	 */
	public void recycle() {
		clearCache();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (previewBitmap != null) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setRotation(int rotation) {
		// Unlike rotate, this keeps width and height; only 90 and 270 swap the requested load
		// size.
		this.rotation = rotation;
		// Clear cached bitmap
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public void setImagePath(String imagePath) {
		// The path is stored even when unchanged, and an empty path also recycles.
		if (TextUtils.isEmpty(imagePath) || !imagePath.equals(this.imagePath)) {
			recycle();
		}

		this.imagePath = imagePath;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public String getImagePath() {
		return imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public RectF getBounds() {
		PointF offset = ((CollageView) view.getCollage()).getItemPosition(this);
		RectF rect = new RectF(offset.x, offset.y, offset.x + getPaddedWidth(),
				offset.y + getPaddedHeight());
		getMatrix().mapRect(rect);
		return rect;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	public RectF getDrawRect() {
		PointF offset = ((CollageView) view.getCollage()).getItemPosition(this);
		int padding = ((CollageView) view.getCollage()).getPadding();

		// Example: position (10, 20), padding 5 and size 300x200 give (15, 25, 315, 225) before
		// the matrix.
		RectF rect = new RectF(offset.x + padding, offset.y + padding, offset.x
				+ padding + width, offset.y + padding + height);

		getMatrix().mapRect(rect);
		return rect;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getPaddedWidth() {
		int padding = ((CollageView) view.getCollage()).getPadding();
		// Padding counts on both sides: width 300 with padding 5 gives 310.
		return (width + padding + padding);
	}

	public float getPaddedHeight() {
		int padding = ((CollageView) view.getCollage()).getPadding();
		return (height + padding + padding);
	}

	public boolean hasBitmap() {
		return bitmap != null && !bitmap.isRecycled();
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public String getFilter() {
		return filter;
	}

	public Matrix getMatrix() {
		return view.getCollage().getMatrix();
	}

	public int getAlpha() {
		return alpha;
	}

	/**
	 * Rotate image by 90 degrees and fit the shape size to the new aspect ratio.
	 */
	public void rotate() {
		// Cycles 0, 90, 180, 270, then back to 0.
		rotation += 90;
		rotation = (rotation % 360);

		// Read the original image size
		IntSize size = ImageUtils.getImageSize(imagePath);

		int orientation = ((CollageView) view.getCollage()).getLayoutMode();

		// Rotated sideways: the image's width and height trade places
		if (rotation == 90 || rotation == 270) {
			// Rows keep the width and recompute the height; columns do the reverse. Example: a
			// 4000x3000 image with width 400 in rows gets height 400 * 4000 / 3000 = 533.3 at 90,
			// and 300 again at 180. The arithmetic is float, so a zero image side gives Infinity
			// or NaN instead of an exception.
			if (orientation == CollageView.LAYOUT_ROWS) {
				height = width * size.getWidth() / size.getHeight();
			}
			else {
				width = height * size.getHeight() / size.getWidth();
			}
		}
		else {
			if (orientation == CollageView.LAYOUT_ROWS) {
				height = width * size.getHeight() / size.getWidth();
			}
			else {
				width = height * size.getWidth() / size.getHeight();
			}
		}

		// Clear cached bitmap
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public int getRotation() {
		return rotation;
	}

	@Override
	public void select() {
		setSelected(true);
		clearCache();
		if (listener != null) {
			// Listeners are told with fromSystem set to true.
			listener.onShapeSelected(this, true);
		}
	}
	
}

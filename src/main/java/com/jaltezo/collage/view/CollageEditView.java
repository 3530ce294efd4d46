/*
 * Draws an editable photo collage and turns touches into edits on it. The collage field holds the
 * layout, and each setter changes it and then invalidates so onDraw renders it again. Touches
 * select stickers, drag resize edges, and pan or pinch-zoom a shape's image. A drag started
 * through startDrag shows a floating copy of the photo in its own window and, on release, swaps
 * photos between two shapes. Applying a template needs a measured view whose aspect ratio matches
 * the template, so applyTemplate may store a runnable in pendingLayout and resize first; onLayout
 * then runs it once.
 */
package com.jaltezo.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.model.Template;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.FileUtil;
import com.jaltezo.utils.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Acts as the CollageHost handed to each Collage, GestureHandler and pending-layout runnable it
 * creates, so those objects call back into this view.
 */
public class CollageEditView extends View implements CollageHost {
	private static final String TAG = "CollageView";

	/**
	 * Minimum distance in pixels between two fingers for a pinch to count; at or below it,
	 * ACTION_MOVE falls through to the resize, drag and pan branches.
	 */
	public static final int TOUCH_SLOP = 10;
	protected Context context;
	private List<String> imageList;

	public static final int MODE_SHAPE = 1;
	public static final int MODE_STICKER = 2;
	public static final int MODE_FRAME = 3;

	private static final int DEFAULT_SIZE = 450;
	/**
	 * Height-to-width ratio the view measures itself to; 1.0 gives a square.
	 */
	private float ratio = 1.0f;

	private GestureDetector gestureDetector;

	/**
	 * Null until the first template is applied; methods that check for null do nothing until then.
	 */
	Collage collage;
	/**
	 * Sticker or shape taken at ACTION_DOWN; both are cleared when any finger lifts.
	 */
	private Sticker touchSticker;
	private SvgShape touchShape;
	private float downX;
	private float downY;

	private Paint paint;
	/**
	 * Action deferred to the next onLayout, used when the view has no size yet or must first be
	 * resized to a template's ratio.
	 */
	private Runnable pendingLayout;
	/**
	 * Height over width of the last template applied at a known size; setRatio falls back to it
	 * for a ratio of zero or less.
	 */
	private float baseRatio = 1.0f;
	// 拖放切换图片
	WindowManager windowManager = null;
	/**
	 * Layout of the floating drag image, positioned in screen coordinates from the top-left
	 * corner.
	 */
	WindowManager.LayoutParams windowParams = null;
	private int halfDragWidth;
	private int halfDragHeight;
	/**
	 * Raw screen minus view-local touch position, added to local positions to place the overlay
	 * window on screen.
	 */
	private int windowOffsetX;
	private int windowOffsetY;
	private ImageView dragView = null;
	private boolean isDragging = false; // 是否开始的拖拽
	/**
	 * Shape whose photo is being dragged; hoverShape is the shape currently under the finger and
	 * shown highlighted.
	 */
	private SvgShape dragShape;
	SvgShape hoverShape;

	public CollageEditView(Context context) {
		super(context);
		initView(context);
	}

	public CollageEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CollageEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Shows the shape's bitmap in a 120 dp square, 70% opaque, non-touchable overlay window
	 * centred on the finger, and stores the half-size that moveDrag reuses. At density 2 the
	 * square is 240 px, so a finger at local (300, 400) in a view at screen offset (0, 200) puts
	 * the window corner at (180, 480).
	 */
	private ImageView createDragView(SvgShape shape, float x, float y) {
		Bitmap bitmap = shape.getImageBitmap();
		halfDragWidth = (int) DisplayUtils.dpToPx(context, 120) / 2;
		halfDragHeight = (int) DisplayUtils.dpToPx(context, 120) / 2;
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = (int) (x - halfDragWidth + windowOffsetX);
		windowParams.y = (int) (y - halfDragHeight + windowOffsetY);
		windowParams.height = DisplayUtils.dpToPx(context, 120);
		windowParams.width = DisplayUtils.dpToPx(context, 120);
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.alpha = 0.7f;
		windowParams.windowAnimations = 0;
		ImageView imageView = new ImageView(getContext());
		imageView.setBackgroundColor(Color.parseColor("#ff555555"));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(bitmap);
		// The overlay lives in the window manager, not in this view's hierarchy, so removeDragView
		// must take it out explicitly.
		windowManager = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE));
		windowManager.addView(imageView, windowParams);
		return imageView;
	}

	private void initView(Context context) {
		this.context = context;
		gestureDetector = new GestureDetector(getContext(),
				new GestureHandler(this));
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	// 结束拖拽
	private void endDrag(float x, float y) {
		if (isDragging) {
			removeDragView();
			isDragging = false;
			SvgShape shape = getShapeAt(x, y);
			if (shape != null && shape != dragShape) {
				String path1 = dragShape.getImagePath();
				String path2 = shape.getImagePath();
				shape.setImagePath(path1);
				dragShape.setImagePath(path2);
			}
			if (dragShape != null) {
				dragShape.setHighlighted(false);
				dragShape = null;
			}

			if (hoverShape != null) {
				hoverShape.setHighlighted(false);
				hoverShape = null;
			}
		}
	}

	// 开始拖拽
	void startDrag(MotionEvent event) {
		SvgShape shape = getShapeAt(event.getX(), event.getY());
		if (shape != null) {
			if (shape.getImageBitmap() != null) {
				dragShape = shape;
				isDragging = true;
				removeDragView();
				windowOffsetX = (int) (event.getRawX() - event.getX());
				windowOffsetY = (int) (event.getRawY() - event.getY());
				dragView = createDragView(shape, event.getX(), event.getY());
			}
		}
	}

	// 移动图片
	private void moveDrag(float x, float y) {
		SvgShape shape = getShapeAt(x, y);
		if (hoverShape != null && hoverShape != shape) {
			hoverShape.setHighlighted(false);
		}

		hoverShape = shape;
		if (hoverShape != null && !hoverShape.isHighlighted()) {
			hoverShape.setHighlighted(true);
		}

		if (dragView != null) {
			windowParams.x = (int) (x - halfDragWidth + windowOffsetX);
			windowParams.y = (int) (y - halfDragHeight + windowOffsetY);
			windowManager.updateViewLayout(dragView, windowParams);
		}
	}

	private void removeDragView() {
		if (dragView != null) {
			// Once dragView is null, a second call does nothing.
			windowManager.removeView(dragView);
			dragView.setImageDrawable(null);
			dragView = null;
		}
	}

	/**
	 * Stickers are searched before the layout's shapes. A photo sticker (SvgSticker) yields its
	 * inner shape; any other sticker, or none, lets the search fall through to the collage shape
	 * under the point.
	 */
	public SvgShape getShapeAt(float x, float y) {
		SvgShape ret = null;
		Sticker sticker = collage.findStickerAt(x, y);
		if (sticker != null && sticker instanceof SvgSticker) {
			ret = ((SvgSticker) sticker).getContent();
		} else {
			ret = collage.findShapeAt(x, y);
		}
		return ret;
	}

	/**
	 * Renders a copy of the collage at the requested size through an off-screen host, so the
	 * on-screen collage is left as it is. Writes collage.json and collage.png and returns the PNG
	 * path, or null if the file could not be written.
	 */
	public String saveCollage(int width, int height) {
		// Rendering a copy at the requested size leaves the on-screen collage's state and size
		// untouched.
		CollageHost nullView = new NullCollageView(this, width, height);
		Collage copy = this.collage.copy(nullView);
		Bitmap bitmap = copy.render(context);
		String file = null;
		String basePath = BaseApplication.SAVE_PATH;
		File f = new File(basePath);
		f.mkdirs();
		try {
			// The JSON comes from the on-screen collage, not the render copy. Both files use fixed
			// names, so each save replaces the previous PNG.
			String jsonStr = new Gson().toJson(collage.toTemplate());
			FileUtil.saveString(basePath + "/collage.json", jsonStr);
			FileOutputStream out = new FileOutputStream(basePath + "/collage.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			file = basePath + "/collage.png";
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}

		return file;

	}

	public void release() {
		if (collage != null) {
			collage.release(true);
		}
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
		if (collage != null) {
			collage.setRound(round);
			invalidate();
		}
	}

	/**
	 * Reuses the current collage's image URLs, so a collage must already exist.
	 */
	public void applyTemplate(Template template) {
		applyTemplate(template, collage.getImageUrls());
	}

	/**
	 * There are three outcomes. With no width yet, the call waits in pendingLayout for the next
	 * onLayout. If the view's height/width ratio differs from the template's by more than 0.01,
	 * the view is resized through setRatio and a refresher waits. Otherwise a new Collage is built
	 * at the view's size. For example, a 600x800 template gives 1.333 and a 1080x1080 view gives
	 * 1.0; the gap of 0.333 forces the resize first.
	 */
	public void applyTemplate(Template template, List<String> imageList) {
		int width = getWidth();
		if (width <= 0) {
			pendingLayout = new TemplateApplier(this, template, imageList);
		} else {
			int height = getHeight();
			baseRatio = ((float) template.height) / template.width;
			float nr = ((float) height) / width;
			// 当前布局的宽高比和模版的宽高比不一样的时候，先改变View的大小再加载模版
			if (Math.abs(nr - baseRatio) > 0.01f) {
				pendingLayout = new TemplateRefresher(this, template, imageList);
				setRatio(((float) template.height) / template.width);
			} else {
				Collage newCollage;
				// An empty template takes the view's own size and gets photo stickers from the
				// image list instead of fixed shapes.
				if (template.equals(Template.EMPTY)) {
					Template t = template.copy();
					t.width = width;
					t.height = height;
					// A null argument falls back to the list given to setImageList. That list is
					// cleared once the template is applied, so it serves one application only.
					List<String> images = imageList == null ? this.imageList
							: imageList;
					t.addSvgSticker(images);
					newCollage = new Collage(this, t, width, height);
					if (collage != null) {
						collage.rebuild();
					}

					collage = newCollage;
				} else {
					template.setImagePathList(imageList == null ? this.imageList
							: imageList);
					newCollage = new Collage(this, template, width, height);
					if (collage != null) {
						// Background (image or colour), frame and the user's stickers carry over
						// when a non-empty template replaces the current collage; the new
						// template's own stickers stay, the old template's photo stickers go.
						newCollage.setBgUrl(collage.getBgUrl());
						newCollage.bgColor = collage.bgColor;
						newCollage.setFrameUrl(collage.getFrameUrl());
						for (Sticker sticker : collage.stickers) {
							if (!(sticker instanceof SvgSticker)) {
								newCollage.addSticker(sticker);
							}
						}
						collage.rebuild();
					}
					collage = newCollage;
				}

				this.imageList = null;
				invalidate();

			}
		}
	}

	@Override
	public void onStickerSelected(Sticker sticker) {
		collage.addSticker(sticker);
		invalidate();
	}

	@Override
	public void onShapeSelected(CollageItem item) {
		collage.clearSelection(item);
		invalidate();
	}

	public Template getTemplate() {
		return collage == null ? null : collage.toTemplate();
	}

	private float keyboardOffset = 0;

	@Override
	public void onKeyboardShown(int keyboardHeight) {
		int[] location = new int[2];
		this.getLocationOnScreen(location);
		int collapseValue = 96;
		int maxKeyboard = DisplayUtils.getScreenHeight(getContext()) - keyboardHeight
				- StatusBarUtils.getStatusBarHeight(getContext())
				- DisplayUtils.dpToPx(getContext(), collapseValue);
		Sticker sticker = getFocusSticker();

		if (sticker instanceof TextSticker) {
			int viewCenter = keyboardHeight / 2;
			float viewHalfHeight = getHeight() / 2f;
			float offset = viewCenter - viewHalfHeight;
			// Stored so onKeyboardHidden can animate back from the same value.
			keyboardOffset = -(sticker.getCenter().y + offset);
			ObjectAnimator animator = ObjectAnimator.ofFloat(this,
					"translationY", 0, keyboardOffset).setDuration(300);
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
		}

	}

	@Override
	public void onStickerRemoved(Sticker sticker) {
		collage.removeSticker(sticker);
		invalidate();
	}

	@Override
	public void onKeyboardHidden() {
		// Zero means no slide is active; resetting it makes repeated hide calls do nothing.
		if (keyboardOffset != 0) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(this,
					"translationY", keyboardOffset, 0).setDuration(300);
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
			keyboardOffset = 0;
		}
	}

	@Override
	public void sendStickerToBack(Sticker sticker) {
		collage.sendToBack(sticker);
		invalidate();
	}

	@Override
	public void bringStickerToFront(Sticker sticker) {
		collage.bringToFront(sticker);
		invalidate();
	}

	@Override
	public Collage getCollage() {
		return collage;
	}

	@Override
	public String getFocusImage() {
		String ret = null;
		SvgShape shape = getFocusShape();
		if (shape != null) {
			ret = shape.getImagePath();
		} else {
			Sticker sticker = getFocusSticker();
			if (sticker != null && sticker instanceof SvgSticker) {
				ret = ((SvgSticker) sticker).getImagePath();
			}
		}

		return ret;
	}

	@Override
	public CollageItem getFocusImageShape() {
		return getFocusSvgShape();
	}

	public SvgShape getFocusShape() {
		return collage == null ? null : collage.findSelectedShape();
	}

	@Override
	public Sticker getFocusSticker() {
		return collage == null ? null : collage.findSelectedSticker();
	}

	@Override
	public SvgShape getFocusSvgShape() {
		SvgShape shape = getFocusShape();
		if (shape == null) {
			Sticker sticker = getFocusSticker();
			if (sticker != null && sticker instanceof SvgSticker) {
				shape = ((SvgSticker) sticker).getContent();
			}
		}
		return shape;
	}

	public float getRatio() {
		return ratio;
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// renderTo draws onto the canvas and may also return a bitmap, which is then drawn at the
		// view's top-left. An exception while rendering is caught and logged after a
		// garbage-collection request, so that frame is skipped.
		if (collage != null) {
			try {
				Bitmap bitmap = collage.renderTo(context, canvas);
				if (bitmap != null) {
					paint.setAntiAlias(true);
					paint.setDither(true);
					canvas.drawBitmap(bitmap, 0, 0, paint);
				}
			} catch (Exception e) {
				System.gc();
				Log.e(TAG, String.format(
						"Failed to draw, Id :: %s. Error occurred :: %s",
						getId(), e.toString()));
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The action is cleared before it runs, so one that stores a new pending action (for
		// instance through applyTemplate) keeps it for the following layout.
		if (pendingLayout != null) {
			Runnable runnable = pendingLayout;
			pendingLayout = null;
			runnable.run();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthParent = DisplayUtils.getScreenWidth(getContext());
		int heightScreen = DisplayUtils.getScreenHeight(getContext());
		/**
		 * setMeasuredDimension(measureWidth, measureHeight); 注意这个函数，第一个参数设置
		 * 的是measureWidth，第二个参数设置的是measureHeight，有时候写成下面这样就会出现互换的
		 * bug。 setMeasuredDimension(measureHeight, measureWidth);
		 */
		float w = widthParent;
		float h = MeasureSpec.getSize(heightMeasureSpec);

		float rt = (w * ratio);
		if (rt > h) {
			rt = h;
			w = (rt * widthParent) / (w * ratio);
		}
		this.setMeasuredDimension((int) w, (int) rt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (collage == null) {
			return false;
		}
		// The gesture detector sees every event first; its long press starts the drag.
		this.gestureDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// Stickers win the press. Only without one are the collage's resize edges checked, and
		// only off an edge is a shape picked for panning.
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();

			touchSticker = collage.selectSticker(event);
			if (touchSticker != null) {
				touchSticker.onTouch(event);
			}

			if (touchSticker == null) {
				isTouchingCollage = collage
						.findResizeEdges(event.getX(), event.getY());
				if(!isTouchingCollage)touchShape = collage.findShapeAt(event.getX(), event.getY());
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// A pinch is live only when ACTION_POINTER_DOWN recorded a start distance above
			// TOUCH_SLOP. Zoom is the start zoom times the distance ratio: zoom 1.0 with fingers
			// moving from 200 to 300 px apart gives 1.5.
			if (pinchStartDistance > TOUCH_SLOP) {
				float newPinchDistance = getDistance(event);
				float dis = newPinchDistance / pinchStartDistance;
				if (touchShape != null) {
					touchShape.setZoom(pinchStartScale * dis);
					invalidate();
				} else if (touchSticker != null
						&& touchSticker instanceof SvgSticker) {
					((SvgSticker) touchSticker).getContent().setZoom(
							pinchStartScale * dis);
					invalidate();
				}
			} else if (isTouchingCollage) {
				// Deltas are measured from the previous event and the reference point is then
				// advanced, so resize and pan apply small increments rather than the total since
				// the press.
				float dx = event.getX() - downX;
				float dy = event.getY() - downY;
				collage.applyResize(dx, dy);
				downX = event.getX();
				downY = event.getY();
				invalidate();
			} else if (isDragging) {
				// Recomputed on every move so the overlay follows the view's current screen
				// position.
				windowOffsetX = (int) (event.getRawX() - event.getX());
				windowOffsetY = (int) (event.getRawY() - event.getY());
				moveDrag(event.getX(), event.getY());
				invalidate();
			} else {
				if (touchSticker != null) {
					touchSticker.onTouch(event);
					invalidate();
				}
				// 动态拖动图片
				if(touchShape != null){
					float dx = event.getX() - downX;
					float dy = event.getY() - downY;
					touchShape.panImage(-dx, -dy);
					downX = event.getX();
					downY = event.getY();
					invalidate();
				}
				
			}
			break;
		// A pinch starts only when the second finger (pointer index 1) lands on the same photo
		// sticker or shape the first finger pressed and no drag runs. Stickers are checked first,
		// and a match skips the shape check.
		case MotionEvent.ACTION_POINTER_DOWN:
			// 双指缩放
			if (touchSticker != null) {
				Sticker stickerTouched = collage.findStickerAt(
						event.getX(1), event.getY(1));
				if (stickerTouched != null && stickerTouched == touchSticker
						&& !isDragging && stickerTouched instanceof SvgSticker) {
					pinchStartDistance = getDistance(event);
					pinchStartScale = ((SvgSticker) stickerTouched)
							.getContent().getZoom();
					break;
				}
			}

			// 双指缩放
			if (touchShape != null) {
				SvgShape shapeTouched = collage.findShapeAt(event.getX(1),
						event.getY(1));
				if (shapeTouched != null && shapeTouched == touchShape
						&& !isDragging) {
					pinchStartDistance = getDistance(event);
					pinchStartScale = shapeTouched.getZoom();
				}
			}

			break;
		case MotionEvent.ACTION_UP:
		// Any finger lifting, not only the last, ends the drag, resize and pinch and clears the
		// touched items.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			endDrag(event.getX(), event.getY());
			if (touchSticker != null) {
				touchSticker.setActionMode(ActionMode.None);
			}

			if (isTouchingCollage) {
				isTouchingCollage = false;
				collage.refreshEdges(event.getX(), event.getY());
			}
			invalidate();
			touchSticker = null;
			touchShape = null;
			// Zero marks no pinch, so the next single-finger move skips the zoom branch.
			pinchStartDistance = 0;
			break;
		default:
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture once a collage exists.
		return true;
	}

	/**
	 * Reads pointer indexes 0 and 1, so two fingers must be down; it is reached only after
	 * ACTION_POINTER_DOWN has set a pinch.
	 */
	private float getDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * True while a press that began on a collage resize edge is held.
	 */
	private boolean isTouchingCollage;
	
	private float pinchStartDistance = 0;
	private float pinchStartScale = 1.0f;

	@Override
	public void setCollageBgPath(String bgPath) {
		if (this.collage != null) {
			collage.setBgUrl(bgPath);
			invalidate();
		}
	}

	@Override
	public void setCollageFramePath(String framePath) {
		if (this.collage != null) {
			collage.setFrameUrl(framePath);
			invalidate();
		}
	}

	/**
	 * 给空的模版添加图片列表
	 * 
	 * @param list
	 */
	public void setEmptySvgShapeImageList(List<String> list) {
		this.collage.fillShapeImages(list);
		invalidate();
	}

	/**
	 * 设置图片列表，用在applyTemplate之前
	 * 
	 * @param imageList
	 */
	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	/**
	 * A ratio of zero or less falls back to baseRatio. The parent must be a ViewGroup, because its
	 * height caps the collage. The layout request is posted rather than run, so the new measure
	 * happens after this call returns.
	 */
	public void setRatio(float ratio) {
		if (ratio <= 0) {
			ratio = baseRatio;
		}
		this.ratio = ratio;

		// Same size computation as onMeasure, with the parent's height as the height it offers, so
		// the collage is resized to exactly the size the next measure will produce.
		int widthParent = DisplayUtils.getScreenWidth(getContext());
		int heightScreen = DisplayUtils.getScreenHeight(getContext());
		/**
		 * setMeasuredDimension(measureWidth, measureHeight); 注意这个函数，第一个参数设置
		 * 的是measureWidth，第二个参数设置的是measureHeight，有时候写成下面这样就会出现互换的
		 * bug。 setMeasuredDimension(measureHeight, measureWidth);
		 */
		float w = widthParent;
		float h = ((ViewGroup) getParent()).getHeight();

		float rt = (w * ratio);
		if (rt > h) {
			rt = h;
			w = (rt * widthParent) / (w * ratio);
		}
		if (collage != null) {
			collage.resize(w, rt);
		}
		post(new LayoutRequester(this));
		invalidate();
	}

	public void setShapeImagePath(String path) {
		// Acts only while hoverShape is set; in this view that runs from moveDrag until endDrag.
		if (hoverShape != null) {
			hoverShape.setImagePath(path);
			invalidate();
		}
	}

}

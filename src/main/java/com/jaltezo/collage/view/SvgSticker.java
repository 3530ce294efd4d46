/*
 * Draws a collage sticker whose outline comes from SVG data held in an SvgShape, with an optional
 * photo underneath and an optional background colour or image. On each drawContent the shape's
 * image bitmap is drawn first. The SVG is then rendered into a fresh bitmap, the background image
 * is composited into its drawn pixels, and the result is stretched over displayRect. The
 * SvgRenderer is built lazily in getRenderer and set to null by changes to source, size, margin or
 * background, so the next draw rebuilds it. The background image loads synchronously for
 * NullCollageView hosts and otherwise through SvgStickerLoadCallback, with bgLoading blocking
 * repeat requests.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.jaltezo.AppConfig;
import com.jaltezo.collage.config.ImageMetaUtils;
import com.jaltezo.collage.model.ImageMeta;
import com.jaltezo.collage.model.SvgStickerData;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.syvilor.LayoutUtils;
import com.syvilor.SvgRenderer;

import java.io.IOException;
import java.util.Set;

public class SvgSticker extends BaseSticker
{
	/**
	 * Package-private so SvgStickerLoadCallback can store the loaded image; remove recycles it.
	 */
	Bitmap			bgBitmap;
	private String	bgPath;

	private SvgRenderer	renderer;
	private SvgShape	content;
	private Paint		paint			= new Paint();

	private int			bgColor			= 0xFFFFFFFF;
	boolean				bgLoading		= false;

	/**
	 * Renderer scale set in getRenderer: SVG width times margin over sticker width, e.g. 128 × 2 /
	 * 256 = 1.
	 */
	private float		scale			= 0;

	/**
	 * SRC_IN keeps the background only where the SVG already drew, weighted by that pixel's alpha,
	 * so the image fills the shape and nothing around it.
	 */
	private Xfermode	xfermode		= new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	/**
	 * Kept in a field so the Target stays reachable while Picasso holds it only weakly.
	 */
	private Target loadCallback = new SvgStickerLoadCallback(this);

	private float		margin;

	public SvgSticker(CollageHost host)
	{
		super(host);

		margin = LayoutUtils.DEFAULT_MARGIN;
	}

	/**
	 * Draws the SVG into a new ARGB bitmap of the given size. The caller owns the result and must
	 * recycle it. Returns null when there is no renderer.
	 */
	private Bitmap renderBitmap(SvgRenderer renderer, final int width, final int height)
	{
		if (renderer == null)
		{
			return null;
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		// The SVG must be drawn first, because the SRC_IN background needs its pixels in the
		// bitmap as the destination.
		renderer.draw(canvas, width, height);

		// 画贴图
		if (bgBitmap != null)
		{
			paint.reset();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(false);
			paint.setXfermode(xfermode);

			drawBackground(canvas, width, height, paint);
		}

		return bitmap;
	}
	/**
	 * Stored coordinates are multiplied by scale, e.g. a 0..100 rect at scale 2 becomes 0..200.
	 * The source is set up at that truncated pixel size before init places the sticker within the
	 * whole host.
	 */
	public static SvgSticker fromData(CollageHost host, SvgStickerData data, float scale)
	{
		SvgSticker sticker = new SvgSticker(host);

		RectF bounds = new RectF(data.left, data.top, data.right, data.bottom);
		Matrix matrix = new Matrix();

		matrix.postScale(scale, scale);

		matrix.mapRect(bounds);

		String framePath = data.framePath;
		String imagePath = data.imagePath;

		sticker.setSource(data.data, framePath, imagePath, (int) bounds.width(), (int) bounds.height());

		Rect viewBounds = new Rect(0, 0, host.getWidth(), host.getHeight());

		sticker.init(new Matrix(), viewBounds, bounds);
		sticker.rotation = data.angle;
		sticker.alpha = data.alpha;
		sticker.bgColor = data.bgColor;
		sticker.bgPath = data.bgPath;

		sticker.margin = data.margin;

		return sticker;
	}

	private void drawSticker(Canvas canvas, final int width, final int height)
	{
		// renderBitmap allocates a new bitmap on every call, so this one is recycled straight
		// after it is drawn into displayRect.
		Bitmap bmp = renderBitmap(getRenderer(), width, height);

		if (bmp != null)
		{
			paint.reset();
			paint.setAlpha(alpha);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);

			canvas.drawBitmap(bmp, null, displayRect, paint);

			bmp.recycle();
		}
	}

	public static String buildSvg(float scale)
	{
		// Height is 128 × scale truncated, e.g. scale 0.75 gives 96, while the width stays 128;
		// the hidden group "bounds_l1" and the layer "l1" each hold a rect of that size.
		int height = (int) (128 * scale);
		String res = "<svg width=\"128\" height=\"" + height
				+ "\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\"><g id=\"bounds_l1\" display=\"none\"> <rect  fill=\"#FFFFFF\" stroke=\"#000000\" width=\"128\" height=\""
				+ height
				+ "\" /></g><g id=\"l1\"><rect style=\"fill:#cccccc;stroke:white;stroke-width:%;\" width=\"128\" height=\""
				+ height + "\" y=\"0\" x=\"0\"/></g></svg>";

		return res;
	}

	private SvgRenderer getRenderer()
	{
		// Built only when the content has an SVG path, so content must already be set by setSource
		// or setContainer.
		if (renderer == null && !TextUtils.isEmpty(content.getSvgPath()))
		{
			int[] sz = LayoutUtils.getSvgSize(content.getSvgPath());

			scale = sz[0] * margin / getWidth();

			// The colour arguments are non-zero only when a background colour is set and no
			// background image path exists; otherwise both are 0.
			renderer = LayoutUtils.createRenderer(content.getSvgPath(), scale,
					(bgColor != 0 && TextUtils.isEmpty(bgPath)) ? 0x00FFFFFF : 0,
					(bgColor != 0 && TextUtils.isEmpty(bgPath)) ? bgColor : 0, true);
		}

		return renderer;
	}

	@Override
	public Sticker setContainer(CollageHost host)
	{
		// The copy starts with no renderer and no background bitmap, so its first draw rebuilds
		// the renderer and requests the background again.
		SvgSticker sticker = new SvgSticker(host);
		sticker.rotation = rotation;

		sticker.content = content.copyToView(host);

		sticker.bgColor = bgColor;
		sticker.bgPath = bgPath;

		RectF copyBounds = new RectF(displayRect);

		Matrix matrix = new Matrix();

		// Ratio of the new host's width to this host's, e.g. 1080 / 540 = 2 doubles the display
		// rect.
		float scale = host.getWidth() / (float) this.host.getWidth();

		matrix.postScale(scale, scale);
		matrix.mapRect(copyBounds);

		sticker.bounds = new RectF(copyBounds);
		sticker.displayRect = copyBounds;
		sticker.alpha = alpha;

		sticker.margin = margin;

		return sticker;
	}

	public void drawBackground(Canvas canvas, int width, int height, Paint paint)
	{
		if (bgBitmap != null && !bgBitmap.isRecycled())
		{
			// scale type 1: the background is tiled
			if (ImageMetaUtils.getScaleType(bgPath) == ImageMeta.REPEAT)
			{
				// The repeating shader tiles the image at its own pixel size from the canvas
				// origin; other scale types stretch it over the whole width by height.
				paint.setShader(new BitmapShader(bgBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

				canvas.drawRect(new Rect(0, 0, width, height), paint);
			}
			else
			{
				canvas.drawBitmap(bgBitmap, null, new RectF(0, 0, width, height), paint);
			}
		}
	}

	public void replaceSource(String targetId, String src)
	{
		content.replaceSource(targetId, src);
		renderer = null;
	}

	public int[] setSource(String source, String framePath, String imagePath, int viewWidth, int viewHeight)
	{
		// The layer id is whichever id the set's iterator yields first, or null when the source
		// has none; the return value is the content's view size truncated to ints.
		Set<String> ids = LayoutUtils.getLayerIds(source);
		String sourceId = (ids != null && !ids.isEmpty()) ? ids.iterator().next() : null;

		content = new SvgShape(host, this, source, sourceId, framePath, imagePath, viewWidth, viewHeight);

		return new int[] { (int) content.getViewWidth(), (int) content.getViewHeight() };
	}

	public SvgStickerData toData(int index)
	{
		SvgStickerData data = new SvgStickerData();

		// Bounds and rotation are truncated to ints, so a rotation of 45.7 is saved as 45.
		data.left = (int) bounds.left;
		data.top = (int) bounds.top;
		data.right = (int) bounds.right;
		data.bottom = (int) bounds.bottom;
		data.angle = (int) rotation;
		data.alpha = alpha;
		data.bgColor = bgColor;
		data.bgPath = bgPath;
		data.framePath = content.getFramePath();
		data.data = content.getSvgPath();
		data.imagePath = content.getImagePath();
		data.margin = margin;

		data.index = index;

		return data;
	}

	@Override
	public void drawContent(Canvas canvas)
	{
		if (content != null)
		{
			// Rounded up so the rendered bitmap covers the fractional display rect, e.g. 100.2
			// becomes 101.
			int width = (int) Math.ceil(displayRect.width());
			int height = (int) Math.ceil(displayRect.height());

			// A load starts only when a path is set, no usable bitmap exists and no request is
			// pending.
			if (!TextUtils.isEmpty(bgPath) && (bgBitmap == null || bgBitmap.isRecycled()) && !bgLoading)
			{
				// offscreen rendering loads the background synchronously
				if (host instanceof NullCollageView && bgPath != null)
				{
					try
					{
						if (ImageMetaUtils.getScaleType(bgPath) == ImageMeta.REPEAT)
						{
							bgBitmap = Picasso.with(host.getContext()).load(bgPath)
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
						}
						else
						{
							// Non-tiled images are centre-cropped to the render size so they match
							// the bitmap they are composited into.
							bgBitmap = Picasso.with(host.getContext()).load(bgPath).centerCrop()
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(width, height).get();
						}
					}
					catch (IOException e)
					{
						if (AppConfig.DEBUG)
							Log.e("sticker", e.getMessage(), e);
					}
				}
				else
				{
					// Set before the request so later frames start no new load until the callback
					// clears the flag.
					bgLoading = true;
					if (ImageMetaUtils.getScaleType(bgPath) == ImageMeta.REPEAT)
					{
						// Both memory policies bypass Picasso's memory cache, neither reading nor
						// storing the decoded image.
						Picasso.with(host.getContext()).load(bgPath)
								.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(loadCallback);
					}
					else
					{
						Picasso.with(host.getContext()).load(bgPath).centerCrop()
								.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(width, height)
								.into(loadCallback);
					}
				}
			}

			paint.reset();
			paint.setFilterBitmap(true);
			paint.setAlpha(alpha);

			canvas.save();

			float cenX = displayRect.left + displayRect.width() / 2;
			float cenY = displayRect.top + displayRect.height() / 2;

			// Rotation is about the display rect's centre; the photo is drawn first and the
			// rendered SVG on top of it.
			canvas.rotate(rotation, cenX, cenY);

			Bitmap imageBitmap = content.createBitmap(host.getContext(), null);

			if (imageBitmap != null)
			{
				canvas.drawBitmap(imageBitmap, null, displayRect, paint);
			}

			drawSticker(canvas, width, height);

			canvas.restore();

			// Only offscreen hosts recycle the image bitmap here; on other hosts it is not
			// recycled by this method.
			if (host instanceof NullCollageView)
			{
				if (imageBitmap != null)
				{
					imageBitmap.recycle();
				}
			}
		}
	}

	@Override
	public void setFilter(String filterId)
	{
		content.setFilter(filterId);
	}

	public void setScale(float scale)
	{
		// Scale is height over width; a non-positive value falls back to the content's aspect
		// ratio, and if that is also non-positive nothing changes.
		if (scale <= 0)
		{
			scale = content.getAspectRatio();

			if (scale <= 0)
			{
				return;
			}
		}

		float originalWidth = getWidth();
		float newHeight, newWidth;

		// The current width bounds the longer side: width 300 at scale 0.5 gives 300 × 150, and at
		// scale 2 gives 150 × 300.
		if (scale < 1)
		{
			newWidth = originalWidth;
			newHeight = (int) (originalWidth * scale);
		}
		else
		{
			newWidth = (int) (originalWidth / scale);
			newHeight = originalWidth;
		}

		if (content.hasSvgContent())
		{
			String sourceId = content.getLayer();

			// SVG content is replaced by a plain rect of the new size, keeping the layer id, or
			// "l1" when there is none.
			String source = SvgRenderer.createRectSvg(new RectF(0, 0, (int) newWidth, (int) newHeight),
					(sourceId == null) ? "l1" : sourceId, (int) newWidth, (int) newHeight, 0, 0);

			content.setSvgSource(source, sourceId);
		}

		content.setViewSizeAndReset(newWidth, newHeight);
		renderer = null;

		resizeTo(newWidth, newHeight);
		updateMatrix();
	}

	@Override
	public void moveBy(float dx, float dy)
	{
		// A locked sticker stays in place and the drag pans the image inside the shape by the
		// negated deltas.
		if (locked)
		{
			content.panImage(-dx, -dy);
		}
		else
		{
			super.moveBy(dx, dy);
		}
	}
	public void setBgPath(String bgPath)
	{
		// Cleared on every call because the background choice decides the renderer's colour
		// arguments.
		renderer = null;
		// The loaded bitmap is kept only when the same non-empty path is set again.
		if (TextUtils.isEmpty(bgPath) || !bgPath.equals(this.bgPath))
		{
			this.bgBitmap = null;
		}

		if (!TextUtils.isEmpty(bgPath) && bgPath.startsWith("color://"))
		{
			bgBitmap = null;
			this.bgPath = null;

			try
			{
				this.bgColor = Color.parseColor(bgPath.substring("color://".length()));
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			this.bgPath = bgPath;
			this.bgColor = 0;
		}
	}

	@Override
	public boolean onActionMove(MotionEvent event)
	{
		return false;
    }

	public void setMarginAndReset(float margin)
	{
		// Unlike setMargin, this drops the renderer and the content's cache so the new margin
		// reaches the next draw.
		this.margin = margin;
		this.renderer = null;
		content.invalidateCache();
	}
	@Override
	public void setSize(float width, float height)
	{
		RectF copy = new RectF(bounds);

		if (content.hasSvgContent())
		{
			String sourceId = content.getLayer();

			String source = SvgRenderer.createRectSvg(new RectF(0, 0, width, height),
					(sourceId == null) ? "l1" : sourceId, (int) Math.ceil(width), (int) Math.ceil(height), 0, 0);

			content.setSvgSource(source, sourceId);
		}

		content.setViewSize(width, height);
		// The bounds change about their centre: a 100-wide rect set to 140 is inset by -20 on each
		// side.
		copy.inset(-(width - copy.width()) / 2, -(height - copy.height()) / 2);

		bounds.set(copy);

		renderer = null;
	}

	@Override
	public boolean onActionUp(MotionEvent event)
	{
		return false;
    }

	@Override
	public void remove()
	{
		content.resetImage();

		renderer = null;

		if (bgBitmap != null)
		{
			bgBitmap.recycle();
		}

		bgBitmap = null;
	}

	public void setMargin(float margin)
	{
		// Stores the margin only; a renderer already built keeps the old margin's scale until
		// something clears it.
		this.margin = margin;
	}

	public float getMargin()
	{
		return margin;
	}

	public SvgShape getContent()
	{
		return content;
	}

	public String getImagePath()
	{
		return content == null ? null : content.getImagePath();
	}

	@Override
	public void setImagePath(String path)
	{
		content.setImagePath(path);
	}
}

/*
 * Draws editable text as a collage sticker, laid out by a StaticLayout inside textBounds within
 * sticker bounds that ImageMetaUtils.adjustRectForMeta derives from textBounds and the background
 * path. measureText builds the layout and the text size, and fitToSize resizes textBounds about
 * their centre. The setters then call relayout to refresh displayRect and redraw. drawContent
 * fills the bounds with the background colour or image, loading the image through Picasso, then
 * draws the layout at textBounds. A move or up event with hit code 32 opens the text editor.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.jaltezo.R;
import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.config.ImageMetaUtils;
import com.jaltezo.collage.model.TextStickerData;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.MatrixUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class TextSticker extends BaseSticker
{
	private static int			CACHE_SIZE		= 256;
	TextPaint					textPaint;
	private String				text;

	private StaticLayout		layout;

	private List<String>		lines			= new LinkedList<String>();
	private Paint.FontMetrics	fontMetrics		= null;
	private int[]				widths			= new int[CACHE_SIZE];

	private int[]				heights			= new int[CACHE_SIZE];
	private int					cursor			= 0;
	/**
	 * Rectangle the layout is drawn at; moveBy keeps its offset from bounds, and fitToSize resizes
	 * it about its centre.
	 */
	private RectF				textBounds;
	private float				textHeight		= 0;
	private float				textWidth		= 0;

	private String		bgPath;
	/**
	 * Package-private so TextStickerLoadCallback can store the loaded image.
	 */
	Bitmap				bgBitmap;

	private boolean				fitting			= false;

	boolean						bgLoading		= false;
	public boolean				dirty			= false;
	public boolean				editable		= false;

	private String				fontName;

	private int					bgColor			= 0;
	/** Down time of the gesture whose move last opened the text editor. */
	private long				editDownTime	= -1;
	private Target				loadCallback	= new TextStickerLoadCallback(this);
	private Paint				paint			= new Paint();

	public TextSticker(CollageHost host)
	{
		super(host);
		text = null;
		textPaint = null;
	}

	public static TextSticker fromData(CollageHost host, TextStickerData data, float scale)
	{
		TextSticker sticker = new TextSticker(host);
		Paint paint = new Paint();

		// Font size and the stored rect are both multiplied by scale, e.g. size 20 at scale 1.5
		// becomes 30.
		float fontSize = data.fontSize * scale;

		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setColor(data.color);
		paint.setTypeface(FontCache.getTypeface(host.getContext(), data.fontName));

		// Set before layoutText because the bounds it builds depend on bgPath.
		sticker.bgPath = data.bgPath;
		sticker.layoutText(paint, data.text);

		RectF actual = new RectF(data.left, data.top, data.right, data.bottom);

		Matrix m = new Matrix();

		m.postScale(scale, scale);

		m.mapRect(actual);

		// layoutText centres the text in the host, and this shift moves its top-left onto the
		// stored rect.
		sticker.moveBy(actual.left - sticker.bounds.left, actual.top - sticker.bounds.top);
		sticker.setRotation((float) data.angle);
		sticker.alpha = data.alpha;
		sticker.bgPath = data.bgPath;
		sticker.bgColor = data.bgColor;
		sticker.fontName = data.fontName;

		return sticker;
	}
	/**
	 * Greedy line breaking: from lineStart, end is reduced until the text fits the width. An
	 * empty text yields one empty line.
	 */
	private List<String> wrapLines(String text, int end, float width)
	{
		List<String> result = new LinkedList<String>();
		int length = text.length();

		if (length > 0)
		{
			if (end > length)
				end = length;

			int lineStart = 0;

			while (true)
			{
				while (end > lineStart && textPaint.measureText(text, lineStart, end) > width)
				{
					end--;
				}

				if (lineStart >= end)
				{
					return result;
				}

				result.add(text.substring(lineStart, end));

				if (end >= length)
				{
					return result;
				}

				lineStart = end;
				end = length;
			}
		}
		else
		{
			result.add("");

			return result;
		}
	}
	@Override
	public Sticker setContainer(CollageHost host)
	{
		TextSticker sticker = new TextSticker(host);
		sticker.rotation = rotation;

		RectF copyRect = new RectF(displayRect);
		RectF textRect = new RectF(textBounds);

		Matrix m = new Matrix();

		// For example, moving from a 540-wide host to a 1080-wide one gives 2, doubling both rects
		// and the text size.
		float scale = host.getWidth() / (float) this.host.getWidth();

		m.postScale(scale, scale);

		m.mapRect(copyRect);
		m.mapRect(textRect);

		sticker.textBounds = textRect;

		sticker.displayRect = copyRect;
		sticker.bounds = new RectF(copyRect);

		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(this.textPaint.getTextSize() * scale);
		textPaint.setColor(this.textPaint.getColor());
		textPaint.setTypeface(this.textPaint.getTypeface());

		sticker.textPaint = textPaint;

		sticker.text = text;
		sticker.bgPath = bgPath;
		sticker.fontName = fontName;
		// The copy lays its text out again at the scaled size and width.
		sticker.measureText(textPaint, text, layout.getWidth() * scale, textRect.height());

		sticker.fontMetrics = textPaint.getFontMetrics();
		sticker.cursor = cursor;

		// The copy shares these arrays rather than getting its own.
		sticker.widths = widths;
		sticker.heights = heights;

		sticker.fitting = fitting;
		sticker.textHeight = textHeight;

		sticker.bgColor = bgColor;
		sticker.alpha = alpha;

		return sticker;
	}

	public void layoutText(Matrix m, Paint paint, String text)
	{
		// Layout is limited to the collage size when a collage exists, otherwise to the host size;
		// centring always uses the host size.
		int screenWidth = host.getWidth();
		int screenHeight = host.getHeight();

		int width = 0;
		int height = 0;

		if (host.getCollage() != null)
		{
			width = host.getCollage().getWidth();
			height = host.getCollage().getHeight();
		}
		else
		{
			width = screenWidth;
			height = screenHeight;
		}

		Rect limit = new Rect(0, 0, width, height);
		TextPaint textPaint;

		if (paint == null)
		{
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT);
			paint.setColor(0xFF000000);

			// The default 24dp size is divided by the matrix x scale so it shows as 24dp once the
			// matrix applies, e.g. 72 px at scale 2 becomes 36.
			paint.setTextSize(DisplayUtils.dipToPx(BaseApplication.getInstance(), 24) / MatrixUtils.getScaleX(m));
		}

		textPaint = new TextPaint(paint);

		float[] size = measureText(textPaint, text, width, height);

		// The size is mapped into screen space for centring, then the inverse matrix maps the
		// centred rect back to sticker coordinates.
		m.mapVectors(size);

		// center the text in the view
		float left = (screenWidth - size[0]) / 2;
		float top = (screenHeight - size[1]) / 2;

		Matrix im = new Matrix();

		m.invert(im);

		textBounds = new RectF(left, top, left + size[0], top + size[1]);
		im.mapRect(textBounds);

		RectF viewBounds = ImageMetaUtils.adjustRectForMeta(textBounds, bgPath);

		init(m, limit, viewBounds);
	}

	public void layoutText(Paint paint, String text)
	{
		layoutText(new Matrix(), paint, text);
	}

	public void setFont(String fontName, Typeface typeface)
	{
		this.fontName = fontName;
		textPaint.setTypeface(typeface);
		// Measuring again at the current size refits textBounds to the new typeface before
		// relayout uses them.
		fitToSize(textPaint.getTextSize());
		relayout();
	}

	public void setText(String text, TextPaint paint)
	{
		this.text = text;
		textPaint = paint;
		fitToSize(paint.getTextSize());
		relayout();
	}

	public float[] measureText(TextPaint textPaint, String text, float width, float height)
	{

		// Stores the paint, metrics and the given text even when it is empty; only the layout
		// substitutes the sample string resource.
		fontMetrics = textPaint.getFontMetrics();
		this.textPaint = textPaint;

		textHeight = 0;
		this.text = text;

		fitting = false;

		// Width starts at a 25dp minimum, grows to the widest line and is capped at width: lines
		// of 120 and 180 px within 300 give 180. Height is the layout height capped at height.
		textWidth = DisplayUtils.dipToPx(BaseApplication.getInstance(), 25);

		String sampleText = BaseApplication.getInstance().getString(R.string.text);

		text = (TextUtils.isEmpty(text)) ? sampleText : text;

		// Width is truncated to an int; line spacing uses multiplier 1 and no extra space.
		layout = new StaticLayout(text, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.f, 0.0f, false);

		for (int i = 0; i < layout.getLineCount(); i++)
		{
			textWidth = Math.max(textWidth, layout.getLineWidth(i));
		}

		textWidth = Math.min(textWidth, width);

		textHeight = Math.min(layout.getHeight(), height);

		return new float[] { textWidth, textHeight };
	}

	public void fitToSize(float size)
	{
		// Sizes below 4 are ignored and nothing changes.
		if (size < 4)
		{
			return;
		}

		RectF rect = new RectF(textBounds);

		textPaint.setTextSize(size);

		float[] measured = measureText(textPaint, text, limitRect.width(), limitRect.height());

		// textBounds grow or shrink evenly about their centre: 100 wide measured at 160 gives dw
		// 30, an inset of -30 on each side.
		float dw = (measured[0] - rect.width()) / 2;
		float dh = (measured[1] - rect.height()) / 2;

		rect.inset(-dw, -dh);

		float minw;

		minw = DisplayUtils.dipToPx(BaseApplication.getInstance(), 1);

		// Each side is kept at least 1dp wide, so the bounds never collapse.
		if (rect.width() < minw)
		{
			rect.inset(-(minw - rect.width()) / 2, 0);
		}

		minw = DisplayUtils.dipToPx(BaseApplication.getInstance(), 1);

		if (rect.height() < minw)
		{
			rect.inset(0, -(minw - rect.height()) / 2);
		}

		textBounds.set(rect);

		// The sticker bounds are rebuilt from the new textBounds and the background path.
		this.bounds = ImageMetaUtils.adjustRectForMeta(textBounds, bgPath);
	}

	public void setTextColor(int color)
	{
		textPaint.setColor(color);
		fitToSize(textPaint.getTextSize());
		relayout();
	}

	@Override
	public void drawContent(Canvas canvas)
	{
		if (layout == null)
			return;

		// A background load starts only when a path is set, no usable bitmap exists and no load
		// is pending. Offscreen rendering loads it synchronously.
		if (!TextUtils.isEmpty(bgPath) && (bgBitmap == null || bgBitmap.isRecycled()) && !bgLoading)
		{
			if (host instanceof NullCollageView)
			{
				try
				{
					bgBitmap = Picasso.with(host.getContext()).load(bgPath)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
				}
				catch (IOException e)
				{
				}
			}
			else
			{
				bgLoading = true;
				Picasso.with(host.getContext()).load(bgPath)
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(loadCallback);
			}
		}

		canvas.save();
		
		// Sets the alpha on the paint the layout was built with, so the text draws with the
		// sticker alpha.
		textPaint.setAlpha(alpha);
		
		float cenX = bounds.left + bounds.width() / 2;
		float cenY = bounds.top + bounds.height() / 2;
		
		// The sticker matrix applies first, then rotation about the bounds centre in sticker
		// coordinates.
		canvas.concat(getMatrix());
		
		canvas.rotate(rotation, cenX, cenY);

		// The background colour or image fills the whole sticker bounds under the text.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		if (bgColor != 0)
		{
			paint.setColor(bgColor);
			// The colour's own alpha is scaled by the sticker alpha, e.g. colour alpha 128 at
			// sticker alpha 128 draws at 64.
			paint.setAlpha(Color.alpha(bgColor) * alpha / 255);
			canvas.drawRect(bounds, paint);
		}
		if (bgBitmap != null && !bgBitmap.isRecycled())
		{
			paint.setAlpha(alpha);
			// The image is drawn over any colour, stretched to the bounds.
			canvas.drawBitmap(bgBitmap, null, bounds, paint);
		}
        
		// StaticLayout draws from the origin, so the canvas moves to the text rect's top-left.
		canvas.translate(textBounds.left, textBounds.top);
		
		layout.draw(canvas);

		canvas.restore();
	}
	@Override
	public void setFilter(String filterId)
	{
		// The filter id is treated as a background path.
		setBgPath(filterId);
	}

	@Override
	public void setImagePath(String path)
	{
	}

	public void setBgPath(String path)
	{
		// An empty path is ignored, leaving the current background in place.
		if (TextUtils.isEmpty(path))
		{
			return;
		}

		if (!TextUtils.isEmpty(path) && path.startsWith("color://"))
		{
			bgBitmap = null;
			bgPath = null;
			// bounds are recomputed from textBounds with a null path; an unparsable colour leaves
			// bgColor unchanged.
			bounds = ImageMetaUtils.adjustRectForMeta(textBounds, bgPath);
			try
			{
				this.bgColor = Color.parseColor(path.substring("color://".length()));
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			this.bgColor = 0;
			this.bgPath = path;
            // Clearing the bitmap makes the next drawContent load the new path.
            bounds = ImageMetaUtils.adjustRectForMeta(textBounds, path);
			bgBitmap = null;
		}

		relayout();
	}

	public TextStickerData toData(int index)
	{
		TextStickerData data = new TextStickerData();

		data.angle = (int) rotation;
		data.alpha = alpha;
		data.bgPath = bgPath;
		data.bgColor = bgColor;
		// Font size and bounds are saved in this host's pixels, with the bounds truncated to ints.
		data.fontSize = textPaint.getTextSize();
		data.color = textPaint.getColor();
		data.left = (int) bounds.left;
		data.top = (int) bounds.top;
		data.right = (int) bounds.right;
		data.bottom = (int) bounds.bottom;
		data.text = text;
		data.fontName = fontName;
		data.index = index;

		return data;
	}
	@Override
	public void moveBy(float dx, float dy)
	{
		// keep the text bounds at the same offset from the sticker bounds
		float left = bounds.left - textBounds.left;
		float top = bounds.top - textBounds.top;
		float right = bounds.right - textBounds.right;
		float bottom = bounds.bottom - textBounds.bottom;

		super.moveBy(dx, dy);

		textBounds.left = bounds.left - left;
		textBounds.right = bounds.right - right;
		textBounds.top = bounds.top - top;
		textBounds.bottom = bounds.bottom - bottom;
	}

	public void setTextContent(String text)
	{
		this.text = text;
		fitToSize(textPaint.getTextSize());
		relayout();
	}

	@Override
	public boolean onActionMove(MotionEvent event)
	{
		// A hit code of 32 opens the text editor for this sticker, once per gesture, and consumes
		// the event.
		if(hitTest(event.getX(), event.getY()) == 32)
		{
			// Move events of one gesture share the same down time, so the editor starts once per
			// gesture.
			if (event.getDownTime() != editDownTime)
			{
				editDownTime = event.getDownTime();
				host.onShapeSelected(this);
				MeasureKeyboardActivity.start((FragmentActivity) host.getContext(), getText());
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Left empty; a text sticker takes its size from measureText and fitToSize instead.
	 */
	@Override
	public void setSize(float width, float height)
	{
	}
	
	@Override
	public boolean onActionUp(MotionEvent event)
	{
		// Opens the editor when a release lands on hit code 32, and consumes the event.
		if(hitTest(event.getX(), event.getY()) == 32)
		{
			host.onShapeSelected(this);
			MeasureKeyboardActivity.start((FragmentActivity) host.getContext(), getText());
			return true;
		}
		
		return false;
	}
	
	@Override
	public void remove()
	{
		if (bgBitmap != null)
		{
			bgBitmap.recycle();
		}

		bgBitmap = null;
	}
	public float getTextSize()
	{
		return textPaint.getTextSize();
	}
	public String getText()
	{
		return text;
	}
	public void relayout()
	{
		displayRect = computeDisplayRect();
		host.invalidate();
	}

	public final boolean isFitting()
	{
		return fitting;
	}
}

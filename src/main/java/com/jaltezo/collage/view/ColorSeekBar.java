/*
 * Lets the user pick one colour from a list with two stacked SeekBars. The lower bar's background
 * is a row of equal cells, one per colour. The upper bar carries a thumb tinted with the selected
 * colour, and both bars have one step per colour. A change on either bar moves both to the same
 * step, retints the thumb and hands the chosen colour string to the listener. Colours come from a
 * string-array resource, and the context must be an Activity, whose display width sets the cell
 * size.
 */
package com.jaltezo.collage.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.jaltezo.R;

public class ColorSeekBar extends LinearLayout implements
		SeekBar.OnSeekBarChangeListener {

	private Context context;
	private String[] colors = { "#FFFFFF", "#FFE9E9", "#FFDSDS", "#FFFFFF",
			"#FFE9E9", "#FFDSDS", "#FFFFFF", "#FFE9E9", "#FFDSDS", "#FFFFFF",
			"#FFE9E9", "#FFDSDS", "#FFFFFF", "#FFE9E9", "#FFDSDS", "#FFFFFF",
			"#FFE9E9", "#FFDSDS", "#FFFFFF", "#FFE9E9", "#FFDSDS", "#FFFFFF",
			"#FFE9E9", "#FFDSDS" };
	/**
	 * Width of one colour cell in pixels; bar widths and paddings are multiples of it.
	 */
	private int cellWidth;
	private int cellHeight;

	/**
	 * Thumb currently on the upper bar, kept so the next thumb can copy its bounds on old
	 * platforms.
	 */
	private Drawable thumbDrawable;
	private SeekBar thumbSeekBar;
	private SeekBar gradientSeekBar;
	private SeekBarListener listener;

	public ColorSeekBar(Context context) {
		this(context, null);
	}

	public ColorSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		init();
	}

	/**
	 * Builds the background as a LayerDrawable with one rectangle per colour. Layer i is inset
	 * from the left by i cells, so each later layer covers the earlier ones from its own cell
	 * onward and each cell shows one colour. The bar's own track and thumb are transparent.
	 */
	private void createGradientBar() {
		gradientSeekBar = new SeekBar(context);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.width = cellWidth * colors.length;
		params.height = cellHeight;
		gradientSeekBar.setLayoutParams(params);

		Drawable[] drawables = new Drawable[colors.length];
		for (int i = 0; i < drawables.length; i++) {
			ShapeDrawable drawable = new ShapeDrawable(new RectShape());
			// A colour string that does not parse leaves that cell in the paint's default colour.
			try {
				drawable.getPaint().setColor(Color.parseColor(colors[i]));
			} catch (Exception e) {
			}
			drawable.setIntrinsicWidth(cellWidth);
			drawable.setIntrinsicHeight(cellHeight);
			drawables[i] = drawable;
		}
		LayerDrawable drawable = new LayerDrawable(drawables);
		for (int i = 1; i < drawables.length; i++) {
			drawable.setLayerInset(i, cellWidth * i, 0, 0, 0);
		}

		gradientSeekBar.setPadding(cellWidth, 0, cellWidth, 0);
		gradientSeekBar.setBackgroundDrawable(drawable);

		gradientSeekBar.setProgressDrawable(getResources().getDrawable(
				android.R.color.transparent));
		gradientSeekBar.setThumb(getResources().getDrawable(
				android.R.color.transparent));
		gradientSeekBar.setMax(colors.length - 1);
		gradientSeekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Must run after createGradientBar, because the first thumb's tint reads the gradient bar's
	 * progress. This bar is one cell wider and has a transparent background and track, so only its
	 * thumb shows.
	 */
	private void createThumbBar() {
		thumbSeekBar = new SeekBar(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.width = cellWidth * colors.length + cellWidth;

		thumbSeekBar.setLayoutParams(params);
		thumbSeekBar.setPadding(cellWidth, 0, cellWidth, 0);
		thumbSeekBar
				.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		thumbSeekBar.setProgressDrawable(getResources().getDrawable(
				android.R.color.transparent));
		Drawable thumbDrawable = getThumbDrawable(gradientSeekBar.getProgress());
		thumbSeekBar.setThumb(thumbDrawable);
		this.thumbDrawable = thumbDrawable;
		thumbSeekBar.setMax(colors.length - 1);
		thumbSeekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.625 gives 52.5
	 * + 0.5, so 53.
	 */
	public int dpToPx(Context context, float f) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (f * scale + 0.5f);
	}

	/**
	 * Tints the b5 drawable with SRC_IN so its opaque pixels take the colour at that step. If the
	 * colour does not parse, the filter stays null and the drawable shows untinted.
	 */
	public Drawable getThumbDrawable(int progress) {
		Drawable drawable = getResources().getDrawable(R.drawable.b5);
		PorterDuffColorFilter filter = null;
		try {
			filter = new PorterDuffColorFilter(Color.parseColor(colors[progress]),
					PorterDuff.Mode.SRC_IN);
		} catch (Exception e) {
		}
		drawable.setColorFilter(filter);
		return drawable;
	}

	public void init() {
		colors = getResources().getStringArray(R.array.seekbar_array);

		// Display width minus 16 dp, divided evenly and truncated: 1080 px at density 3 with 24
		// colours gives (1080 - 48) / 24 = 43 px per cell.
		cellWidth = (((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() - dpToPx(context, 16))
				/ colors.length;
		cellHeight = dpToPx(context, 20);

		createGradientBar();
		createThumbBar();

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// The thumb bar is added first, so it sits above the colour row.
		addView(thumbSeekBar);
		addView(gradientSeekBar);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Both bars move to the same step whichever one the user touched, keeping the thumb over
		// its colour cell.
		thumbSeekBar.setProgress(progress);
		gradientSeekBar.setProgress(progress);
		Drawable drawable = getThumbDrawable(progress);
		// On API 10 and below, the new thumb gets bounds centred on the old thumb's. Old bounds
		// (100, 0, 140, 40) and a 30x30 drawable give (105, 5, 135, 35).
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			Rect rect = thumbDrawable.getBounds();
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			int left = (rect.left + rect.right - width) / 2;
			int top = (rect.top + rect.bottom - height) / 2;
			drawable.setBounds(new Rect(left, top, left + width, top + height));
		}
		thumbSeekBar.setThumb(drawable);
		thumbDrawable = drawable;
		if (listener != null) {
			listener.onSeekChanged(seekBar, colors[progress]);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (listener != null) {
			listener.onSeekStarted(seekBar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (listener != null) {
			listener.onSeekStopped(seekBar);
		}
	}

	public void setSeekBarListener(SeekBarListener listener) {
		this.listener = listener;
	}

	/**
	 * Applies only once both bars exist and the step is within range; larger values are ignored.
	 */
	public void setProgress(int progress) {
		if (gradientSeekBar != null && thumbSeekBar != null
				&& progress <= gradientSeekBar.getMax()) {
			gradientSeekBar.setProgress(progress);
			thumbSeekBar.setProgress(progress);
		}
	}
}

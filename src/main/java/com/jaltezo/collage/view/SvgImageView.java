/*
 * Image view that draws an SVG rather than its drawable. The SVG comes from svgXml, or else from
 * the first item of the string-array resource named svgName, and is rendered over a grey fill into
 * a bitmap the size of the view. That bitmap is held only weakly and is rebuilt when it is
 * collected, recycled or dropped by invalidate(). Drawing goes through a saved layer that is
 * restored in every case. Measurement forces the view square.
 */
package com.jaltezo.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.syvilor.LayoutUtils;
import com.syvilor.SvgPicture;

import java.lang.ref.WeakReference;

public class SvgImageView extends ImageView {
	private static final String TAG = "SVGShape";

    /**
     * Weak, so the system may free the rendered bitmap under memory pressure; onDraw then renders
     * again.
     */
    private WeakReference<Bitmap> cachedBitmap;

    private String svgName;
    private String svgXml;

    protected Context context;

    public SvgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public SvgImageView(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Renders at the current size, and a zero width or height makes createBitmap throw
     * IllegalArgumentException, which onDraw catches.
     */
    private Bitmap getBitmap() {
        int w = getWidth();
        int h = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        Canvas canvasBitmap = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        canvasBitmap.drawColor(Color.GRAY);
        SvgPicture picture = null;
        // svgXml wins when both sources are set.
        if (!TextUtils.isEmpty(svgXml)) {
            picture = LayoutUtils.parseSvg(svgXml);
        } else if (!TextUtils.isEmpty(svgName)) {
            // getIdentifier gives 0 for an unknown name, and getStringArray then throws; onDraw
            // catches that as well.
            int resId = context.getResources().getIdentifier(svgName, "array", context.getPackageName());
            String svgFile = context.getResources().getStringArray(resId)[0];
            picture = LayoutUtils.parseSvg(svgFile);
        }

        if (picture != null) {
            Picture pic = picture.renderToPicture(w, h);
            canvasBitmap.drawPicture(pic);
        } else {
            // With no SVG, the whole bitmap stays grey.
            canvasBitmap.drawRect(new RectF(0, 0, w, h), paint);
        }
        return bitmap;
    }

    public String getSvgName() {
        return svgName;
    }

    public String getSvgXml() {
        return svgXml;
    }

    /**
     * Drops the cached bitmap so that the next draw renders the SVG again.
     */
    @Override
    public void invalidate() {
        cachedBitmap = null;
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // In the layout editor only the plain ImageView drawing runs.
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer covers the view bounds, and the finally block restores it even after
        // the early return or an exception.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        try {
            Bitmap bitmap = null;
            if (null != cachedBitmap) {
                bitmap = cachedBitmap.get();
            }
            if (null == bitmap || bitmap.isRecycled()) {
                bitmap = getBitmap();
                if (null != bitmap) {
                    cachedBitmap = new WeakReference<Bitmap>(bitmap);
                }
            }
            if (null == bitmap) {
                return;
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Exception e) {
            System.gc();
            Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
        } finally {
            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is set to the measured width, e.g. 300x500 becomes 300x300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * Setting a source does not redraw, so call invalidate() to drop a cached bitmap of the old
     * SVG.
     */
    public void setSvgName(String svgName) {
        this.svgName = svgName;
    }

    public void setSvgXml(String svgXml) {
        this.svgXml = svgXml;
    }
}

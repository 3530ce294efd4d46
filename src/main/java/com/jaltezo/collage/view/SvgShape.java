/*
 * Represents one collage cell whose outline comes from an SVG and whose content is a photo cut to
 * that outline. createBitmap builds and caches the composed bitmap in several steps. It parses the
 * SVG through loadSvg and sizes drawBounds. It gets the photo synchronously for NullCollageView
 * hosts, otherwise asynchronously through SvgShapeTarget. It places the photo with imageRect, zoom
 * and the scaled size, then masks it with the SVG. Rotation, filter, zoom, pan and setViewSize go
 * through invalidateCache, and some also drop imageBitmap, so the next createBitmap rebuilds the
 * cache or reloads the photo.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Xfermode;
import android.text.TextUtils;
import android.util.Log;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.model.ShapeData;
import com.jaltezo.utils.DisplayUtils;
import com.squareup.picasso.Target;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.syvilor.LayoutUtils;
import com.syvilor.SvgDrawable;

/**
 * 声明了一个SVG图片形状
 */
public class SvgShape implements CollageItem {

    public static final String TAG = "SVGShape";

    /**
     * DST_IN keeps the photo only where the SVG mask has alpha; createBitmap uses it when laying
     * the mask over the photo.
     */
    private Xfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * SRC_IN paints only over pixels the SVG already drew; renderTintedBitmap uses it to tint the
     * shape.
     */
    private Xfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private String svgPath;

    private String layer;

    /**
     * Base size in view pixels: containsPoint scales the SVG to it, and setViewSize rescales it in
     * proportion to the view.
     */
    private float shapeBaseWidth;

    private float shapeBaseHeight;

    /**
     * Intrinsic SVG size from LayoutUtils.getSvgSize, filled by loadSvg and zero until the SVG has
     * been parsed.
     */
    private float svgWidth, svgHeight;

    /**
     * True only for the sticker constructor, where the view size equals the base size instead of
     * the container size.
     */
    private boolean fixedLayout = false;

    /**
     * Forces drawOverlay to show the overlay even when the shape is not selected.
     */
    private boolean overlayVisible = false;

    /** 形状视图的宽高 */
    private float viewWidth, viewHeight;

    private ShapeSelectionListener shapeListener;

    private String imagePath;

    private String framePath;

    private float rotation;

    private Bitmap overlayBitmap;

    private Paint paint = new Paint();

    /**
     * SVG content bounds mapped into view pixels by createBitmap; the cached bitmap has this size
     * and is drawn at its top-left.
     */
    private RectF drawBounds;

    /**
     * Cached composition of photo and mask; null or recycled means createBitmap must rebuild it.
     */
    private Bitmap shapeBitmap;

    /**
     * Scratch objects reused by createBitmap and containsPoint to avoid allocating per call; each
     * is reset before use.
     */
    private Matrix matrix = new Matrix();

    private Path path = new Path();

    private RectF pathBounds = new RectF();

    private Region region = new Region();

    private Region clipRegion = new Region();

    /**
     * Parsed SVG cached by loadSvg; invalidateCache clears it, so the next parse uses the current
     * view width and margin.
     */
    private SvgDrawable svgDrawable;

    String filterName;

    /**
     * 是否选中
     */
    boolean selected;

    /**
     * 是否处于加载过程中
     */
    boolean loading = false;

    boolean refreshPending = false;

    /** 图片绘制区域 */
    private RectF imageRect;

    /**
     * 实际绘制时的图片
     */
    Bitmap imageBitmap;

    Bitmap previewBitmap;

    /**
     * 图片缩放后的宽度
     */
    private float scaledWidth;

    /**
     * 图片缩放后的高度
     */
    private float scaledHeight;

    /**
     * Photo zoom factor, kept between 1 and 3 by setZoom, zoomIn and zoomOut; at 1 the photo just
     * covers drawBounds.
     */
    private float zoom = 1.0f;

    /**
     * Kept in a field so the target stays reachable while Picasso loads, because Picasso holds
     * targets only weakly.
     */
    private Target loadCallback = new SvgShapeTarget(this);

    private Target fallbackCallback = new ShapePreviewTarget(this);

    CollageHost container;

    SvgSticker sticker;

    /** 以容器尺寸作为视图尺寸 */
    public SvgShape(CollageHost container, String svgPath, String layer,
                    String framePath, String imagePath, float baseWidth,
                    float baseHeight) {
        this.container = container;
        this.svgPath = svgPath;
        this.layer = layer;
        this.imagePath = imagePath;
        this.framePath = framePath;
        this.shapeBaseWidth = baseWidth;
        this.shapeBaseHeight = baseHeight;
        // The view size follows the host here, so the shape spans the container.
        this.viewWidth = container.getWidth();
        this.viewHeight = container.getHeight();
        fixedLayout = false;
    }

    /** 固定大小模式的SVG图片 */
    public SvgShape(CollageHost container, SvgSticker sticker, String svgPath,
                    String layer, String framePath, String imagePath,
                    float baseWidth, float baseHeight) {
        this.container = container;
        this.sticker = sticker;
        this.svgPath = svgPath;
        this.layer = layer;
        this.imagePath = imagePath;
        this.framePath = framePath;
        fixedLayout = true;
        this.shapeBaseWidth = baseWidth;
        this.shapeBaseHeight = baseHeight;
        // In fixed layout the view equals the base size, so the viewWidth / shapeBaseWidth ratio
        // in createBitmap is 1.
        this.viewWidth = shapeBaseWidth;
        this.viewHeight = shapeBaseHeight;
    }

    public void rotateRight90() {
        // Snaps down to a multiple of 90 before turning: 45.5 becomes 0 and then 90, while 270
        // becomes 360 and wraps to 0.
        rotation = (int) (rotation / 90F) * 90;
        rotation += 90;
        rotation = rotation % 360F;

        // Picasso applied the rotation while decoding, so the photo is freed and reloaded at the
        // new angle on the next createBitmap.
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }

        invalidateCache();
    }

    public void rotateLeft5() {
        // Snaps to a multiple of 5, truncating toward zero. Adding 360 before the modulo keeps the
        // angle non-negative, so 0 turns into -5 and then 355.
        rotation = (int) (rotation / 5F) * 5;
        rotation -= 5;
        rotation = rotation + 360;
        rotation = rotation % 360F;

        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }

        invalidateCache();
    }

    public void rotateRight5() {
        // Same snapping: 357 becomes 355, then 360, and wraps to 0.
        rotation = (int) (rotation / 5F) * 5;
        rotation += 5;
        rotation = rotation % 360F;

        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }

        invalidateCache();
    }

    /** 图片旋转角度 */
    public float getRotation() {
        return rotation;
    }

    /** 设置图片旋转角度 */
    public void setRotation(float rotation) {
        // Stored as given, with no snapping or wrapping, and the photo is reloaded at this angle.
        this.rotation = rotation;
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        invalidateCache();
    }

    /**
     * 将形状保存为数据对象
     *
     * @return 形状数据对象
     */
    public ShapeData toShapeData() {
        // Only the image path, layer and frame path are set here; rotation, zoom, filter and
        // imageRect are not written into the data.
        ShapeData data = new ShapeData();
        data.imagePath = imagePath;
        data.layer = layer;
        data.framePath = framePath;
        return data;
    }

    // 绘制形状的遮罩图
    private Bitmap renderSvgBitmap() {
        // Draws the whole SVG at view size into a new bitmap that serves as the mask, and the
        // caller recycles it. Without a parsed SVG the bitmap stays fully transparent.
        SvgDrawable svgDrawable = loadSvg();
        Bitmap previewBitmap = Bitmap.createBitmap((int) viewWidth,
                (int) viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);
        if (svgDrawable != null) {
            svgDrawable.draw(canvas, (int) viewWidth, (int) viewHeight);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x00000000);
            canvas.drawRect(new RectF(0, 0, (int) viewWidth, (int) viewHeight),
                    paint);
        }
        return previewBitmap;
    }

    /**
     * Parses its own drawable rather than loadSvg's cached one, scaling by 2 dip in pixels times
     * the SVG width over the view width instead of by the margin. An empty svgPath leaves the
     * bitmap transparent.
     */
    private Bitmap renderPreviewBitmap() {
        Bitmap previewBitmap = Bitmap.createBitmap((int) viewWidth,
                (int) viewHeight, Bitmap.Config.ARGB_8888);
        SvgDrawable svgDrawable = null;
        if (!TextUtils.isEmpty(svgPath)) {
            int[] size = LayoutUtils.getSvgSize(svgPath);
            float density = DisplayUtils.dipToPx(BaseApplication.getInstance(), 2.0F);
            float scale = (float) size[0] * density / viewWidth;
            svgDrawable = LayoutUtils.parseSvg(svgPath, layer, scale, 0xFFFFFF,
                    0xFF00FF, true);
        }
        if (svgDrawable != null) {
            Canvas previewCanvas = new Canvas(previewBitmap);
            svgDrawable.draw(previewCanvas, (int) viewWidth, (int) viewHeight);
        }
        return previewBitmap;
    }

    /**
     * Draws the SVG, then fills the whole area with SRC_IN so that only the shape's own pixels
     * take the tint.
     */
    private Bitmap renderTintedBitmap() {
        Bitmap previewBitmap = Bitmap.createBitmap((int) viewWidth,
                (int) viewHeight, Bitmap.Config.ARGB_8888);
        SvgDrawable svgDrawable = loadSvg();
        if (svgDrawable != null) {
            Canvas canvas = new Canvas(previewBitmap);
            svgDrawable.draw(canvas, (int) viewWidth, (int) viewHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x88FF0000);
            paint.setFilterBitmap(false);
            paint.setXfermode(srcInMode);
            canvas.drawRect(new RectF(0, 0, (int) viewWidth, (int) viewHeight),
                    paint);
        }
        return previewBitmap;
    }

    public Bitmap createBitmap(Context context, Canvas canvas) {
        // Returns the cached composition and rebuilds it only when it is missing or recycled. It
        // also draws the result on canvas when one is given. Null means an empty svgPath or a
        // failure caught below.
        Bitmap result = null;
        if (!TextUtils.isEmpty(svgPath)) {
            try {
                Bitmap shape = shapeBitmap;
                if (shape == null || shape.isRecycled()) {
                    SvgDrawable svgDrawable = loadSvg();
                    // Content bounds are in SVG units; when the drawable reports none, the full
                    // SVG size is used.
                    drawBounds = svgDrawable == null ? null
                            : svgDrawable.getContentBounds();
                    if (drawBounds == null) {
                        drawBounds = new RectF(0, 0, svgWidth, svgHeight);
                    }
                    matrix.reset();
                    // Scales SVG units to view pixels: a 100-unit wide SVG in a 300 px view maps x
                    // from 10..60 to 30..180.
                    matrix.postScale(viewWidth / svgWidth, viewHeight
                            / svgHeight);
                    matrix.mapRect(drawBounds);

                    shape = Bitmap.createBitmap(
                            (int) drawBounds.width(), (int) drawBounds
                                    .height(), Bitmap.Config.ARGB_8888);
                    Canvas shapeCanvas = new Canvas(shape);

                    // Cover fit: the side with the smaller ratio is matched to drawBounds times
                    // zoom, and the other side follows the photo's aspect. Bounds 200x100 with a
                    // 400x400 photo give ratios 2 and 4, so scaledWidth is 200 and scaledHeight is
                    // 200.
                    if (imageBitmap != null && !imageBitmap.isRecycled()) {
                        float iRate = imageBitmap.getWidth()
                                / drawBounds.width();
                        float vRate = imageBitmap.getHeight()
                                / drawBounds.height();
                        if (iRate < vRate) {
                            scaledWidth = drawBounds.width() * zoom;
                            scaledHeight = scaledWidth
                                    * imageBitmap.getHeight()
                                    / imageBitmap.getWidth();
                        } else {
                            scaledHeight = drawBounds.height() * zoom;
                            scaledWidth = scaledHeight * imageBitmap.getWidth()
                                    / imageBitmap.getHeight();
                        }
                    } else if (!TextUtils.isEmpty(imagePath) && !loading) {
                        // The loading flag stops repeated requests while an asynchronous load is
                        // pending; SvgShapeTarget clears it.
                        loading = true;
                        // Target size in base-size terms; in fixed layout the ratio is 1, so it
                        // equals drawBounds.
                        float width = drawBounds.width()
                                * (viewWidth / shapeBaseWidth);
                        float height = drawBounds.height()
                                * (viewHeight / shapeBaseHeight);
                        if (container instanceof NullCollageView) {
                            // Offscreen hosts load synchronously with Picasso's get, so the photo
                            // exists before compositing, and the calling thread blocks until it
                            // does.
                            loading = false;
                            // The request box is 1.5 times the larger side of drawBounds, capped
                            // by the container's larger side. Bounds of 300x200 in a 1080x1920
                            // container ask for 450x450. onlyScaleDown leaves smaller photos at
                            // their own size, and centerInside keeps the aspect.
                            float size = Math.min(
                                    Math.max(drawBounds.width() * 1.5f,
                                            drawBounds.height() * 1.5f),
                                    Math.max(container.getWidth(),
                                            container.getHeight()));
                            imageBitmap = Picasso.with(context).load(imagePath).centerInside()
                                    .config(Bitmap.Config.RGB_565)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .rotate(rotation).resize((int) Math.ceil(size),
                                            (int) Math.ceil(size))
                                    .onlyScaleDown().get();
                            float iRate = imageBitmap.getWidth()
                                    / drawBounds.width();
                            float vRate = imageBitmap.getHeight()
                                    / drawBounds.height();
                            if (iRate < vRate) {
                                scaledWidth = drawBounds.width() * zoom;
                                scaledHeight = scaledWidth
                                        * imageBitmap.getHeight()
                                        / imageBitmap.getWidth();
                            } else {
                                scaledHeight = drawBounds.height() * zoom;
                                scaledWidth = scaledHeight
                                        * imageBitmap.getWidth()
                                        / imageBitmap.getHeight();
                            }
                        } else {
                            // On screen the size is first scaled to container pixels, then goes
                            // through the same 1.5-and-cap rule. The photo arrives later in
                            // SvgShapeTarget, so this pass composes the mask without it.
                            float scale = container.getWidth() / viewWidth;
                            float size = Math.min(
                                    Math.max(width * scale * 1.5f, height * scale * 1.5f),
                                    Math.max(container.getWidth(), container.getHeight()));
                            Picasso.with(context).load(imagePath).centerInside()
                                    .config(Bitmap.Config.RGB_565)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .rotate(rotation)
                                    .transform(new FilterTransformation(this, context))
                                    .resize( (int) Math.ceil(size),
                                       (int) Math.ceil(size))
                                    .onlyScaleDown().into(loadCallback);
                        }
                    }
                    if (imageBitmap != null) {
                        if (imageRect == null) {
                            // First placement centres a drawBounds-sized window in the scaled
                            // photo; in the example above, l = 0 and t = (200 - 100) / 2 = 50.
                            float l = (scaledWidth - drawBounds.width()) / 2;
                            float t = (scaledHeight - drawBounds.height()) / 2;
                            imageRect = new RectF(l, t, l + drawBounds.width(), t + drawBounds.height());
                        } else {
                            // 重新计算图片位置

                            // 按照图片原始边框移动到目标位置
                            RectF dstRect = new RectF(imageRect);
                            matrix.reset();
                            // After a size change, the old window is rescaled to the new
                            // drawBounds size about the origin, then shifted back inside the
                            // scaled photo. If both edges overflow, the right or bottom correction
                            // wins.
                            float wr = drawBounds.width() / imageRect.width();
                            float hr = drawBounds.height() / imageRect.height();
                            matrix.postScale(wr, hr);
                            matrix.mapRect(dstRect);

                            float l = 0, t = 0;
                            if (dstRect.left < 0) {
                                l = -dstRect.left;
                            }
                            if (dstRect.right > scaledWidth) {
                                l = scaledWidth - dstRect.right;
                            }
                            if (dstRect.top < 0) {
                                t = -dstRect.top;
                            }
                            if (dstRect.bottom > scaledHeight) {
                                t = scaledHeight - dstRect.bottom;
                            }

                            matrix.reset();
                            matrix.postTranslate(l, t);
                            matrix.mapRect(dstRect);

                            // 设置新的图片框
                            imageRect = dstRect;
                        }

                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);

                        // imageRect is in scaled-photo units, and multiplying by bitmap size over
                        // scaled size converts it to bitmap pixels. With a 400x400 photo scaled to
                        // 200x200, the window 0,50,200,150 reads source pixels 0,100,400,300.
                        RectF ir = new RectF(imageRect);
                        matrix.reset();
                        float wr = imageBitmap.getWidth() / scaledWidth;
                        float hr = imageBitmap.getHeight() / scaledHeight;
                        matrix.postScale(wr, hr);
                        matrix.mapRect(ir);

                        shapeCanvas.drawBitmap(imageBitmap, new Rect((int) ir.left,
                                (int) ir.top, (int) ir.right, (int) ir.bottom),
                                new Rect(0, 0, (int) drawBounds.width(), (int) drawBounds.height()),
                                paint);
                    }

                    // The mask covers the full view size; copying only its drawBounds part lines
                    // it up with the photo in the cached bitmap.
                    Bitmap svgBitmap = renderSvgBitmap();

                    // With a photo, DST_IN cuts the photo to the mask; without one, the SVG itself
                    // is drawn, and that stays until the photo arrives.
                    if (imageBitmap != null) {
                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(false);
                        paint.setXfermode(dstInMode);
                    } else {
                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                    }
                    shapeCanvas.drawBitmap(svgBitmap, new Rect((int) drawBounds.left,
                            (int) drawBounds.top, (int) drawBounds.right,
                            (int) drawBounds.bottom), new Rect(0, 0, (int) drawBounds.width(),
                            (int) drawBounds.height()), paint);
                    svgBitmap.recycle();

                    // Offscreen hosts free the photo after composing, so the next rebuild loads it
                    // again.
                    if (container instanceof NullCollageView) {
                        if (imageBitmap != null) {
                            imageBitmap.recycle();
                            imageBitmap = null;
                        }
                    }

                    shapeBitmap = shape;
                }

                // Drawn at the top-left of drawBounds because the cached bitmap covers only the
                // content bounds.
                if (canvas != null) {
                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(shape, drawBounds.left,
                            drawBounds.top, paint);
                }
                result = shape;
            } catch (Exception error) {
                // Any failure, including running out of memory for a bitmap, is logged and gives
                // null; shapeBitmap is not replaced.
                System.gc();
                Log.e(TAG, error.getMessage(), error);
            }
        }
        return result;
    }

    public SvgShape copyToView(CollageHost newContainer) {
        // Base size, view size and imageRect are all scaled by the ratio of the new host's width,
        // so going from 540 to 1080 doubles them. The photo, cache, rotation, zoom and filter are
        // not carried over, so the copy loads its own photo.
        float ratio = (float) newContainer.getWidth() / container.getWidth();
        SvgShape ns = new SvgShape(newContainer, svgPath, layer,
                framePath, imagePath, shapeBaseWidth * ratio, shapeBaseHeight
                * ratio);
        ns.viewWidth = viewWidth * ratio;
        ns.viewHeight = viewHeight * ratio;
        RectF rect = new RectF(imageRect);
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        matrix.mapRect(rect);
        ns.imageRect = rect;
        ns.fixedLayout = fixedLayout;
        return ns;
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewSize(float viewWidth, float viewHeight) {
        // The base size follows the view size in proportion when both old sizes are positive: a
        // view going from 100 to 200 turns base 50 into 100. The guard avoids dividing by a zero
        // old size.
        if (this.viewWidth > 0 && shapeBaseWidth > 0 && this.viewHeight > 0
                && shapeBaseHeight > 0) {
            shapeBaseWidth = viewWidth * shapeBaseWidth / this.viewWidth;
            shapeBaseHeight = viewHeight * shapeBaseHeight / this.viewHeight;
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The photo and imageRect are kept, and the next createBitmap rescales imageRect to the
        // new drawBounds.
        invalidateCache();
    }

    public void drawOverlay(Canvas canvas) {
        // The overlay is rendered lazily at view size and drawn at the canvas origin. It lives
        // until deselection, turning the highlight off, or invalidateCache frees it.
        if (overlayVisible || selected) {
            if (overlayBitmap == null) {
                overlayBitmap = renderPreviewBitmap();
            }
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    public boolean isHighlighted() {
        return overlayVisible;
    }

    public RectF getDrawBounds() {
        return drawBounds;
    }

    @Override
    public void setListener(ShapeSelectionListener listener) {
        this.shapeListener = listener;
    }

    @Override
    public void setTouchHandler(MotionEventListener listener) {
    }

    @Override
    public void setFilter(String filter) {
        filterName = filter;
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        invalidateCache();
    }

    public void setSvgSource(String svgPath, String layer) {
        this.svgPath = svgPath;
        this.layer = layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Deselecting frees the overlay; if the highlight is still on, drawOverlay renders it
        // again on the next draw.
        if (!selected && overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
    }

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    public void setShapeBaseWidth(float shapeBaseWidth) {
        this.shapeBaseWidth = shapeBaseWidth;
    }

    public boolean containsPoint(int x, int y) {
        if (svgDrawable == null) {
            svgDrawable = loadSvg();
        }
        if (svgDrawable == null) {
            return false;
        }
        // Maps SVG units to the base size, so x and y are tested in the shape's own base
        // coordinates rather than the container's.
        matrix.reset();
        matrix.postScale(shapeBaseWidth / svgWidth, shapeBaseHeight
                / svgHeight);
        matrix.postTranslate(0, 0);
        Path dst = svgDrawable.getPath();
        if (dst == null) {
            // Without a path, hit testing falls back to the SVG bounds rectangle.
            RectF area = new RectF(svgDrawable.getBounds());
            matrix.mapRect(area);
            return area.contains(x, y);
        }
        path.reset();
        dst.transform(matrix, path);
        pathBounds.setEmpty();
        path.computeBounds(pathBounds, true);
        // Region.setPath needs a clip; the path's own bounds serve as that clip, so the point test
        // follows the path's fill rather than its bounding box.
        region.setEmpty();
        clipRegion.set((int) pathBounds.left, (int) pathBounds.top,
                (int) pathBounds.right, (int) pathBounds.bottom);
        region.setPath(path, clipRegion);
        return region.contains(x, y);
    }

    public void panImage(float leftDiff, float topDiff) {
        // Clamps each delta so imageRect stays inside the scaled photo: with scaledWidth 200 and a
        // right edge at 190, a push of 30 becomes 10. Does nothing until both a photo and
        // imageRect exist.
        if (imageBitmap != null && imageRect != null) {
            if (leftDiff > 0) {
                leftDiff = Math.min(scaledWidth - imageRect.right, leftDiff);
            }
            if (topDiff > 0) {
                topDiff = Math.min(scaledHeight - imageRect.bottom, topDiff);
            }
            if (leftDiff < 0) {
                leftDiff = Math.max(-imageRect.left, leftDiff);
            }

            if (topDiff < 0) {
                topDiff = Math.max(-imageRect.top, topDiff);
            }

            Matrix matrix = new Matrix();
            matrix.postTranslate(leftDiff, topDiff);

            matrix.mapRect(imageRect);

            invalidateCache();
        }
    }

    public void invalidateCache() {
        // Drops everything derived from size, zoom, position and parsing. It keeps imageBitmap and
        // imageRect, so the next createBitmap recomposes without reloading the photo.
        if (shapeBitmap != null) {
            shapeBitmap.recycle();
        }
        shapeBitmap = null;
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        svgDrawable = null;
    }

    public void setShapeBaseHeight(float shapeBaseHeight) {
        this.shapeBaseHeight = shapeBaseHeight;
    }

    public void resetImage() {
        // Unlike invalidateCache, this also frees the photo and forgets imageRect, so the next
        // createBitmap reloads the photo and centres it again.
        invalidateCache();

        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        previewBitmap = null;
        imageRect = null;
    }

    public void setZoom(float zoom) {
        // Clamped to the range 1..3: 0.5 becomes 1 and 4 becomes 3.
        this.zoom = zoom > 3.0f ? 3.0f : zoom;
        this.zoom = this.zoom < 1.0f ? 1.0f : this.zoom;
        invalidateCache();
    }

    /**
     * @param viewHeight 视图高度
     */
    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * @param viewWidth  视图宽度
     * @param viewHeight 视图高度
     */
    public void setViewSizeAndReset(float viewWidth, float viewHeight) {
        // Same proportional base-size update as setViewSize, but the photo is also reloaded and
        // centred again.
        if (this.viewWidth > 0 && shapeBaseWidth > 0 && this.viewHeight > 0
                && shapeBaseHeight > 0) {
            shapeBaseWidth = viewWidth * shapeBaseWidth / this.viewWidth;
            shapeBaseHeight = viewHeight * shapeBaseHeight / this.viewHeight;
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        resetImage();
    }

    /**
     * @param imgPath 在贴图上设置图片
     */
    @Override
    public void setImagePath(String imgPath) {
        // Setting the same non-empty path keeps the loaded photo and its placement; any other
        // value, including null or empty, resets them first.
        if (!TextUtils.isEmpty(imgPath) && imgPath.equals(imagePath)) {
            // do nothing
        } else {
            resetImage();
        }
        imagePath = imgPath;
    }

    /**
     * 替换形状
     *
     * @param svgPath   形状svg地址
     * @param framePath 描边地址
     */
    public void replaceSource(String svgPath, String framePath) {
        this.svgPath = svgPath;
        this.layer = null;
        this.framePath = framePath;
        // Clearing the cached drawable forces loadSvg to parse the new file with no layer.
        svgDrawable = null;
        SvgDrawable svgDrawable = loadSvg();
        RectF rect = svgDrawable != null ? svgDrawable.getContentBounds() : null;
        if (rect == null) {
            rect = svgDrawable.getBounds();
        }
        // The base width takes the current view width, and the height follows the content aspect;
        // if that is taller than the container, both shrink to fit. A width of 400 with 100x200
        // content gives a height of 800, which becomes 300x600 in a 600-high container.
        shapeBaseWidth = viewWidth;
        shapeBaseHeight = viewWidth * rect.height() / rect.width();
        if (shapeBaseHeight > container.getHeight()) {
            shapeBaseWidth = shapeBaseWidth * container.getHeight()
                    / shapeBaseHeight;
            shapeBaseHeight = container.getHeight();
        }
        this.viewWidth = shapeBaseWidth;
        this.viewHeight = shapeBaseHeight;
        // A sticker is resized to match the shape's new view size.
        if(sticker != null) {
            sticker.resizeTo((int) getViewWidth(), (int) getViewHeight());
        }
        resetImage();
    }

    public void setHighlighted(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
        if (!overlayVisible && overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /** svg底图地址 */
    public String getSvgPath() {
        return svgPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public float getAspectRatio() {
        // Height over width of the loaded photo, or 0 when no photo is loaded.
        return imageBitmap == null ? 0
                : (float) imageBitmap.getHeight() / imageBitmap.getWidth();
    }

    public RectF getImageRect() {
        return imageRect;
    }

    public SvgDrawable loadSvg() {
        if (svgDrawable == null && !TextUtils.isEmpty(svgPath)) {
            int[] size = LayoutUtils.getSvgSize(svgPath);
            // The margin is halved and converted from view pixels into SVG units by size[0] /
            // viewWidth, and a sticker's margin takes precedence over the collage margin. A margin
            // of 20, an SVG width of 100 and a view of 300 give 10 * 100 / 300 ≈ 3.33.
            float scale = (sticker == null ? container.getCollage()
                    .getMargin() / 2.0f : sticker.getMargin() / 2.0f)
                    * size[0] / viewWidth;
            svgDrawable = LayoutUtils.parseSvg(svgPath, layer, scale, true);
            svgWidth = size[0];
            svgHeight = size[1];
        }
        return svgDrawable;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getShapeWidth() {
        // Zero means the SVG has not been parsed yet, so loadSvg fills the value; it stays zero
        // when svgPath is empty.
        if (svgWidth <= 0) {
            loadSvg();
        }
        return svgWidth;
    }

    public float getShapeHeight() {
        if (svgHeight <= 0) {
            loadSvg();
        }
        return svgHeight;
    }

    public float getShapeBaseWidth() {
        return shapeBaseWidth;
    }

    public float getShapeBaseHeight() {
        return shapeBaseHeight;
    }

    public String getLayer() {
        return layer;
    }

    public String getFramePath() {
        return framePath;
    }

    public boolean hasSvgContent() {
        // Parses on demand and returns false for an empty path or when no drawable is produced.
        loadSvg();
        return svgDrawable != null && svgDrawable.hasContent();
    }

    public float getZoom() {
        return zoom;
    }

    /** 图片放大 */
    public void zoomIn() {
        // Steps of 0.5 within 1..3, so 2.8 becomes 3 here, and zoomOut turns 1.2 into 1.
        this.zoom += 0.5f;
        this.zoom = this.zoom > 3.0f ? 3.0f : this.zoom;
        this.zoom = this.zoom < 1.0f ? 1.0f : this.zoom;
        invalidateCache();
    }

    /** 图片缩小 */
    public void zoomOut() {
        this.zoom -= 0.5f;
        this.zoom = this.zoom > 3.0f ? 3.0f : this.zoom;
        this.zoom = this.zoom < 1.0f ? 1.0f : this.zoom;
        invalidateCache();
    }

    public String getFilterName() {
        return filterName;
    }

    @Override
    public void select() {
        // Unlike setSelected, this also clears the cache and notifies the listener with changed
        // set to true.
        setSelected(true);
        invalidateCache();
        if (shapeListener != null) {
            shapeListener.onShapeSelected(this, true);
        }
    }
}

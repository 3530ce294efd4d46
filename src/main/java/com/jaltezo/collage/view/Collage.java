/*
 * Builds and renders a photo collage from several parts: a list of SvgShape cells cut from layout
 * data, a list of stickers kept in drawing order, an optional background image or colour, and an
 * optional frame, all sized to one pixel width and height. A Template feeds the public
 * constructor, and toTemplate writes the state back out. renderTo draws the parts in a fixed order
 * and loads the background and frame lazily through Picasso, synchronously for a NullCollageView
 * host and asynchronously otherwise. Touch code calls selectSticker to pick a sticker, or calls
 * findResizeEdges and then applyResize to drag a border between cells; those two calls share the
 * four edge-key lists. Setters that change the margin, roundness, background or layout drop the
 * cached layout bitmap, and sometimes the layout itself, so the next render rebuilds them.
 */
package com.jaltezo.collage.view;

import android.content.Context;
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
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.rennetia.stackblur.StackBlurManager;
import com.layout.CollageLayout;
import com.layout.LayoutUtils;
import com.jaltezo.AppConfig;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.model.FrameMeta;
import com.jaltezo.collage.model.ImageMeta;
import com.jaltezo.collage.model.ImageStickerData;
import com.jaltezo.collage.model.IndexData;
import com.jaltezo.collage.model.ShapeData;
import com.jaltezo.collage.model.SvgStickerData;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.model.TextStickerData;
import com.jaltezo.collage.config.ImageMetaUtils;
import com.jaltezo.utils.DisplayUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class Collage {

    public static final String TAG = "Collage";

    /**
     * One shape per layout key, in the layout's key order. Shapes are drawn in this order, and
     * findShape and findShapeAt return the first match.
     */
    List<SvgShape> shapes = new LinkedList<>();
    /**
     * Drawing order of the stickers: the head is drawn first (bottom) and the tail last (top).
     * selectSticker walks the list from the tail so the topmost sticker wins a hit, and sendToBack
     * and bringToFront reorder it.
     */
    LinkedList<Sticker> stickers = new LinkedList<>();
    CollageHost view;
    /**
     * Set just before an asynchronous background or frame load starts, so later renders don't
     * start a second request while one is pending. Nothing in this class sets them back to false.
     */
    boolean bgLoading = false;
    boolean frameLoading = false;
    /**
     * Bitmap loaded for cachedBgUrl. When it is null or recycled, renderTo loads the background
     * again.
     */
    Bitmap backgroundBitmap;
    /**
     * The layout drawn with the background masked into it. drawLayout rebuilds it whenever
     * resetLayoutBitmap has cleared it.
     */
    Bitmap layoutBitmap;
    FrameMeta frameMeta;
    /**
     * Takes the size from the host view and leaves every other field at its default; copy fills in
     * the rest.
     */
    protected Collage(CollageHost view) {
        this.view = view;
        this.context = view.getContext();
        this.width = view.getWidth();
        this.height = view.getHeight();
    }
    public Collage(CollageHost view, Template template, int width, int height) {
        this.view = view;
        this.context = view.getContext();
        this.bgUrl = template.bgUrl;
        this.frameUrl = template.frameUrl;
        this.bgColor = template.bgColor;
        this.width = width;
        this.height = height;

        String layoutData = template.layoutData;
        this.layoutData = layoutData;
        // A negative template margin selects the default margin.
        this.margin = template.margin < 0 ? LayoutUtils.DEFAULT_MARGIN : template.margin;
        this.round = template.round;
        // Sticker positions in the template are in template pixels. For example, a 540-wide
        // template shown 1080 wide gives scale 2.0, and each sticker is built with that factor.
        float scale = (float) width / template.width;
        Set<String> layoutSet = LayoutUtils.getShapeKeys(layoutData);
        if (layoutSet != null) {
            int index = 0;
            for (String key : layoutSet) {
                ShapeData shapeData = template.getShapeData(key);
                // A key with no shape data in the template still gets a shape, built with null
                // frame and image paths.
                SvgShape shape = new SvgShape(view, layoutData, key, shapeData == null ? null : shapeData.framePath, shapeData == null ? null : shapeData.imagePath, width, height);
                addShape(shape);
                index++;
            }
        }
        // All three sticker kinds are merged into one list, sorted with CollageIndexComparator and
        // added in that order, so the sorted order becomes the drawing order in stickers.
        List<IndexData> list = new ArrayList<>();
        if (template.images != null) {
            list.addAll(template.images);
        }
        if (template.svgs != null) {
            list.addAll(template.svgs);
        }
        if (template.texts != null) {
            list.addAll(template.texts);
        }

        Collections.sort(list, new CollageIndexComparator(this));
        for (IndexData data : list) {
            if (data instanceof ImageStickerData) {
                ImageSticker sticker = ImageSticker.fromData(view, (ImageStickerData) data, scale);
                addSticker(sticker);
            }
            if (data instanceof SvgStickerData) {
                SvgSticker sticker = SvgSticker.fromData(view, (SvgStickerData) data, scale);
                addSticker(sticker);
            }
            if (data instanceof TextStickerData) {
                TextSticker sticker = TextSticker.fromData(view, (TextStickerData) data, scale);
                addSticker(sticker);
            }
        }
    }

    private String resolveBgUrl() {
        if (isBgReference()) {
            SvgShape ref = findShape(bgUrl.substring("ref://".length()));
            if (ref != null) {
                return ref.getImagePath();
            }
        }
        return bgUrl;
    }

    private CollageLayout layout;
    private Context context;

    /**
     * Builds the layout once from layoutData. It does nothing while a layout exists or when there
     * is no layout data. If creation throws, layout stays null: drawLayout then draws no layout
     * bitmap and hasLayout returns false.
     */
    private void initLayout() {
        if (layout == null && layoutData != null) {
            int[] imgSize = LayoutUtils.getLayoutSize(layoutData);
            if (imgSize == null) {
                imgSize = new int[]{128, 128};
            }
            try {
                // The pixel margin is converted into the layout's own units and rounded up. For
                // example, a 128-unit layout, margin 10 and width 1080 give ceil(128*10/1080) =
                // ceil(1.19) = 2.
                layout = LayoutUtils.createLayout(layoutData, (int) Math.ceil((float) imgSize[0] * margin / width),
                        bgColor != Color.TRANSPARENT && TextUtils.isEmpty(bgUrl) ? 0x00FFFFFF : Color.TRANSPARENT,
                        bgColor != Color.TRANSPARENT && TextUtils.isEmpty(bgUrl) ? bgColor : Color.TRANSPARENT, true);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Solid fill used only while bgUrl is empty; Color.TRANSPARENT means no fill at all.
     */
    int bgColor = Color.WHITE;
    private String bgUrl;
    private String frameUrl;
    private String layoutData;
    private int width;
    private int height;

    /**
     * Margin in collage pixels; initLayout converts it into layout units.
     */
    private float margin = LayoutUtils.DEFAULT_MARGIN;
    private int round;

    /**
     * SRC_IN keeps source pixels only where the destination already has alpha. buildLayoutBitmap
     * uses it to paint the background into the pixels the layout drew.
     */
    private Xfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Shared scratch paint. drawBackground resets it before use when it gets no paint of its own,
     * and buildLayoutBitmap resets it before configuring it.
     */
    private Paint paint = new Paint();
    Matrix matrix = new Matrix();
    /**
     * Scratch array reused by getMatrixValue, so a read doesn't allocate.
     */
    final float[] matrixValues = new float[9];

    /**
     * The Picasso targets are held in fields for the life of the collage, because Picasso keeps
     * targets only weakly and a local target could be collected before an async load delivers.
     */
    private Target bgTarget = new BlurCallback(this);
    private Target frameTarget = new FrameLoadCallback(this);
    private Drawable placeholder;
    /**
     * The resolved url that backgroundBitmap belongs to. renderTo compares against it to spot a
     * changed background.
     */
    private String cachedBgUrl;

    private boolean isBgReference() {
        return bgUrl != null && bgUrl.startsWith("ref://");
    }

    /**
     * Lets package code ask whether the background refers to a shape image. renderTo's synchronous
     * path blurs the image exactly in that case.
     */
    static boolean needsBlur(Collage collage) {
        return collage.isBgReference();
    }

    /**
     * Copies all nine values into matrixValues and returns the one at index, for example
     * Matrix.MSCALE_X.
     */
    float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public Bitmap render(Context context) {
        return renderTo(context, null);
    }

    /**
     * Draws the whole collage onto canvas, or onto a new width x height ARGB_8888 bitmap when
     * canvas is null. Only that new bitmap is returned, so with a caller's canvas the result is
     * always null. Any exception while drawing also returns null.
     */
    public Bitmap renderTo(Context context, Canvas canvas) {
        Bitmap bitmap = null;
        try {
            String resolvedBgUrl = resolveBgUrl();
            if (resolvedBgUrl != null && !resolvedBgUrl.equals(cachedBgUrl)) {
                backgroundBitmap = null;
                cachedBgUrl = resolvedBgUrl;
            }
            if (canvas == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }
            if (!TextUtils.isEmpty(resolvedBgUrl)) {
                if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                    if (!bgLoading) {
                        // For a NullCollageView host, the image is fetched synchronously with
                        // get(), so it is in place before this same render draws it. Other hosts
                        // start an async load into bgTarget, and this pass draws without a
                        // background image.
                        if (view instanceof NullCollageView && resolvedBgUrl != null) {
                            try {
                                Bitmap bmp;
                                // A REPEAT background is loaded at its natural size so it can be
                                // tiled. Other scale types are center-cropped to exactly the
                                // collage size.
                                if (ImageMetaUtils.getScaleType(resolveBgUrl()) == ImageMeta.REPEAT) {
                                    bmp = Picasso.with(context).load(resolvedBgUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
                                } else {
                                    bmp = Picasso.with(context).load(resolvedBgUrl).centerCrop()
                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                            .resize(width, height).get();
                                }
                                if (bmp != null && isBgReference()) {
                                    // A referenced shape image is blurred with radius 50. The
                                    // source is recycled only when the blur returned a different
                                    // bitmap, so the result is never recycled by mistake.
                                    backgroundBitmap = new StackBlurManager(bmp).processNatively(50);
                                    if (bmp != backgroundBitmap) {
                                        bmp.recycle();
                                    }
                                } else {
                                    backgroundBitmap = bmp;
                                }
                            } catch (IOException e) {
                                if (AppConfig.DEBUG) {
                                    Log.e(TAG, e.getMessage(), e);
                                }
                            }
                        } else {
                            bgLoading = true;
                            // The async path asks for RGB_565, which drops alpha and halves
                            // memory; the synchronous path above keeps Picasso's default config.
                            if (ImageMetaUtils.getScaleType(resolveBgUrl()) == ImageMeta.REPEAT) {
                                Picasso.with(context).load(resolvedBgUrl)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                        .config(Bitmap.Config.RGB_565)
                                        .into(bgTarget);
                            } else {
                                Picasso.with(context).load(resolvedBgUrl).centerCrop()
                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                        .resize(width, height).config(Bitmap.Config.RGB_565).into(bgTarget);
                            }
                        }
                    }
                }
            }

            // The background image is drawn first. The solid colour follows, and only when there
            // is no background url.
            drawBackground(canvas, null);
            if (bgColor != Color.TRANSPARENT && TextUtils.isEmpty(resolvedBgUrl)) {
                canvas.drawColor(bgColor);
            }
            Bitmap shapeBitmap;
            // Each shape draws itself onto canvas. For a NullCollageView host, the bitmap it
            // returns is recycled straight after.
            for (SvgShape shape : shapes) {
                shapeBitmap = shape.createBitmap(context, canvas);
                if (view instanceof NullCollageView && shapeBitmap != null) {
                    shapeBitmap.recycle();
                }
            }

            // The layout bitmap and shape overlays go above the shape images, and the stickers go
            // above those in list order.
            drawLayout(canvas);

            for (Sticker sticker : stickers) {
                sticker.draw(canvas);
            }

            // The frame description is made lazily from frameUrl, using the collage size.
            if (frameMeta == null && !TextUtils.isEmpty(frameUrl)) {
                frameMeta = FrameMeta.getFrameMetaByUrl(frameUrl, width, height);
            }

            // A frame whose bitmap isn't loaded yet is fetched the same way as the background:
            // synchronously for a NullCollageView host, otherwise once into frameTarget, guarded
            // by frameLoading.
            if (frameMeta != null && frameMeta.frameBmp == null) {
                if (!frameLoading) {
                    if (view instanceof NullCollageView && frameMeta.url != null) {
                        try {
                            Bitmap frameBitmap;
                            // With known frame dimensions, the image is resized to the frame's
                            // scaled size. Otherwise it is fitted inside the collage and never
                            // enlarged. FrameMeta also serves as the Picasso transformation.
                            if (frameMeta.width > 0 && frameMeta.height > 0) {
                                frameBitmap = Picasso.with(view.getContext()).load(frameMeta.url).centerInside()
                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                        .resize(frameMeta.scaleWidth(), frameMeta.scaleHeight()).transform(frameMeta).get();
                                frameMeta.setBitmap(frameBitmap);
                            } else {
                                frameBitmap = Picasso.with(view.getContext()).load(frameMeta.url).centerInside()
                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                        .resize(width, height)
                                        .onlyScaleDown()
                                        .transform(frameMeta).get();
                                frameMeta.setBitmap(frameBitmap);
                            }
                        } catch (IOException e) {
                            if (AppConfig.DEBUG) {
                                Log.e(TAG, e.getMessage(), e);
                            }
                        }
                    } else {
                        frameLoading = true;
                        if (frameMeta.width > 0 && frameMeta.height > 0) {
                            Picasso.with(context).load(frameMeta.url).centerInside()
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .resize(frameMeta.scaleWidth(), frameMeta.scaleHeight()).transform(frameMeta)
                                    .into(frameTarget);
                        } else {
                            Picasso.with(context).load(frameMeta.url).centerInside()
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .resize(width, height)
                                    .onlyScaleDown()
                                    .transform(frameMeta).into(frameTarget);
                        }
                    }
                }
            }

            // The frame is drawn last, above every sticker.
            if (frameMeta != null) {
                frameMeta.draw(canvas, width, height);
            }
        } catch (Exception e) {
            // Any failure is logged and turns the result into null, after asking the VM to collect
            // garbage.
            System.gc();
            Log.e(TAG, e.getMessage(), e);
            bitmap = null;
        }
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Returns the sticker under (x, y), or null. When preferSelected is true and a sticker is
     * selected, that sticker is tested first, so its handles win over stickers above it. A hit
     * inside gives Move; a hit on a handle gives Grow.
     */
    public Sticker selectSticker(float x, float y, boolean preferSelected) {
        Sticker selectedSticker = null;
        Sticker previousSelected = findSelectedSticker();
        if ((previousSelected != null) && preferSelected) {
            // hit test result: 1 = outside, 32 = inside (move), anything else = on a handle (grow)
            int condition = previousSelected.hitTest(x, y);
            switch (condition) {
                case 32:
                    previousSelected.setActionMode(ActionMode.Move);
                    selectedSticker = previousSelected;
                    break;
                case 1:
                    break;
                default:
                    previousSelected.setActionMode(ActionMode.Grow);
                    selectedSticker = previousSelected;
                    break;
            }
        }

        if (selectedSticker == null) {
            // Walks from the tail, which is the topmost drawn sticker, and stops at the first hit,
            // so a sticker lying under another one is never chosen over it.
            for (int i = stickers.size() - 1; i >= 0; i--) {
                Sticker sticker = stickers.get(i);
                // With preferSelected true, the selected sticker is skipped, as it was already
                // tested above.
                if ((!sticker.isSelected())
                        || !preferSelected) {
                    int condition = sticker.hitTest(x, y);
                    switch (condition) {
                        case 32:
                            sticker.setActionMode(ActionMode.Move);
                            selectedSticker = sticker;
                            break;
                        case 1:
                            break;
                        default:
                            sticker.setActionMode(ActionMode.Grow);
                            selectedSticker = sticker;
                            break;
                    }
                    if (selectedSticker != null) {
                        break;
                    }
                }
            }
        }

        return selectedSticker;
    }

    /**
     * Uses preferSelected = true, so the selected sticker's handles are tested before the stickers
     * above it.
     */
    public Sticker selectSticker(MotionEvent event) {
        return selectSticker(event, true);
    }

    public Sticker selectSticker(MotionEvent event, boolean preferSelected) {
        float x = event.getX();
        float y = event.getY();

        return selectSticker(x, y, preferSelected);
    }

    /**
     * Builds a collage for another host with the same settings. The layout, the layout bitmap and
     * the background and frame bitmaps are not carried over; the copy builds or loads them on its
     * first render.
     */
    public Collage copy(CollageHost view) {
        Collage collage = new Collage(view);
        collage.bgColor = bgColor;
        collage.bgUrl = bgUrl;
        collage.margin = margin;
        collage.frameUrl = frameUrl;
        collage.layoutData = layoutData;
        collage.round = round;

        if (shapes != null) {
            for (SvgShape shape : shapes) {
                collage.addShape(shape.copyToView(view));
            }
        }

        if (stickers != null) {
            for (Sticker sticker : stickers) {
                // Each sticker goes through setContainer with the new host, and the result is
                // added through addSticker, which attaches listeners bound to the copy.
                collage.addSticker(sticker.setContainer(view));
            }
        }
        return collage;
    }

    /**
     * Dropping the layout, and not just its bitmap, matters because initLayout bakes the margin
     * into the layout when it creates it. Shape caches are invalidated as well.
     */
    public void setMargin(float margin) {
        this.margin = margin;

        resetLayoutBitmap(true);
        for (SvgShape shape : shapes) {
            shape.invalidateCache();
        }
    }

    /**
     * Applies a new corner radius to every cell, and only when a resizable layout exists. Each
     * layout rect is scaled from layout units to pixels, its shape's SVG is rebuilt with the
     * radius, and its cache is cleared.
     */
    public void setRound(int round) {
        if (hasLayout()) {
            this.round = round;
            int[] size = LayoutUtils.getLayoutSize(layoutData);
            Matrix scale = new Matrix();
            // The layout-to-pixel factors per axis. For example, a 128x128 layout on a 1080x1080
            // collage gives 8.4375 on each axis.
            float scaleX = (float) width / size[0];
            float scaleY = (float) height / size[1];
            scale.postScale(scaleX, scaleY);
            for (String key : layout.getKeys()) {
                RectF rect = layout.getRect(key);
                scale.mapRect(rect);
                String svg = CollageLayout.buildShapeSvg(rect, key, width, height, round, round);
                final SvgShape shape = findShape(key);
                shape.setSvgSource(svg, key);
                shape.invalidateCache();
            }
            // The radius is written back into layoutData, and the layout is dropped so initLayout
            // rebuilds it from that data.
            layoutData = layout.toLayoutData(width, height, round, round);
            resetLayoutBitmap(true);
        }
    }

    /**
     * Builds the layout and its bitmap lazily after any reset, draws the bitmap at the origin,
     * then lets every shape draw its overlay on top.
     */
    public void drawLayout(Canvas canvas) {
        if (layoutBitmap == null) {
            initLayout();
            layoutBitmap = buildLayoutBitmap();
        }
        if (layoutBitmap != null) {
            canvas.drawBitmap(layoutBitmap, 0, 0, null);
        }
        for (SvgShape shape : shapes) {
            shape.drawOverlay(canvas);
        }
    }

    /**
     * Draws the loaded background over the collage rectangle, or does nothing if it is missing or
     * recycled. A caller's paint is used as given; buildLayoutBitmap passes one with SRC_IN.
     */
    public void drawBackground(Canvas canvas, Paint paint) {
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            return;
        }
        if (ImageMetaUtils.getScaleType(resolveBgUrl()) == ImageMeta.REPEAT) {
            if (paint == null) {
                // reset clears any shader or xfermode that an earlier call left on the shared
                // paint.
                paint = this.paint;
                paint.reset();
            }

            // A new shader is built on each call and tiles the bitmap from the top-left corner
            // across the collage rectangle.
            BitmapShader bgShader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setShader(bgShader);
            Rect drawRect = new Rect(0, 0, width, height);
            canvas.drawRect(drawRect, paint);
        } else {
            if (paint == null) {
                paint = this.paint;
                paint.reset();
            }
            // Other scale types stretch the whole bitmap onto the collage rectangle.
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), paint);
        }
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * The listener is bound to this collage, so shapes added through copy report to the copy.
     */
    public void addShape(SvgShape shape) {
        shapes.add(shape);
        shape.setListener(new ShapeBarListener(this));
    }

    /**
     * Appended at the tail, so a new sticker is drawn on top of the others and hit-tested first.
     */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        sticker.setListener(new EditFragmentListener(this));
        sticker.setTouchHandler(new TouchHandler(this, sticker));
    }

    /**
     * Deselects every sticker, refreshing each one's matrix, and every shape. It then selects
     * item, or pops the whole fragment back stack when item is null.
     */
    public void clearSelection(CollageItem item) {
        for (Sticker sticker : stickers) {
            if (sticker.isSelected()) {
                sticker.setSelected(false);
                sticker.updateMatrix();
            }
        }

        for (SvgShape shape : shapes) {
            if (shape.isSelected()) {
                shape.setSelected(false);
            }
        }

        if (item != null) {
            item.select();
        } else {
            // This cast requires the host's context to be a FragmentActivity.
            FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
            fm.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * An empty or different url counts as a change: it fires onChanged and recycles the old
     * background.
     */
    public void setBgUrl(String bgUrl) {
        if (TextUtils.isEmpty(bgUrl) || !bgUrl.equals(this.bgUrl)) {
            onChanged();
            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
        }
        if (!TextUtils.isEmpty(bgUrl) && bgUrl.startsWith("color://")) {
            this.backgroundBitmap = null;
            this.bgUrl = null;
            try {
                this.bgColor = Color.parseColor(bgUrl.substring("color://".length()));
            } catch (Exception e) {
            }
        } else {
            // An image url switches the solid colour off.
            this.bgUrl = bgUrl;
            this.bgColor = Color.TRANSPARENT;
        }
        // Only the bitmap is dropped, not the layout, because the bitmap is what has the
        // background masked into it.
        resetLayoutBitmap(false);
    }

    /**
     * Hands out paths to the empty shapes in list order, removing each path from the front of the
     * caller's list. For example, shapes [empty, filled, empty] with paths [a, b] become [a,
     * filled, b], and the list is left empty. Extra paths stay in the list.
     */
    public void fillShapeImages(List<String> shapeImagePaths) {
        if (shapes == null) {
            return;
        }
        if (shapeImagePaths == null) {
            return;
        }
        for (SvgShape shape : shapes) {
            if ((shape.getImagePath() == null) && (shapeImagePaths.size() > 0)) {
                shape.setImagePath(shapeImagePaths.remove(0));
            }
        }
    }

    /**
     * Recycles the layout bitmap so drawLayout builds it again. With relayout, the layout is
     * dropped too, so initLayout recreates it from layoutData and margin.
     */
    public void resetLayoutBitmap(boolean relayout) {
        if (relayout) {
            layout = null;
        }
        if (layoutBitmap != null) {
            layoutBitmap.recycle();
            layoutBitmap = null;
        }
    }

    /**
     * Cells on each side of the border that findResizeEdges found. Only one pair, left/right or
     * top/bottom, is ever set at a time; applyResize and refreshEdges read them.
     */
    List<String> leftKeys, rightKeys, topKeys, bottomKeys;

    /**
     * Looks for a cell border within 20dp of (x, y), in collage pixels, and remembers which cells
     * sit on each side of it. It returns true when one is found; applyResize needs that.
     */
    public boolean findResizeEdges(float x, float y) {
        leftKeys = null;
        rightKeys = null;
        topKeys = null;
        bottomKeys = null;
        initLayout();
        boolean isEdge = false;
        if ((layout != null) && (layout.isResizable())) {
            // Touch tolerance: 20dp, which is 60px at a density of 3.
            float touchSize = DisplayUtils.dpToPx(BaseApplication.getInstance(), 20.f);

            List<RectF> originList = layout.getRects();
            List<RectF> matrixList = new LinkedList<>();
            RectF left = null, top = null, right = null, bottom = null;
            int[] size = LayoutUtils.getLayoutSize(layoutData);
            Matrix scale = new Matrix();
            float scaleX = (float) width / size[0];
            float scaleY = (float) height / size[1];
            scale.postScale(scaleX, scaleY);
            for (RectF rect : originList) {
                // Each rect is copied before mapRect scales it in place to pixels. When no border
                // is found, the unscaled copies are handed back through setRects.
                matrixList.add(new RectF(rect));
                scale.mapRect(rect);
                boolean containsY = false;
                boolean containsX = false;
                if ((y >= rect.top) && (y < rect.bottom)) {
                    containsY = true;
                }
                if ((x >= rect.left) && (x < rect.right)) {
                    containsX = true;
                }
                // left is a cell whose left edge is near x, and right is a cell whose right edge
                // is near x. Each needs the touch inside its vertical span, and a later match
                // overwrites an earlier one.
                if ((Math.abs(rect.left - x) < touchSize) && containsY) {
                    left = rect;
                }
                if ((Math.abs(rect.right - x) < touchSize) && containsY) {
                    right = rect;
                }
                if ((Math.abs(rect.top - y) < touchSize) && containsX) {
                    top = rect;
                }
                if ((Math.abs(rect.bottom - y) < touchSize) && containsX) {
                    bottom = rect;
                }
            }
            // A vertical border is checked first. For example, at x=500, y=400, cells A
            // [0,0,498,800] and B [502,0,1080,800] give right=A and left=B; their tops and bottoms
            // match, so leftKeys=[B] and rightKeys=[A]. Cells that don't line up use every key
            // along the edge.
            if ((left != null) && (right != null)) {
                isEdge = true;
                if (((int) left.top == (int) right.top) && ((int) left.bottom == (int) right.bottom)) {
                    leftKeys = new LinkedList<>();
                    rightKeys = new LinkedList<>();
                    leftKeys.add(layout.getKey(left));
                    rightKeys.add(layout.getKey(right));
                } else {
                    // edge ids: 1 = left, 2 = right, 3 = top, 4 = bottom
                    leftKeys = layout.getKeysOnEdge(1, (int) left.left);
                    rightKeys = layout.getKeysOnEdge(2, (int) right.right);
                }
            } else if ((top != null) && (bottom != null)) {
                isEdge = true;
                if (((int) top.left == (int) bottom.left) && ((int) top.right == (int) bottom.right)) {
                    topKeys = new LinkedList<>();
                    bottomKeys = new LinkedList<>();
                    topKeys.add(layout.getKey(top));
                    bottomKeys.add(layout.getKey(bottom));
                } else {
                    topKeys = layout.getKeysOnEdge(3, (int) top.top);
                    bottomKeys = layout.getKeysOnEdge(4, (int) bottom.bottom);
                }
            } else {
                // No border was found: the unscaled copies are handed back to the layout.
                layout.setRects(matrixList);
            }
        }
        return isEdge;
    }

    public float getScaleX() {
        return getScaleX(matrix);
    }

    /**
     * Reads the x scale of the given matrix; getScaleX() uses the collage's own matrix.
     */
    protected float getScaleX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Moves the border found by findResizeEdges by dx or dy pixels. The whole move is
     * rejected if any affected cell would get narrower than 40dp.
     */
    public void applyResize(float dx, float dy) {
        // Call this after findResizeEdges has returned true. dx and dy are in pixels: rightKeys
        // cells move their right edge and leftKeys cells move their left edge, so both sides of
        // the border follow the drag.
        initLayout();

        if ((leftKeys != null) && (rightKeys != null)) {
            // a shape may not shrink below 40dp
            if (dx < 0) {
                for (String key : rightKeys) {
                    RectF rect = layout.getRect(key);
                    // For example, at a density of 3, 40dp is 120px: a cell spanning 0..130
                    // dragged by dx=-30 would end at 100, which is below 0+120, so the method
                    // returns.
                    float limit = rect.left + DisplayUtils.dpToPx(BaseApplication.getInstance(), 40.f);
                    float ret = rect.right + dx;
                    if (ret < limit) {
                        return;
                    }
                }
            }
            if (dx > 0) {
                for (String key : leftKeys) {
                    RectF rect = layout.getRect(key);
                    float limit = rect.right - DisplayUtils.dpToPx(BaseApplication.getInstance(), 40.f);
                    float ret = rect.left + dx;
                    if (ret > limit) {
                        return;
                    }
                }
            }
            // All checks run before any rect changes, so a rejected move leaves the layout, the
            // shapes and layoutData untouched.
            for (String key : rightKeys) {
                RectF rect = layout.getRect(key);
                rect.right += dx;
                String svg = CollageLayout.buildShapeSvg(rect, key, width, height, round, round);
                final SvgShape shape = findShape(key);
                shape.setSvgSource(svg, key);
                shape.invalidateCache();
            }
            for (String key : leftKeys) {
                RectF rect = layout.getRect(key);
                rect.left += dx;
                String svg = CollageLayout.buildShapeSvg(rect, key, width, height, round, round);
                final SvgShape shape = findShape(key);
                shape.setSvgSource(svg, key);
                shape.invalidateCache();
            }
        }

        // Same rule vertically: bottomKeys cells move their bottom edge, topKeys cells move their
        // top edge, and no cell may drop below 40dp in height.
        if ((topKeys != null) && (bottomKeys != null)) {
            if (dy < 0) {
                for (String key : bottomKeys) {
                    RectF rect = layout.getRect(key);
                    float limit = rect.top + DisplayUtils.dpToPx(BaseApplication.getInstance(), 40.f);
                    float ret = rect.bottom + dy;
                    if (ret < limit) {
                        return;
                    }
                }
            }
            if (dy > 0) {
                for (String key : topKeys) {
                    RectF rect = layout.getRect(key);
                    float limit = rect.bottom - DisplayUtils.dpToPx(BaseApplication.getInstance(), 40.f);
                    float ret = rect.top + dy;
                    if (ret > limit) {
                        return;
                    }
                }
            }
            for (String key : bottomKeys) {
                RectF rect = layout.getRect(key);
                rect.bottom += dy;
                String svg = CollageLayout.buildShapeSvg(rect, key, width, height, round, round);
                final SvgShape shape = findShape(key);
                shape.setSvgSource(svg, key);
                shape.invalidateCache();
            }
            for (String key : topKeys) {
                RectF rect = layout.getRect(key);
                rect.top += dy;
                String svg = CollageLayout.buildShapeSvg(rect, key, width, height, round, round);
                final SvgShape shape = findShape(key);
                shape.setSvgSource(svg, key);
                shape.invalidateCache();
            }
        }
        // The moved rects are written back into layoutData, and the layout is dropped so it is
        // rebuilt from the new data.
        layoutData = layout.toLayoutData(width, height, round, round);
        resetLayoutBitmap(true);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The sticker is told to remove itself before it leaves the drawing list.
     */
    public void removeSticker(Sticker sticker) {
        sticker.remove();
        stickers.remove(sticker);
    }

    /**
     * A changed or empty url fires onChanged and recycles the old frame. In every case a fresh
     * FrameMeta is made for the url, and renderTo loads its bitmap.
     */
    public void setFrameUrl(String frameUrl) {
        if (TextUtils.isEmpty(frameUrl) || !frameUrl.equals(this.frameUrl)) {
            onChanged();
            if (frameMeta != null) {
                frameMeta.recycle();
            }
            frameMeta = null;
        }
        this.frameUrl = frameUrl;
        frameMeta = FrameMeta.getFrameMetaByUrl(this.frameUrl, width, height);
    }

    /**
     * Frees cached bitmaps: the layout, shape images, the background and the frame. renderTo
     * builds or reloads them lazily. With all, each sticker's remove() is called too, although the
     * stickers stay in the list.
     */
    public void release(boolean all) {
        if (all) {
            for (Sticker sticker : stickers) {
                sticker.remove();
            }
        }
        resetLayoutBitmap(true);
        for (SvgShape shape : shapes) {
            shape.resetImage();
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        if (frameMeta != null) {
            frameMeta.recycle();
        }
        backgroundBitmap = null;
        frameMeta = null;
    }

    /**
     * Captures the collage at its current pixel size.
     */
    public Template toTemplate() {
        Template temp = new Template();
        temp.bgUrl = this.bgUrl;
        temp.bgColor = this.bgColor;
        temp.frameUrl = this.frameUrl;
        temp.layoutData = this.layoutData;
        temp.width = width;
        temp.height = height;
        // The margin is truncated to an int, so 2.7 is saved as 2.
        temp.margin = (int) margin;
        temp.round = round;
        if (shapes != null) {
            for (SvgShape shape : shapes) {
                temp.addShape(shape.toShapeData());
            }
        }
        if (stickers != null) {
            // i is the sticker's position in the drawing order, counted across all three kinds, so
            // the saved indices form one sequence.
            int i = 0;
            for (Sticker sticker : stickers) {
                if (sticker instanceof ImageSticker) {
                    temp.addImageSticker(((ImageSticker) sticker).toData(i));
                }
                if (sticker instanceof SvgSticker) {
                    temp.addSvgSticker(((SvgSticker) sticker).toData(i));
                }
                if (sticker instanceof TextSticker) {
                    temp.addTextSticker(((TextSticker) sticker).toData(i));
                }
                i++;
            }
        }
        return temp;
    }

    /**
     * Returns the first shape whose layer equals key, or null. key must be non-null because equals
     * is called on it.
     */
    public SvgShape findShape(String key) {
        for (SvgShape shape : shapes) {
            if (key.equals(shape.getLayer())) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Clears the caches of every shape on the border that findResizeEdges found, then drops the
     * layout and its bitmap.
     */
    public void refreshEdges(float x, float y) {
        if ((leftKeys != null) && (rightKeys != null)) {
            for (String key : rightKeys) {
                findShape(key).invalidateCache();
            }
            for (String key : leftKeys) {
                findShape(key).invalidateCache();
            }
        }

        if ((topKeys != null) && (bottomKeys != null)) {
            for (String key : bottomKeys) {
                findShape(key).invalidateCache();
            }
            for (String key : topKeys) {
                findShape(key).invalidateCache();
            }
        }
        resetLayoutBitmap(true);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Hook called by setBgUrl and setFrameUrl before a changed or cleared url is applied; it does
     * nothing here.
     */
    public void onChanged() {

    }

    /**
     * Moves the sticker to the head, so it is drawn first and sits under all the others. A sticker
     * already at the head, or one not in the list, is left alone.
     */
    void sendToBack(Sticker sticker) {
        if (sticker != null) {
            int index = stickers.indexOf(sticker);
            if (index > 0) {
                stickers.remove(sticker);
                stickers.addFirst(sticker);
            }
        }
    }

    /**
     * Drops every cached bitmap but keeps the stickers alive, so the next render rebuilds at the
     * current settings.
     */
    public void rebuild() {
        release(false);
    }

    /**
     * Builds the layout if needed; true only when it exists and is resizable, which setRound
     * requires.
     */
    public boolean hasLayout() {
        initLayout();
        return (layout != null) && (layout.isResizable());
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sizes are truncated to ints for the collage but passed unrounded to the shapes. Each sticker
     * gets the new bounds, then all caches are dropped so the next render works at the new size.
     */
    public void resize(float newWidth, float newHeight) {
        width = (int) newWidth;
        height = (int) newHeight;
        for (SvgShape shape : shapes) {
            shape.setViewSize(newWidth, newHeight);
        }
        for (Sticker sticker : stickers) {
            sticker.setBounds(new Rect(0, 0, (int) newWidth, (int) newHeight));
        }
        rebuild();
    }

    public void setRoundRadius(int round) {
        this.round = round;
    }

    /**
     * Moves a sticker that is in the list to the tail, so it is drawn last and hit-tested first.
     */
    void bringToFront(Sticker sticker) {
        if (sticker != null) {
            int index = stickers.indexOf(sticker);
            if ((index >= 0)) {
                if (index != stickers.size()) {
                    stickers.remove(sticker);
                    stickers.add(sticker);
                }
            }
        }
    }

    /**
     * Returns the first shape in list order that contains the point, with coordinates truncated to
     * ints.
     */
    public SvgShape findShapeAt(float x, float y) {
        for (SvgShape shape : shapes) {
            if (shape.containsPoint((int) x, (int) y)) {
                return shape;
            }
        }
        return null;
    }


    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * Runs the same hit test as selectSticker with preferSelected, so it also sets the action mode
     * of the sticker it finds.
     */
    public Sticker findStickerAt(float x, float y) {
        return selectSticker(x, y, true);
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public List<SvgShape> getShapes() {
        return shapes;
    }

    /**
     * Lists the non-null shape image paths in shape order, then those of the SVG stickers in
     * drawing order.
     */
    public List<String> getImageUrls() {
        List<String> imgList = new LinkedList<>();
        if (shapes != null) {
            for (SvgShape shape : shapes) {
                if (shape.getImagePath() != null) {
                    imgList.add(shape.getImagePath());
                }
            }
        }
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                if (sticker instanceof SvgSticker) {
                    String imagePath = ((SvgSticker) sticker).getImagePath();
                    if (imagePath != null) {
                        imgList.add(imagePath);
                    }
                }
            }
        }
        return imgList;
    }

    /**
     * One entry per shape, in shape order, with null for a shape that has no image; it returns
     * null only if shapes is null.
     */
    public String[] getShapeImagePaths() {
        String[] retArr = null;
        if (shapes != null) {
            retArr = new String[shapes.size()];
            int i = 0;
            for (SvgShape shape : shapes) {
                retArr[i++] = shape.getImagePath();
            }
        }
        return retArr;
    }

    public int getShapeCount() {
        return shapes == null ? 0 : shapes.size();
    }

    public int getSvgStickerCount() {
        int count = 0;
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                if (sticker instanceof SvgSticker) {
                    ++count;
                }
            }
        }
        return count;
    }

    public int getEmptyShapeCount() {
        int count = 0;
        if (shapes != null) {
            for (SvgShape shape : shapes) {
                if (shape.getImagePath() == null) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Empty shapes plus 9, minus one for each SVG sticker. For example, 4 shapes with 1 filled and
     * 2 SVG stickers give 3 + 9 - 2 = 10.
     */
    public int countAvailableSlots() {
        int count = getEmptyShapeCount() + 9;

        if (stickers != null) {
            for (Sticker sticker : stickers) {
                if (sticker instanceof SvgSticker) {
                    --count;
                }
            }
        }

        return count;
    }

    /**
     * True when any shape has an image or any sticker exists.
     */
    public boolean hasItems() {
        return ((shapes != null) && getEmptyShapeCount() < shapes.size()) || ((stickers != null) && (!stickers.isEmpty()));
    }

    /**
     * Returns the first selected sticker in drawing order, or null.
     */
    Sticker findSelectedSticker() {
        Sticker controllable = null;
        for (Sticker sticker : stickers) {
            if (sticker.isSelected()) {
                controllable = sticker;
                break;
            }
        }
        return controllable;
    }

    SvgShape findSelectedShape() {
        SvgShape ret = null;
        for (SvgShape shape : shapes) {
            if (shape.isSelected()) {
                ret = shape;
                break;
            }
        }
        return ret;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getMargin() {
        return margin;
    }

    public int getRound() {
        return round;
    }

    /**
     * Draws the layout onto a transparent bitmap, then paints the background or solid colour with
     * SRC_IN, so only the pixels the layout drew take that fill and the rest stays transparent. It
     * returns null while there is no layout.
     */
    public Bitmap buildLayoutBitmap() {
        Bitmap ret = null;
        if (layout != null) {
            ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ret);
            layout.draw(canvas, width, height);
            if (backgroundBitmap != null) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(false);
                // Bitmap filtering is off for this pass, while anti-aliasing stays on.
                paint.setXfermode(srcInMode);
                drawBackground(canvas, paint);
            } else if (bgColor != Color.TRANSPARENT && TextUtils.isEmpty(bgUrl)) {
                // With no background image, a solid colour is masked in the same way.
                canvas.drawColor(bgColor, PorterDuff.Mode.SRC_IN);
            }
        }
        return ret;
    }

}

/*
 * Lays out a list of bitmap shapes as one strip, either stacked top to bottom with a shared width
 * (LAYOUT_ROWS) or side by side with a shared height (LAYOUT_COLUMNS), and keeps a pan and zoom
 * matrix over that strip. setImages measures every image, sizes all shapes to the smallest side
 * under a memory budget, resets the matrix and derives minScale (fit) and maxScale (fill) from the
 * strip's size. The zoom methods clamp to that range and then recentre with keepInView, while
 * dragging clamps with keepInBounds. animateScale posts a ZoomAnimator on the handler, and that
 * animator keeps calling scaleAt until the target is reached. draw and exportBitmap paint an
 * optional white background, then the shapes, then the stickers on top.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.nineoldandroids.animation.ValueAnimator;
import com.jaltezo.utils.FloatSize;
import com.jaltezo.utils.ImageUtils;
import com.jaltezo.utils.IntSize;
import com.jaltezo.utils.MemoryUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CollageView extends Collage {

    /**
     * The two values that layoutMode and toggleLayout switch between; every layout and size
     * calculation branches on them.
     */
    public static int LAYOUT_ROWS = 0;
    public static int LAYOUT_COLUMNS = 1;
    /**
     * Capacity reported through countAvailableSlots; setImages and addImages themselves accept any
     * number of paths.
     */
    public static final int MAX_COUNT = 15;

    private int layoutMode = LAYOUT_ROWS;
    /**
     * List order is layout order, so position, width and height are all derived by walking this
     * list; setImages replaces it with a new list.
     */
    List<BitmapImageShape> items = new LinkedList<>();
    private int padding = 0;

    private int viewWidth;
    private int viewHeight;

    private static final float ZOOM_STEP = 1.25f;
    /**
     * maxScale is the fill scale and minScale the fit scale; both are zero until setImages runs
     * and are recomputed by setImages and setPadding.
     */
    float maxScale;
    float minScale;

    /**
     * Runs the ZoomAnimator frames posted by animateScale, one after another, on the looper this
     * view was created on.
     */
    protected Handler handler = new Handler();

    LongImageView imageView;

    public CollageView(LongImageView imageView, int viewWidth, int viewHeight){
        super(imageView);
        this.imageView = imageView;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private void translate(float deltaX, float deltaY){
       matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Zooms out to fit when already at or above the fill scale, otherwise zooms in to fill,
     * animating over 300 ms around the view centre.
     */
    protected void toggleZoom(){
        float mPosX = viewWidth / 2.0f;
        float mPosY = viewHeight / 2.0f;
        if (getScaleX() >= maxScale) {
            animateScale(minScale, mPosX, mPosY, 300);
        } else {
            animateScale(maxScale, mPosX, mPosY, 300);
        }
    }

    public void resetZoom(){
        float mPosX = viewWidth / 2.0f;
        float mPosY = viewHeight / 2.0f;
        animateScale(minScale, mPosX, mPosY, 300);
    }

    protected void zoomIn() {
        zoomInBy(ZOOM_STEP);
    }

    protected void zoomOut() {
        zoomOutBy(ZOOM_STEP);
    }

    /**
     * Reads only the x scale entry of the matrix, so this holds while the matrix has no rotation
     * or skew; getScaledHeight does the same for y.
     */
    public float getScaledWidth(){
        return getMatrixValue(matrix, Matrix.MSCALE_X) * getWidth();
    }

    public float getScaledHeight(){
        return getMatrixValue(matrix, Matrix.MSCALE_Y) * getHeight();
    }

    /**
     * Unlike keepInView this never centres: it only pulls the translation back into the range
     * computed by computeOffset, so content smaller than the view can rest anywhere inside it.
     */
    protected void keepInBounds() {
        float currentTranslateX = getMatrixValue(matrix, Matrix.MTRANS_X);
        float currentTranslateY = getMatrixValue(matrix, Matrix.MTRANS_Y);

        float deltaX = computeOffset(currentTranslateX, viewWidth, getScaledWidth());
        float deltaY = computeOffset(currentTranslateY, viewHeight, getScaledHeight());

        if ((deltaX != 0.f) || (deltaY != 0.f)) {
            translate(deltaX, deltaY);
        }
    }

    /**
     * The mode flips before the empty check, so an empty collage still changes mode. Items are
     * cleared before setImages, so every shape is built anew in the other orientation and takes no
     * rotation from the old shapes.
     */
    public void toggleLayout() {
        layoutMode = (layoutMode == LAYOUT_ROWS ? LAYOUT_COLUMNS : LAYOUT_ROWS);
        if (items == null || items.size() == 0)
            return;
        String[] paths = new String[items.size()];
        int i = 0;
        for (BitmapImageShape shape : items) {
            paths[i++] = shape.getImagePath();
            shape.recycle();
        }
        items.clear();
        setImages(paths);
    }

    public int getPadding() {
        return padding;
    }

    public int getLayoutMode(){
        return layoutMode;
    }

    /**
     * Returns the first selected shape in list order, or null when none is selected.
     */
    BitmapImageShape getSelectedItem() {
        for (BitmapImageShape shape : items) {
            if (shape.isSelected()) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Clamps the requested absolute scale, then turns it into a relative factor for postScale.
     * Example: current scale 0.5 and target 1.0 give factor 2, applied around (px, py), followed
     * by recentring.
     */
    protected void scaleAt(float scale, float px, float py) {
        scale = (scale > maxScale ? maxScale : scale);
        scale = (scale < minScale ? minScale : scale);
        float factor = scale / getScaleX();
        matrix.postScale(factor, factor, px, py);
        keepInView(true, true);
    }

    /**
     * dt is the scale change per millisecond. Example: from 0.5 to 1.0 over 300 ms gives about
     * 0.00167 per ms. The first frame is posted at once and each later frame is posted by
     * ZoomAnimator.
     */
    protected void animateScale(float targetScale, float pivotX, float pivotY, float time) {
        targetScale = (targetScale > maxScale ? maxScale : targetScale);
        targetScale = (targetScale < minScale ? minScale : targetScale);
        final float dt = 1.f * (targetScale - getScaleX()) / time;
        final float startScale = getScaleX();
        final long startTime = System.currentTimeMillis();
        handler.post(new ZoomAnimator(this, time, startTime, startScale, dt, pivotX, pivotY));
    }

    /**
     * Recycles the shape's bitmap before dropping it; the strip size changes through getWidth and
     * getHeight, but minScale and maxScale are not recomputed here.
     */
    public void removeItem(BitmapImageShape item) {
        if (item != null) {
            item.recycle();
            items.remove(item);
        }
    }

    /**
     * Positions are exchanged only when both shapes are in the list and differ, but the animation
     * always runs, so both arguments must be non-null. The evaluator runs from alpha 0 with the
     * original sizes to alpha 255 with the sizes exchanged, and the update listener applies each
     * step to both shapes.
     */
    public void swapItems(BitmapImageShape shape1, BitmapImageShape shape2) {
        int index1 = items.indexOf(shape1);
        int index2 = items.indexOf(shape2);
        if (index1 >= 0 && index2 >= 0 && index1 != index2) {
            items.set(index1, shape2);
            items.set(index2, shape1);
        }
        shape1.setAlpha(0);
        shape2.setAlpha(0);
        FloatSize size1 = new FloatSize(shape1.getWidth(), shape1.getHeight());
        FloatSize size2 = new FloatSize(shape2.getWidth(), shape2.getHeight());
        ValueAnimator valueanimator = ValueAnimator.ofObject(new ShapeStateEvaluator(this), new Object[]{
                Integer.valueOf(0), size1, size2
        }, new Object[]{
                Integer.valueOf(255), size2, size1
        });
        valueanimator.addUpdateListener(new ShapeAnimatorListener(this, shape1, shape2));
        valueanimator.setDuration(300L);
        valueanimator.addListener(new SwapAnimatorListener(this));
        valueanimator.start();
    }

    /**
     * Keeps the item's current width (rows) or height (columns) and derives the other side from
     * the new image's aspect ratio. Example: rows, width 400, image 800x600 gives 400x300. Null
     * items and empty paths are ignored, and neighbouring shapes are not moved.
     */
    public void replaceItemImage(BitmapImageShape item, String path) {
        if (item != null && !TextUtils.isEmpty(path)) {
            IntSize size = ImageUtils.getImageSize(path);
            // A turned item shows the image with its sides swapped.
            if (item.getRotation() % 180 != 0) size = new IntSize(size.getHeight(), size.getWidth());

            if (layoutMode == LAYOUT_ROWS) {
                float wd = item.getWidth();
                item.setSource(path, (int) wd, (int) (wd * size.getHeight() / size.getWidth()));
            } else {
                float hd = item.getHeight();
                item.setSource(path, (int) (hd * size.getWidth() / size.getHeight()), (int) hd);
            }
        }
    }

    /**
     * Deselects every sticker (refreshing its matrix) and every shape, then selects the given
     * item. With null it pops the whole fragment back stack, which needs the image view's context
     * to be a FragmentActivity because of the cast.
     */
    @Override
    public void clearSelection(CollageItem selected) {
        for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext(); ) {
            Sticker sticker = iterator.next();
            if (sticker.isSelected()) {
                sticker.setSelected(false);
                sticker.updateMatrix();
            }
        }
        for (Iterator<BitmapImageShape> iterator = items.iterator(); iterator.hasNext(); ) {
            BitmapImageShape shape = iterator.next();
            if (shape.isSelected()) {
                shape.setSelected(false);
            }
        }
        if (selected != null) {
            selected.select();
        } else{
            FragmentManager fm = ((FragmentActivity)imageView.getContext()).getSupportFragmentManager();
            fm.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Maps the strip through the matrix and, on each enabled axis, centres content smaller than
     * the view, or else closes a gap at the leading or trailing edge. Example: view height 1000,
     * displayed height 600 at top 50 gives deltaY = 200 - 50 = 150. translate is called even when
     * both deltas are zero.
     */
    public void keepInView(boolean keepHorizontal, boolean keepVertical) {
        RectF displayedBounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(displayedBounds);
        float deltaX = 0;
        float deltaY = 0;
        float displayedHeight = displayedBounds.height();
        float displayedWidth = displayedBounds.width();
        if (keepVertical) {
            if (displayedHeight < viewHeight) {
                deltaY = (viewHeight - displayedHeight) / 2 - displayedBounds.top;
            } else if (displayedBounds.top > 0) {
                deltaY = -displayedBounds.top;
            } else if (displayedBounds.bottom < viewHeight) {
                deltaY = viewHeight - displayedBounds.bottom;
            }
        }
        if (keepHorizontal) {
            if (displayedWidth < viewWidth) {
                deltaX = (viewWidth - displayedWidth) / 2 - displayedBounds.left;
            } else if (displayedBounds.left > 0) {
                deltaX = -displayedBounds.left;
            } else if (displayedBounds.right < viewWidth) {
                deltaX = viewWidth - displayedBounds.right;
            }
        }
        translate(deltaX, deltaY);
    }

    /**
     * Existing paths come first and new ones after, with empty entries dropped. Because setImages
     * reuses shapes by index, the existing shapes keep their places and only the new paths get new
     * shapes.
     */
    public void addImages(String[] paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        List<String> input = new LinkedList<String>();
        for (BitmapImageShape shape : items) {
            String imagePath = shape.getImagePath();
            if (!TextUtils.isEmpty(imagePath)) {
                input.add(imagePath);
            }
        }

        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                input.add(path);
            }
        }
        setImages(input.toArray(new String[0]));
    }

    /**
     * Allowed translations run from 0 to the slack when content fits, or from the negative
     * overflow up to 0 when it does not; the result is the shift to the nearest limit, or 0 inside
     * the range. Example: view 1000, content 1500, position 100 gives range [-500, 0] and delta
     * -100.
     */
    protected float computeOffset(float position, float viewSize, float contentSize) {
        float min;
        float max;

        if (contentSize <= viewSize) {
            min = 0.f;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0.f;
        }
        float delta = 0.f;
        if (position < min) {
            delta = -position + min;
        } else if (position > max) {
            delta = -position + max;
        }
        return delta;
    }

    /**
     * Renders the strip at its unzoomed size, getWidth() x getHeight(), in RGB_565, which has no
     * alpha channel. Every shape's bitmap is recycled first, and drawShape is called with true for
     * the export. Any exception or OutOfMemoryError asks for garbage collection and returns null,
     * so callers must handle null.
     */
    public Bitmap exportBitmap(Context context) {
        Bitmap result = null;
        try {
            for (BitmapImageShape shape : items) {
                shape.recycle();
            }
            result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            RectF displayedBounds = new RectF(0, 0, getWidth(), getHeight());
            matrix.mapRect(displayedBounds);

            // The white rectangle is the matrix-mapped strip rectangle, the same one draw uses on
            // screen.
            if (padding > 0) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                canvas.drawRect(displayedBounds, paint);
            }

            for (BitmapImageShape shape : items) {
                shape.drawShape(context, canvas, true);
            }

            for (Sticker sticker : stickers) {
                sticker.updateMatrix();
                sticker.draw(canvas);
            }
        } catch (Exception | OutOfMemoryError e) {
            System.gc();
            result = null;
        }
        return result;
    }

    /**
     * Sums the padded extents of the shapes before the given one along the layout axis, starting
     * at padding. Example: rows, padding 10, heights 300 and 200 put the third shape at (10, 510).
     * A shape not in the list gets the position after the last shape.
     */
    public PointF getItemPosition(BitmapImageShape item) {
        if (items != null) {
            float position = padding;
            for (BitmapImageShape shape : items) {
                if (shape == item) {
                    break;
                }
                position += (layoutMode == LAYOUT_ROWS ? shape.getPaddedHeight() : shape.getPaddedWidth());
            }
            return (layoutMode == LAYOUT_ROWS ? new PointF(padding, position) : new PointF(position, padding));
        } else {
            return null;
        }
    }

    /**
     * Absolute zoom around the view centre, clamped and recentred by scaleAt.
     */
    protected void zoomTo(float scale) {
        scaleAt(scale, viewWidth / 2.0f, viewHeight / 2.0f);
    }

    /**
     * The white padding background is drawn only once every shape has its bitmap, so it does not
     * show through while images load; with no shapes it is drawn whenever padding is above zero.
     * Stickers come last, so they sit on top.
     */
    public void draw(Context context, Canvas canvas) {
        RectF displayedBounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(displayedBounds);

        boolean bitmapsLoaded = true;
        for (BitmapImageShape shape : items) {
            bitmapsLoaded = bitmapsLoaded && shape.hasBitmap();
        }
        if (bitmapsLoaded && padding > 0) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(displayedBounds, paint);
        }

        for (BitmapImageShape shape : items) {
            shape.draw(context, canvas);
        }

        for (Sticker sticker : stickers) {
            sticker.updateMatrix();
            sticker.draw(canvas);
        }
    }

    /**
     * Does nothing when no non-empty path remains, so the current shapes stay as they are. Shapes
     * at the same index are reused and shapes beyond the new count are recycled and dropped.
     */
    public void setImages(String[] paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        List<String> input = new LinkedList<String>();

        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                input.add(path);
            }
        }

        if (input.size() == 0) {
            return;
        }

        IntSize[] sizes = new IntSize[input.size()];
        // Starting at 9999 caps the shared side at 9999 pixels even when every image is larger.
        int minWidth = 9999;
        int minHeight = 9999;
        int i = 0;
        for (String path : input) {
            IntSize s = ImageUtils.getImageSize(path);
            // A reused, turned item shows the image with its sides swapped.
            if (i < items.size() && items.get(i).getRotation() % 180 != 0) s = new IntSize(s.getHeight(), s.getWidth());
            int w = s.getWidth();
            int h = s.getHeight();
            minWidth = Math.min(minWidth, w);
            minHeight = Math.min(minHeight, h);
            sizes[i++] = s;
        }

        for (i = input.size(); i < items.size(); i++) {
            items.get(i).recycle();
        }

        // The budget is half of what MemoryUtils reports as free; the estimate counts 2 bytes per
        // pixel of each shape at the shared side, using integer arithmetic. Example: rows, image
        // 1200x900, minWidth 600 gives a height of 450 and 450*600*2 = 540000 bytes.
        long memoryLimit = MemoryUtils.getFreeMemory() / 2;
        int memoryConsumed = 0;
        for (IntSize size : sizes) {
            memoryConsumed += ((layoutMode == LAYOUT_ROWS) ?
                    (size.getHeight() * minWidth / size.getWidth() * minWidth * 2) :
                    (size.getWidth() * minHeight / size.getHeight() * minHeight * 2));
        }
        // Pixel count grows with the square of the shared side, so the side shrinks by the square
        // root of the ratio. Example: an estimate 4 times the budget halves minWidth; the compound
        // assignment truncates the result to int.
        if (memoryConsumed > memoryLimit) {
            if (layoutMode == LAYOUT_ROWS) {
                minWidth *= Math.sqrt(1.f * memoryLimit / memoryConsumed);
            }else{
                minHeight *= Math.sqrt(1.f * memoryLimit / memoryConsumed);
            }
        }

        // Rows: the shared width is scaled to the view width. Columns: the shared height is scaled
        // to half the view height and shifted down a quarter, which centres the strip vertically.
        if (layoutMode == LAYOUT_ROWS) {
            matrix.reset();
            matrix.setScale(1.0f * viewWidth / minWidth , 1.0f * viewWidth / minWidth);
        } else {
            matrix.reset();
            matrix.setScale(1.0f * viewHeight / 2 / minHeight , 1.0f * viewHeight / 2 / minHeight);
            matrix.postTranslate(0, viewHeight / 4.0f);
        }
        List<BitmapImageShape> workingItems = new LinkedList<BitmapImageShape>();

        for (i = 0; i < sizes.length; i++) {
            IntSize size = sizes[i];
            String path = input.get(i);
            if (layoutMode == LAYOUT_ROWS) {
                if (items.size() > i) {
                    BitmapImageShape shape = items.get(i);
                    shape.setSource(path, minWidth, minWidth * size.getHeight() / size.getWidth());
                    workingItems.add(shape);
                } else {
                    BitmapImageShape shape = new BitmapImageShape(imageView, path, minWidth, minWidth * size.getHeight() / size.getWidth());
                    workingItems.add(shape);
                }
            } else {
                if (items.size() > i) {
                    BitmapImageShape shape = items.get(i);
                    shape.setSource(path, minHeight * size.getWidth() / size.getHeight(), minHeight);
                    workingItems.add(shape);
                } else {
                    BitmapImageShape shape = new BitmapImageShape(imageView, path, minHeight * size.getWidth() / size.getHeight(), minHeight);
                    workingItems.add(shape);
                }
            }
        }
        // Listeners are attached after the swap so that every shape in the new list, reused or
        // new, reports to this view.
        items = workingItems;
        for (BitmapImageShape shape : items) {
            shape.setListener(new BottomBarLauncher(this));
        }
        maxScale = getFillScale();
        minScale = getFitScale();
    }

    /**
     * Does nothing at or above the fill scale. The step is tried on a copy first, and if it would
     * pass maxScale the correction factor lands exactly on it. Example: scale 1.8, max 2, step
     * 1.25 predicts 2.25, so the factor 2/1.8 ≈ 1.11 is used.
     */
    protected void zoomInBy(float factor) {
        if (getScaleX() >= maxScale) {
            return;
        }
        float mPosX = viewWidth / 2.0f;
        float mPosY = viewHeight / 2.0f;
        Matrix temp = new Matrix(matrix);
        temp.postScale(factor, factor, mPosX, mPosY);
        float newScale = getScaleX(temp);
        if (newScale >= maxScale) {
            float correction = maxScale / getScaleX();
            matrix.postScale(correction, correction, mPosX, mPosY);
        }
        else{
            matrix.postScale(factor, factor, mPosX, mPosY);
        }
        keepInView(true, true);
    }

    /**
     * If the step would go below the fit scale, setScale replaces the whole matrix, translation
     * included, with minScale around the centre; keepInView then recentres the strip.
     */
    protected void zoomOutBy(float factor) {
        float mPosX = viewWidth / 2.0f;
        float mPosY = viewHeight / 2.0f;
        Matrix temp = new Matrix(matrix);
        temp.postScale(1.f / factor, 1.f / factor, mPosX, mPosY);
        float newScale = getScaleX(temp);
        if (newScale < minScale){
            matrix.setScale(minScale, minScale, mPosX, mPosY);
        }
        else{
            matrix.postScale(1.f / factor, 1.f / factor, mPosX, mPosY);
        }
        keepInView(true, true);
    }

    /**
     * Padding changes getWidth and getHeight, so both limits are recomputed; the view zooms down
     * only when the current scale now exceeds the fill scale.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        maxScale = getFillScale();
        minScale = getFitScale();

        if (getScaleX() > maxScale) {
            zoomTo(maxScale);
        }
    }

    /**
     * Moves first and clamps after, so a drag past an edge stops at the edge instead of being
     * refused.
     */
    protected void dragBy(float dx, float dy) {
        translate(dx, dy);
        keepInBounds();
    }

    /**
     * Coordinates are truncated to int and the first match in list order wins, so with overlaps
     * the earlier shape takes the touch.
     */
    public BitmapImageShape findItemAt(float x, float y) {
        for (BitmapImageShape item : items) {
            if (item.containsPoint((int)x, (int)y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Shape bitmaps are recycled before the base rebuild runs.
     */
    @Override
    public void rebuild() {
        for (BitmapImageShape shape : items) {
            shape.recycle();
        }
        super.rebuild();
    }

    @Override
    public int countAvailableSlots() {
        return MAX_COUNT - items.size();
    }

    /**
     * Stickers alone are enough for the collage to count as non-empty.
     */
    @Override
    public boolean hasItems() {
        return (items != null && !items.isEmpty()) || (stickers != null && !stickers.isEmpty());
    }

    /**
     * In rows every shape shares one width, so the first shape's padded width decides; in columns
     * the padded widths add up. Example: columns 300 and 200 with padding 10 give 520. An empty
     * list gives 2 * padding.
     */
    @Override
    public int getWidth() {
        float width = 0;
        for (BitmapImageShape item : items) {
            if (layoutMode == LAYOUT_ROWS) {
                return (int)(item.getPaddedWidth()) + 2 * padding;
            } else {
                width += item.getPaddedWidth();
            }
        }
        return (int)(width) + 2 * padding;
    }

    /**
     * Mirror of getWidth: columns share one height, and rows sum their padded heights.
     */
    @Override
    public int getHeight() {
        float height = 0;
        for (BitmapImageShape item : items) {
            if (layoutMode != LAYOUT_ROWS) {
                return (int)(item.getPaddedHeight()) + 2 * padding;
            } else {
                height += item.getPaddedHeight();
            }
        }
        return (int)(height) + 2 * padding;
    }

    /**
     * The larger ratio makes the strip cover the view and the smaller one (getFitScale) keeps all
     * of it visible. Example: view 1080x1920, strip 600x2000 gives ratios 1.8 and 0.96, so fill is
     * 1.8 and fit is 0.96.
     */
    protected float getFillScale() {
        return Math.max(1.f * viewWidth / getWidth(), 1.f * viewHeight / getHeight());
    }

    protected float getFitScale() {
        return Math.min(1.f * viewWidth / getWidth(), 1.f * viewHeight / getHeight());
    }
}

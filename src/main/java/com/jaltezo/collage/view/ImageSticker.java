/*
 * A sticker that shows a picture loaded from a URL with Picasso, acting as its own Picasso Target.
 * It is built from saved ImageStickerData scaled to the host, copied onto another host with its
 * display rectangle rescaled, and saved back through toData. Drawing loads the bitmap lazily:
 * blocking when the host is a NullCollageView, otherwise asynchronously, with the loading flag
 * keeping a second request from starting. When the bitmap arrives the sticker keeps its stored
 * width, takes the bitmap's aspect ratio and redraws the host.
 */
package com.jaltezo.collage.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.jaltezo.AppConfig;
import com.jaltezo.collage.model.ImageStickerData;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

import java.io.IOException;

public class ImageSticker extends BaseSticker implements Target {

    private String url;
    private Bitmap bitmap;
    /**
     * Requested size from setSource or fromData; onBitmapLoaded keeps the width and recomputes the
     * height.
     */
    private int width;
    private int height;
    /**
     * True while an asynchronous Picasso request is in flight; cleared on success or failure so a
     * failed load is retried on the next draw.
     */
    boolean loading = false;

    public ImageSticker(CollageHost collageHost) {
        super(collageHost);
    }

    /**
     * Scales the saved rectangle by scale and initialises with an identity matrix, limited to the
     * host's size. Example: scale 2 turns (10,10,60,40) into (20,20,120,80), giving width 100 and
     * height 60. The size is read after init has set displayRect.
     */
    public static ImageSticker fromData(CollageHost host, ImageStickerData input, float scale) {
        if (AppConfig.DEBUG)
            Log.d("sticker", input.url+"------------fromData------------" + scale);
        final ImageSticker output = new ImageSticker(host);
        RectF r = new RectF(input.left, input.top, input.right, input.bottom);
        final Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.mapRect(r);
        Rect limitRect = new Rect(0, 0, host.getWidth(), host.getHeight());
        output.init(new Matrix(), limitRect, r);
        if (AppConfig.DEBUG)
            Log.d("sticker", output.bounds+"------------fromData stickerRect------------" + output.displayRect);
        output.setRotation(input.angle);
        output.alpha = input.alpha;
        output.url = input.url;
        output.width = (int) output.displayRect.width();
        output.height = (int) output.displayRect.height();
        return output;
    }

    /**
     * Builds a copy for another host, with displayRect scaled by the ratio of the two hosts'
     * widths. Example: host width 500 to 1000 doubles every edge. init is not called, so no bounds
     * are set here.
     */
    @Override
    public Sticker setContainer(CollageHost host) {
        final ImageSticker output = new ImageSticker(host);
        output.rotation = rotation;
        output.alpha = alpha;
        RectF r = new RectF(displayRect);
        Matrix matrix = new Matrix();
        float scale = (float)host.getWidth() / this.host.getWidth();
        matrix.postScale(scale, scale);
        matrix.mapRect(r);
        output.displayRect = r;
        output.url = url;
        return output;
    }

    /**
     * Keeps the stored width and takes the height from the bitmap's aspect ratio. Example: width
     * 200 and bitmap 400x300 give height 150. The resize happens only once bounds exist.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
        this.bitmap = bitmap;
        this.loading = false;
        // keep the stored width and follow the bitmap's aspect ratio
        if (bounds != null)
            resizeTo(width, (float)(width * bitmap.getHeight()) / bitmap.getWidth());
        host.invalidate();
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        this.loading = false;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    /**
     * Only stores the values and echoes them back as {width, height}; no image is loaded here,
     * since drawContent loads it on demand.
     */
    public int [] setSource(String url, final int width, final int height) {
        int[] outWH = new int[2];
        this.url = url;
        this.width = width;
        this.height = height;
        outWH[0] = width;
        outWH[1] = height;
        return outWH;
    }

    /**
     * Saves bounds rather than displayRect, with coordinates and rotation truncated to int.
     */
    public ImageStickerData toData(int index){
        final ImageStickerData output = new ImageStickerData();
        output.url = url;
        output.alpha = alpha;
        output.angle = (int)rotation;
        output.left = (int)bounds.left;
        output.top = (int)bounds.top;
        output.right = (int)bounds.right;
        output.bottom = (int)bounds.bottom;
        output.index = index;
        return output;
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The rotation is about the centre of displayRect, and the save/restore pair keeps it from
        // leaking into later drawing.
        canvas.save();
        float centerXs = displayRect.left + displayRect.width() / 2;
        float centerYs = displayRect.top + displayRect.height() / 2;
        canvas.rotate(rotation, centerXs, centerYs);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        if ((bitmap == null || bitmap.isRecycled()) && !TextUtils.isEmpty(url)) {
            // Here the bitmap is fetched blockingly so this same pass can draw it; an IOException
            // leaves nothing drawn. Other hosts get an async load that redraws through
            // onBitmapLoaded.
            if (this.host instanceof NullCollageView) {
                try {
                    bitmap = Picasso.with(host.getContext()).load(url).centerInside()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .resize(host.getWidth(), host.getHeight()).get();
                } catch (IOException e) {
                    if (AppConfig.DEBUG)
                        Log.e("sticker", e.getMessage(), e);
                }
            } else if (!loading) {
                try {
                    loading = true;
                    Picasso.with(host.getContext()).load(url).centerInside()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .resize(host.getWidth(), host.getHeight()).into(this);
                } catch (Exception e) {
                    if (AppConfig.DEBUG)
                        Log.e("sticker", e.getMessage(), e);
                }
            }
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            paint.setAlpha(alpha);
            // The whole bitmap is stretched into displayRect with the sticker's alpha.
            canvas.drawBitmap(bitmap, null, displayRect, paint);
        }
        canvas.restore();
    }

    @Override
    public void setImagePath(String imagePath) {

    }

    @Override
    public boolean onActionMove(MotionEvent event) {
        return false;
    }

    /**
     * Grows or shrinks bounds about their centre to the requested size, with each side at least
     * 25. Example: 100x100 asked to become 10x40 ends as 25x40 around the same centre.
     */
    @Override
    public void setSize(float width, float height) {
        RectF oldRect = new RectF(bounds);
        int [] whPair = setSource(url, (int)width, (int)height);
        oldRect.inset(-(whPair[0] - oldRect.width())/2, -(whPair[1] - oldRect.height())/2);
        if (oldRect.width() < 25) {
            oldRect.inset(-(25 - oldRect.width())/2, 0);
        }
        if (oldRect.height() < 25) {
            oldRect.inset(0, -(25 - oldRect.height())/2);
        }
        bounds.set(oldRect);
    }

    @Override
    public boolean onActionUp(MotionEvent event) {
        return false;
    }

    /**
     * Recycles the bitmap; a later draw reloads it from url, because drawContent treats a null
     * bitmap as not loaded.
     */
    @Override
    public void remove() {
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
    }

    /**
     * Copies url, rotation, alpha, size and bounds, with limitRect truncated to an int Rect; the
     * bitmap is not shared, so the copy loads its own.
     */
    public ImageSticker duplicate() {
        ImageSticker ret = new ImageSticker(host);
        ret.rotation = rotation;
        ret.alpha = alpha;
        ret.url = url;
        ret.setSource(url, width, height);
        ret.init(new Matrix(), new Rect((int)limitRect.left, (int)limitRect.top, (int)limitRect.right, (int)limitRect.bottom), new RectF(bounds));
        return ret;
    }
}

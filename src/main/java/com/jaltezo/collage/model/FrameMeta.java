/*
 * Describes a frame image whose edge and corner regions are encoded in the query of its URL, and
 * rebuilds that image at canvas size as a Picasso Transformation. getFrameMetaByUrl strips the
 * query and reads w, h, d and eight rectangles, scaling them by screen density over d before
 * switching to REPEAT. transform then cuts four edge strips from the loaded bitmap, draws the four
 * corners and tiles the edges onto a new bitmap whose size is rounded to whole tiles, and writes
 * that size back into canvasWidth and canvasHeight. Separately, frameBmp holds a bitmap given
 * through setBitmap, which draw stretches and recycle frees.
 */
package com.jaltezo.collage.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jaltezo.base.BaseApplication;
import com.squareup.picasso.Transformation;

import java.io.Serializable;

/**
 *拼图素材中的边框的元数据, 从边框url的参数中解析
 * <p/>
 * 需要知道URL里面的边框距离图片四个边的距离
 * 即 计算出 left top right bottom 以及四个角
 *
 * 边框缩放主要分为两类
 * 相片缩放 -> 就是直接拉伸 scaleType == FIT_XY
 * 平铺缩放 -> 就是一段一段的截取着平铺 scaleType == REPEAT
 */
public class FrameMeta implements Transformation, Serializable {
    public static final int FIT_XY = 0;
    public static final int REPEAT = 1;

    public String url; // 图片的URL
    public int width; // url参数 w
    public int height; // url参数 h
    public float density; // url参数 d
    /**
     * Indexes 0 to 7 hold left, top, right, bottom, leftTop, rightTop, rightBottom and leftBottom,
     * in the same order as the URL keys; the constructor leaves all eight null.
     */
    public Rect[] rects;
    public int scaleType = FIT_XY;
    public Bitmap frameBmp;
    public int canvasWidth;//画布尺寸
    public int canvasHeight;

    public FrameMeta() {
        rects = new Rect[8];
        // The default of 4.0 is the same fallback used when the URL has no d parameter.
        density = 4.0f;
        scaleType = FIT_XY;
    }

    /**
     * 变换的缓存key, 由scaleType决定
     */
    @Override
    public String key() {
        // The key depends only on scaleType, so every FIT_XY meta yields "0" and every REPEAT meta
        // yields "1".
        String key;
        switch (scaleType) {
            case 0:
                key = "0";
                break;
            case 1:
                key = "1";
                break;
            default:
                key = "" + scaleType;

        }
        return key;
    }

    /**
     * @return left边框
     */
    public Rect left() {
        return rects[0];
    }

    /**
     * @return top边框
     */
    public Rect top() {
        return rects[1];
    }

    /**
     * @return right边框
     */
    public Rect right() {
        return rects[2];
    }

    /**
     * @return bottom边框
     */
    public Rect bottom() {
        return rects[3];
    }

    /**
     * @return 左上角的边框坐标
     */
    public Rect leftTop() {
        return rects[4];
    }

    /**
     * @return 右上角的边框坐标
     */
    public Rect rightTop() {
        return rects[5];
    }

    /**
     * @return 右下角的边框坐标
     */
    public Rect rightBottom() {
        return rects[6];
    }

    /**
     * @return 左下角的边框坐标
     */
    public Rect leftBottom() {
        return rects[7];
    }

    /**
     * 释放边框图片资源
     */
    public void recycle() {

        if (this.frameBmp != null) {
            this.frameBmp.recycle();
            this.frameBmp = null;
        }

    }

    public int scaleWidth() {

        BaseApplication application = BaseApplication.getInstance();
        float factor = application.getResources().getDisplayMetrics().density;
        // Scales the URL width from the d density to the screen density and rounds up; for
        // example, screen density 3, d 4 and w 200 give ceil(0.75 * 200) = 150.
        return (int) Math.ceil(factor / density * width);

    }

    /**
     * after scale
     */
    public int scaleHeight() {

        BaseApplication application = BaseApplication.getInstance();
        float factor = application.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(factor / density * height);
    }

    /**
     * Returns null for a null or empty url; otherwise it returns a meta carrying the canvas size
     * even when parsing fails.
     */
    public static FrameMeta getFrameMetaByUrl(String url, int canvasWidth, int canvasHeight) {
        FrameMeta metaData = null;

        if (!TextUtils.isEmpty(url)) {
            metaData = new FrameMeta();
            metaData.url = url;
            metaData.canvasWidth = canvasWidth;
            metaData.canvasHeight = canvasHeight;
            try {
                // Requires a query after at least one character; without one, the meta keeps
                // FIT_XY, zero width and height, and null rects.
                if (url.indexOf("?") > 0) {

                    metaData.url = url.substring(0, url.indexOf("?"));

                    Uri uri = Uri.parse(url);
                    metaData.width = Integer.valueOf(uri.getQueryParameter("w"));
                    metaData.height = Integer.valueOf(uri.getQueryParameter("h"));

                    String[] rectKeys = {"l", "t", "r", "b", "lt", "rt", "rb", "lb"};

                    metaData.density = (TextUtils.isEmpty(uri.getQueryParameter("d")) ? 4.0f : Float.valueOf(uri.getQueryParameter("d")));

                    // Ratio of screen density to URL density, applied to every rectangle through
                    // the matrix.
                    float factor = BaseApplication.getInstance().getResources().getDisplayMetrics().density / metaData.density;

                    Matrix mat = new Matrix();
                    mat.setScale(factor, factor);

                    for (int i = 0; i < rectKeys.length; i++) {

                        String rectKey = rectKeys[i];
                        String value = uri.getQueryParameter(rectKey);

                        // Each value has the form x_y_w_h and is turned into edges; with factor
                        // 0.75, "0_10_20_30" becomes RectF(0,10,20,40), maps to (0,7.5,15,30), and
                        // ends as Rect(0,7,15,30), because left and top are truncated while right
                        // and bottom are rounded up.
                        String[] paramItems = value.split("_");
                        float left = Integer.valueOf(paramItems[0]);
                        float top = Integer.valueOf(paramItems[1]);
                        float right = Integer.valueOf(paramItems[0]) + Integer.valueOf(paramItems[2]);
                        float bottom = Integer.valueOf(paramItems[1]) + Integer.valueOf(paramItems[3]);

                        RectF oriRect = new RectF(left, top, right, bottom);

                        mat.mapRect(oriRect);

                        metaData.rects[i] = new Rect((int) oriRect.left, (int) oriRect.top, (int) Math.ceil(oriRect.right), (int) Math.ceil(oriRect.bottom));

                    }

                    // Reached only after all eight rectangles parse, so only a fully parsed URL
                    // switches to REPEAT.
                    metaData.scaleType = REPEAT;

                }
            } catch (Exception e) {
                // A missing parameter (null value) or a bad number lands here; the meta is still
                // returned, with the stripped url and FIT_XY unless parsing had already finished.
                Log.e("Collage",e.getMessage(),e);
            }
        }

        return metaData;
    }

    public void draw(Canvas canvas, int widthToDraw, int heightToDraw) {
        // Stretches frameBmp over (0,0,widthToDraw,heightToDraw); nothing is drawn when no bitmap
        // is set or it has been recycled.
        if(null != frameBmp && frameBmp.isRecycled() == false){
            canvas.drawBitmap(frameBmp, null, new Rect(0, 0, widthToDraw, heightToDraw), null);
        }
    }

    /**
     * REPEAT模式下, 将边框图片按四个角和四条边平铺到画布尺寸
     *
     * @param data 边框图片
     * @return 经过处理的图片
     */
    @Override
    public Bitmap transform(Bitmap data) {

        // In FIT_XY mode the input bitmap is returned unchanged.
        Bitmap returnImage = data;

        if (scaleType == FrameMeta.REPEAT) {

            int imageWidth = data.getWidth();
            int imageHeight = data.getHeight();

            // Clamps each rectangle inside the bitmap so that createBitmap gets valid regions;
            // left and top go to the last pixel at most, and right and bottom to the size. The
            // rects are changed in place, so later calls see the clamped values.
            for (Rect rect : rects) {

                rect.left = (rect.left >= imageWidth ? imageWidth - 1 : rect.left);
                rect.right = (rect.right > imageWidth ? imageWidth : rect.right);
                rect.top = (rect.top >= imageHeight ? imageHeight - 1 : rect.top);
                rect.bottom = (rect.bottom > imageHeight ? imageHeight : rect.bottom);

            }

            // The four edge strips are copied into their own bitmaps so they can serve as shader
            // tiles.
            Bitmap leftPiece = Bitmap.createBitmap(data, left().left, left().top, (left().width()), (left().height()));
            Bitmap topPiece = Bitmap.createBitmap(data, top().left, top().top, (top().width()), (top().height()));
            Bitmap rightPiece = Bitmap.createBitmap(data, right().left, right().top, (right().width()), (right().height()));
            Bitmap bottomPiece = Bitmap.createBitmap(data, bottom().left, bottom().top, (bottom().width()), (bottom().height()));

            int virtualWidth = canvasWidth;
            int virtualHeight = canvasHeight;

            // Length of the top and left runs between the corners, which will be filled with
            // tiles.
            int edgeSpanX = (virtualWidth - rightTop().width() - leftTop().width());
            int edgeSpanY = (virtualHeight - leftTop().height() - leftBottom().height());

            // The canvas is resized so that each run holds a whole number of tiles; with width
            // 1000, top corners 40 wide each and a 60-wide tile, the span is 920 and the remainder
            // 20, so the width becomes 1040 and the span 960 (16 tiles).
            int remainderX = (edgeSpanX % topPiece.getWidth());
            int remainderY = (edgeSpanY % leftPiece.getHeight());

            virtualWidth = virtualWidth - remainderX + topPiece.getWidth();
            virtualHeight = virtualHeight - remainderY + leftPiece.getHeight();
            // Writes the adjusted size back so callers can read the final frame size; a second
            // call starts from these values.
            canvasWidth = virtualWidth;
            canvasHeight = virtualHeight;

            final Bitmap canvasBmp = Bitmap.createBitmap(virtualWidth, virtualHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(canvasBmp);
            Paint paint = new Paint();

            // Corners are copied at their source size from data into the matching canvas corners.
            if(leftTop() != null){
                //左上
                canvas.drawBitmap(data,leftTop(),new Rect(0,0, leftTop().width(), leftTop().height()),null);
            }

            if(rightTop() != null){
                //右上
                canvas.drawBitmap(data,rightTop(),new Rect(virtualWidth - rightTop().width(),0, virtualWidth, rightTop().height()),null);
            }

            if(rightBottom() != null){
                //右下
                canvas.drawBitmap(data,rightBottom(),new Rect(virtualWidth - rightBottom().width(), virtualHeight - rightBottom().height(), virtualWidth, virtualHeight),null);
            }

            if(leftBottom() != null){
                //左下
                canvas.drawBitmap(data,leftBottom(),new Rect(0,virtualHeight - leftBottom().height(), leftBottom().width(), virtualHeight),null);
            }


            //左边部分
            if(null != leftPiece){

                // Translating before drawing anchors the shader tiles at the inner edge of the
                // corner, so each strip's pattern starts fresh there; restore undoes the shift for
                // the next edge.
                canvas.save();
                canvas.translate(0,leftTop().height());
                Shader shader = new BitmapShader(leftPiece, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(shader);
                Rect drawRect = new Rect(0,0,leftPiece.getWidth(),virtualHeight - leftTop().height() - leftBottom().height());
                canvas.drawRect(drawRect,paint);
                canvas.restore();
            }

            //上边部分
            if(null != topPiece){
                canvas.save();
                canvas.translate(leftTop().width(),0);
                Shader shader = new BitmapShader(topPiece, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(shader);
                Rect drawRect = new Rect(0,0,virtualWidth - leftTop().width() - rightTop().width(),topPiece.getHeight());
                canvas.drawRect(drawRect,paint);
                canvas.restore();
            }

            //右边部分
            if(null != rightPiece){
                canvas.save();
                canvas.translate(virtualWidth - rightPiece.getWidth(),rightTop().height());
                Shader shader = new BitmapShader(rightPiece, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(shader);
                Rect drawRect = new Rect(0,0,rightPiece.getWidth(),virtualHeight - rightTop().height() - rightBottom().height());
                canvas.drawRect(drawRect,paint);
                canvas.restore();
            }

            //底部
            if (null != bottomPiece) {
                canvas.save();
                canvas.translate(leftBottom().width(), virtualHeight - bottomPiece.getHeight());
                Shader shader = new BitmapShader(bottomPiece, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(shader);
                Rect drawRect = new Rect(0, 0, virtualWidth - leftBottom().width() - rightBottom().width(), bottomPiece.getHeight());
                canvas.drawRect(drawRect, paint);
                canvas.restore();
            }


            // The strips are no longer needed once their pixels have been drawn onto canvasBmp.
            leftPiece.recycle();
            topPiece.recycle();
            rightPiece.recycle();
            bottomPiece.recycle();

            // Assigns the result and recycles the input, because Picasso expects a transformation
            // that returns a new bitmap to recycle the source.
            if(data != (returnImage = canvasBmp)){
                data.recycle();
            }

        }

        return returnImage;
    }

    /**
     * Stores the bitmap used by draw and released by recycle.
     */
    public void setBitmap(Bitmap frameBmp) {
        this.frameBmp = frameBmp;
    }
}

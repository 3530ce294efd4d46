/*
 * Stores a "prefix|url" pair in the EXIF user comment of an image file and reads either part back,
 * and it estimates a dominant color from a bitmap. The readers take only content or file Uris,
 * resolve them to a File through FileUtil, and split the comment at its first "|". dominantColor
 * shrinks the bitmap to at most maxPixels pixels. It then builds two edge-weighted histograms: one
 * picks the most common high nibbles of the three channels, and the other picks the low nibbles
 * among the pixels that have them.
 */
package com.jaltezo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.jaltezo.AppConfig;
import com.jaltezo.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Static helper to extract information from EXIF data and to save information
 * to EXIF structures.
 */
public class ExifHelper {

    /**
     * Upper bound on the pixel count of the downscaled copy used by dominantColor.
     */
    public static final int maxPixels = 8192;

    public static String readCommentPrefix(final Uri uri) {
        String result = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme.startsWith("content") || scheme.startsWith("file")) {
                Context context = BaseApplication.getInstance();
                File file = FileUtil.resolveFile(context.getContentResolver(), uri);
                if (file != null) {
                    try {
                        ExifInterface exif = new ExifInterface(
                            file.getAbsolutePath());
                        String comment = exif
                            .getAttribute(ExifInterface.TAG_USER_COMMENT);
                        if (AppConfig.DEBUG) {
                            Log.d(AppConfig.LOG_TAG, comment + "=====================");
                        }
                        if (comment != null && comment.indexOf("|") >= 0) {
                            String prefix = comment.substring(0, comment.indexOf("|"));
                            if (prefix.length() > 0) {
                                result = prefix;
                            }
                        }
                    } catch (IOException e) {
                        if (AppConfig.DEBUG) {
                            Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return result;
    }

    public static void writeComment(File file, String prefix, String url) {
        if (file != null && (prefix != null || url != null)) {
            try {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                // A null part becomes empty, so prefix "a" with a null url stores "a|", and the
                // readers then find no url.
                exif.setAttribute(ExifInterface.TAG_USER_COMMENT, (prefix == null ? "" : prefix) + "|" + (url == null ? "" : url));
                exif.saveAttributes();
            } catch (IOException e) {
                if (AppConfig.DEBUG) {
                    Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
                }
            }
        }
    }

    // Uris with another scheme are returned unchanged.
    public static Uri readCommentUri(Uri uri) {
        Uri result = uri;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme.startsWith("content") || scheme.startsWith("file")) {
                // From here a content or file Uri maps to null unless its comment holds an http
                // url after the first "|".
                result = null;
                ContentResolver resolver = BaseApplication.getInstance()
                    .getContentResolver();
                File file = FileUtil.resolveFile(resolver, uri);
                if (file != null) {
                    try {
                        ExifInterface exif = new ExifInterface(
                            file.getAbsolutePath());
                        String comment = exif
                            .getAttribute(ExifInterface.TAG_USER_COMMENT);
                        if (comment != null && comment.indexOf("|") >= 0) {
                            String url = comment.substring(comment.indexOf("|") + 1);
                            if (url.toLowerCase().startsWith("http")) {
                                result = Uri.parse(url);
                            }
                        }
                    } catch (IOException e) {
                        if (AppConfig.DEBUG) {
                            Log.e(AppConfig.LOG_TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Finds the most frequent color, first by the high nibble of each channel and
     * then by the low nibbles among those pixels. Pixels near the edges weigh more.
     */
    public static int dominantColor(Bitmap bitmap, float scaleX, float scaleY) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int pixels = width * height;

        int scaleFactor = 1;
        // The loop finds the smallest integer factor with pixels / (f * f) <= 8192; for 1000x1000
        // (1,000,000 pixels), f = 11 gives 8264 and f = 12 gives 6944, so the copy is about 83x83.
        while (pixels / (scaleFactor * scaleFactor) > maxPixels) {
            scaleFactor++;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f / scaleFactor, 1.0f / scaleFactor);

        // The filtered copy is owned here and recycled before returning; the source bitmap is left
        // alone. For an immutable source and an identity matrix the platform returns the source
        // itself, which is then not recycled.
        Bitmap smallBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
            matrix, true);
        final int sw = smallBitmap.getWidth();
        final int sh = smallBitmap.getHeight();

        // The weight of the edge bands is doubled along an axis whose scale is below 1.
        int wx = scaleX < 1.00f ? 200 : 100;
        int wy = scaleY < 1.00f ? 200 : 100;

        int[] colors = new int[4096];
        Arrays.fill(colors, 0);
        for (int y = 0; y < sh; y++) {
            int wfy = 0;
            // The top and bottom tenths of the rows get a weight that falls linearly from wy at
            // the edge; with sh = 100 and wy = 100, row 0 gets 100, row 5 gets 50, row 9 gets 10
            // and row 99 gets 90, and middle rows get 0.
            if (y < sh / 10) {
                wfy = wy * (sh - y * 10) / sh;
            } else if (y > sh * 9 / 10) {
                wfy = wy * (10 * y - sh * 9) / sh;
            }
            for (int x = 0; x < sw; x++) {
                int wfx = 0;
                if (x < sw / 10) {
                    wfx = wx * (sw - x * 10) / sw;
                } else if (x > sw * 9 / 10) {
                    wfx = wx * (10 * x - sw * 9) / sw;
                }
                int color = smallBitmap.getPixel(x, y);
                // The high nibbles of red, green and blue go into bits 8-11, 4-7 and 0-3 of a
                // 12-bit index from 0 to 4095; for example, pixel 0xFF3A7C10 lands in bucket
                // 0x371.
                int r = (color >> 12) & 0x00F00;
                int g = (color >> 8) & 0x000F0;
                int b = (color >> 4) & 0x0000F;
                // Every pixel adds a base of 10 plus its row and column edge weights, so a corner
                // pixel can count up to 10 + wx + wy.
                colors[(r | g | b)] += wfx + wfy + 10;
            }
        }
        int dr = 0;
        // Ties go to the lowest index, because only a strictly larger count replaces the current
        // best.
        for (int i = 1; i < colors.length; i++) {
            if (colors[dr] < colors[i]) {
                dr = i;
            }
        }
        Arrays.fill(colors, 0);
        for (int y = 0; y < sh; y++) {
            int wfy = 0;
            if (y < sh / 10) {
                wfy = wy * (sh - y * 10) / sh;
            } else if (y > sh * 9 / 10) {
                wfy = wy * (10 * y - sh * 9) / sh;
            }
            for (int x = 0; x < sw; x++) {
                int wfx = 0;
                if (x < sw / 10) {
                    wfx = wx * (sw - x * 10) / sw;
                } else if (x > sw * 9 / 10) {
                    wfx = wx * (10 * x - sw * 9) / sw;
                }
                int color = smallBitmap.getPixel(x, y);
                int r = (color >> 12) & 0x00F00;
                int g = (color >> 8) & 0x000F0;
                int b = (color >> 4) & 0x0000F;
                // Only pixels in the winning bucket count in this pass, indexed by their low
                // nibbles; 0xFF3A7C10 gives low-nibble bucket 0xAC0.
                if ((r | g | b) == dr) {
                    r = (color >> 8) & 0x00F00;
                    g = (color >> 4) & 0x000F0;
                    b = (color) & 0x0000F;
                    colors[(r | g | b)] += wfx + wfy + 10;
                }
            }
        }
        if (smallBitmap != bitmap) {
            smallBitmap.recycle();
        }

        int dc = 0;
        for (int i = 1; i < colors.length; i++) {
            if (colors[dc] < colors[i]) {
                dc = i;
            }
        }

        // The nibbles of dr become the high nibble of each channel and the nibbles of dc the low
        // nibble, so dr 0x371 with dc 0xAC0 returns 0x003A7C10; the alpha byte is always 0.
        int ret = 0;
        int r = (dr >> 8) & 0x00F;
        int g = (dr >> 4) & 0x00F;
        int b = (dr) & 0x00F;
        ret |= (r << 20) | (g << 12) | (b << 4);
        r = (dc >> 8) & 0x00F;
        g = (dc >> 4) & 0x00F;
        b = (dc >> 0) & 0x00F;
        ret |= (r << 16) | (g << 8) | (b << 0);
        return ret;
    }
}

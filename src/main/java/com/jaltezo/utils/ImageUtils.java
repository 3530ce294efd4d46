package com.jaltezo.utils;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.jaltezo.AppConfig;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.config.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    static final String TAG = "ImageUtils";

    /**
     * Size of the image at a file path, a file:// or a content:// uri, as Picasso shows it: when
     * Picasso would turn it by 90 or 270 degrees, width and height are swapped. An unreadable image
     * gives -1 x -1.
     */
    public static IntSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Preset so the size reads -1 x -1 when the stream cannot be opened or decoding fails.
        options.outWidth = -1;
        options.outHeight = -1;
        int rotation = 0;
        boolean content = path.startsWith("content://");
        Uri uri = Uri.parse(path);
        // Picasso reads a file path from the uri, so both see the same file.
        String filePath = path.startsWith("file://") ? uri.getPath() : path;
        InputStream stream = null;
        try {
            stream = content ? BaseApplication.getInstance().getContentResolver().openInputStream(uri)
                    : new FileInputStream(filePath);
            // Only the bounds are read; no pixels are allocated.
            BitmapFactory.decodeStream(stream, null, options);
            if (!content) {
                rotation = getExifRotation(filePath);
            } else if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                rotation = getMediaStoreRotation(uri);
            }
        } catch (IOException e) {
            // An EXIF read error after a good decode gives the unrotated size.
            if (AppConfig.DEBUG) {
                Log.e(TAG, e.getMessage(), e);
            }
        } finally {
            CloseUtils.closeQuietly(stream);
        }
        // E.g. a 4000x3000 photo turned 90 degrees is reported as 3000x4000.
        if (rotation == 90 || rotation == 270) {
            return new IntSize(options.outHeight, options.outWidth);
        }
        return new IntSize(options.outWidth, options.outHeight);
    }

    /**
     * Picasso turns a file by its EXIF orientation.
     */
    private static int getExifRotation(String filePath) throws IOException {
        int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // 180 degrees keeps width and height; every other tag gives 0.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Picasso turns a media store image by its orientation column.
     */
    private static int getMediaStoreRotation(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The column holds degrees, e.g. 0, 90, 180 or 270.
                return cursor.getInt(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A failed or empty query counts as unrotated.
        return 0;
    }

    /**
     * Writes the bitmap at full quality; returns false if it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100; PNG ignores the quality value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            if (AppConfig.DEBUG) {
                Log.e(TAG, e.getMessage(), e);
            }
            return false;
        } finally {
            // Closed whether or not compress succeeded.
            CloseUtils.closeQuietly(out);
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        return saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG);
    }
}

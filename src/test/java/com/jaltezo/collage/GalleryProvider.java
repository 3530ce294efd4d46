/*
 * Answers content queries with one row per JPEG or PNG file found under the static folder,
 * searching sub-folders too, so image-listing code can run against plain files. A caller sets
 * folder first. query then walks it through collect, which sorts each directory's entries and
 * descends into sub-folders as it meets them, and it fills each requested column through value.
 * Rows get ids 1, 2, 3 in walk order. Inserts, updates, deletes and type lookups change nothing
 * and return null or 0.
 */
package com.jaltezo.collage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part: Robolectric has no photo gallery, so this MediaStore stand-in lists the image
 * files of one folder (and of its sub-folders, one bucket each) as the external images table.
 */
public class GalleryProvider extends ContentProvider {

    /**
     * Read on every query. If it is null or not a listable directory, listFiles yields null and
     * the cursor comes back empty rather than failing.
     */
    static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, only the id and file path columns are returned.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> files = new ArrayList<>();
        collect(folder, files);
        // Ids are positions in the sorted walk, so a file keeps its id between queries only while
        // the folder's contents stay the same.
        long id = 1;
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(columns[i], file, id);
            }
            cursor.addRow(row);
            id++;
        }
        return cursor;
    }

    private static Object value(String column, File file, long id) {
        switch (column) {
            case MediaStore.Images.Media._ID: return id;
            case MediaStore.Images.Media.DATA: return file.getAbsolutePath();
            // The bucket id is the parent path's String hash widened to long, so all files in one
            // folder share it and each sub-folder forms its own bucket.
            case MediaStore.Images.Media.BUCKET_ID: return (long) file.getParentFile().getAbsolutePath().hashCode();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return file.getParentFile().getName();
            // File times are in milliseconds, while this MediaStore column holds seconds, hence
            // the division.
            case MediaStore.Images.Media.DATE_MODIFIED: return file.lastModified() / 1000;
            case MediaStore.Images.Media.DISPLAY_NAME: return file.getName();
            // Only a lowercase .png ending gives image/png; anything else that was collected, .PNG
            // included, is reported as JPEG.
            case MediaStore.Images.Media.MIME_TYPE: return file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
            default: return null;
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // File ordering compares paths, so row order, and with it the ids, does not depend on the
        // file system's listing order.
        Arrays.sort(children);
        for (File child : children) {
            // Extensions are matched case-insensitively, so photo.JPG is listed too.
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

package com.jaltezo.common.photopick;

/**
 * Holds one image's data. It also serves as a folder entry, where count is the bucket's photo
 * total and path is its cover image.
 */
public class PhotoItem {
    public String path;
    public long bucketId;
    public long imageId;
    public String bucketName;
    public int count;
    public long dateModified;

    public boolean selected = false;
}

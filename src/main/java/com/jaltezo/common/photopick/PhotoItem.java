package com.jaltezo.common.photopick;

public class PhotoItem {
    public String path;
    public long bucketId;
    public long imageId;
    /**
     * Used only for folder entries: photos in the bucket.
     */
    public String bucketName;
    public int count;
    public long dateModified;

    /**
     * Toggled by PhotoGridAdapter; the grid's default is unselected.
     */
    public boolean selected = false;
}

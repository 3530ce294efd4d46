/*
 * Orders PhotoItem objects by ascending bucketId, so photos from the same bucket end up next to
 * each other. buildFolderEntries relies on that order when it groups photos into folder entries.
 */
package com.jaltezo.common.photopick;

import java.util.Comparator;

class BucketIdComparator implements Comparator {
    final PhotoPickActivity activity;

    BucketIdComparator(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    public int compareBucketId(PhotoItem first, PhotoItem second) {
        return Long.valueOf(first.bucketId).compareTo(second.bucketId);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareBucketId((PhotoItem) first, (PhotoItem) second);
    }
}

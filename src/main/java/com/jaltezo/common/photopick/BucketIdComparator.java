package com.jaltezo.common.photopick;

import java.util.Comparator;

/**
 * Orders PhotoItems by ascending bucketId so buildFolderEntries sees each bucket as one run.
 */
class BucketIdComparator implements Comparator {
    final PhotoPickActivity activity;

    BucketIdComparator(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    public int compareBucketId(PhotoItem par1, PhotoItem par2) {
        return Long.valueOf(par1.bucketId).compareTo(par2.bucketId);
    }

    @Override
    public int compare(Object par1, Object par2) {
        return this.compareBucketId((PhotoItem) par1, (PhotoItem) par2);
    }
}

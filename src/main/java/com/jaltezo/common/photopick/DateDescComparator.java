package com.jaltezo.common.photopick;

import java.util.Comparator;

/**
 * Comparator for PhotoItems' file modified date, newest first.
 */
class DateDescComparator implements Comparator {
    final PhotoPickActivity activity;

    DateDescComparator(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    public int compareDateDesc(PhotoItem par1, PhotoItem par2) {
        return Long.valueOf(par2.dateModified).compareTo(par1.dateModified);
    }

    @Override
    public int compare(Object par1, Object par2) {
        return this.compareDateDesc((PhotoItem) par1, (PhotoItem) par2);
    }
}

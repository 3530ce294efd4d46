/*
 * Sorts PhotoItem objects by dateModified with the operands swapped, so larger timestamps sort
 * first. buildFolderEntries applies it last to put allPhotos back in date order.
 */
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

    public int compareDateDesc(PhotoItem first, PhotoItem second) {
        // With first at 200 and second at 100, 100 compared with 200 is negative, so the 200 item
        // is placed first.
        return Long.valueOf(second.dateModified).compareTo(first.dateModified);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareDateDesc((PhotoItem) first, (PhotoItem) second);
    }
}

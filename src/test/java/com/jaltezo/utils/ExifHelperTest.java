/*
 * Passes a 40x30 bitmap built from a pixel array, which Android makes immutable, to
 * ExifHelper.dominantColor. The colour it returns is not checked; the bitmap must not be recycled
 * afterwards, and its pixels must still read back unchanged.
 */
package com.jaltezo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExifHelperTest {

    @Test
    public void dominantColorLeavesASmallImmutableSourceUsable() {
        int[] pixels = new int[40 * 30];
        Arrays.fill(pixels, 0xFF2040F0);
        Bitmap bitmap = Bitmap.createBitmap(pixels, 40, 30, Bitmap.Config.ARGB_8888);

        ExifHelper.dominantColor(bitmap, 1f, 1f);
        assertFalse(bitmap.isRecycled());
        assertEquals(0xFF2040F0, bitmap.getPixel(5, 5));
    }
}

package com.rennetia.stackblur;

import android.graphics.Bitmap;

/**
 * A blur process: returns a blurred copy of the bitmap.
 */
interface BlurProcess {
    /**
     * Implementations here return a new bitmap and leave the original unchanged.
     */
    Bitmap blur(Bitmap original, float radius);
}

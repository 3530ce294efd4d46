package com.rennetia.stackblur;

import android.graphics.Bitmap;

/**
 * A blur process: returns a blurred copy of the bitmap.
 */
interface a_2 {
    Bitmap a(Bitmap original, float radius);
}

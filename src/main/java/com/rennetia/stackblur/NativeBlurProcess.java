package com.rennetia.stackblur;

import android.graphics.Bitmap;

/**
 * The blur process for the native library. No native blur library ships with the app, so it
 * hands on to the Java stack blur.
 */
class NativeBlurProcess implements BlurProcess {
    @Override
    public Bitmap blur(Bitmap original, float radius) {
        // Gives the same result as JavaBlurProcess for the same inputs.
        return new JavaBlurProcess().blur(original, radius);
    }
}

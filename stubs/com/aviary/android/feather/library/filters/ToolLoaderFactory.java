// Stand-in for the Aviary editor SDK's ToolLoaderFactory: only the tool names that AviaryLauncher passes.
package com.aviary.android.feather.library.filters;

public class ToolLoaderFactory {

    public enum Tools {
        ENHANCE, EFFECTS, VIGNETTE, REDEYE, WHITEN, BLEMISH, CROP, ORIENTATION, FOCUS, BLUR,
        SHARPNESS, LIGHTING, COLOR, DRAW, SPLASH
    }
}

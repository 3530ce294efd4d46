package com.syvilor;

import android.graphics.Picture;

/**
 * A whole SVG as an image.
 */
public class SvgPicture {
    private final SvgRenderer renderer;

    SvgPicture(SvgRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Records the SVG scaled to width x height.
     */
    public Picture renderToPicture(int width, int height) {
        Picture picture = new Picture();
        // Drawing goes to the recording canvas; endRecording must come before the picture can be
        // drawn.
        renderer.draw(picture.beginRecording(width, height), width, height);
        picture.endRecording();
        return picture;
    }
}

package com.syvilor;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * One layer of an SVG (the whole SVG when the layer is null). Sizes are in SVG units.
 */
public class SvgDrawable {
    private final SvgRenderer renderer;
    private final String layer;

    SvgDrawable(SvgRenderer renderer, String layer) {
        this.renderer = renderer;
        this.layer = layer;
    }

    /**
     * Draws the layer with the SVG size scaled to width x height.
     */
    public void draw(Canvas canvas, int width, int height) {
        // A null layer draws every visible element.
        renderer.draw(canvas, width, height, layer);
    }

    /**
     * The bounds of the layer's shapes, or the whole SVG when the layer has none.
     */
    public RectF getBounds() {
        RectF bounds = renderer.getBounds(layer, false);
        // A layer with no visible shapes takes the full SVG size, from 0,0 to width,height.
        return bounds != null ? bounds : renderer.getSize();
    }

    /**
     * The photo area: the bounds of the hidden group bounds_<layer>; null when there is none.
     */
    public RectF getContentBounds() {
        // hidden is true because the bounds_ groups carry display none.
        return layer == null ? null : renderer.getBounds("bounds_" + layer, true);
    }

    /**
     * The outline of the layer's shapes for hit tests; null when the layer has none.
     */
    public Path getPath() {
        return renderer.getPath(layer, false);
    }

    public boolean hasContent() {
        // Only visible shapes count.
        return getPath() != null;
    }
}

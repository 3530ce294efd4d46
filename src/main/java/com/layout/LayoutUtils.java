package com.layout;

import java.util.Set;

/**
 * The collage's view of a layout SVG. It hands on to com.syvilor.LayoutUtils, so keys, sizes and
 * drawing are the same as for the SVG shapes.
 */
public class LayoutUtils {
    /**
     * Copied when this class is initialised, which first initialises the source class; the spacing
     * set by then is kept for good.
     */
    public static final float DEFAULT_MARGIN = com.syvilor.LayoutUtils.DEFAULT_MARGIN;

    /**
     * The cell keys in document order, the same order in which photos are assigned to them.
     */
    public static Set<String> getShapeKeys(String svg) {
        return com.syvilor.LayoutUtils.parseLayers(svg);
    }

    /**
     * Returns {width, height}.
     */
    public static int[] getLayoutSize(String svg) {
        return com.syvilor.LayoutUtils.getSvgSize(svg);
    }

    /**
     * margin is the border width in layout units; borders in the search colour are drawn in the
     * replace colour. Throws IllegalArgumentException when the SVG cannot be read.
     */
    public static CollageLayout createLayout(String svg, int margin, int search, int replace, boolean antiAlias) {
        // The renderer is built first, so an unreadable SVG throws here before getShapeKeys could
        // return null.
        return new CollageLayout(com.syvilor.LayoutUtils.createRenderer(svg, margin, search, replace, antiAlias),
                getShapeKeys(svg));
    }
}

package com.layout;

/**
 * Layout settings. The application sets spacing at start-up, before any layout is read.
 */
public class LayoutConfig {
    /**
     * The default gap between collage cells, in pixels; the application sets it to 5dp.
     */
    public static int spacing = 10;
}

package com.layout;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.syvilor.SvgRenderer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A layout parsed into cells keyed by layer id. The cell rects are in layout units and are live:
 * callers move their edges in place and write the result back with toLayoutData.
 */
public class CollageLayout {
    private final SvgRenderer renderer;
    private final List<String> keys;
    private List<RectF> rects = new ArrayList<>();
    private boolean resizable = true;

    /**
     * keys and rects share indexes. A key whose layer is not one plain rect gets a null rect, and
     * that makes the whole layout not resizable.
     */
    CollageLayout(SvgRenderer renderer, Set<String> keys) {
        this.renderer = renderer;
        this.keys = new ArrayList<>(keys);
        for (String key : this.keys) {
            RectF rect = renderer.getRect(key);
            // resizable stays true only while every rect found is non-null.
            resizable &= rect != null;
            rects.add(rect);
        }
    }

    /**
     * Draws the cell borders only; the cells themselves stay transparent.
     */
    public void draw(Canvas canvas, int width, int height) {
        renderer.draw(canvas, width, height);
    }

    /**
     * True when every cell is one plain rectangle, so its edges can be dragged.
     */
    public boolean isResizable() {
        return resizable;
    }

    public List<String> getKeys() {
        return keys;
    }

    public RectF getRect(String key) {
        // An unknown key gives index -1 and so an IndexOutOfBoundsException.
        return rects.get(keys.indexOf(key));
    }

    public List<RectF> getRects() {
        return rects;
    }

    /**
     * The list takes the place of the current rects, in key order.
     */
    public void setRects(List<RectF> rects) {
        // The list must match keys in size and order, since every lookup pairs the two by index.
        this.rects = rects;
    }

    /**
     * The key of the given rect object, matched by identity.
     */
    public String getKey(RectF rect) {
        for (int i = 0; i < rects.size(); i++) {
            // Matched by identity, so two cells with equal coordinates are still told apart.
            if (rects.get(i) == rect) {
                return keys.get(i);
            }
        }
        return null;
    }

    /**
     * The keys of all cells whose side (1 left, 2 right, 3 top, 4 bottom) lies on coord, within
     * one unit.
     */
    public List<String> getKeysOnEdge(int edge, int coord) {
        List<String> result = new LinkedList<>();
        for (int i = 0; i < rects.size(); i++) {
            RectF rect = rects.get(i);
            // Any edge value other than 1, 2 or 3 is read as bottom.
            float side = edge == 1 ? rect.left : edge == 2 ? rect.right : edge == 3 ? rect.top : rect.bottom;
            // For example, coord 100 matches sides from 99 to 101.
            if (Math.abs(side - coord) <= 1) {
                result.add(keys.get(i));
            }
        }
        return result;
    }

    /**
     * The current rects as a layout SVG of width x height with corner radii rx, ry.
     */
    public String toLayoutData(int width, int height, int rx, int ry) {
        return SvgRenderer.createRectSvg(rects, keys, width, height, rx, ry);
    }

    public static String buildShapeSvg(RectF rect, String key, int width, int height, int rx, int ry) {
        return SvgRenderer.createRectSvg(rect, key, width, height, rx, ry);
    }
}

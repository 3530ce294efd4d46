package com.syvilor;

import android.util.Xml;

import com.layout.LayoutConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.util.Iterator;
import java.util.Set;

/**
 * Reads SVG text (never a file path): its size, its layers and its drawing.
 */
public class LayoutUtils {
    /**
     * Units per inch, used to turn pt, pc, cm, mm and in sizes into SVG units.
     */
    static final float DEFAULT_SIZE = 96.0f;
    /**
     * The default border width in pixels. It is read once, on first use, which comes after the
     * application has set LayoutConfig.spacing.
     */
    public static final float DEFAULT_MARGIN = LayoutConfig.spacing;
    /**
     * The size taken when the SVG gives no usable width and height.
     */
    private static final int FALLBACK_SIZE = 128;

    /**
     * A fresh parser over the string on every call, so the same text can be read once for its
     * size, again for its layers and again for drawing.
     */
    static XmlPullParser newParser(String svg) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(svg));
        return parser;
    }

    static String getAttribute(String name, XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            // Exact name match with no namespace handling; the first match wins, and the result is
            // null when the attribute is absent.
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    static String escape(String value) {
        // "&" is replaced first, so the entities made by the later replacements are not escaped a
        // second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * {width, height} of the svg element, rounded up. A missing, percent or unreadable size gives
     * FALLBACK_SIZE x FALLBACK_SIZE.
     */
    public static int[] getSvgSize(String svg) {
        try {
            SvgSizeReader reader = new SvgSizeReader(newParser(svg));
            reader.parse();
            // Both sizes must be positive; for example, width 300 with no height falls back to 128
            // x 128.
            if (reader.width > 0 && reader.height > 0) {
                return new int[]{reader.width, reader.height};
            }
        } catch (Exception e) {
        }
        return new int[]{FALLBACK_SIZE, FALLBACK_SIZE};
    }

    /**
     * The ids of the g elements in document order, without the hidden bounds_* helper groups;
     * null when the text is not XML.
     */
    public static Set<String> parseLayers(String svg) {
        try {
            GroupIdCollector collector = new GroupIdCollector(newParser(svg));
            collector.parse();
            // The helper groups are removed through the iterator, so the set is not changed behind
            // the loop's back.
            for (Iterator<String> it = collector.ids.iterator(); it.hasNext(); ) {
                if (it.next().startsWith("bounds_")) {
                    it.remove();
                }
            }
            return collector.ids;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as parseLayers.
     */
    public static Set<String> getLayerIds(String svg) {
        return parseLayers(svg);
    }

    /**
     * The whole SVG as an image, fills and strokes; null when it cannot be read.
     */
    public static SvgPicture parseSvg(String svg) {
        try {
            // DEFAULT_MARGIN is the width that "%" stands for; search and replace are both 0, so
            // no colour changes, and fills are drawn.
            return new SvgPicture(new SvgRenderer(svg, DEFAULT_MARGIN, 0, 0, true, true));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static SvgDrawable parseSvg(String svg, String layer, float scale, boolean antiAlias) {
        // No colour swap, so the layer is drawn whole, fills included.
        return parseSvg(svg, layer, scale, 0, 0, antiAlias);
    }

    /**
     * One layer of the SVG (all of it when layer is null). scale is the width that
     * "stroke-width:%" stands for. Without a colour swap the layer is drawn whole, so it can
     * serve as a mask; with a swap (search to replace, compared on RGB) it is a highlight and
     * only its outline is drawn. Null when the SVG cannot be read.
     */
    public static SvgDrawable parseSvg(String svg, String layer, float scale, int search, int replace, boolean antiAlias) {
        try {
            // Alpha is ignored, so colours equal in RGB mean no swap.
            boolean swap = (search & 0xFFFFFF) != (replace & 0xFFFFFF);
            // Fills are drawn only when there is no swap.
            return new SvgDrawable(new SvgRenderer(svg, scale, search, replace, !swap, antiAlias), layer);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The strokes of the whole SVG (the borders), leaving every fill transparent so that the
     * photos under it show. Throws IllegalArgumentException when the SVG cannot be read.
     */
    public static SvgRenderer createRenderer(String svg, float scale, int search, int replace, boolean antiAlias) {
        // fills false: only strokes are drawn.
        return new SvgRenderer(svg, scale, search, replace, false, antiAlias);
    }
}

/*
 * Reads presentation values for the current element, looking first in its style attribute, parsed
 * into a StyleMap, and then in the plain attribute of the same name. The typed getters turn that
 * string into a float, stroke width or color and return null when it is absent or cannot be
 * parsed, so callers can tell an unset value from a set one.
 */
package com.syvilor;

import org.xmlpull.v1.XmlPullParser;

class StyleAttributes {
    XmlPullParser parser;
    StyleMap styleMap = null;

    StyleAttributes(XmlPullParser parser) {
        this.parser = parser;
        // The style attribute is split once here; with no style attribute, styleMap stays null and
        // every lookup goes to the plain attribute.
        String styleString = LayoutUtils.getAttribute("style", parser);
        if (styleString != null) {
            this.styleMap = new StyleMap(styleString);
        }
    }

    /**
     * Expands a three-digit #rgb value by doubling each hex digit: 0xABC becomes 0xAABBCC. No
     * alpha bits are set.
     */
    private int expandShortHex(int colorValue) {
        return (colorValue & 0xF00) << 8 | (colorValue & 0xF00) << 12 | (colorValue & 0xF0) << 4 | (colorValue & 0xF0) << 8 | (colorValue & 0xF) << 4 | (colorValue & 0xF);
    }

    public Float getStrokeWidth(float relativeTo) {
        Float strokeWidth = null;
        String attrStrokeWidth = getAttribute("stroke-width");
        if (attrStrokeWidth != null) {
            try {
                // Only a value beginning with % yields relativeTo; any other text must parse as a
                // plain number, so "50%" or "2px" gives null.
                if (attrStrokeWidth.startsWith("%")) {
                    strokeWidth = relativeTo;
                } else {
                    strokeWidth = Float.parseFloat(attrStrokeWidth);
                }
            } catch (NumberFormatException e) {
            }
        }
        return strokeWidth;
    }

    public Float getFloatOr(String name, float value) {
        Float theVal = getFloat(name);
        return theVal == null ? Float.valueOf(value) : theVal;
    }

    public String getAttribute(String name) {
        String attribute;
        if (this.styleMap != null) {
            attribute = this.styleMap.getStyle(name);
        } else {
            attribute = null;
        }
        // A value in style takes precedence over an attribute with the same name.
        return attribute == null ? LayoutUtils.getAttribute(name, this.parser) : attribute;
    }

    public String getString(String name) {
        return getAttribute(name);
    }

    public Integer getColor(String name) {
        Integer theVal = null;
        String attrColor = getAttribute(name);
        if (attrColor != null) {
            // Only #rgb and #rrggbb are decoded here; names and other forms go to ColorParser.
            if (!attrColor.startsWith("#") || (attrColor.length() != 4 && attrColor.length() != 7)) {
                theVal = ColorParser.parse(attrColor);
            } else {
                try {
                    // The result holds only the 24 colour bits, so #ffffff gives 0xFFFFFF; a bad
                    // hex digit falls through and returns null rather than trying ColorParser.
                    int rgb = Integer.parseInt(attrColor.substring(1), 16);
                    if (attrColor.length() == 4) {
                        rgb = expandShortHex(rgb);
                    }
                    return rgb;
                } catch (NumberFormatException ex) {
                }
            }
        }
        return theVal;
    }

    public Float getFloat(String name) {
        Float val = null;
        String attrVal = getAttribute(name);
        if (attrVal != null) {
            try {
                // A unit suffix such as px makes the parse fail, and the value is then reported as
                // null.
                val = Float.parseFloat(attrVal);
            } catch (NumberFormatException ex1) {
            }
        }
        return val;
    }
}

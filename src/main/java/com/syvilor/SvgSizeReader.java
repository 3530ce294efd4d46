/*
 * Scans a pull parser to the end of the document and sets width and height from the attributes of
 * each svg start tag, rounded up to whole numbers; a later svg tag overwrites an earlier one, and
 * both stay 0 if there is none. Lengths in px or with no unit are used as they are, while pt, pc,
 * cm, mm and in are converted with LayoutUtils.DEFAULT_SIZE taken as the size of one inch.
 */
package com.syvilor;

import org.xmlpull.v1.XmlPullParser;

class SvgSizeReader {
    int width = 0;
    int height = 0;
    private XmlPullParser parser;

    SvgSizeReader(XmlPullParser parser) {
        this.parser = parser;
    }

    private Float readLength(String attrName, XmlPullParser parser) {
        return readLengthOr(attrName, parser, null);
    }

    /**
     * The scale is always LayoutUtils.DEFAULT_SIZE; the default is returned only when the
     * attribute is missing.
     */
    private Float readLengthOr(String attrName, XmlPullParser parser, Float defaultValue) {
        Float ret = readLengthScaled(attrName, parser, LayoutUtils.DEFAULT_SIZE);
        return ret != null ? ret : defaultValue;
    }

    private Float readLengthScaled(String attrName, XmlPullParser parser, float scale) {
        String attrVal = findAttribute(attrName, parser);
        if (attrVal == null) {
            return null;
        }
        if (attrVal.endsWith("px")) {
            return Float.parseFloat(attrVal.substring(0, attrVal.length() - 2));
        }
        if (attrVal.endsWith("pt")) {
            // With a scale of 96, for example, 12pt gives 12 * 96 / 72 = 16.
            return (Float.parseFloat(attrVal.substring(0, attrVal.length() - 2)) * scale) / 72.0f;
        }
        if (attrVal.endsWith("pc")) {
            return (Float.parseFloat(attrVal.substring(0, attrVal.length() - 2)) * scale) / 6.0f;
        }
        if (attrVal.endsWith("cm")) {
            return (Float.parseFloat(attrVal.substring(0, attrVal.length() - 2)) * scale) / 2.54f;
        }
        if (attrVal.endsWith("mm")) {
            return (Float.parseFloat(attrVal.substring(0, attrVal.length() - 2)) * scale) / 25.4f;
        }
        if (attrVal.endsWith("in")) {
            return Float.parseFloat(attrVal.substring(0, attrVal.length() - 2)) * scale;
        }
        // Anything else, such as a percentage or em value, must parse as a plain number, or
        // NumberFormatException propagates out of parse.
        return Float.valueOf(attrVal);
    }

    /**
     * Returns the value of the first attribute whose name is exactly equal, case included.
     */
    private static String findAttribute(String name, XmlPullParser parser) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    public void parse() throws Exception {
        int eventType = this.parser.getEventType();
        do {
            if (eventType != XmlPullParser.START_DOCUMENT && eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        onStartTag();
                        break;
                    case XmlPullParser.END_TAG:
                        onEndTag();
                        break;
                }
            }
            eventType = this.parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
    }

    public void onStartTag() {
        String tagName = this.parser.getName();
        if (tagName.equals("svg")) {
            // A width of 100.2 becomes 101. If the attribute is missing, readLength returns null
            // and unboxing it throws NullPointerException, which ends parse.
            this.width = (int) Math.ceil(readLength("width", this.parser).floatValue());
            this.height = (int) Math.ceil(readLength("height", this.parser).floatValue());
        }
    }

    public void onEndTag() {
    }
}

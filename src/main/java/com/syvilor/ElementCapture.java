/*
 * Walks an XML pull parser once and records, for every element that has an id attribute, its
 * markup rewritten as text, keyed by id in definitions. An id-bearing start tag pushes a
 * CapturedElement, and each start and end tag met while one is open is written into the top
 * element's buffer, with depth counting its unclosed tags. When depth returns to zero the text is
 * stored, the element is popped, and its text is appended to the enclosing capture. Only tags and
 * attributes are recorded; text content between tags is not.
 */
package com.syvilor;

import java.util.HashMap;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

class ElementCapture {
    private XmlPullParser parser;
    HashMap<String, String> definitions = new HashMap<>();
    /**
     * Stack of captures still open; the top one receives the tags being read.
     */
    Stack<CapturedElement> openElements = new Stack<>();

    ElementCapture(XmlPullParser parser) {
        this.parser = parser;
    }

    /**
     * Writes the name and each attribute as name='value' with the value escaped, so an element
     * gives text like <rect id='a'>; no self-closing form is written, because the matching end tag
     * is appended when it arrives.
     */
    private void appendStartTag(StringBuilder content, String namespace, String name, String name2, XmlPullParser parser) {
        content.append("<");
        content.append(name);
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            content.append(" ");
            content.append(parser.getAttributeName(i));
            content.append("='");
            content.append(LayoutUtils.escape(parser.getAttributeValue(i)));
            content.append("'");
        }
        content.append(">");
    }

    public void parse() throws Exception {
        int eventType = this.parser.getEventType();
        do {
            // The loop starts at the parser's current event, so a parser already past the start of
            // the document is read from that point on.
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
        String name = this.parser.getName();
        String id = LayoutUtils.getAttribute("id", this.parser);
        // A new capture is pushed before its own start tag is written, so that tag lands in its
        // own buffer and depth becomes 1.
        if (id != null) {
            CapturedElement element = new CapturedElement(this, id);
            this.openElements.push(element);
        }
        // Tags outside any id-bearing element are not recorded anywhere.
        if (this.openElements.size() > 0) {
            CapturedElement topElement = this.openElements.lastElement();
            topElement.depth++;
            appendStartTag(topElement.content, this.parser.getNamespace(), name, this.parser.getName(), this.parser);
        }
    }

    public void onEndTag() {
        String tagName = this.parser.getName();
        if (this.openElements.size() > 0) {
            CapturedElement topElement = this.openElements.lastElement();
            topElement.content.append("</");
            topElement.content.append(tagName);
            topElement.content.append(">");
            // For <g id='a'><path/></g> depth goes 1, 2, back to 1 at the path end tag, and
            // reaches 0 only at </g>, which closes the capture.
            topElement.depth--;
            if (topElement.depth == 0) {
                String capturedContent = topElement.content.toString();
                // A repeated id replaces the text stored for the earlier element.
                this.definitions.put(topElement.id, capturedContent);
                this.openElements.pop();
                if (this.openElements.size() > 0) {
                    // Nested tags were written only into the inner buffer, so appending the
                    // finished text here keeps the outer definition complete.
                    this.openElements.lastElement().content.append(capturedContent);
                }
            }
        }
    }
}

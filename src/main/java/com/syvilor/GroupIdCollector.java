/*
 * Scans a pull parser from its current event to the end of the document and collects the id of
 * every g element, matching the tag name without regard to case. End tags need no handling, so
 * onEndTag does nothing.
 */
package com.syvilor;

import java.util.LinkedHashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

class GroupIdCollector {
    private XmlPullParser parser;
    /**
     * LinkedHashSet keeps ids in first-seen order and ignores a repeated id.
     */
    Set<String> ids = new LinkedHashSet<>();

    GroupIdCollector(XmlPullParser parser) {
        this.parser = parser;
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
        String name = this.parser.getName();
        String id = LayoutUtils.getAttribute("id", this.parser);
        // Elements that are not g, or that have no id, are skipped.
        if (id != null && "g".equalsIgnoreCase(name)) {
            this.ids.add(id);
        }
    }

    public void onEndTag() {
    }
}

package com.syvilor;

import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Collects the ids of every g element in the document. The tag name is matched ignoring case, and
 * the set drops duplicate ids.
 */
class GroupIdCollector {
    private XmlPullParser parser;
    Set<String> ids = new java.util.LinkedHashSet();

    GroupIdCollector(XmlPullParser parser) {
        this.parser = parser;
    }

    public void parse() throws Exception {
        int eventType;
        int eventType2 = this.parser.getEventType();
        do {
            if (eventType2 != 0 && eventType2 != 1) {
                switch (eventType2) {
                    case 2:
                        onStartTag();
                        break;
                    case 3:
                        onEndTag();
                        break;
                }
            }
            eventType = this.parser.next();
            eventType2 = eventType;
        } while (eventType != 1);
    }

    public void onStartTag() {
        String name = this.parser.getName();
        String id = LayoutUtils.getAttribute("id", this.parser);
        if (id != null && "g".equalsIgnoreCase(name)) {
            this.ids.add(id);
        }
    }

    /**
     * Closing tags carry nothing this collector needs.
     */
    public void onEndTag() {
    }
}

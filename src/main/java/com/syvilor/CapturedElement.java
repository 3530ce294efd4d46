/*
 * Holds one element being captured by ElementCapture: its id, the markup text gathered so far, and
 * a depth count of its tags that are still open.
 */
package com.syvilor;

class CapturedElement {
    int depth;
    final ElementCapture owner;
    String id;
    StringBuilder content;

    public CapturedElement(ElementCapture owner, String id) {
        this.owner = owner;
        this.id = id;
        this.depth = 0;
        this.content = new StringBuilder();
    }
}

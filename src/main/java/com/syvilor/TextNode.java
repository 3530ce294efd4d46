/*
 * Holds one text element for SvgRenderer: the constructor reads the position and paints from the
 * start tag, appendText collects character data while the node is open, and draw paints the stroke
 * outline first and then the fill over it. For alignment-baseline middle or top, every appendText
 * measures all of the text so far and moves the y origin, so the text's vertical middle or top
 * sits near the given y instead of its baseline.
 */
package com.syvilor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.xmlpull.v1.XmlPullParser;

class TextNode {
    private static final int ALIGN_TOP = 2;
    private static final int ALIGN_MIDDLE = 1;
    final SvgRenderer renderer;
    private Paint paint;
    private Paint outlinePaint;
    /**
     * 0 draws on the given y with no adjustment; ALIGN_MIDDLE and ALIGN_TOP select the shift made
     * in appendText.
     */
    private int baselineMode;
    private float originX;
    private float originY;
    /**
     * The shift already added to originY, kept so that the next measurement can replace it instead
     * of adding to it.
     */
    private int baselineOffset;
    private String text;
    private boolean open;

    public TextNode(SvgRenderer renderer, XmlPullParser parser) {
        this.renderer = renderer;
        this.paint = null;
        this.outlinePaint = null;
        this.baselineMode = 0;
        this.originX = SvgRenderer.readFloat(renderer, "x", parser, 0.0f);
        this.originY = SvgRenderer.readFloat(renderer, "y", parser, 0.0f);
        this.text = null;
        this.open = true;
        StyleAttributes style = new StyleAttributes(parser);
        // Each paint is copied from the renderer's shared paint, so changes made for this node do
        // not reach other elements.
        if (SvgRenderer.hasStroke(renderer, style, renderer.groupStates)) {
            this.outlinePaint = new Paint(renderer.strokePaint);
            SvgRenderer.applyPaint(renderer, parser, this.outlinePaint);
        }
        if (SvgRenderer.hasFill(renderer, style)) {
            this.paint = new Paint(renderer.fillPaint);
            SvgRenderer.applyPaint(renderer, parser, this.paint);
        }
        String baseline = LayoutUtils.getAttribute("alignment-baseline", parser);
        if ("middle".equals(baseline)) {
            this.baselineMode = ALIGN_MIDDLE;
        } else if ("top".equals(baseline)) {
            this.baselineMode = ALIGN_TOP;
        }
    }

    /**
     * The outline is drawn first so the fill lies on top of it; a node without either paint draws
     * nothing.
     */
    public void draw(Canvas canvas) {
        if (this.outlinePaint != null) {
            canvas.drawText(this.text, this.originX, this.originY, this.outlinePaint);
        }
        if (this.paint != null) {
            canvas.drawText(this.text, this.originX, this.originY, this.paint);
        }
    }

    public void appendText(char[] ch, int start, int length) {
        if (isOpen()) {
            if (this.text == null) {
                this.text = new String(ch, start, length);
            } else {
                this.text += new String(ch, start, length);
            }
            if (this.baselineMode > 0) {
                // The fill paint is preferred for measuring; if the node has neither paint,
                // metricPaint is null and getTextBounds throws.
                Paint metricPaint = this.paint == null ? this.outlinePaint : this.paint;
                Rect r = new Rect();
                metricPaint.getTextBounds(this.text, 0, this.text.length(), r);
                // This offset is measured on all the text so far and replaces the one added by the
                // previous call. With bounds from -20 to 0, middle adds 10 and top adds 20.
                int offset = this.baselineMode == ALIGN_MIDDLE ? -r.centerY() : r.height();
                this.originY += offset - this.baselineOffset;
                this.baselineOffset = offset;
            }
        }
    }

    public boolean isOpen() {
        return this.open;
    }

    /**
     * After close, appendText ignores any further characters.
     */
    public void close() {
        this.open = false;
    }
}

/*
 * Parses SVG text once into a flat list of drawable elements, then draws them or measures their
 * outlines as many times as needed. While parsing, a stack of group states carries visibility,
 * opacity, stroke width and transform down the tree, and each element records the ids of its
 * enclosing groups. fillPaint and strokePaint are shared scratch paints: hasFill and hasStroke set
 * them up, and onStartTag copies them into each element, so every element keeps its own paint.
 * draw, getPath, getBounds and getRect select elements by group id, which is how one layer is
 * drawn, hit-tested or read as a rectangle.
 */
package com.syvilor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses SVG text once into a list of elements (shapes and texts, in document order, each with
 * its groups, transform and paints) and draws them scaled to any size. It reads rect, circle,
 * ellipse, line, polyline, polygon, path and text inside g groups (id, display, opacity,
 * transform); style properties win over attributes.
 */
public class SvgRenderer {
    /**
     * Matches signed decimals with an optional exponent. A sign starts a new number, so "10-5"
     * yields 10 and -5, and ".5.5" yields .5 and .5.
     */
    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    /**
     * Each match is one command letter plus the text up to the next command letter. E and e are
     * not command letters, so exponents stay inside the arguments.
     */
    private static final Pattern COMMAND = Pattern.compile("([MmLlHhVvCcSsQqTtAaZz])([^MmLlHhVvCcSsQqTtAaZz]*)");

    /**
     * One drawable element. groups holds the ids of the enclosing g elements.
     */
    private static class Element {
        List<String> groups = new ArrayList<>();
        /**
         * May be null; draw and getPath then use the element's coordinates unchanged.
         */
        Matrix matrix;
        /**
         * False when display is none on the element or on any enclosing group, and for anything
         * inside defs. Hidden elements are still kept, so getPath can include them when hidden is
         * true.
         */
        boolean visible;
        /**
         * True only for the rect tag; getRect uses it to decide whether a layer can be resized as
         * a plain rectangle.
         */
        boolean rect;
        /**
         * Null for text elements, so getPath and getBounds skip them.
         */
        Path path;
        Paint fill;
        Paint stroke;
        /**
         * Set only once the text element has received characters; an empty text element is never
         * added.
         */
        TextNode text;
    }

    /**
     * Set up by hasFill and hasStroke for the element being read, then copied into it.
     */
    Paint fillPaint = new Paint();
    Paint strokePaint = new Paint();
    /**
     * The open groups, root first: the inherited visibility, opacity, stroke width and transform.
     */
    Stack<GroupState> groupStates = new Stack<>();
    /**
     * Elements in document order; draw walks them in this order, so later elements paint over
     * earlier ones.
     */
    private final List<Element> elements = new ArrayList<>();
    private final int width;
    private final int height;
    private final float scale;
    private final int search;
    private final int replace;
    /**
     * False for renderers made by createRenderer, so no element gets a fill paint and the photos
     * under the borders stay visible.
     */
    private final boolean fills;
    /**
     * textElement and textNode are non-null only between a text start tag and its end tag.
     */
    private Element textElement;
    private TextNode textNode;

    /**
     * scale is the width that "stroke-width:%" stands for; colours equal to search in RGB are
     * drawn in the RGB of replace; fills false leaves every fill out.
     */
    SvgRenderer(String svg, float scale, int search, int replace, boolean fills, boolean antiAlias) {
        // The size comes from a separate parse of the same text and is always positive, because
        // getSvgSize falls back to 128, so the scale factors in draw never divide by zero.
        int[] size = LayoutUtils.getSvgSize(svg);
        this.width = size[0];
        this.height = size[1];
        this.scale = scale;
        // Only the RGB bits are kept, so alpha in the caller's ints never affects the comparison
        // in color().
        this.search = search & 0xFFFFFF;
        this.replace = replace & 0xFFFFFF;
        this.fills = fills;
        fillPaint.setAntiAlias(antiAlias);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setAntiAlias(antiAlias);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The root state is visible, fully opaque, with stroke width 1 and no name. It stays at
        // the bottom of the stack, because each pop in onEndTag matches a push for the same g or
        // defs tag.
        GroupState root = new GroupState();
        root.visible = true;
        root.opacity = 1.0f;
        root.strokeWidth = 1.0f;
        groupStates.push(root);
        try {
            XmlPullParser parser = LayoutUtils.newParser(svg);
            // Start tags open groups or add elements, end tags close them, and text events feed an
            // open text element.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    onStartTag(parser);
                } else if (event == XmlPullParser.END_TAG) {
                    onEndTag(parser.getName());
                } else if (event == XmlPullParser.TEXT && textNode != null) {
                    char[] text = parser.getText().toCharArray();
                    textElement.text = textNode;
                    textNode.appendText(text, 0, text.length);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // XML errors are rethrown as an unchecked IllegalArgumentException, which parseSvg
            // catches to return null and createRenderer passes on to its caller.
            throw new IllegalArgumentException("Cannot read the SVG", e);
        }
    }

    private void onStartTag(XmlPullParser parser) {
        String tag = parser.getName();
        StyleAttributes style = new StyleAttributes(parser);
        GroupState state = groupStates.peek();
        // display:none on this tag or on any ancestor hides it, because the visibility is ANDed
        // with the inherited value.
        boolean visible = state.visible && !"none".equals(style.getString("display"));
        if ("g".equals(tag) || "defs".equals(tag)) {
            // Whatever sits in defs is only referenced, never drawn in place.
            GroupState group = new GroupState();
            group.name = LayoutUtils.getAttribute("id", parser);
            // A defs group is hidden whatever its display value, and so is everything inside it.
            group.visible = visible && "g".equals(tag);
            // Opacity multiplies down the tree, so a group with opacity 0.5 inside another with
            // 0.5 ends at 0.25.
            group.opacity = state.opacity * style.getFloatOr("opacity", 1.0f);
            Float strokeWidth = style.getStrokeWidth(scale);
            // A group without its own stroke width inherits the enclosing group's, which at the
            // root is 1.
            group.strokeWidth = strokeWidth != null ? strokeWidth : state.strokeWidth;
            group.matrix = parseTransform(style.getString("transform"));
            groupStates.push(state.merge(group));
        } else if ("text".equals(tag)) {
            // A text start tag only opens an element; its characters arrive in later TEXT events,
            // and the end tag closes it.
            textElement = newElement(state, visible, style);
            textNode = new TextNode(this, parser);
        } else {
            // readShape returns null for tags it does not know, such as the svg root, and those
            // add nothing.
            Path path = readShape(tag, parser);
            if (path != null) {
                Element element = newElement(state, visible, style);
                element.path = path;
                element.rect = "rect".equals(tag);
                // A line is never filled, only stroked. The paint is copied because fillPaint is
                // reused for the next element.
                if (!"line".equals(tag) && hasFill(this, style)) {
                    element.fill = new Paint(fillPaint);
                }
                // strokePaint is copied for the same reason: it is shared scratch state.
                if (hasStroke(this, style, groupStates)) {
                    element.stroke = new Paint(strokePaint);
                }
                elements.add(element);
            }
        }
    }

    private void onEndTag(String tag) {
        if ("g".equals(tag) || "defs".equals(tag)) {
            groupStates.pop();
        } else if ("text".equals(tag) && textNode != null) {
            textNode.close();
            if (textElement.text != null) {
                elements.add(textElement);
            }
            // Clearing both fields makes TEXT events after this point ignored until the next text
            // start tag.
            textNode = null;
            textElement = null;
        }
    }

    private Element newElement(GroupState state, boolean visible, StyleAttributes style) {
        Element element = new Element();
        // The stack is iterated from the root outward, and the root has no name. The element ends
        // up with every enclosing group id, so a layer id matches at any nesting depth.
        for (GroupState group : groupStates) {
            if (group.name != null) {
                element.groups.add(group.name);
            }
        }
        element.visible = visible;
        // The element's own transform joins the groups' as a child group's would.
        GroupState own = new GroupState();
        own.matrix = parseTransform(style.getString("transform"));
        element.matrix = state.merge(own).matrix;
        return element;
    }

    private Path readShape(String tag, XmlPullParser parser) {
        Path path = new Path();
        if ("rect".equals(tag)) {
            float x = readFloat(this, "x", parser, 0);
            float y = readFloat(this, "y", parser, 0);
            // -1 marks a missing radius. For example, rx="5" with no ry gives 5 and 5; with
            // neither radius both become 0, which draws square corners.
            float rx = readFloat(this, "rx", parser, -1);
            float ry = readFloat(this, "ry", parser, -1);
            // One radius given stands for both.
            rx = rx < 0 ? Math.max(ry, 0) : rx;
            ry = ry < 0 ? rx : ry;
            // A missing width or height defaults to 0 and yields an empty rect.
            RectF rect = new RectF(x, y, x + readFloat(this, "width", parser, 0), y + readFloat(this, "height", parser, 0));
            path.addRoundRect(rect, rx, ry, Path.Direction.CW);
        } else if ("circle".equals(tag)) {
            path.addCircle(readFloat(this, "cx", parser, 0), readFloat(this, "cy", parser, 0),
                    readFloat(this, "r", parser, 0), Path.Direction.CW);
        } else if ("ellipse".equals(tag)) {
            float cx = readFloat(this, "cx", parser, 0);
            float cy = readFloat(this, "cy", parser, 0);
            float rx = readFloat(this, "rx", parser, 0);
            float ry = readFloat(this, "ry", parser, 0);
            path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
        } else if ("line".equals(tag)) {
            path.moveTo(readFloat(this, "x1", parser, 0), readFloat(this, "y1", parser, 0));
            path.lineTo(readFloat(this, "x2", parser, 0), readFloat(this, "y2", parser, 0));
        } else if ("polygon".equals(tag) || "polyline".equals(tag)) {
            // An odd trailing coordinate is dropped by the i + 1 check.
            float[] points = numbers(LayoutUtils.getAttribute("points", parser));
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (i == 0) {
                    path.moveTo(points[i], points[i + 1]);
                } else {
                    path.lineTo(points[i], points[i + 1]);
                }
            }
            if ("polygon".equals(tag)) {
                path.close();
            }
        } else if ("path".equals(tag)) {
            readPath(LayoutUtils.getAttribute("d", parser), path);
        } else {
            return null;
        }
        return path;
    }

    /**
     * Reads SVG path data (M L H V C S Q T A Z, absolute and relative, with repeated arguments).
     */
    private static void readPath(String data, Path path) {
        if (data == null) {
            return;
        }
        // x and y are the current point; startX and startY are where the subpath began, used by Z;
        // controlX and controlY are the last control point, which S and T mirror.
        float x = 0, y = 0, startX = 0, startY = 0, controlX = 0, controlY = 0;
        // previous starts as 'M', so an S or T at the very start finds no control point to mirror
        // and uses the current point.
        char previous = 'M';
        Matcher matcher = COMMAND.matcher(data);
        while (matcher.find()) {
            char command = matcher.group(1).charAt(0);
            char type = Character.toUpperCase(command);
            boolean relative = command != type;
            float[] v = numbers(matcher.group(2));
            // count is the number of arguments per repetition. Z takes none, so the inner loop is
            // skipped and Z is handled after it.
            int count = "MLT".indexOf(type) >= 0 ? 2 : "HV".indexOf(type) >= 0 ? 1 : "SQ".indexOf(type) >= 0 ? 4
                    : type == 'C' ? 6 : type == 'A' ? 7 : 0;
            // A final group with fewer than count numbers is ignored.
            for (int i = 0; count > 0 && i + count <= v.length; i += count) {
                // The relative origin is re-read on every repetition, so "l 10 0 10 0" moves 20
                // units in total.
                float ox = relative ? x : 0, oy = relative ? y : 0;
                // S and T mirror the previous control point, if the previous segment had one.
                boolean smooth = type == 'S' && "CS".indexOf(previous) >= 0 || type == 'T' && "QT".indexOf(previous) >= 0;
                // Example: a previous control point at (4, 0) with the current point at (5, 0)
                // mirrors to (6, 0). Without a matching previous command, the mirror is the
                // current point itself.
                float mirrorX = smooth ? 2 * x - controlX : x, mirrorY = smooth ? 2 * y - controlY : y;
                switch (type) {
                    case 'M':
                    case 'L':
                        x = ox + v[i];
                        y = oy + v[i + 1];
                        // Only the first pair after M moves the pen; any further pairs are
                        // implicit line segments.
                        if (type == 'M' && i == 0) {
                            path.moveTo(x, y);
                            startX = x;
                            startY = y;
                        } else {
                            path.lineTo(x, y);
                        }
                        break;
                    case 'H':
                        x = ox + v[i];
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        y = oy + v[i];
                        path.lineTo(x, y);
                        break;
                    case 'C':
                        controlX = ox + v[i + 2];
                        controlY = oy + v[i + 3];
                        x = ox + v[i + 4];
                        y = oy + v[i + 5];
                        path.cubicTo(ox + v[i], oy + v[i + 1], controlX, controlY, x, y);
                        break;
                    case 'S':
                        controlX = ox + v[i];
                        controlY = oy + v[i + 1];
                        x = ox + v[i + 2];
                        y = oy + v[i + 3];
                        path.cubicTo(mirrorX, mirrorY, controlX, controlY, x, y);
                        break;
                    case 'Q':
                        controlX = ox + v[i];
                        controlY = oy + v[i + 1];
                        x = ox + v[i + 2];
                        y = oy + v[i + 3];
                        path.quadTo(controlX, controlY, x, y);
                        break;
                    case 'T':
                        controlX = mirrorX;
                        controlY = mirrorY;
                        x = ox + v[i];
                        y = oy + v[i + 1];
                        path.quadTo(controlX, controlY, x, y);
                        break;
                    case 'A':
                        // Only the endpoint is offset for a relative arc; the radii, the rotation
                        // angle and the flags are taken as written.
                        arcTo(path, x, y, v[i], v[i + 1], v[i + 2], v[i + 3] != 0, v[i + 4] != 0, ox + v[i + 5], oy + v[i + 6]);
                        x = ox + v[i + 5];
                        y = oy + v[i + 6];
                        break;
                    default:
                        break;
                }
                previous = type;
            }
            // After Z, the current point returns to the start of the subpath, so a following
            // relative command is measured from there.
            if (type == 'Z') {
                path.close();
                x = startX;
                y = startY;
                previous = type;
            }
        }
    }

    /**
     * An SVG elliptical arc from (x0, y0) to (x, y), turned into centre form (SVG 1.1, F.6.5).
     */
    private static void arcTo(Path path, float x0, float y0, float rx, float ry, float angle,
                              boolean largeArc, boolean sweep, float x, float y) {
        // The signs of the radii are ignored.
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        // A zero radius degenerates to a straight line to the endpoint.
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        // Half the chord, rotated into the ellipse's own axes, gives the midpoint-relative start
        // point (x1, y1).
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
        double lambda = x1 * x1 / (rx * rx) + y1 * y1 / (ry * ry);
        // A lambda above 1 means the radii are too small to span the endpoints; scaling both by
        // its square root makes the ellipse just fit.
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1 * y1 - ry * ry * x1 * x1;
        // The sign picks between the two possible centres: it is negative when the large-arc flag
        // equals the sweep flag. Math.max keeps rounding error from producing a negative value
        // under the root.
        double k = Math.sqrt(Math.max(0, num / (rx * rx * y1 * y1 + ry * ry * x1 * x1))) * (largeArc == sweep ? -1 : 1);
        double cx1 = k * rx * y1 / ry, cy1 = -k * ry * x1 / rx;
        float cx = (float) (cos * cx1 - sin * cy1 + (x0 + x) / 2.0);
        float cy = (float) (sin * cx1 + cos * cy1 + (y0 + y) / 2.0);
        double start = Math.atan2((y1 - cy1) / ry, (x1 - cx1) / rx);
        // The extent is the angle from the start vector to the end vector, both measured on the
        // unit circle after dividing by the radii.
        double extent = Math.atan2((-y1 - cy1) / ry, (-x1 - cx1) / rx) - start;
        // The sweep flag fixes the direction, positive with sweep and negative without, so a full
        // turn is added or removed when the raw difference points the other way.
        if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        } else if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        }
        // The arc is added with the ellipse axis-aligned, so a rotated ellipse is drawn by turning
        // the path back, adding the arc and turning it again.
        Matrix rotate = new Matrix();
        // The path built so far is turned by -angle about the centre, the axis-aligned arc is
        // appended, and the whole path is then turned back, so earlier segments end up where they
        // were.
        rotate.setRotate(-angle, cx, cy);
        path.transform(rotate);
        path.arcTo(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), (float) Math.toDegrees(start), (float) Math.toDegrees(extent));
        rotate.setRotate(angle, cx, cy);
        path.transform(rotate);
    }

    private static float[] numbers(String text) {
        List<Float> list = new ArrayList<>();
        if (text != null) {
            Matcher matcher = NUMBER.matcher(text);
            while (matcher.find()) {
                list.add(Float.parseFloat(matcher.group()));
            }
        }
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * matrix, translate, scale, rotate, skewX and skewY, applied in the order written; null for
     * no transform.
     */
    private static Matrix parseTransform(String text) {
        if (text == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Each name(args) pair is one step. An unknown name or a wrong argument count leaves the
        // step as identity, so that step has no effect.
        Matcher matcher = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(text);
        while (matcher.find()) {
            float[] v = numbers(matcher.group(2));
            String name = matcher.group(1);
            Matrix step = new Matrix();
            if ("matrix".equals(name) && v.length == 6) {
                // SVG lists matrix(a, b, c, d, e, f) by columns, while setValues takes rows, hence
                // the row order a c e, b d f, 0 0 1.
                step.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
            } else if ("translate".equals(name) && v.length > 0) {
                step.setTranslate(v[0], v.length > 1 ? v[1] : 0);
            } else if ("scale".equals(name) && v.length > 0) {
                step.setScale(v[0], v.length > 1 ? v[1] : v[0]);
            } else if ("rotate".equals(name) && v.length > 0) {
                // The rotation centre is used only when three numbers are given; with one or two
                // numbers the rotation is about the origin.
                step.setRotate(v[0], v.length > 2 ? v[1] : 0, v.length > 2 ? v[2] : 0);
            } else if ("skewX".equals(name) && v.length > 0) {
                step.setSkew((float) Math.tan(Math.toRadians(v[0])), 0);
            } else if ("skewY".equals(name) && v.length > 0) {
                step.setSkew(0, (float) Math.tan(Math.toRadians(v[0])));
            }
            // preConcat makes the step written last act first on a point, as SVG requires. With
            // "translate(10) scale(2)", the point (1, 0) is scaled to (2, 0) and then moved to
            // (12, 0).
            matrix.preConcat(step);
        }
        return matrix;
    }

    /**
     * A number attribute, "px" allowed; the default when it is missing or not a number.
     */
    static float readFloat(SvgRenderer renderer, String name, XmlPullParser parser, float defaultValue) {
        return parseFloat(LayoutUtils.getAttribute(name, parser), defaultValue);
    }

    private static float parseFloat(String value, float defaultValue) {
        try {
            // "12px" reads as 12, while a unit such as "5em" fails to parse and yields the
            // default.
            return value == null ? defaultValue : Float.parseFloat(value.trim().replace("px", ""));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The colour with the swap applied and the alpha of the opacities.
     */
    private int color(int rgb, StyleAttributes style, String opacity) {
        // Colours are compared on RGB only, against the search value that the constructor has
        // already masked.
        rgb &= 0xFFFFFF;
        if (rgb == search) {
            rgb = replace;
        }
        // The three opacities multiply. For example, fill-opacity 0.5, opacity 0.8 and a group
        // opacity of 0.5 give 0.2, which becomes alpha 51.
        float alpha = style.getFloatOr(opacity, 1.0f) * style.getFloatOr("opacity", 1.0f) * groupStates.peek().opacity;
        // Clamping to 0..1 keeps an opacity above 1 or below 0 from spilling past the alpha byte.
        return Math.round(255 * Math.max(0, Math.min(1, alpha))) << 24 | rgb;
    }

    /**
     * Sets up fillPaint; false when nothing is to be filled (fill none or unknown, or a renderer
     * without fills). A missing fill is black.
     */
    static boolean hasFill(SvgRenderer renderer, StyleAttributes style) {
        // A fill that is absent counts as black (0); a fill value that getColor cannot turn into a
        // colour gives null and no fill.
        Integer color = style.getString("fill") == null ? Integer.valueOf(0) : style.getColor("fill");
        if (!renderer.fills || color == null) {
            return false;
        }
        renderer.fillPaint.setColor(renderer.color(color, style, "fill-opacity"));
        return true;
    }

    /**
     * Sets up strokePaint; false when there is no stroke. The width is the element's, else the
     * enclosing group's.
     */
    static boolean hasStroke(SvgRenderer renderer, StyleAttributes style, Stack<GroupState> groups) {
        Integer color = style.getColor("stroke");
        if (color == null) {
            return false;
        }
        Float strokeWidth = style.getStrokeWidth(renderer.scale);
        // The element's own width wins; otherwise the innermost open group's width applies.
        renderer.strokePaint.setStrokeWidth(strokeWidth != null ? strokeWidth : groups.peek().strokeWidth);
        renderer.strokePaint.setColor(renderer.color(color, style, "stroke-opacity"));
        return true;
    }

    /**
     * The text settings: font-size, font-family and text-anchor.
     */
    static void applyPaint(SvgRenderer renderer, XmlPullParser parser, Paint paint) {
        StyleAttributes style = new StyleAttributes(parser);
        // The text size defaults to 16 when font-size is missing or not a number.
        paint.setTextSize(parseFloat(style.getString("font-size"), 16.0f));
        String family = style.getString("font-family");
        if (family != null) {
            paint.setTypeface(Typeface.create(family, Typeface.NORMAL));
        }
        String anchor = style.getString("text-anchor");
        paint.setTextAlign("middle".equals(anchor) ? Paint.Align.CENTER : "end".equals(anchor) ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /**
     * Draws the whole SVG scaled to width x height.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, null);
    }

    /**
     * Draws the visible elements inside group layer (all of them when layer is null).
     */
    void draw(Canvas canvas, int width, int height, String layer) {
        canvas.save();
        // The two axes scale independently: an SVG of 200 x 100 drawn at 400 x 300 is scaled by 2
        // and by 3.
        canvas.scale((float) width / this.width, (float) height / this.height);
        for (Element element : elements) {
            // A layer matches if it is any of the element's enclosing group ids, not only the
            // nearest one.
            if (element.visible && (layer == null || element.groups.contains(layer))) {
                canvas.save();
                if (element.matrix != null) {
                    canvas.concat(element.matrix);
                }
                // Text is drawn first, then the fill, then the stroke, so borders sit on top.
                if (element.text != null) {
                    element.text.draw(canvas);
                }
                if (element.fill != null) {
                    canvas.drawPath(element.path, element.fill);
                }
                if (element.stroke != null) {
                    canvas.drawPath(element.path, element.stroke);
                }
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * The outline of the shapes inside group (all of them when group is null), in SVG units;
     * hidden shapes count only when hidden is true. Null when there is no such shape.
     */
    Path getPath(String group, boolean hidden) {
        Path result = null;
        for (Element element : elements) {
            // Text elements have no path and are always skipped.
            if (element.path != null && (hidden || element.visible) && (group == null || element.groups.contains(group))) {
                if (result == null) {
                    result = new Path();
                }
                if (element.matrix == null) {
                    result.addPath(element.path);
                } else {
                    // The matrix moves each outline into document coordinates, so the combined
                    // path and its bounds are in SVG units of the whole document.
                    result.addPath(element.path, element.matrix);
                }
            }
        }
        return result;
    }

    RectF getBounds(String group, boolean hidden) {
        Path path = getPath(group, hidden);
        if (path == null) {
            return null;
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    RectF getSize() {
        return new RectF(0, 0, width, height);
    }

    /**
     * The rectangle of a layer that is one plain (unrotated) rect, in SVG units; otherwise null.
     */
    public RectF getRect(String layer) {
        Element cell = null;
        for (Element element : elements) {
            // A second visible element in the layer means it is not a single rect, so the method
            // returns null at once.
            if (element.visible && element.groups.contains(layer)) {
                if (cell != null) {
                    return null;
                }
                cell = element;
            }
        }
        // rectStaysRect is false for rotation and skew, but translation and scale still pass;
        // getBounds then returns the rect with that transform applied.
        if (cell == null || !cell.rect || cell.matrix != null && !cell.matrix.rectStaysRect()) {
            return null;
        }
        return getBounds(layer, false);
    }

    public static String createRectSvg(RectF rect, String id, int width, int height, int rx, int ry) {
        return createRectSvg(Collections.singletonList(rect), Collections.singletonList(id), width, height, rx, ry);
    }

    /**
     * An SVG of width x height with one layer per rect: a g with the rect (corner radii rx, ry,
     * border "stroke-width:%") and a hidden bounds_ group that marks the photo area.
     */
    public static String createRectSvg(List<RectF> rects, List<String> ids, int width, int height, int rx, int ry) {
        StringBuilder svg = new StringBuilder("<svg width=\"" + width + "\" height=\"" + height
                + "\" xmlns=\"http://www.w3.org/2000/svg\">");
        for (int i = 0; i < rects.size(); i++) {
            RectF rect = rects.get(i);
            String id = LayoutUtils.escape(ids.get(i));
            // The bounds rect and the visible rect share the same box, so the photo area read
            // through bounds_<id> equals the cell.
            String box = "x=\"" + rect.left + "\" y=\"" + rect.top + "\" width=\"" + rect.width() + "\" height=\"" + rect.height() + "\"";
            // The bounds group has display none, so it is never drawn; getContentBounds finds it
            // because it asks for hidden shapes. The id is escaped so that it stays valid inside
            // the quoted attribute.
            svg.append("<g id=\"bounds_").append(id).append("\" display=\"none\"><rect ").append(box).append("/></g>")
                    .append("<g id=\"").append(id).append("\"><rect style=\"fill:#cccccc;stroke:white;stroke-width:%;\" ")
                    .append(box).append(" rx=\"").append(rx).append("\" ry=\"").append(ry).append("\"/></g>");
        }
        return svg.append("</svg>").toString();
    }
}

/*
 * Turns a one-finger drag into a combined scale and rotation of a sticker around the centre it had
 * at touch-down. ACTION_DOWN records the press point, the rotation, the starting size (text size
 * for a TextSticker, width and height otherwise) and the centre. Each later ACTION_MOVE compares
 * the finger's distance and direction from that centre with the press point's. It applies both to
 * the start values, then calls updateMatrix. Moves before any ACTION_DOWN are dropped, other
 * actions are ignored, and the method always returns false.
 */
package com.jaltezo.collage.view;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

public class StickerGestureHandler {
    private static final double PI_VALUE = 3.14159265359;

    private Sticker sticker;
    private PointF centerPoint;
    PointF downPoint;
    private float startTextSize;
    private float startWidth;
    private float startHeight;
    int startRotation;
    /**
     * Angle from the last handled move, from 0 to 360; it decides 0 or 180 when a later angle
     * comes out as NaN.
     */
    double currentAngle;

    float lastRawX = -1;
    float lastRawY = -1;

    public StickerGestureHandler(Sticker sticker) {
        this.sticker = sticker;
    }

    /**
     * The result is cut down, not rounded, to two decimals, e.g. 3.14159 becomes 3.14; it is 0
     * when either point is null.
     */
    private float distance(PointF point1, PointF point2) {
        if (point1 == null || point2 == null) {
            return 0f;
        }
        return (int) (Math.sqrt(
                (point1.x - point2.x) * (point1.x - point2.x) + (point1.y - point2.y) * (point1.y - point2.y))
                * 100) / 100.0f;
    }

    /**
     * Keeps current's distance from start and adds degrees to the direction that acos of current's
     * x offset gives, then truncates the result to integer coordinates.
     */
    private Point rotatePoint(PointF start, PointF current, float degrees) {
        float distance = distance(start, current);
        double angle = degrees * PI_VALUE / 180.0;
        int finalX = (int) (start.x + distance * Math.cos(angle + Math.acos((current.x - start.x) / distance)));
        int finalY = (int) (start.y + distance * Math.sin(angle + Math.acos((current.x - start.x) / distance)));

        return new Point(finalX, finalY);
    }

    /**
     * The centre is read once per gesture, so the pivot stays fixed while the drag resizes and
     * turns the sticker.
     */
    private void saveStartState() {
        centerPoint = sticker.getCenter();
    }

    private PointF pointFromEvent(MotionEvent event) {
        return new PointF(event.getX(), event.getY());
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downPoint = pointFromEvent(event);
            // Stored as an int, so a rotation of 45.7 starts from 45.
            startRotation = (int) sticker.getRotation();

            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                startTextSize = textSticker.textPaint.getTextSize();
            } else {
                startWidth = sticker.getWidth();
                startHeight = sticker.getHeight();
            }

            lastRawX = event.getRawX();
            lastRawY = event.getRawY();

            saveStartState();

            break;
        case MotionEvent.ACTION_MOVE:
            float currentRawX = event.getRawX();
            float currentRawY = event.getRawY();
            // ignore moves of less than 5 pixels since the last handled one
            if (lastRawX == -1
                    || !(Math.abs(currentRawX - lastRawX) < 5 && Math.abs(currentRawY - lastRawY) < 5)) {
                // After a down at raw 100,100, a move to 103,104 is skipped, while one to 106,102
                // is handled and becomes the new reference.
                lastRawX = currentRawX;
                lastRawY = currentRawY;

                PointF centerPoint = this.centerPoint;
                PointF startPoint = this.downPoint;
                PointF currentPoint = pointFromEvent(event);

                if (centerPoint == null || startPoint == null || currentPoint == null) {
                    break;
                }

                float startPointToCenterPoint = distance(centerPoint, startPoint);
                // A press on the centre has no distance or direction to scale or turn by.
                if (startPointToCenterPoint == 0) {
                    break;
                }
                float currentPointToCenterPoint = distance(centerPoint, currentPoint);
                // Scale is relative to the state at touch-down, e.g. a press 50px from centre
                // dragged to 100px doubles the size.
                float ratio = currentPointToCenterPoint / startPointToCenterPoint;
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.fitToSize(startTextSize * ratio);
                } else {
                    // Sizes are cut to whole pixels, e.g. 120x80 at ratio 1.26 gives 151x100.
                    sticker.setSize((int) (startWidth * ratio), (int) (startHeight * ratio));
                }

                // Dot product of the centre-to-press and centre-to-finger vectors over the product
                // of their lengths.
                double cos = ((startPoint.x - centerPoint.x) * (currentPoint.x - centerPoint.x) + (startPoint.y - centerPoint.y)
                        * (currentPoint.y - centerPoint.y))
                        / (startPointToCenterPoint * currentPointToCenterPoint);

                double angle = Math.acos(cos) * 180.0 / PI_VALUE;

                // NaN comes from a cosine just outside -1..1, which the two-decimal lengths can
                // cause, or from 0/0 with the finger on the centre. The last angle then decides
                // between treated as aligned (0) or opposite (180).
                if (Double.isNaN(angle)) {
                    if (currentAngle < 90 || currentAngle > 270) {
                        angle = 0;
                    } else {
                        angle = 180;
                    }
                }
                else if ((currentPoint.y - centerPoint.y) * (startPoint.x - centerPoint.x) < (startPoint.y - centerPoint.y)
                            * (currentPoint.x - centerPoint.x)) {
                    // acos has no direction, so the cross-product sign supplies it with y pointing
                    // down: press at (+1,0) from centre and finger at (0,-1) gives 90, turned into
                    // 270, while (0,+1) stays 90.
                    angle = 360 - angle;
                }
                currentAngle = angle;

                // For example, start 200 plus 270 gives 470, stored as 110 below.
                float rotation = (float) (startRotation + angle);

                sticker.setRotation(rotation % 360);
                sticker.updateMatrix();
            }
            break;
        default:
            break;
        }
        return false;
    }
}

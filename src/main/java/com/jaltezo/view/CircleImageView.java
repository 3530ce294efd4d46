package com.jaltezo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its drawable, e.g. a ColorDrawable swatch, cut to the largest circle
 * that fits inside its padding.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content box inside the padding; the circle is centred on it.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // E.g. a 100x60 content box gives radius 30, so the wider side is cut off.
        clipPath.addCircle(getPaddingLeft() + width / 2.0F, getPaddingTop() + height / 2.0F,
                Math.min(width, height) / 2.0F, Path.Direction.CW);
        // save/restore keeps the clip from applying to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

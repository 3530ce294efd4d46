/*
 * ViewPager that paints one dot per adapter page over its content after the normal draw, filling
 * the dot for the current item in a different color.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PageDotsPager extends ViewPager {

	Context context;
	Paint dotPaint;

	public PageDotsPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		dotPaint = new Paint();
	}

	private void drawDots(Canvas c) {

		c.save();
		// Translating by the scroll offset keeps the dots fixed on screen while the pages scroll
		// beneath them.
		c.translate(getScrollX(), getScrollY());

		int steps = 0;
		// Without an adapter, steps stays 0 and no dots are drawn.
		if (getAdapter() != null) {
			steps = getAdapter().getCount();
		}

		int page = getCurrentItem();
		// Example at density 2: diameter 22, radius 11, drawn radius 8; with 5 pages on a 1080 px
		// wide pager the gap is (1080 - 110) / 2 = 485, so dot i is centred at 22i + 496, 22 px
		// above the bottom.
		int dotDiameter = (int) (11 * getContext().getResources().getDisplayMetrics().density);
		int dotRadius = dotDiameter / 2;
		int dotColor = 0xffe6e6e6;
		int selectedDotColor = 0xffbdbdbd;
		int drawnRadius = (int) (dotRadius * .8f);
		int horizontalGap = (getWidth() - steps * dotDiameter) / 2;
		int verticalGap = dotDiameter;

		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);

		for (int i = 0; i < steps; i++) {
			if (page == i) {
				dotPaint.setColor(selectedDotColor);
				c.drawCircle(dotDiameter * i + horizontalGap + dotRadius,
						getHeight() - verticalGap, drawnRadius, dotPaint);
			} else {
				dotPaint.setColor(dotColor);
				c.drawCircle(dotDiameter * i + horizontalGap + dotRadius,
						getHeight() - verticalGap, drawnRadius, dotPaint);
			}
		}

		c.restore();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawDots(canvas);
	}
}

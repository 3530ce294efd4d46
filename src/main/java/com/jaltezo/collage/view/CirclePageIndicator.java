package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of the bound ViewPager, the current page's dot filled, and follows the
 * pager's page changes.
 */
public class CirclePageIndicator extends View implements PagerController {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius, 3 dp in pixels (9 px at density 3); the ring stroke is a third of it.
     */
    private final float radius;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF666666);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(0xFF999999);
    }

    @Override
    public void bindPager(ViewPager viewPager, int curPage) {
        setViewPager(viewPager);
        // setViewPager runs first because setCurrentItem uses the pager and throws when none is
        // bound.
        setCurrentItem(curPage);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Becomes the pager's page change listener; a listener set on this indicator still hears every
     * change.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view)
            return;
        // Unhooks this indicator from the previous pager so it stops receiving that pager's page
        // changes.
        if (viewPager != null)
            viewPager.setOnPageChangeListener(null);
        viewPager = view;
        // This replaces any listener already on the pager; other code should listen through
        // setOnPageChangeListener on this indicator.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void notifyDataChanged() {
        // The page count sets the measured width, so layout is redone as well as the drawing.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null)
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null)
            listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null)
            listener.onPageScrollStateChanged(state);
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null)
            return 0;
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 4 pages at radius 9 with no padding give 72 for the dots plus 27 for the three
        // gaps, 99, plus 1 for the truncated fraction, so 100.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0)
            return;
        // Dots are three radii apart, centred in the space inside the padding.
        float gap = 3 * radius;
        // The first and last centres are (count - 1) * gap apart; for 4 dots at radius 9 that is
        // 81, so in a 100 px view the first centre is at 9.5.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * gap) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * gap;
            if (i == currentPage)
                canvas.drawCircle(cx, cy, radius, fillPaint);
            else
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
        }
    }
}

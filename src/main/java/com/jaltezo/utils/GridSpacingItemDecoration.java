/*
 * Adds spacing around grid items in a RecyclerView: every item gets half the spacing on each side,
 * so two neighbours together leave a full gap. When includeEdge is set, items in the first row,
 * first column and last column get the full spacing on their outer side. Row and column come from
 * the adapter position and the span count given to the constructor.
 */
package com.jaltezo.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int fullSpacing;
    private int halfSpacing;
    private boolean includeEdge;
    private Paint paint;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;

        // Rounds half the spacing to the nearest int, halves going up, and doubles it, e.g.
        // spacing 5 gives half 3 and full 6, spacing 4 gives 2 and 4.
        this.halfSpacing = (int) ((float) spacing / 2 + 0.5);
        this.fullSpacing = halfSpacing * 2;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(spacing);
    }

    /**
     * Gives the span count of a grid or staggered-grid layout manager, or -1 for any other;
     * getItemOffsets uses the constructor's value instead.
     */
    protected int getSpanCount(View view, RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childCount = parent.getChildCount();
        int position = parent.getChildAdapterPosition(view);
        // Column within the row, e.g. position 7 with 3 spans is column 1.
        int column = position % spanCount;
        // Views without an adapter position (-1), or a span count below 1, keep the offsets set by
        // the superclass.
        if(spanCount < 1 || position == -1) return;

        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;

        if (includeEdge) {
            if (isFirstRow(position, spanCount)) {
                outRect.top = fullSpacing;
            }
            if (isFirstColumn(column, spanCount)) {
                outRect.left = fullSpacing;
            }
            if (isLastColumn(column, spanCount)) {
                outRect.right = fullSpacing;
            }
            if (isLastRow(position, childCount, spanCount)) {
                outRect.bottom = fullSpacing;
            }
        }
    }

    protected boolean isFirstColumn(int column, int spanCount) {
        return column == 0;
    }

    /**
     * Returns false for every position, so bottom offsets stay at half spacing.
     */
    protected boolean isLastRow(int position, int childCount, int spanCount) {
        return false;
    }

    protected boolean isLastColumn(int column, int spanCount) {
        return column == spanCount - 1;
    }

    protected boolean isFirstRow(int position, int spanCount) {
        return position < spanCount;
    }
}

/*
 * Scroll listener that calls onLoadMore when the list nears its end, for either a linear or a grid
 * layout manager. It remembers the item count at the last load. It stays in the loading state
 * until the adapter's count grows past that count, so each approach to the end triggers one load.
 */
package com.jaltezo.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;

/**
 * Endless RecyclerView
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll only records the initial count as the baseline and does not
     * load.
     */
    private boolean loading = true;
    private int visibleThreshold = 1;

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public EndlessRecyclerOnScrollListener(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    // Scroll callback of the list
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Counts attached child views, so partly visible items are included.
        visibleItemCount = recyclerView.getChildCount();

        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (gridLayoutManager != null) {
            totalItemCount = gridLayoutManager.getItemCount();
            firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        }

        // A list that shrank, for example after a refresh cleared it, resets the baseline so
        // growth is detected again.
        if (previousTotal > totalItemCount) {
            previousTotal = 0;
        }
        // If it's still loading, we check to see if the dataset count has changed, if so we conclude it has finished loading and update the
        // previous total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items, 5 visible children, first visible position 14 gives 20 - 5 = 15 <= 14
        // + 1, so onLoadMore fires. loading then stays true until the count exceeds 20.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            onLoadMore();
            loading = true;
        }
    }

    public abstract void onLoadMore();

}

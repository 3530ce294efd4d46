// Stands in for the support library's android.support.v7.widget.LinearLayoutManager: items in one line, horizontal or vertical (reverse layout is not supported).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    /**
     * Accepts any int; the library's setOrientation throws IllegalArgumentException for a value
     * other than HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int findFirstVisibleItemPosition() {
        return findVisibleItemPosition(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisibleItemPosition(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisibleItemPosition(false, true);
    }
}

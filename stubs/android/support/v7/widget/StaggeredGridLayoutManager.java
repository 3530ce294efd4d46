// Stands in for the support library's android.support.v7.widget.StaggeredGridLayoutManager: each item goes to the shortest lane.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
        mStaggered = true;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}

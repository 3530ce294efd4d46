// Stands in for the support library's android.support.v7.widget.RecyclerView: it creates and binds every item, recycles nothing, and scrolls by drag (no fling).
package android.support.v7.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private final State mState = new State();
    private final Rect mTempRect = new Rect();
    private final int mTouchSlop;
    private boolean mDataChanged;
    private int mContentLength;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastTouchX;
    private float mLastTouchY;
    private ValueAnimator mSmoothScroll;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(this);
        }
        mHolders.clear();
        removeAllViews();
        onDataChanged();
    }

    /**
     * Takes a manager even when another RecyclerView holds it; the library throws
     * IllegalArgumentException if the manager is already attached to a different RecyclerView.
     */
    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        super.scrollTo(0, 0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Only an optimisation hint in the library; here every change lays the items out again. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    /** Items are this view's children in adapter order, so the child index is the position. */
    public int getChildAdapterPosition(View child) {
        // A view that is not a child gives -1 here, equal to NO_POSITION; the library throws
        // IllegalArgumentException for a view that is not a direct child.
        return indexOfChild(child);
    }

    void onDataChanged() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    /** Rebinds every item, creating a holder where there is none of the item's view type. */
    private void bindItems() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            removeViewInLayout(mHolders.remove(mHolders.size() - 1).itemView);
        }
        for (int position = 0; position < count; position++) {
            int viewType = mAdapter.getItemViewType(position);
            ViewHolder holder = position < mHolders.size() ? mHolders.get(position) : null;
            if (holder == null || holder.mItemViewType != viewType) {
                if (holder != null) {
                    removeViewInLayout(holder.itemView);
                }
                holder = mAdapter.onCreateViewHolder(this, viewType);
                holder.mItemViewType = viewType;
                if (position < mHolders.size()) {
                    mHolders.set(position, holder);
                } else {
                    mHolders.add(holder);
                }
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                addViewInLayout(holder.itemView, position, lp == null ? generateDefaultLayoutParams() : lp, true);
            }
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    private boolean isVertical() {
        return mLayout.mOrientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightSpec));
            return;
        }
        if (mDataChanged) {
            mDataChanged = false;
            bindItems();
        }
        boolean vertical = isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int spans = mLayout.mSpanCount;
        int laneSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int laneSpec = MeasureSpec.makeMeasureSpec(laneSize, MeasureSpec.getMode(crossSpec));
        int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int[] lanes = new int[spans];
        int lineStart = 0;
        int contentLength = 0;
        int crossLength = 0;
        for (int position = 0; position < mHolders.size(); position++) {
            ViewHolder holder = mHolders.get(position);
            View child = holder.itemView;
            Rect insets = holder.mDecorInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mItemDecorations) {
                mTempRect.setEmpty();
                decor.getItemOffsets(mTempRect, child, this, mState);
                insets.left += mTempRect.left;
                insets.top += mTempRect.top;
                insets.right += mTempRect.right;
                insets.bottom += mTempRect.bottom;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            Rect margins = margins(child);
            int usedWidth = insets.left + insets.right + margins.left + margins.right;
            int usedHeight = insets.top + insets.bottom + margins.top + margins.bottom;
            child.measure(getChildMeasureSpec(vertical ? laneSpec : mainSpec, usedWidth, lp.width),
                    getChildMeasureSpec(vertical ? mainSpec : laneSpec, usedHeight, lp.height));
            int mainSize = vertical ? child.getMeasuredHeight() + usedHeight : child.getMeasuredWidth() + usedWidth;
            int crossSize = vertical ? child.getMeasuredWidth() + usedWidth : child.getMeasuredHeight() + usedHeight;
            // Grid items keep to rows (lines across the scroll direction); staggered items go to the shortest lane.
            int lane = position % spans;
            if (mLayout.mStaggered) {
                for (int i = 0; i < spans; i++) {
                    if (lanes[i] < lanes[lane]) {
                        lane = i;
                    }
                }
            } else if (lane == 0) {
                lineStart = contentLength;
            }
            holder.mMainStart = mLayout.mStaggered ? lanes[lane] : lineStart;
            holder.mMainSize = mainSize;
            holder.mCrossStart = lane * laneSize;
            lanes[lane] = holder.mMainStart + mainSize;
            contentLength = Math.max(contentLength, lanes[lane]);
            crossLength = Math.max(crossLength, holder.mCrossStart + crossSize);
        }
        mContentLength = contentLength;
        int width = getPaddingLeft() + getPaddingRight() + (vertical ? crossLength : contentLength);
        int height = getPaddingTop() + getPaddingBottom() + (vertical ? contentLength : crossLength);
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    private Rect margins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            mTempRect.set(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        } else {
            mTempRect.setEmpty();
        }
        return mTempRect;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = isVertical();
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            Rect margins = margins(child);
            int left = getPaddingLeft() + (vertical ? holder.mCrossStart : holder.mMainStart) + holder.mDecorInsets.left + margins.left;
            int top = getPaddingTop() + (vertical ? holder.mMainStart : holder.mCrossStart) + holder.mDecorInsets.top + margins.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // keeps the scroll offset within the content after it shrank
        scrollBy(0, 0);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    /** Length of the view inside its padding, along the layout's orientation. */
    int viewLength() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int scrollOffset() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    /** Scrolls along the layout's orientation only, within the content, and tells the listeners. */
    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = isVertical();
        int old = scrollOffset();
        int now = Math.max(0, Math.min(mContentLength - viewLength(), old + (vertical ? y : x)));
        if (now == old) {
            return;
        }
        super.scrollTo(vertical ? 0 : now, vertical ? now : 0);
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, vertical ? 0 : now - old, vertical ? now - old : 0);
        }
    }

    /** Scrolls, animated, just far enough for the item to show whole. */
    void smoothScrollToItem(int position) {
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        ViewHolder holder = mHolders.get(position);
        int start = holder.mMainStart - scrollOffset();
        int end = start + holder.mMainSize;
        int distance = start < 0 ? start : end > viewLength() ? Math.min(start, end - viewLength()) : 0;
        if (mSmoothScroll != null) {
            mSmoothScroll.cancel();
        }
        mSmoothScroll = ValueAnimator.ofInt(0, distance);
        mSmoothScroll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int scrolled;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // scrollBy takes only the part along the layout's orientation
                scrollBy(value - scrolled, value - scrolled);
                scrolled = value;
            }
        });
        mSmoothScroll.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        setScrollState(SCROLL_STATE_SETTLING);
        mSmoothScroll.start();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackTouch(e);
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackTouch(e);
        // Consumes every event even with no layout manager; the library's onTouchEvent returns
        // false when none is set.
        return true;
    }

    private void trackTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSmoothScroll != null) {
                    // Cancelling runs the end listener, which sets the state back to idle; on a
                    // down event during settling the library instead goes straight to dragging.
                    mSmoothScroll.cancel();
                }
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (mLastTouchX - e.getX());
                int dy = (int) (mLastTouchY - e.getY());
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    if (mLayout == null || Math.abs(isVertical() ? dy : dx) < mTouchSlop) {
                        break;
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The first dragging move scrolls the full distance, slop included; the library
                // takes the touch slop off that first move.
                scrollBy(dx, dy);
                mLastTouchX -= dx;
                mLastTouchY -= dy;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used even with no layout manager; the library throws IllegalStateException in that case
        // and otherwise asks the layout manager for the params.
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public static class State {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<RecyclerView>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : mObservers) {
                recyclerView.onDataChanged();
            }
        }

        /** Rebinds every item, which covers the one that changed. */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;
        final Rect mDecorInsets = new Rect();
        int mMainStart;
        int mMainSize;
        int mCrossStart;

        public ViewHolder(View itemView) {
            // Accepts a null view; the library's ViewHolder throws IllegalArgumentException for
            // one.
            this.itemView = itemView;
        }
    }

    /** Holds what the layout needs: orientation, span count and whether lanes are staggered. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = LinearLayoutManager.VERTICAL;
        int mSpanCount = 1;
        boolean mStaggered;

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.mAdapter;
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public View findViewByPosition(int position) {
            return position < 0 || position >= mRecyclerView.getChildCount() ? null : mRecyclerView.getChildAt(position);
        }

        /**
         * Here the base class does the scroll for every manager; in the library the base method
         * only logs an error, and subclasses such as LinearLayoutManager supply the scroll.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.smoothScrollToItem(position);
        }

        /** Position of the first (or last) child shown in part (or whole), or NO_POSITION. */
        int findVisibleItemPosition(boolean first, boolean completely) {
            int viewLength = mRecyclerView.viewLength();
            int count = mRecyclerView.mHolders.size();
            for (int i = 0; i < count; i++) {
                ViewHolder holder = mRecyclerView.mHolders.get(first ? i : count - 1 - i);
                int start = holder.mMainStart - mRecyclerView.scrollOffset();
                int end = start + holder.mMainSize;
                if (completely ? start >= 0 && end <= viewLength : start < viewLength && end > 0) {
                    return first ? i : count - 1 - i;
                }
            }
            return NO_POSITION;
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}

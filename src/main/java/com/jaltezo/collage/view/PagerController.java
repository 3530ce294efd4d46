/*
 * Pager companion that listens to page changes and mirrors part of ViewPager's API, so it can be
 * bound to a pager, moved to a page and refreshed.
 */
package com.jaltezo.collage.view;

import android.support.v4.view.ViewPager;

public interface PagerController extends ViewPager.OnPageChangeListener {
    /** 绑定ViewPager并设置当前页 */
    void bindPager(ViewPager viewPager, int curPage);

    /** Port from ViewPager */
    void setCurrentItem(int item);

    /** Port from ViewPager */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /** 设置关联的ViewPager */
    void setViewPager(ViewPager view);

    /** 数据改变时通知更新 */
    void notifyDataChanged();
}

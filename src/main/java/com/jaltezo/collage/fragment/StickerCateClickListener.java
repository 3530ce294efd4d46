/*
 * Handles a category tap in the sticker screen. It reads the position from the clicked view's tag,
 * fetches that category from the category adapter, and points the material list adapter at the
 * category's URL.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.CategoryAdapter;
import com.jaltezo.collage.adapter.base.MaterialListAdapter;
import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.MaterialCate;

class StickerCateClickListener implements OnItemClickListener {
    final StickerFragment fragment;
    @SuppressWarnings("rawtypes")
    final MaterialListAdapter adapter;
    final CategoryAdapter cateAdapter;

    @SuppressWarnings("rawtypes")
    StickerCateClickListener(StickerFragment stickerFragment, MaterialListAdapter materialListAdapter, CategoryAdapter cateAdapter) {
        this.fragment = stickerFragment;
        this.adapter = materialListAdapter;
        this.cateAdapter = cateAdapter;
    }

    @Override
    public void onItemClick(View view) {
        // The tag must hold an Integer position; a missing tag makes the unboxing fail with a
        // NullPointerException.
        MaterialCate cate = cateAdapter.getItem((Integer) view.getTag());
        adapter.setUrl(cate.url);
    }
}

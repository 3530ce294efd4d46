/*
 * Handles a click on one category cell. It tags the view with its position, moves the adapter's
 * selection there, tells the adapter's item listener, and then redraws every row so that the old
 * highlight clears.
 */
package com.jaltezo.collage.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;
    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The tag is set before the callback so that the listener can read the position with
        // getTag.
        v.setTag(position);
        adapter.selectItem(position);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v);
        }
        adapter.notifyDataSetChanged();
    }
}

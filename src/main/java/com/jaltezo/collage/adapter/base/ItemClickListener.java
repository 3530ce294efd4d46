/*
 * Passes a click on a MaterialListAdapter cell to the adapter's item listener, storing the cell's
 * position as the view's tag. With no listener set, it does nothing.
 */
package com.jaltezo.collage.adapter.base;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MaterialListAdapter adapter;
    final int position;
    ItemClickListener(MaterialListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            v.setTag(position);
            adapter.itemClickListener.onItemClick(v);
        }
    }
}

/*
 * Click handler for one row: it looks up the item at the captured position and calls that item's
 * listener with the row view.
 */
package com.jaltezo.collage.adapter;

import android.view.View;

class BottomBarClickListener implements View.OnClickListener{

	final BottomBarAdapter adapter;
	final int position;
	final BottomBarViewHolder holder;
	
	BottomBarClickListener(BottomBarAdapter adapter, int position, BottomBarViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		adapter.getItem(position).listener.onClick(holder.rootView);
    }
}

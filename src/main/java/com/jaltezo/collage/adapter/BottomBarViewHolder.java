/*
 * Row holder for the bottom bar. It keeps the icon and label found by id in bottom_bar_item and
 * the row view itself, which bindItem enables, tags and makes clickable.
 */
package com.jaltezo.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.collage.R;

public class BottomBarViewHolder extends RecyclerView.ViewHolder {
			final BottomBarAdapter adapter;
			ImageView icon;
			TextView label;
			View rootView;
	
			public BottomBarViewHolder(BottomBarAdapter adapter, View itemView) {
				super(itemView);
				this.adapter = adapter;
				this.icon = (ImageView)itemView.findViewById(R.id.icon);
				this.label = (TextView)itemView.findViewById(R.id.label);
				this.rootView = itemView;
			}
		}

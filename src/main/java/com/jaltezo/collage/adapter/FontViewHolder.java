/*
 * Row holder for the font list, keeping the label found by id and the row view that bindFontItem
 * makes clickable.
 */
package com.jaltezo.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltezo.collage.R;

public class FontViewHolder extends RecyclerView.ViewHolder {
			final FontAdapter adapter;
			TextView label;
			View rootView;
	
			public FontViewHolder(FontAdapter adapter, View itemView) {
				super(itemView);
				this.adapter = adapter;
				this.label = (TextView)itemView.findViewById(R.id.label);
				this.rootView = itemView;
			}
		}

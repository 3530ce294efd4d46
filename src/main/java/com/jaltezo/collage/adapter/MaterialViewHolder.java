/*
 * Holder whose item view must itself be a SquaredImageView, kept as imageView for binding.
 */
package com.jaltezo.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltezo.view.SquaredImageView;

class MaterialViewHolder extends RecyclerView.ViewHolder {
	final MaterialAdapter adapter;
	SquaredImageView imageView;

	public MaterialViewHolder(MaterialAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			// Any other view type throws ClassCastException here.
			imageView = (SquaredImageView) itemView;
		}
	}

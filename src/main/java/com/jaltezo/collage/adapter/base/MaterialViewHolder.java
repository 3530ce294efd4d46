/*
 * Holds one material cell and its square image view, found by R.id.imageView, which
 * MaterialListAdapter fills with the thumbnail.
 */
package com.jaltezo.collage.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltezo.collage.R;
import com.jaltezo.view.SquaredImageView;

public class MaterialViewHolder extends RecyclerView.ViewHolder {
    final MaterialListAdapter adapter;
        SquaredImageView thumbnail;
        public MaterialViewHolder(MaterialListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            thumbnail = (SquaredImageView) view.findViewById(R.id.imageView);
        }
}

/*
 * Holds one category cell and its square image view, found by R.id.imageView, which
 * CategoryAdapter.onBindViewHolder fills with the icon.
 */
package com.jaltezo.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltezo.collage.R;
import com.jaltezo.view.SquaredImageView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
        SquaredImageView thumbnail;
        public CategoryViewHolder(CategoryAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            thumbnail = (SquaredImageView) view.findViewById(R.id.imageView);
        }
}

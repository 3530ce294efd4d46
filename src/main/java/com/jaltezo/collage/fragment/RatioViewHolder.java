/*
 * Holds the icon view of one ratio cell, found by id in the inflated item layout, together with
 * the adapter that created it.
 */
package com.jaltezo.collage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jaltezo.collage.R;

public class RatioViewHolder extends RecyclerView.ViewHolder {
    final RatioListAdapter adapter;
    ImageView thumbnail;

    public RatioViewHolder(RatioListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        thumbnail = (ImageView) view.findViewById(R.id.item_bottom_ratio_icon);
    }
}

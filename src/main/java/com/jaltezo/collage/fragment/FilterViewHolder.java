/*
 * Holds the views of one filter cell: the thumbnail and label, found by id in the inflated item
 * layout, and the root view that receives the click listener.
 */
package com.jaltezo.collage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.collage.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    final FilterAdapter adapter;
    ImageView thumbnail;
    TextView label;
    View root;
    public FilterViewHolder(FilterAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        thumbnail = (ImageView) v.findViewById(R.id.item_bottom_filter_thumbnail);
        label = (TextView) v.findViewById(R.id.item_bottom_filter_text);
        root = v;
    }
}

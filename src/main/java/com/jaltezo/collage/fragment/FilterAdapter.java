/*
 * Supplies the filter strip. There is one cell per entry in the FilterFactory singleton's
 * filterNames, and each cell shows the fragment's focused image rendered through that filter, with
 * the filter's name below it. Binding loads the image through the app's Picasso instance, resizes
 * and centre-crops it, and runs a FilterTransformation on it; it also installs a
 * FilterClickListener for that position. The cell count comes from filterNames, while the filter
 * comes from filterItems at the same position, so the two lists must line up.
 */
package com.jaltezo.collage.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.R;
import com.jaltezo.collage.config.FilterFactory;
import com.jaltezo.collage.config.FilterItem;
import com.jaltezo.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterAdapter extends RecyclerView.Adapter {

    final FilterFragment fragment;

    private Context context;

    public FilterAdapter(FilterFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return FilterFactory.getInstance().filterNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFilterHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFilterItem((FilterViewHolder) viewHolder, i);
    }

    public void bindFilterItem(final FilterViewHolder viewHolder, final int position) {
        // With no focused image the holder is left unbound, so a recycled holder keeps the
        // thumbnail, label and click listener from its previous position.
        if (fragment.focusImageUrl == null || TextUtils.isEmpty(fragment.focusImageUrl))
            return;
        FilterItem filterItem = FilterFactory.getInstance().filterItems.get(position);
        // If this yields null, FilterTransformation returns the loaded bitmap without filtering
        // it.
        final GPUImageFilter filter = FilterFactory.createFilter(context, filterItem);
        BaseApplication.getInstance().getPicasso()

                .load(fragment.focusImageUrl)
                .priority(Picasso.Priority.HIGH)
                .resizeDimen(R.dimen.filter_thumb_width, R.dimen.filter_thumb_height)
                .transform(new FilterTransformation(this, filter, position))
                .centerCrop()
                .into(viewHolder.thumbnail);
        viewHolder.label.setTextSize(DisplayUtils.scaleTextSize(context, 30));
        viewHolder.label.setText(getFilterName(position));
        viewHolder.root.setOnClickListener(new FilterClickListener(this, position));

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so each position has its own id.
        return position;
    }

    public FilterViewHolder createFilterHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_bottom_filter, null);
        return new FilterViewHolder(this, view);
    }


    /**
     * Any exception, such as a position outside filterNames, is caught and gives null instead of a
     * throw.
     */
    public String getFilterName(int position) {
        String name = null;
        try {
            name = FilterFactory.getInstance().filterNames.get(position);
        } catch (Exception e) {
            // no name for this position
        }
        return name;
    }


}

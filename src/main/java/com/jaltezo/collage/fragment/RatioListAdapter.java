/*
 * Lists seven fixed aspect ratios as icons and tints the one that matches the current state. The
 * icon array and the ratio array are parallel: index i in one pairs with index i in the other, and
 * the item count comes from the icon array. Binding reads the fragment's collageEditView. If an
 * SvgSticker has focus, its height-to-width ratio is compared; otherwise the collage's own ratio
 * is compared. Each cell's clicks go to a RatioClickListener for its position.
 */
package com.jaltezo.collage.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;
import com.jaltezo.utils.ThemeUtils;

class RatioListAdapter extends RecyclerView.Adapter {

    final BottomListFragment fragment;

    private int[] iconIds;
    private float[] ratios;
    private Context context;
    private int itemWidth;
    private int itemHeight;

    public RatioListAdapter(BottomListFragment fragment, Context context, int width, int height) {
        this.fragment = fragment;
        this.context = context;
        this.iconIds = new int[]{
                R.drawable.icon_crop_squate,
                R.drawable.icon_crop_2_3,
                R.drawable.icon_crop_3_2,
                R.drawable.icon_crop_3_4,
                R.drawable.icon_crop_4_3,
                R.drawable.icon_crop_9_16,
                R.drawable.icon_crop_16_9
        };
        // Each value is height over width for the icon at the same index; for example, index 1 is
        // 2f / 3 ≈ 0.667 for the 2:3 icon.
        this.ratios = new float[]{1.0f, 2f / 3, 3f / 2, 3f / 4, 4f / 3, 9f / 16, 16f / 9};
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRatioHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRatioItem((RatioViewHolder) viewHolder, i);
    }

    public void bindRatioItem(RatioViewHolder viewHolder, int position) {
        int selectedColor = ThemeUtils.getThemeAttrColor(fragment.getActivity(), R.attr.colorPrimary);
        Drawable drawable = fragment.getResources().getDrawable(iconIds[position]);
        Sticker focusSticker = fragment.collageEditView.getFocusSticker();
        if (focusSticker != null && focusSticker instanceof SvgSticker) {
            // Both sides are rounded to one decimal, so close ratios still match: a sticker ratio
            // of 0.75 rounds to 0.8, and 3f / 4 gives 7.5, which rounds to 8 and then to 0.8, so
            // the 3:4 icon is tinted.
            float ratio = Math.round(focusSticker.getHeight() / focusSticker.getWidth() * 10) / 10.0f;
            float pct = Math.round(getRatio(position) * 10) / 10.0f;
            if (ratio == pct) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                drawable.mutate().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            }
        } else {
            // This is an exact float comparison, so it matches only when the collage holds the
            // same value that was taken from the ratios array.
            if (fragment.collageEditView.getRatio() == getRatio(position)) {
                drawable.mutate().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            }
        }

        viewHolder.thumbnail.setImageDrawable(drawable);
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new RatioClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RatioViewHolder createRatioHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it, so the item gets the RecyclerView's
        // layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_bar_ratio, parent, false);
        return new RatioViewHolder(this, view);
    }


    /**
     * Boxes the stored value into a Float; a position outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Float getRatio(int position) {
        return ratios[position];
    }
}

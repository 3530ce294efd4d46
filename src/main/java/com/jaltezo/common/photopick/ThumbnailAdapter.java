package com.jaltezo.common.photopick;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltezo.R;
import com.jaltezo.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

/**
 * The multi-pick strip: one slot per photo allowed (the activity's maxCount), backed by the
 * activity's imagePaths. A picked photo goes into the slot at selectPosition; tapping a slot
 * selects it.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.SlotHolder> {
    private final Context context;
    private final PhotoPickActivity activity;
    private final int thumbnailSize;

    public ThumbnailAdapter(Context context, PhotoPickActivity activity) {
        this.context = context;
        this.activity = activity;
        thumbnailSize = DisplayUtils.dpToPx(context, 70.0F);
    }

    /**
     * Fills the selected slot, then selects the next empty slot after it (wrapping round); when
     * every slot is full the selection stays, so the next pick replaces this one.
     */
    public void addPath(String path) {
        // selectPosition must lie in 0..maxCount-1, and imagePaths must hold at least maxCount
        // entries.
        activity.imagePaths[activity.selectPosition] = path;
        // Starts at 1 so the slot just filled is skipped. E.g. with maxCount 4 and slot 2 filled,
        // slots 3, 0 and 1 are tried in turn.
        for (int i = 1; i < activity.maxCount; i++) {
            int next = (activity.selectPosition + i) % activity.maxCount;
            if (activity.imagePaths[next] == null) {
                activity.selectPosition = next;
                break;
            }
        }
        notifyDataSetChanged();
        activity.countView.setText(activity.getString(R.string.had_select_num, getSelectedCount(), activity.maxCount));
    }

    /**
     * Counts non-null slots, so an empty slot between filled ones is not counted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < activity.maxCount; i++) {
            if (activity.imagePaths[i] != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * The slots in order; an empty slot is null.
     */
    public String[] getSelectedPaths() {
        // The activity's own array, not a copy; writing into it changes the slots.
        return activity.imagePaths;
    }

    @Override
    public int getItemCount() {
        return activity.maxCount;
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(context).inflate(R.layout.item_photopick_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, final int position) {
        String path = activity.imagePaths[position];
        // A recycled holder may still be loading another slot's photo. Cancelling first stops that
        // photo from landing in an empty slot.
        Picasso.with(context).cancelRequest(holder.imageView);
        if (path == null) {
            holder.imageView.setImageDrawable(null);
        } else {
            Picasso.with(context).load(path)
                    .resize(thumbnailSize, thumbnailSize)
                    .centerCrop()
                    .into(holder.imageView);
        }
        holder.itemView.setSelected(position == activity.selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind. Slots never move and every change rebinds
                // all rows, so the captured position stays current.
                activity.selectPosition = position;
                // Full rebind, so both the old and the new slot update their selected state.
                notifyDataSetChanged();
            }
        });
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        SlotHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.drawee_view);
        }
    }
}

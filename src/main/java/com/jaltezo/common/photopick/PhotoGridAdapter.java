/*
 * Backs the photo grid with its own list of PhotoItem references and draws each one as a square
 * view loaded by Picasso, at a size derived from screen width and column count. Selection lives in
 * each item's selected flag. The selection helpers therefore act on PhotoItem objects that the
 * activity's allPhotos list also holds.
 */
package com.jaltezo.common.photopick;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.jaltezo.R;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.view.SquaredImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * setItems and clearItems change the contents of this list but never replace it, so the
     * caller's list is not aliased.
     */
    private ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
    private Context context;
    private boolean multiChoice;
    GridView gridView;

    public PhotoGridAdapter(Context context, GridView gridView) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.gridView = gridView;
    }

    public PhotoItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Flips the item's selected flag without notifying the adapter.
     */
    public void toggleSelection(View v, int position) {
        if (items.get(position).selected) {
            items.get(position).selected = false;
        } else {
            items.get(position).selected = true;
        }
    }

    /**
     * A null argument makes addAll throw after the clear. The exception is caught, the grid is
     * left empty, and the notify below still runs.
     */
    public void setItems(ArrayList<PhotoItem> items) {
        try {
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // refresh the views on screen
        notifyDataSetChanged();
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    /**
     * Returns true for an empty list, because no item fails the check.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).selected) {
                return false;
            }
        }
        return true;
    }

    public void selectAll(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = selected;
        }
        notifyDataSetChanged();
    }

    /**
     * Stops scanning at the first selected item.
     */
    public boolean hasSelection() {
        boolean hasChecked = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }

    /**
     * Returns a new list in grid order, which is empty when nothing is selected.
     */
    public ArrayList<PhotoItem> getSelectedItems() {
        ArrayList<PhotoItem> selected = new ArrayList<PhotoItem>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                selected.add(items.get(i));
            }
        }
        return selected;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setItems replaces the contents.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, and Picasso's into cancels any earlier load aimed at the same
        // view, so a reused cell does not show an old image.
        SquaredImageView squaredImageView = (SquaredImageView) convertView;
        if (squaredImageView == null) {
            squaredImageView = new SquaredImageView(context);
        }

        int numColumns = context.getResources().getInteger(R.integer.numColumns);
        // For example, a 1080 px screen with 3 columns gives 360 px thumbnails; integer division
        // drops any remainder.
        int thumbnailSize = DisplayUtils.getScreenWidth(context) / numColumns;

        // RGB_565 uses 2 bytes per pixel and has no alpha. centerCrop after resize fills the
        // square by cropping the longer side.
        Picasso.with(context).load(items.get(position).path)
                .config(Bitmap.Config.RGB_565)
                .resize(thumbnailSize, thumbnailSize)
                .centerCrop()
                .into(squaredImageView);

        return squaredImageView;
    }
}

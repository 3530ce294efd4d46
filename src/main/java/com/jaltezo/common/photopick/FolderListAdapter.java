package com.jaltezo.common.photopick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.R;
import com.jaltezo.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the folder drawer: the cover photo, the bucket name and the photo count of each entry.
 */
public class FolderListAdapter extends BaseAdapter {
    private final Context context;
    private final int coverSize;
    /**
     * Starts empty so getCount is 0 before setFolders. The list passed in is kept as is, so later
     * changes to it need notifyDataSetChanged.
     */
    private ArrayList<PhotoItem> folders = new ArrayList<PhotoItem>();

    public FolderListAdapter(Context context, PhotoPickActivity activity) {
        this.context = context;
        // Covers are decoded at 64dp square, e.g. 96px at density 1.5.
        coverSize = DisplayUtils.dpToPx(context, 64.0F);
    }

    public void setFolders(ArrayList<PhotoItem> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public PhotoItem getFolder(int position) {
        return folders.get(position);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when setFolders reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photopick_folder, parent, false);
        }
        PhotoItem folder = folders.get(position);
        // A recycled row may still be loading another folder's cover; into() on the same ImageView
        // replaces that request.
        Picasso.with(context).load(folder.path)
                .resize(coverSize, coverSize)
                .centerCrop()
                .into((ImageView) convertView.findViewById(R.id.folder_cover));
        ((TextView) convertView.findViewById(R.id.folder_title)).setText(folder.bucketName);
        ((TextView) convertView.findViewById(R.id.folder_count)).setText(String.valueOf(folder.count));
        return convertView;
    }
}

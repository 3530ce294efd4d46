/*
 * Shows category icons from a JSON list in a RecyclerView and marks one of them as selected.
 * loadItems parses the JSON at url on a worker thread, using CategoryTypeToken to get MaterialCate
 * objects. setItems stores the result and reapplies the remembered selectedIndex. onBindViewHolder
 * loads each icon with Picasso and attaches a CategoryClickListener, which moves the selection
 * through selectItem. selectedIndex must be a valid index once items arrive, because selectItem
 * reads that element directly.
 */
package com.jaltezo.collage.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jaltezo.AppConfig;
import com.jaltezo.collage.R;
import com.jaltezo.collage.adapter.base.BaseListAdapter;
import com.jaltezo.collage.model.MaterialCate;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryAdapter extends BaseListAdapter<MaterialCate> {
    public static String CATEGORY_JSON_PATH = "file:///android_asset/json/bg_cate.json";
    private int iconSize;
    private int selectedIndex;
    public CategoryAdapter(Context context, String url, int selectedIndex) {
        super(context, url);
        this.selectedIndex = selectedIndex;
        // At this point items is still the base class's empty list, so this only records the
        // index; the flags are set when setItems runs.
        selectItem(selectedIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // 36 dp converted to pixels; onBindViewHolder resizes every icon to this square.
        iconSize = com.jaltezo.utils.DisplayUtils.dpToPx(context, 36.0F);
        View categoryView = LayoutInflater.from(context).inflate(R.layout.bgitem_frame_item, parent, false);
        return new CategoryViewHolder(this, categoryView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        final MaterialCate item = getItem(position);
        String thumbPath = item.icon;
        if(thumbPath.startsWith("res://")) {
            int resId = context.getResources().getIdentifier(thumbPath.substring(6),"drawable",context.getPackageName());
            thumbPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() +"/"+resId;
        }
        // The view's selected state follows item.isSelect, so only the chosen cell shows as
        // selected.
        categoryHolder.thumbnail.setSelected(item.isSelect);
        Picasso.with(context).load(thumbPath).resize(iconSize, iconSize).centerInside().into(categoryHolder.thumbnail);

        // A new listener is made on each bind so that it captures this row's position.
        categoryHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public void setItems(ArrayList items) {
        this.items = items;
        // Newly parsed items carry their own isSelect values, so the remembered index is applied
        // again before redrawing.
        selectItem(selectedIndex);
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<MaterialCate> loadItems() {
        try {
            String json = com.jaltezo.utils.FileUtil.readText(context, Uri.parse(url));
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Gson gson = new Gson();
            // Uses CategoryTypeToken in place of the base class's ListTypeToken. The method
            // returns null on empty text or any exception, and setItems then stores that null
            // list.
            List<MaterialCate> list = gson.fromJson(json, new CategoryTypeToken(this).getType());
            ArrayList<MaterialCate> arrayList = new ArrayList<MaterialCate>();
            for (MaterialCate i : list) {
                arrayList.add(i);
            }

            return arrayList;
        } catch (Exception e) {
            if (AppConfig.DEBUG)
                Log.e(LOG_TAG, e.getMessage(), e);
        }
        return null;
    }
    @Override
    public Object loadData() {
        return loadItems();
    }
    /**
     * Clears every flag and then sets one, so at most one item is selected. A position outside the
     * list throws IndexOutOfBoundsException.
     */
    public void selectItem(int position) {
        selectedIndex = position;
        if (items == null || items.size() == 0)
            return;
        Iterator<MaterialCate> it = items.iterator();
        while (it.hasNext()) {
            MaterialCate item = it.next();
            item.isSelect = false;
        }
        items.get(position).isSelect = true;
    }
}

/*
 * RecyclerView adapter for paged lists of Material items, shown as square thumbnails whose clicks
 * go through ItemClickListener. A fetchData run loads url and setList replaces the list. A
 * fetchMore run appends through appendList and moves url to the page's nextUrl. Repeated fetchMore
 * calls therefore walk through the pages until an empty url makes loadList return null, which
 * appendList ignores.
 */
package com.jaltezo.collage.adapter.base;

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
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

public class MaterialListAdapter<T extends Material> extends BaseRecyclerAdapter {
    protected Context context;
    protected String url;
    /**
     * Describes MaterialList<T> for Gson and is built from the class given to the constructor.
     */
    Type type;
    protected MaterialList<T> list = new MaterialList<T>();

    private int thumbSize;

    public MaterialListAdapter(Context context, String url, Class<T> type) {
        this.context = context;
        this.url = url;
        this.type = new MaterialListParamType<T>(this, type);
    }

    @Override
    public int getItemCount() {
        // Counts zero when either the list or its items are null.
        return list == null ? 0 : list.items == null ? 0 : list.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // 36 dp converted to pixels; every thumbnail is resized to this square.
        thumbSize = com.jaltezo.utils.DisplayUtils.dpToPx(context, 36.0F);
        View itemView = LayoutInflater.from(context).inflate(R.layout.bgitem_frame_item, parent, false);
        return new MaterialViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        MaterialViewHolder materialHolder = (MaterialViewHolder) holder;
        final T item = getItem(position);
        String thumbPath = item.iconUrl;
        if(thumbPath.startsWith("res://")) {
            int resId = context.getResources().getIdentifier(thumbPath.substring(6),"drawable",context.getPackageName());
            thumbPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() +"/"+resId;
        }
        Picasso.with(context).load(thumbPath).resize(thumbSize, thumbSize).centerInside().into(materialHolder.thumbnail);

        // A new listener per bind captures the current position.
        materialHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }
    public void setList(MaterialList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void setData(Object o) {
        // A failed load stores null here; appendList starts a fresh list in that case.
        setList((MaterialList) o);
    }

    public void setUrl(String url) {
        this.url = url;
        fetchData();
    }

    /**
     * A null page is ignored. Otherwise the next page is appended and its link becomes the next
     * load address; after a load that found nothing, it starts a new list.
     */
    public void appendList(MaterialList<T> list) {
        if (list != null) {
            if (this.list == null)
                this.list = new MaterialList<T>();
            // Advancing url here is what makes the next fetchMore load the following page.
            this.url = list.nextUrl;
            this.list.nextUrl = list.nextUrl;
            this.list.items.addAll(list.items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void appendData(Object o) {
        appendList((MaterialList) o);
    }

    /**
     * Runs on the worker thread. It returns null for an empty url, empty text, or any exception.
     */
    public MaterialList<T> loadList() {
        try {
            String json = null;

            if (TextUtils.isEmpty(url))
                return null;
            else
                json = FileUtil.readText(context, Uri.parse(url));
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            if (AppConfig.DEBUG)
                Log.e(LOG_TAG, e.getMessage(), e);
        }
        return null;
    }

    public T getItem(int position) {
        // Valid only for positions below getItemCount; a null list throws here.
        return list.items.get(position);
    }

    @Override
    public Object loadData() {
        return loadList();
    }

    public void clearList() {
        if (list != null)
            this.list.items.clear();
        notifyDataSetChanged();
    }
}

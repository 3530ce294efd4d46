/*
 * Base RecyclerView adapter holding an ArrayList<T> parsed from JSON at url. A fetchData run
 * passes loadItems' result to setData, which replaces the list. A fetchMore run passes it to
 * appendData, which only calls the onItemsLoaded hook, so each subclass decides how to merge.
 * loadItems finds T through ListTypeToken, so a concrete subclass must extend this class with a
 * concrete type argument.
 */
package com.jaltezo.collage.adapter.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jaltezo.AppConfig;
import com.jaltezo.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter {
    protected Context context;
    protected String url;
    /**
     * Starts empty rather than null, but setItems can store null after a failed load; getItemCount
     * and clearItems allow for that.
     */
    protected ArrayList<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context, String url) {
        this.context = context;
        this.url = url;
    }
    @Override
    public int getItemCount() {

        return items==null?0:items.size();
    }

    @Override
    public void setData(Object o) {
        // Unchecked cast; a null result becomes a null item list.
        setItems((ArrayList) o);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void appendData(Object o) {
        onItemsLoaded((ArrayList) o);
    }
    /*
    *  在主线程中执行
    * */
    public void onItemsLoaded(ArrayList<T> list) {
    }
    /**
     * Swaps the source and reloads at once; the new items arrive later through setData.
     */
    public void setUrl(String url) {
        this.url = url;
        fetchData();
    }
    public void setItems(ArrayList<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }
    /**
     * Replaces the contents in place. A NullPointerException from a null items or list is caught
     * and printed, and the views are still notified.
     */
    public void addItems(ArrayList<T> list) {
        try {
            items.clear();
            items.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    /**
     * Runs on the worker thread. It returns null on empty text or any exception.
     */
    public ArrayList<T> loadItems() {
        try {
            String json = FileUtil.readText(context, Uri.parse(url));
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Gson gson = new Gson();
            // T is read from the subclass's declaration, e.g. BaseListAdapter<MaterialCate>.
            List<T> list = gson.fromJson(json, new ListTypeToken(this));
            ArrayList<T> arrayList = new ArrayList<T>();
            for (T i : list) {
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

    public T getItem(int position) {
        return items.get(position);
    }

    public void clearItems() {
        if (items != null)
            this.items.clear();
        notifyDataSetChanged();
    }
}

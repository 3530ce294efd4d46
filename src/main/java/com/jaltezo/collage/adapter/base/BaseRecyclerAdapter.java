/*
 * Base for adapters that load their data in the background. fetchData and fetchMore start
 * FetchTask or LoadMoreTask. Each task calls loadData on a worker thread and then setData or
 * appendData on the main thread, and tells the optional DataCallback when the load starts and when
 * it succeeds. itemClickListener is public so that the click listener classes can reach it.
 */
package com.jaltezo.collage.adapter.base;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    public static final String LOG_TAG = "BaseRecyclerViewAdapter";
    public OnItemClickListener itemClickListener;

    protected DataCallback<T> callback;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setCallback(DataCallback<T> callback) {
        this.callback = callback;
    }

    public DataCallback<T> getCallback() {
        return callback;
    }

    public void fetchData() {
        // On API 11 and later the load uses the thread pool instead of the serial default
        // executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new FetchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new FetchTask(this).execute();
    }

    public void fetchMore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadMoreTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new LoadMoreTask(this).execute();
    }

    public void onRefresh(){}

    /**
     * Called on a worker thread, so implementations must not touch views.
     */
    public abstract T loadData();
    public abstract void setData(T t);
    public abstract void appendData(T t);
}

/*
 * Loads more data for an adapter. It calls onStart, runs loadData on a worker thread, then passes
 * the result to appendData instead of setData, and then calls onSuccess.
 */
package com.jaltezo.collage.adapter.base;

import android.os.AsyncTask;

class LoadMoreTask extends AsyncTask<Void, Void, Object> {
    final BaseRecyclerAdapter adapter;

    public LoadMoreTask(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreExecute() {
        if (adapter.callback != null)
            adapter.callback.onStart();
    }

    @Override
    protected Object doInBackground(Void... params) {
        return adapter.loadData();
    }


    @Override
    protected void onPostExecute(Object t) {
        adapter.appendData(t);
        if (adapter.callback != null)
            adapter.callback.onSuccess(t);
        super.onPostExecute(t);
    }

    @Override
    protected void onCancelled() {
    }


}

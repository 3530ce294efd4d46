/*
 * Runs a full reload. onStart fires before the load, loadData runs on a worker thread, setData
 * replaces the contents, and onSuccess then gets the same, possibly null, result.
 */
package com.jaltezo.collage.adapter.base;

import android.os.AsyncTask;

class FetchTask extends AsyncTask<Void, Void, Object> {
    final BaseRecyclerAdapter adapter;

    public FetchTask(BaseRecyclerAdapter adapter) {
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
        adapter.setData(t);
        if (adapter.callback != null)
            adapter.callback.onSuccess(t);
        super.onPostExecute(t);
    }

    @Override
    protected void onCancelled() {
    }
}

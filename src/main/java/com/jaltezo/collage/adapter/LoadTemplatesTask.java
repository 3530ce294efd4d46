/*
 * Loads templates for HomePagerAdapter in the background. readCachedList reads and parses the JSON
 * on a worker thread. onPostExecute, on the main thread, passes the result to appendData, which
 * ignores null.
 */
package com.jaltezo.collage.adapter;

import android.os.AsyncTask;

import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;

class LoadTemplatesTask extends AsyncTask<Void, Void, MaterialList<Template>> {
    final HomePagerAdapter adapter;

    public LoadTemplatesTask(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onPreExecute() {
    }


    @Override
    protected MaterialList<Template> doInBackground(Void... params) {
        return adapter.readCachedList();
    }


    @Override
    protected void onPostExecute(MaterialList<Template> list) {
        // Appending rather than replacing means each run adds the page that the previous run's
        // nextUrl pointed to.
        adapter.appendData(list);
        super.onPostExecute(list);
    }

    @Override
    protected void onCancelled() {
    }


}

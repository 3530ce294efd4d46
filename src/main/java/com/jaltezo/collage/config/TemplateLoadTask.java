/*
 * Runs TemplateLoader.readTemplates on a background thread and reports to the loader's listener on
 * the UI thread: onLoadStart before the work, and onLoadFinished with the result after it. The
 * listener is read at each callback, so one set after load is called may miss onLoadStart.
 */
package com.jaltezo.collage.config;

import android.os.AsyncTask;

import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;

class TemplateLoadTask extends AsyncTask<Void, Void, MaterialList<Template>> {

	final TemplateLoader loader;

	public TemplateLoadTask(TemplateLoader loader) {
		this.loader = loader;
	}

	protected MaterialList<Template> loadTemplates(Void... params) {
		return loader.readTemplates();
	}

	protected void deliverResult(MaterialList<Template> result) {
		if (loader.listener != null) {
			loader.listener.onLoadFinished(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected MaterialList<Template> doInBackground(Void... params) {
		return loadTemplates(params);
	}

	/**
	 * A cancelled task reports nothing to the listener, because AsyncTask skips onPostExecute
	 * after a cancel.
	 */
	@Override
	protected void onCancelled() {
	}

	@Override
	protected void onPostExecute(MaterialList<Template> result) {
		deliverResult(result);
	}

	@Override
	public void onPreExecute() {
		if (loader.listener != null) {
			loader.listener.onLoadStart();
		}
	}
}

/*
 * Splash task for LauncherActivity: loads template data off the UI thread, then opens
 * TemplateActivity with a fade and finishes the launcher so back does not return to it.
 */
package com.jaltezo.collage.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jaltezo.collage.R;
import com.jaltezo.collage.model.Template;

class TemplateLoadTask extends AsyncTask<Void, Void, Void> {

	final LauncherActivity activity;

	TemplateLoadTask(LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Pads loading to at least one second: a 300 ms load sleeps 700 ms, and a load over 1000 ms
	 * does not sleep at all; an interrupt just ends the wait.
	 */
	protected Void loadTemplates(Void... params) {

		long start = System.currentTimeMillis();
		Template.initTemplateData();
		try {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed < 1000L)
				Thread.sleep(1000L - elapsed);
		} catch (InterruptedException e) {
		}
		return null;
	}

	protected void onTemplatesLoaded(Void result) {
		super.onPostExecute(result);
		// launch the real 1st Activity
		Intent intent = new Intent(activity, TemplateActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
		activity.finish();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadTemplates(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onTemplatesLoaded(result);
	}

}

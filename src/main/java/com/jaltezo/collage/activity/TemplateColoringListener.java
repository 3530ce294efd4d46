/*
 * Opens the coloring app through its launch intent when the package is installed, otherwise its
 * store page; an ActivityNotFoundException from either start is caught and ignored.
 */
package com.jaltezo.collage.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import me.melretix.opt.util.AppLauncher;

class TemplateColoringListener implements View.OnClickListener{

	final TemplateActivity activity;
	
	TemplateColoringListener(TemplateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.isPackageInstalled("com.mygoodpp.coloring")) {
				Intent intent = activity.getPackageManager()
						.getLaunchIntentForPackage(
								"com.mygoodpp.coloring");
				activity.startActivity(intent);
			} else {
				AppLauncher.openStore(activity,
						"com.mygoodpp.coloring");
			}
		} catch (ActivityNotFoundException e) {
		}
	}

	
}

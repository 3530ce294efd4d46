/*
 * Opens MainActivity with the "scrapbook" extra set, so it starts with MainBottomBarFragment and,
 * lacking a template extra, Template.EMPTY.
 */
package com.jaltezo.collage.activity;

import android.content.Intent;
import android.view.View;

class TemplateScrapbookListener implements View.OnClickListener{

	final TemplateActivity activity;
	
	TemplateScrapbookListener(TemplateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.putExtra("scrapbook", true);
		activity.startActivity(intent);
	}

}

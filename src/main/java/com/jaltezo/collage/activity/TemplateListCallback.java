/*
 * Passes the list TemplateLoader finishes loading to TemplateActivity.setTemplateList, which fills
 * the pagers; load start needs no action.
 */
package com.jaltezo.collage.activity;

import com.jaltezo.collage.config.TemplateLoadListener;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;

class TemplateListCallback implements TemplateLoadListener{

	final TemplateActivity activity;
	
	TemplateListCallback(TemplateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadStart() {
		
	}

	@Override
	public void onLoadFinished(MaterialList<Template> list) {
		activity.setTemplateList(list);
	}
	
}

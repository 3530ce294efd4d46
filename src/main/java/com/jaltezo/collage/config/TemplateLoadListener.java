/*
 * Receives the start and end of an asynchronous template load; onLoadFinished may be given null
 * when the load failed.
 */
package com.jaltezo.collage.config;

import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;

public interface TemplateLoadListener {
	public void onLoadStart();
	public void onLoadFinished(MaterialList<Template> result);
}

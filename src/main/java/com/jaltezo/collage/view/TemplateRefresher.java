/*
 * Runnable with the same effect as TemplateApplier: on run it calls the edit view's applyTemplate
 * with the template and image list it captured.
 */
package com.jaltezo.collage.view;

import com.jaltezo.collage.model.Template;

import java.util.List;

class TemplateRefresher implements Runnable {

	final CollageEditView view;
	final Template template;
	final List list;
	
	TemplateRefresher(CollageEditView view, Template template, List images) {
		this.view = view;
		this.template = template;
		this.list = images;
	}
	
	@Override
	public void run() {
		view.applyTemplate(template, list);
	}
	
}

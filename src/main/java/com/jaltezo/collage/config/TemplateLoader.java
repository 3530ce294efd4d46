/*
 * Loads a MaterialList of Template objects from JSON text at a URI. create builds a loader and
 * stores it in the static instance field. Calling setListener and then load starts a
 * TemplateLoadTask, which calls readTemplates off the UI thread and hands the result to the
 * listener.
 */
package com.jaltezo.collage.config;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jaltezo.AppConfig;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;
import com.jaltezo.utils.FileUtil;

import java.lang.reflect.Type;

public class TemplateLoader {
	private String templateUri;
	private Context context;
	private Type elementType;
	/**
	 * Replaced on every create call, so it holds the most recently created loader.
	 */
	public static TemplateLoader instance;
	TemplateLoadListener listener;

	public static TemplateLoader create(Context context, String templateUri) {
		instance = new TemplateLoader();
		instance.context = context;
		instance.templateUri = templateUri;
		// Gives Gson the full type MaterialList<Template>, so the elements are built as Template
		// objects.
		instance.elementType = new ParameterizedTypeImpl(Template.class);
		return instance;
	}

	/**
	 * Returns null for an empty URI, empty text or any exception (logged only when DEBUG); it runs
	 * on the task's background thread.
	 */
	final MaterialList<Template> readTemplates() {
		MaterialList<Template> result = null;
		try {
			if (TextUtils.isEmpty(templateUri)) {
				return null;
			}
			final String jsonData = FileUtil.readText(context,
					Uri.parse(templateUri));
			if (TextUtils.isEmpty(jsonData)) {
				return null;
			}
			result = new Gson().fromJson(jsonData, elementType);
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				Log.e("homeLoad", e.getMessage(), e);
			}
		}
		return result;
	}

	public TemplateLoader setListener(TemplateLoadListener listener) {
		this.listener = listener;
		return this;
	}

	public void load() {
		// From API 11 on, plain execute uses a serial executor; the thread pool lets this load run
		// alongside other AsyncTasks instead of queuing behind them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new TemplateLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new TemplateLoadTask(this).execute();
		}
	}
}

/*
 * Splash screen that shows its layout and starts TemplateLoadTask, which loads template data and
 * then opens the template screen.
 */
package com.jaltezo.collage.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaltezo.collage.R;

public class LauncherActivity extends Activity {

	private void startLoading(){
		// From Honeycomb on, execute() queues on a serial executor, so the task is sent to the
		// thread pool directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		     new TemplateLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
		     new TemplateLoadTask(this).execute();
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		startLoading();
	}
	
}

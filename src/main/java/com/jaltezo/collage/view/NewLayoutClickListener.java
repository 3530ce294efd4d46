/*
 * Click handler for the dialog's new-layout button: it logs a "newLayout" analytics event, then
 * either just closes the dialog when the context is already a TemplateActivity, or opens one and
 * finishes the current activity.
 */
package com.jaltezo.collage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltezo.collage.activity.TemplateActivity;
import com.umeng.analytics.MobclickAgent;

class NewLayoutClickListener implements OnClickListener {
	final SaveOrShareDialog dialog;
	final Context context;
	NewLayoutClickListener(SaveOrShareDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(context, "newLayout");
		
		if(context instanceof TemplateActivity) {
			dialog.dismiss();
		} else {
			// The context must be an Activity here, or the cast throws ClassCastException.
			Activity activity = (Activity)context;
			Intent intent = new Intent(context, TemplateActivity.class);
			context.startActivity(intent);
			activity.finish();
		}
	}
}

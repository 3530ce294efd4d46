/*
 * Click handler for the rate button: it logs a "rateOnStore" analytics event, opens the store page
 * for this app's own package name and sets a fade transition.
 */
package com.jaltezo.collage.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

import me.melretix.opt.util.AppLauncher;

class RateClickListener implements OnClickListener {
	final SaveOrShareDialog dialog;
	final Context context;
	
	RateClickListener(SaveOrShareDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(context, "rateOnStore");
		Activity activity = (Activity)context;
		// Any exception from opening the store or setting the transition is caught and ignored, so
		// the click then does nothing more.
		try {
		    AppLauncher.openStore(context, context.getPackageName());
		    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} catch (Exception e) {
			
		}
	}
}

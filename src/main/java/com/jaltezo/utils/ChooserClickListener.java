/*
 * Handles a tap in the app chooser by launching the activity at the tapped position of the
 * ResolveInfo list, on a clone of the shared intent with that activity set as its explicit
 * component. The position is used directly as the list index, so the list must be in the same
 * order as the items shown.
 */
package com.jaltezo.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;

import java.util.List;

final class ChooserClickListener implements
		DialogInterface.OnClickListener {
	final List resolveInfos;
	final Intent intent;
	final Activity activity;

	ChooserClickListener(List resolveInfos,
			Intent intent, Activity activity) {
		this.resolveInfos = resolveInfos;
		this.intent = intent;
		this.activity = activity;
	}

	@Override
	public void onClick(@NonNull DialogInterface dialogInterface, int i) {
		ActivityInfo activityInfo = ((ResolveInfo) resolveInfos
				.get(i)).activityInfo;
		String packageName = activityInfo.applicationInfo.packageName;
		ComponentName componentName = new ComponentName(packageName, activityInfo.name);
		// The clone keeps the shared intent free of flags and component, so every later tap starts
		// from the same base.
		Intent sendIntent = (Intent) intent.clone();
		// Activities of other apps start in their own task, and activities of this app stay in the
		// current one.
		if (!packageName.equals(activity.getPackageName())) {
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
		sendIntent.setComponent(componentName);
		activity.startActivity(sendIntent);
	}

}

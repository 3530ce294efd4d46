/*
 * Click handler for the share button: it logs a "share" analytics event and calls
 * ShareUtils.shareText with the app name as the first two text arguments, null as the third and
 * the dialog's text last.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltezo.collage.R;
import com.jaltezo.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements OnClickListener {
	final SaveOrShareDialog dialog;
	final Context context;
	
	ShareClickListener(SaveOrShareDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(context, "share");
		ShareUtils.shareText(context, context.getString(R.string.app_name), context.getString(R.string.app_name), null, dialog.text);
	}
}

/*
 * Full-screen popup whose title is a resource format string filled with the given text, and whose
 * four buttons share that text, close the popup, start a new layout or open the store page. Each
 * button has a small listener class that holds this dialog, and several of them call back into it
 * through dismiss() or read its text. Views and listeners are built once in the constructor.
 * show() may be called again and replaces any popup still open, and dismiss() closes the current
 * one.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.jaltezo.collage.R;
import com.jaltezo.utils.DisplayUtils;

public class SaveOrShareDialog {
	private View rootView;
	private View newLayoutButton;
	private View shareButton;
	private View rateButton;
	private TextView titleText;
	private View closeButton;
	private PopupWindow popupWindow;
	private Context context;
	/**
	 * Package-visible so the share listener can read it; it is also placed in the title.
	 */
	String text;
	
	public static String TAG = "SaveOrShareDialog";
	
	/**
	 * Builds every view and listener at once; nothing appears until show().
	 */
	public SaveOrShareDialog(Context context, String text) {
		this.text = text;
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
		shareButton = rootView.findViewById(R.id.share);
		closeButton = rootView.findViewById(R.id.close);
		newLayoutButton = rootView.findViewById(R.id.new_layout);
		rateButton = rootView.findViewById(R.id.rate);
		titleText = (TextView) rootView.findViewById(R.id.title);
		
		// The text appears only where the format string has a placeholder such as %s; extra
		// arguments are ignored.
		titleText.setText(String.format(context.getResources().getString(R.string.shared_success), text));
		
		shareButton.setOnClickListener(new ShareClickListener(this, context));
		closeButton.setOnClickListener(new DismissClickListener(this));
		newLayoutButton.setOnClickListener(new NewLayoutClickListener(this, context));
		rateButton.setOnClickListener(new RateClickListener(this, context));
	}
	
	/**
	 * Before the first show() there is no popup, and the call does nothing.
	 */
	public void dismiss() {
		if(null != popupWindow)
			popupWindow.dismiss();
	}
	
	/**
	 * Shows the dialog across the whole screen, anchored to the bottom-left of the anchor's
	 * window; listener may be null.
	 */
	public void show(View anchor, OnDismissListener listener) {
		// Each call builds a new PopupWindow, so one left open by an earlier call is closed first.
		if(null != popupWindow)
			popupWindow.dismiss();
		
		// Focusable popup as wide as its parent and as tall as the screen; because outside touches
		// are off, tapping outside does not dismiss it.
		popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(context), true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setWindowLayoutMode(0, LayoutParams.MATCH_PARENT);
		
        // The wrapper is set even when listener is null and then forwards nothing.
        popupWindow.setOnDismissListener(new DismissListenerWrapper(this, listener));
        
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
       
        popupWindow.update();
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		// Offset 0,0 from the bottom-left corner of the window that holds anchor.
		popupWindow.showAtLocation(anchor, Gravity.LEFT|Gravity.BOTTOM, 0, 0);
	}
}

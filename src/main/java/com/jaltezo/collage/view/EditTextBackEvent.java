/*
 * An EditText that passes itself and its current text to a TextInputListener when the back key is
 * released. onKeyPreIme sees the key before the input method, so the back press that closes the
 * soft keyboard is still caught. The event then goes through the view's regular key dispatch.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Extend EditText for monitoring back event
 *
 */
public class EditTextBackEvent extends EditText {

	/**
	 * Optional; when null, back presses only go through normal dispatch.
	 */
	private TextInputListener imeBackListener;

	public EditTextBackEvent(Context context) {
		super(context);
	}

	public EditTextBackEvent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextBackEvent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only ACTION_UP calls the listener, so one back press yields one callback.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (null != imeBackListener) {
					imeBackListener.onTextEntered(this,this.getText().toString());
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * set imeBackListener to editText view
	 * 
	 * @param listener
	 */
	public void setOnEditTextImeBackListener(TextInputListener listener) {
		this.imeBackListener = listener;
	}
}

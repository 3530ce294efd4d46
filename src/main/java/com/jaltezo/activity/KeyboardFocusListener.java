/*
 * Handles focus changes on MeasureKeyboardActivity's text field. Gaining focus forces the soft
 * keyboard open and then requests it for the focused view. Losing focus hides it through the
 * window token of the field et. The keyboard shown here is what KeyboardLayoutListener measures.
 */
package com.jaltezo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardFocusListener implements View.OnFocusChangeListener{
    final MeasureKeyboardActivity activity;

    KeyboardFocusListener(MeasureKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }else {
            inputMethodManager.hideSoftInputFromWindow(activity.et.getWindowToken(), 0);
        }
    }
}

/*
 * Any touch on MeasureKeyboardActivity's root view hides the keyboard, reports RESULT_CANCELED
 * with no height and finishes the activity. Returning false leaves the touch event unconsumed.
 */
package com.jaltezo.activity;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardTouchListener implements View.OnTouchListener{
    final MeasureKeyboardActivity activity;

    KeyboardTouchListener(MeasureKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.et.getWindowToken(), 0);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return false;
    }
}

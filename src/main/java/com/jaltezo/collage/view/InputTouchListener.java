/*
 * Hides the soft keyboard on any touch of the dialog's content; returning false leaves the touch
 * free to be handled elsewhere.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputTouchListener implements View.OnTouchListener {
    final Context context;
    final TextInputDialog dialog;

    InputTouchListener(TextInputDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);
        return false;
    }
}

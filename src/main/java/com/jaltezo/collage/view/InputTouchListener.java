package com.jaltezo.collage.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Any touch on the popup's content hides the keyboard.
 */
class InputTouchListener implements View.OnTouchListener {
    final Context context;
    final TextInputDialog dialog;

    InputTouchListener(TextInputDialog textinputdialog, Context context1) {
        dialog = textinputdialog;
        context = context1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);
        // Returns false so the touch still reaches the views.
        return false;
    }
}

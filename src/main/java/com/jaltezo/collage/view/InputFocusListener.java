package com.jaltezo.collage.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard when the field gains focus and hides it when focus is lost.
 */
class InputFocusListener implements View.OnFocusChangeListener {
    final TextInputDialog dialog;
    final Context context;

    InputFocusListener(TextInputDialog textinputdialog, Context context1) {
        dialog = textinputdialog;
        context = context1;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        InputMethodManager inputmethodmanager = (InputMethodManager) context.getSystemService("input_method");
        if(flag) {
            // Toggles and then explicitly shows the keyboard, so it appears even if the toggle
            // alone leaves it hidden.
            inputmethodmanager.toggleSoftInput(2, 0);
            inputmethodmanager.showSoftInput(view, 1);
        } else {
            inputmethodmanager.hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);
        }
    }
}

/*
 * Shows the soft keyboard when the watched view gains focus and hides it from the dialog's
 * EditText window when focus is lost.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputFocusListener implements View.OnFocusChangeListener {
    final TextInputDialog dialog;
    final Context context;

    InputFocusListener(TextInputDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(hasFocus) {
            // Forces the keyboard up and then also asks for it against the focused view.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);
        }
    }
}

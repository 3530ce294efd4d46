/*
 * Closes the text editor when the edit text calls onTextEntered; this object is registered as that
 * field's IME back listener.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;

import com.jaltezo.collage.view.EditTextBackEvent;
import com.jaltezo.collage.view.TextInputListener;

  class ImeBackListener implements TextInputListener {
    final TextEditFragment fragment;
    ImeBackListener(TextEditFragment parent){fragment=parent;}

    @Override
    public void onTextEntered(EditTextBackEvent etb, String s) {
        try{
            // POP_BACK_STACK_INCLUSIVE removes the named entry itself, not only the entries above
            // it.
            fragment.getFragmentManager().popBackStack(TextEditFragment.TAG_TEXT_CUSTOM, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }catch (Exception e){
            // failures to pop the back stack are ignored
        }
    }
}

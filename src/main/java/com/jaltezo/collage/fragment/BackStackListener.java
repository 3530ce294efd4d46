/*
 * Registered by TextEditFragment when its activity is created, this listener checks the fragment
 * in the main bottom layout on every back-stack change and, once no TextEditFragment is there,
 * also calls the collage view's onKeyboardHidden.
 */
package com.jaltezo.collage.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import com.jaltezo.collage.R;

  class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final TextEditFragment fragment;
    final FragmentManager manager;
    BackStackListener(TextEditFragment parent,FragmentManager fragmentManager){fragment=parent;manager=fragmentManager;}

    @Override
    public void onBackStackChanged() {
        // once the text editor has left the outer container, hide the keyboard and stop listening
        Fragment f=manager.findFragmentById(R.id.main_bottom_layout);
        if (f==null||!(f instanceof TextEditFragment)){
            InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The input button's window token tells the input method which window's keyboard to
            // hide.
            imm.hideSoftInputFromWindow(fragment.inputButton.getWindowToken(), 0);
            fragment.collageView.onKeyboardHidden();
            // Without this removal the listener would keep firing on later changes after the
            // editor is gone.
            manager.removeOnBackStackChangedListener(this);
        }
    }
}

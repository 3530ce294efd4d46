/*
 * Returns the text editor to typing: showPanel with FONT_INPUT marks the keyboard tab and asks for
 * the soft keyboard.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

  class FontInputClickListener implements View.OnClickListener {
    final TextEditFragment fragment;
    FontInputClickListener(TextEditFragment parent){fragment=parent;}

    @Override
    public void onClick(View v) {
        fragment.showPanel(TextEditFragment.FONT_INPUT);
    }
}

/*
 * Switches the text editor to its color panel when the color tab is clicked, by calling showPanel
 * with FONT_COLOR.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

  class FontColorClickListener implements View.OnClickListener {
    final TextEditFragment fragment;
    FontColorClickListener(TextEditFragment parent){fragment=parent;}

    @Override
    public void onClick(View v) {
        fragment.showPanel(TextEditFragment.FONT_COLOR);
    }
}

/*
 * Switches the text editor to its config panel by calling showPanel with FONT_CONFIG, which
 * replaces the panel area's fragment.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

  class FontConfigClickListener implements View.OnClickListener {
    final TextEditFragment fragment;
    FontConfigClickListener(TextEditFragment parent){fragment=parent;}

    @Override
    public void onClick(View v) {
        fragment.showPanel(TextEditFragment.FONT_CONFIG);
    }
}

/*
 * Switches the text editor to its font-types panel through showPanel, which hides the keyboard and
 * swaps the panel fragment.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

  class FontTypesClickListener implements View.OnClickListener {
    final TextEditFragment fragment;
    FontTypesClickListener(TextEditFragment parent){fragment=parent;}

    @Override
    public void onClick(View v) {
        fragment.showPanel(TextEditFragment.FONT_TYPES);
    }
}

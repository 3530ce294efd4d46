/*
 * Copies every edit of the text field into the editor's text field and into the focused text
 * sticker, so the collage shows the typing as it happens. Only afterTextChanged acts. When no
 * sticker has focus, or it is not a TextSticker, only the stored text is updated.
 */
package com.jaltezo.collage.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;

  class TextChangeWatcher implements TextWatcher {
    final TextEditFragment fragment;
    TextChangeWatcher(TextEditFragment parent){fragment=parent;}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Kept on the fragment so onSaveInstanceState can save it.
        fragment.text=s.toString();
        Sticker sticker=fragment.collageView.getFocusSticker();
        if (sticker instanceof TextSticker){
            ((TextSticker)sticker).setTextContent(fragment.text);
        }
    }
}

/*
 * Applies a font picked in the font list to the focused sticker when it is a TextSticker, passing
 * both the font name and its Typeface; other focused stickers are left unchanged.
 */
package com.jaltezo.collage.fragment;

import android.graphics.Typeface;

import com.jaltezo.collage.adapter.OnFontSelectedListener;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;

class FontSelectListener implements OnFontSelectedListener {
    final FontTypesFragment fragment;

    FontSelectListener(FontTypesFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }

    @Override
    public void onFontSelected(String font, Typeface face) {
        Sticker sticker = fragment.collageView.getFocusSticker();
        if(sticker instanceof TextSticker){
            ((TextSticker) sticker).setFont(font,face);
        }
    }
}

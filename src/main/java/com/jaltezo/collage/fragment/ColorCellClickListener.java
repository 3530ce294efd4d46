/*
 * Applies a color cell's color to the focused sticker, but only when that sticker is a
 * TextSticker. The tapped view's tag must hold the color as an Integer.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;

class ColorCellClickListener implements View.OnClickListener {
    final FontColorFragment fragment;

    ColorCellClickListener(FontColorFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }

    @Override
    public void onClick(View v) {
        Sticker sticker = fragment.collageView.getFocusSticker();
                if(sticker instanceof TextSticker){
                    TextSticker textSticker= (TextSticker) sticker;
                    textSticker.setTextColor((Integer)v.getTag());
                }
    }
}

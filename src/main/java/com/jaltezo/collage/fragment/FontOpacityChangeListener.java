/*
 * Maps the opacity bar to the captured sticker's alpha, then redraws. The bar holds transparency,
 * so a higher progress gives a more see-through sticker, and it applies to any Sticker type.
 */
package com.jaltezo.collage.fragment;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener;

class FontOpacityChangeListener implements OnProgressChangeListener {
    final FontConfigFragment fragment;

    FontOpacityChangeListener(FontConfigFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
        // Reads getProgress rather than value. Progress 30 gives opacity 70 and alpha 70*255/100 =
        // 178 in integer division.
        int opacity =100 - discreteSeekBar.getProgress();
        fragment.focusSticker.setAlpha(opacity * 255 / 100);
        fragment.collageView.invalidate();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }
}

/*
 * Sends every progress value of the margin seek bar to the long image's margin, ignoring fromUser;
 * touch start and touch stop do nothing.
 */
package com.jaltezo.collage.fragment;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class MarginSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final LongMarginFragment fragment;

    MarginSeekListener(LongMarginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // value is in pixels, bounded by the bar's 24dp maximum.
        fragment.imageView.setMargin(value);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}

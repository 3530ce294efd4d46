package com.jaltezo.collage.fragment;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class MarginSeekListener implements org.adw.library.widgets.discreteseekbar.h {
    final LongMarginFragment fragment;

    MarginSeekListener(LongMarginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DiscreteSeekBar seekBar) {

    }

    @Override
    public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Every change, from the user or from code, is applied to the view at once.
        fragment.imageView.setMargin(value);
    }

    @Override
    public void b(DiscreteSeekBar seekBar) {

    }
}

package com.jaltezo.collage.fragment;

import android.widget.SeekBar;

import com.jaltezo.collage.view.SeekBarListener;

class ColorSeekListener implements SeekBarListener {


    final BackgroundFragment fragment;

    ColorSeekListener(BackgroundFragment parent ) {
        fragment=parent;
    }
    @Override
    public void onSeekStarted(SeekBar seekBar) {

    }

    @Override
    public void onSeekChanged(SeekBar seekBar, String hex) {
        String aRGB="color://"+hex ;
        fragment.applyBackground(aRGB);
    }

    @Override
    public void onSeekStopped(SeekBar seekBar) {

    }
}

/*
 * Converts the radius bar's progress to a value with DisplayUtils.progressToValue, the reverse of
 * the valueToProgress call in AdjustFragment.onStart. The start and stop touch events are ignored.
 */
package com.jaltezo.collage.fragment;

import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener;

/**
 * Applies rotation bar progress to the collage through setCollageRound.
 */
class RotationSeekListener implements OnProgressChangeListener {
    final AdjustFragment fragment;

    RotationSeekListener(AdjustFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
        // fromUser is not checked, so the setProgress call that syncs the bar in
        // AdjustFragment.onStart also writes the radius back.
        fragment.collageView.setCollageRound(DisplayUtils.progressToValue(fragment.getActivity(), value));
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }
}

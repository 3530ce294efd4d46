/*
 * Converts the scale bar's progress to a margin with DisplayUtils.progressToValue and sets it on
 * the collage. fromUser is not checked, so programmatic setProgress calls apply too. The start and
 * stop touch events are ignored.
 */
package com.jaltezo.collage.fragment;

import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener;

class ScaleSeekListener implements OnProgressChangeListener {
    final AdjustFragment fragment;

    ScaleSeekListener(AdjustFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
        float scale = DisplayUtils.progressToValue(fragment.getActivity(), value);
        fragment.collageView.setCollageMargin(scale);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }
}

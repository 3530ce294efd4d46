/*
 * Reads the margin seek bar's progress as dp, converts it to pixels and applies it to the focused
 * sticker when that sticker is an SvgSticker, then redraws. Other sticker types, and having no
 * focused sticker, are ignored.
 */
package com.jaltezo.collage.fragment;

import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;
import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener;

class AdjustSizeListener implements OnProgressChangeListener {
	
	final StickerAdjustFragment host;
	
	AdjustSizeListener(StickerAdjustFragment host) {
		this.host = host;
	}

	@Override
	public void onStartTrackingTouch(DiscreteSeekBar sb) {
		
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar sb, int progress, boolean changed) {
		Sticker sticker = host.editView
				.getFocusSticker();
		// Only SvgSticker takes a margin, so for any other focused sticker the slider change is
		// dropped.
		if (sticker != null && sticker instanceof SvgSticker) {
			((SvgSticker)sticker).setMarginAndReset(DisplayUtils.dpToPx(host.getActivity(), progress));
			host.editView.invalidate();
		}
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar sb) {
		
	}

}

/*
 * Pushes the alpha seek bar's progress onto the focused sticker and redraws the shared collage
 * view. The touch start and stop callbacks do nothing.
 */
package com.jaltezo.collage.fragment;

import com.jaltezo.collage.view.Sticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener;

class AdjustProgressListener implements OnProgressChangeListener {

	final StickerAdjustFragment host;
	
	AdjustProgressListener(StickerAdjustFragment host) {
		this.host = host;
	}
	
	@Override
	public void onStartTrackingTouch(DiscreteSeekBar sb) {

	}

	@Override
	public void onProgressChanged(DiscreteSeekBar sb, int progress, boolean fromUser) {
		Sticker sticker = host.editView
				.getFocusSticker();
		if (sticker != null) {
			// The progress value is passed through unscaled, so the seek bar's range has to match
			// the alpha range that setAlpha accepts.
			sticker.setAlpha(progress);
			host.editView.invalidate();
		}
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar sb) {

	}

}

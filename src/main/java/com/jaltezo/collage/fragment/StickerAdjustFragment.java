/*
 * Bottom panel with two seek bars for the focused sticker, one for alpha and one for margin in dp.
 * When its view is created, it attaches AdjustProgressListener and AdjustSizeListener, which both
 * reach back through editView, and then loads the sticker's current values into the bars. The
 * margin controls are shown only for an SvgSticker.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;
import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class StickerAdjustFragment extends ToolbarFragment {

	public static final String TAG = "AdjustFragment";
	/**
	 * Collage view taken from the hosting activity. It is package-visible because both seek bar
	 * listeners read it.
	 */
	CollageHost editView;
	private View rootView;
	private DiscreteSeekBar alphaSeekBar;
	private DiscreteSeekBar marginSeekBar;
	private View extraControls;

	public StickerAdjustFragment() {
		super();
	}

	@Override
	public void goBack() {
		getFragmentManager().popBackStack();
	}

	@Override
	public String getTitle() {
		return getString(R.string.adjust);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.adjust_fragment_layout2, null);
		alphaSeekBar = (DiscreteSeekBar) rootView
				.findViewById(R.id.alpha_dsb);
		marginSeekBar = (DiscreteSeekBar) rootView
				.findViewById(R.id.margin_dsb);
		extraControls = rootView.findViewById(R.id.extra_controls);
		alphaSeekBar.setOnProgressChangeListener(new AdjustProgressListener(
				this));
		marginSeekBar
				.setOnProgressChangeListener(new AdjustSizeListener(this));
		// The activity must be a BaseCollageActivity. editView is set here, before the returned
		// view can deliver any touch to the listeners that read it.
		editView = ((BaseCollageActivity) getActivity())
				.getCollageView();
		final Sticker sticker = editView
				.getFocusSticker();
		if (sticker != null) {
			int alpha = sticker.getAlpha();
			alphaSeekBar.setProgress(alpha);
			if(sticker instanceof SvgSticker) {
				// The margin is stored in pixels, so it is converted back to dp to match the
				// slider, the reverse of the conversion in AdjustSizeListener.
				int margin = DisplayUtils.pxToDp(getActivity(), ((SvgSticker) sticker).getMargin());
				marginSeekBar.setProgress(margin);
			}
		}
		// With no focused sticker, both bars keep their layout defaults and the extra controls are
		// hidden.
		if (sticker != null && sticker instanceof SvgSticker) {
			extraControls.setVisibility(View.VISIBLE);
		}
		else {
			extraControls.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

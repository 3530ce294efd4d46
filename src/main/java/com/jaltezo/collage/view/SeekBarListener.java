package com.jaltezo.collage.view;

import android.widget.SeekBar;

/**
 * Implemented to follow starting, changing and stopping of a SeekBar.
 *
 */
public interface SeekBarListener {
	/**
	 * Called when a drag starts, for each value change with the value as text, and when the drag
	 * stops.
	 */
	public void onSeekStarted(SeekBar view);
	public void onSeekChanged(SeekBar view, String localValue);
	public void onSeekStopped(SeekBar view);
}

package com.jaltezo.view;

/**
 * Told each time a RevealBackgroundView changes state (RevealBackgroundView.STATE_*).
 */
public interface RevealStateListener {
    /**
     * Called once per real change; setting the same state again does not call it.
     */
    void onRevealStateChanged(int state);
}

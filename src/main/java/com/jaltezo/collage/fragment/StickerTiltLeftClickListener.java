/*
 * Logs an analytics event, then calls rotateLeft5 on the focused sticker of the fragment's collage
 * view and redraws the view so the tilt shows at once.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Tilts the focused sticker 5 degrees to the left.
 */
class StickerTiltLeftClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    StickerTiltLeftClickListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(),"Sticker_BtBar_l5");
        // getFocusSticker is not null-checked, so a sticker must have focus whenever this button
        // is pressed.
        fragment.collageView.getFocusSticker().rotateLeft5();
        fragment.collageView.invalidate();
    }
}

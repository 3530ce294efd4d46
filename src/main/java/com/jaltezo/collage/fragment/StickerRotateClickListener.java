/*
 * Logs an analytics event, then calls rotateRight90 on the focused sticker of the fragment's
 * collage view and redraws the view.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class StickerRotateClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;
    StickerRotateClickListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "Sticker_BtBar_90");
        // getFocusSticker is not null-checked, so a sticker must have focus whenever this button
        // is pressed.
        fragment.collageView.getFocusSticker().rotateRight90();
        fragment.collageView.invalidate();
    }
}

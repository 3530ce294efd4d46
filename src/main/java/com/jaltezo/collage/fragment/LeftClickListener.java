/*
 * Bottom bar action that records an analytics event, calls moveLeft on the collage host's focused
 * sticker, and invalidates the host so that the move is drawn.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Moves the focused sticker left; throws if no sticker has focus.
 */
class LeftClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    LeftClickListener(BottomBarFragment stickerToolbarFragment) {
        this.fragment = stickerToolbarFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Sticker_BtBar_Left");
        fragment.collageView.getFocusSticker().moveLeft();
        fragment.collageView.invalidate();
    }
}

/*
 * Bottom bar action that records an analytics event, calls moveRight on the collage host's focused
 * sticker, and invalidates the host so that the move is drawn.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Moves the focused sticker right; throws if no sticker has focus.
 */
class RightClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    RightClickListener(BottomBarFragment stickerToolbarFragment) {
        this.fragment = stickerToolbarFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Sticker_BtBar_Right");
        fragment.collageView.getFocusSticker().moveRight();
        fragment.collageView.invalidate();
    }
}

/*
 * Bottom bar action that records an analytics event, then hands the focused sticker to
 * bringStickerToFront with no null check and no redraw here.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

/**
 * Rise action: passes the focused sticker to bringStickerToFront.
 */
class RiseClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    RiseClickListener(BottomBarFragment stickerToolbarFragment) {
        this.fragment = stickerToolbarFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Sticker_BtBar_Rise");
        Sticker sticker = fragment.collageView.getFocusSticker();
        fragment.collageView.bringStickerToFront(sticker);

    }
}

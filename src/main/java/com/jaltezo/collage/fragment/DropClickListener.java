/*
 * Bottom bar action that records an analytics event, then hands the collage host's focused sticker
 * to sendStickerToBack without a redraw here.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.umeng.analytics.MobclickAgent;

/**
 * Drop action: passes the focused sticker to sendStickerToBack, which may be null.
 */
class DropClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    DropClickListener(BottomBarFragment stickerToolbarFragment) {
        this.fragment = stickerToolbarFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Sticker_BtBar_Drop");
        Sticker sticker = fragment.collageView.getFocusSticker();
        fragment.collageView.sendStickerToBack(sticker);
    }
}

/*
 * Logs an analytics event, then calls moveDown on the focused sticker of the fragment's collage
 * view and redraws the view.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class StickerMoveDownClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    StickerMoveDownClickListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(),"Sticker_BtBar_Down");
        // getFocusSticker is not null-checked, so a sticker must have focus whenever this button
        // is pressed.
        fragment.collageView.getFocusSticker().moveDown();
        fragment.collageView.invalidate();
    }
}

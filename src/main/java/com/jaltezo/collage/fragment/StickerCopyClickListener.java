package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.ImageSticker;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.utils.DisplayUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Copies the focused image sticker into a new sticker of the same size and makes the copy the
 * selected shape.
 */
class StickerCopyClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;
    StickerCopyClickListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(),"Sticker_BtBar_Copy");
        Sticker sticker = fragment.collageView.getFocusSticker();
        // Only image stickers can be duplicated; with no focus sticker or a text sticker, the
        // click does nothing.
        if(sticker == null || !(sticker instanceof ImageSticker)) return;

        ImageSticker newSticker = ((ImageSticker) sticker).duplicate();
        float offset = DisplayUtils.dpToPx(fragment.getActivity(), 5.0F);
        // The copy is offset by 5dp to the right and down, so it shows beside the original.
        newSticker.moveBy(offset, offset);
        fragment.collageView.onStickerSelected(newSticker);
        // The copy is selected both as the sticker and as the focused shape, so later toolbar
        // actions apply to it.
        fragment.collageView.onShapeSelected(newSticker);
    }
}

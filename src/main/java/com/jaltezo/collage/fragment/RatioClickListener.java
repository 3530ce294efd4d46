/*
 * Handles a ratio cell tap. When the focused sticker is an SvgSticker, the ratio rescales that
 * sticker; otherwise it becomes the collage's ratio. The whole adapter is then rebound so the tint
 * moves to the new choice.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;

class RatioClickListener implements View.OnClickListener {
    final RatioListAdapter adapter;
    final int position;

    RatioClickListener(RatioListAdapter ratioListAdapter, int position) {
        this.adapter = ratioListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Sticker focusSticker = adapter.fragment.collageEditView.getFocusSticker();
        if (focusSticker != null && focusSticker instanceof SvgSticker) {
            ((SvgSticker) focusSticker).setScale(adapter.getRatio(position));
            adapter.fragment.collageEditView.invalidate();
        } else {
            adapter.fragment.collageEditView.setRatio(adapter.getRatio(position));
        }
        adapter.notifyDataSetChanged();
    }
}

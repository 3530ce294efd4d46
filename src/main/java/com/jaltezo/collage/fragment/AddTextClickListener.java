/*
 * Handles the add-text button of the long collage toolbar: adds an empty text sticker, redraws the
 * image, then starts MeasureKeyboardActivity from the image view's context.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltezo.activity.MeasureKeyboardActivity;

class AddTextClickListener implements View.OnClickListener {
    final LongBottomBarFragment fragment;

    AddTextClickListener(LongBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Null text and paint go to addTextSticker, which selects the new sticker before the next
        // screen opens.
        fragment.addTextSticker(null, null);
        fragment.imageView.invalidate();
        MeasureKeyboardActivity.start((FragmentActivity) fragment.imageView.getContext(), null);
    }
}

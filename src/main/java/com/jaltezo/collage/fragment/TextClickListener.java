/*
 * Adds an editable text sticker with null text and paint, redraws the edit view, and then starts
 * the keyboard measuring activity. The isSpb flag only chooses the analytics event name.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltezo.activity.MeasureKeyboardActivity;
import com.umeng.analytics.MobclickAgent;

class TextClickListener implements View.OnClickListener {
    final CollageBottomBarFragment fragment;
    final boolean isSpb;
    TextClickListener(CollageBottomBarFragment fragment,boolean isSpb) {
        this.fragment = fragment;
        this.isSpb=isSpb;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), isSpb? "spb" : "collage_BtBar_Text");
        fragment.addText(null, null);
        fragment.editView.invalidate();
        // The edit view's context must be a FragmentActivity for this cast to succeed.
        MeasureKeyboardActivity.start((FragmentActivity) fragment.editView.getContext(), null);
    }
}

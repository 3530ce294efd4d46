/*
 * Hands the focused text sticker's text to the keyboard-measuring activity, whether or not a
 * keyboard height is already stored. When no sticker has focus, or it is not a text sticker, only
 * the click is logged.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;
import com.umeng.analytics.MobclickAgent;

  class EditButtonClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    EditButtonClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Text_BtBar_Edit");
        Sticker sticker=fragment.collageView.getFocusSticker();
        if (sticker!=null&&sticker instanceof TextSticker){
            // The collage view's context is cast to FragmentActivity, the type this start call
            // takes.
            MeasureKeyboardActivity.start((FragmentActivity)fragment.collageView.getContext(),((TextSticker)sticker).getText());
        }
    }
}

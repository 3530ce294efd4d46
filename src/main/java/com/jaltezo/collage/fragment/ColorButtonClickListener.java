/*
 * For the focused text sticker, this opens the text editor on its color panel, or first starts the
 * keyboard-measuring activity if no keyboard height is stored yet. When no sticker has focus, or
 * it is not a text sticker, only the click is logged.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;
import com.umeng.analytics.MobclickAgent;

  class ColorButtonClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    ColorButtonClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Text_BtBar_Color");
        Sticker sticker=fragment.collageView.getFocusSticker();
        if (sticker!=null&&sticker instanceof TextSticker){
            // A stored height of zero means no measurement yet, and that height is what
            // showTextFragmentWithDefault receives, so measuring comes first.
            if (MeasureKeyboardActivity.measuredHeight==0){
                MeasureKeyboardActivity.start((FragmentActivity)fragment.collageView.getContext(),((TextSticker)sticker).getText());
            }
            else{
                ((BaseCollageActivity)fragment.getActivity()).showTextFragmentWithDefault(MeasureKeyboardActivity.measuredHeight,((TextSticker)sticker).getText(), TextEditFragment.FONT_COLOR);
            }
        }
    }
}

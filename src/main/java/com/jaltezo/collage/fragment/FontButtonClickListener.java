/*
 * For the focused text sticker, this opens the text editor on its font-types panel, or starts the
 * keyboard-measuring activity with the sticker's text if no height is stored yet. It matches the
 * color button except for the panel name passed on.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;
import com.umeng.analytics.MobclickAgent;

  class FontButtonClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    FontButtonClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        // The click is logged before the focus check, so it is counted even when nothing else
        // happens.
        MobclickAgent.onEvent(fragment.getActivity(), "Text_BtBar_Font");
        Sticker sticker=fragment.collageView.getFocusSticker();
        if (sticker!=null&&sticker instanceof TextSticker){
            // the keyboard height is measured once before the text editor can be shown
            if (MeasureKeyboardActivity.measuredHeight==0){
                // The sticker's current text goes to the measuring activity, which is started from
                // the collage view's context.
                MeasureKeyboardActivity.start((FragmentActivity)fragment.collageView.getContext(),((TextSticker)sticker).getText());
            }
            else{
                ((BaseCollageActivity)fragment.getActivity()).showTextFragmentWithDefault(MeasureKeyboardActivity.measuredHeight,((TextSticker)sticker).getText(), TextEditFragment.FONT_TYPES);
            }
        }
    }
}

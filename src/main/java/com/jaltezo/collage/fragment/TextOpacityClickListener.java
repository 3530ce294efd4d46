/*
 * Replaces the text bottom bar in the main bottom layout with a StickerAdjustFragment that slides
 * up from the bottom. The swap is recorded on the back stack, so back brings the bar back.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

  class TextOpacityClickListener implements View.OnClickListener {
    final TextBottomBarFragment fragment;
    TextOpacityClickListener(TextBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Text_BtBar_Opacity");
        Fragment adjustFragment = new StickerAdjustFragment();
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        ft.replace(R.id.main_bottom_layout, adjustFragment);
        // The entry name "sticker_alpha_adjust" identifies this step for a named pop.
        ft.addToBackStack("sticker_alpha_adjust");
        ft.commit();
    }
}

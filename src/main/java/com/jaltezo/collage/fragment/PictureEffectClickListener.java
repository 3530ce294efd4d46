/*
 * Slides a new FilterFragment into the main bottom layout in place of the picture bottom bar. The
 * swap goes on the back stack, so back restores the bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

  class PictureEffectClickListener implements View.OnClickListener {
    final ShapeBottomBarFragment fragment;
    PictureEffectClickListener(ShapeBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Effect");
        Fragment filterFragment = new FilterFragment();
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        // The four animations are enter and exit for this transaction, then pop-enter and pop-exit
        // for when the back stack is popped.
        ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        ft.replace(R.id.main_bottom_layout, filterFragment);
        // The back-stack entry is named "filter", which allows a named pop of this step.
        ft.addToBackStack("filter");
        ft.commit();
    }
}

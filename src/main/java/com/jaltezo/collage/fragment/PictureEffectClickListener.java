package com.jaltezo.collage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

  /**
   * Replaces the outer container with the filter screen, with animations, and puts it on the back
   * stack.
   */
  class PictureEffectClickListener implements View.OnClickListener {
    final ShapeBottomBarFragment fragment;
    PictureEffectClickListener(ShapeBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Effect");
        Fragment filterFragment = new FilterFragment();
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.setCustomAnimations(2131034144, 2131034145, 2131034144, 2131034145);
        ft.replace(2131689772, filterFragment);
        // The back stack entry, tagged "filter", makes back return to the picture bar.
        ft.addToBackStack("filter");
        ft.commit();
    }
}

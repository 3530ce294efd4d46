/*
 * Opens BottomListFragment in the bottom panel when the crop button is tapped, after logging an
 * analytics event. The isSpb flag chooses between the shared "spb" event and the ratio event. The
 * transaction goes on the back stack, so Back returns to the bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class CollageRatioClickListener implements View.OnClickListener {

    final CollageBottomBarFragment fragment;
    final boolean isSpb;

    CollageRatioClickListener(CollageBottomBarFragment fragment, boolean isSpb) {
        this.fragment = fragment;
        this.isSpb = isSpb;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), isSpb? "spb" : "collage_BtBar_Ratio");
        BottomListFragment fg = new BottomListFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike the other bottom-bar panels, the outgoing bar also gets a slide-down exit
        // animation here.
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.main_bottom_layout, fg);
        // This back stack entry uses the name "adjust", the same name MarginClickListener uses.
        transaction.addToBackStack("adjust");
        transaction.commit();
    }
}

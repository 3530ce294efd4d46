/*
 * Opens AdjustFragment in the bottom panel when the adjust button is tapped, after logging an
 * analytics event. The transaction goes on the back stack as "adjust". This button is only created
 * in the non-spb item set.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class MarginClickListener implements View.OnClickListener {
    final CollageBottomBarFragment fragment;

    MarginClickListener(CollageBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "collage_BtBar_Margin");
        AdjustFragment adjustFragment = new AdjustFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The exit animation depends on the collage: with a layout the bar leaves without
        // animation (0), otherwise it slides down. This reads editView's collage, so the bar's
        // view must already be created.
        transaction.setCustomAnimations(R.anim.slide_up, fragment.editView.getCollage().hasLayout() ? 0 : R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.main_bottom_layout, adjustFragment);
        transaction.addToBackStack("adjust");
        transaction.commit();
    }
}

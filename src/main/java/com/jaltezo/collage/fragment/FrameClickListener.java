/*
 * Opens FrameFragment in the bottom panel when the frame button is tapped, after logging an
 * analytics event. The isSpb flag chooses between the "spb" event and the frame event. The
 * transaction goes on the back stack as "frame_cate", so Back restores the bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class FrameClickListener implements View.OnClickListener {

    final CollageBottomBarFragment fragment;
    final boolean isSpb;

    FrameClickListener(CollageBottomBarFragment fragment,boolean isSpb) {
        this.fragment = fragment;
        this.isSpb=isSpb;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), isSpb? "spb" : "collage_BtBar_Frame");
        FrameFragment fg = new FrameFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The outgoing bar has no exit animation; on pop, the frame list slides down and the bar
        // slides back up.
        transaction.setCustomAnimations(R.anim.slide_up, 0, R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.main_bottom_layout, fg);
        transaction.addToBackStack("frame_cate");
        transaction.commit();
    }
}

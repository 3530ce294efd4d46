/*
 * Opens StickerFragment in the bottom panel when the sticker button is tapped, after logging an
 * analytics event. The isSpb flag chooses between the "spb" event and the sticker event. The
 * transaction goes on the back stack as "stick_cate", so Back restores the bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class CollageStickerClickListener implements View.OnClickListener {

    final CollageBottomBarFragment fragment;
    final boolean isSpb;

    CollageStickerClickListener(CollageBottomBarFragment fragment,boolean isSpb) {
        this.fragment = fragment;
        this.isSpb = isSpb;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), isSpb? "spb" : "collage_BtBar_Sticker");
        StickerFragment fg = new StickerFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The outgoing bar has no exit animation (0); on pop, the sticker list slides down.
        transaction.setCustomAnimations(R.anim.slide_up, 0, R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.main_bottom_layout, fg);
        transaction.addToBackStack("stick_cate");
        transaction.commit();
    }
}

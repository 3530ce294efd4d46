/*
 * Opens the background list when the bottom bar's background button is tapped. It logs an
 * analytics event, then swaps a new BackgroundFragment into the bottom panel with a slide-up
 * animation. The swap goes on the back stack, so Back brings the bottom bar back.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class BackgroundClickListener implements View.OnClickListener {
    final CollageBottomBarFragment fragment;
    final boolean isSpb;
    BackgroundClickListener(CollageBottomBarFragment fragment,boolean isSpb) {
        this.fragment = fragment;
        this.isSpb=isSpb;
    }

    @Override
    public void onClick(View v) {
        // The event name depends on isSpb: every click with isSpb true logs the shared "spb" event
        // instead of the background-specific one.
        MobclickAgent.onEvent(fragment.getActivity(), isSpb? "spb" : "collage_BtBar_Bg");
        BackgroundFragment fg = new BackgroundFragment();
        Bundle bundle = new Bundle();
        // The list opened from the bottom bar always gets false under this key.
        bundle.putBoolean("is_edit_sticker_bg", false);
        fg.setArguments(bundle);
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The arguments are enter, exit, pop-enter and pop-exit; the 0 means the outgoing bar has
        // no exit animation.
        transaction.setCustomAnimations(R.anim.slide_up, 0, R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.main_bottom_layout, fg);

        transaction.addToBackStack("bg_list");
        transaction.commit();

    }

}

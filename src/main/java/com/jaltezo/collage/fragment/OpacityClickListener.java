/*
 * Bottom bar action that records an analytics event and swaps a new StickerAdjustFragment into the
 * main bottom container.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the opacity screen in the bottom container, sliding in from the bottom.
 */
class OpacityClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    OpacityClickListener(BottomBarFragment stickerToolbarFragment) {
        this.fragment = stickerToolbarFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "Sticker_BtBar_Opacity");
        StickerAdjustFragment adjustFragment = new StickerAdjustFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first pair animates entering and leaving; the second pair runs when the back stack
        // pops, so going back slides the adjust screen down again.
        transaction.setCustomAnimations(R.anim.anim_enter_from_bottom, R.anim.anim_out_to_bottom,
                R.anim.anim_enter_from_bottom, R.anim.anim_out_to_bottom);
        // Replace removes the current occupant of the container, which is the bottom bar; the back
        // stack entry lets a later pop bring it back.
        transaction.replace(R.id.main_bottom_layout, adjustFragment);
        transaction.addToBackStack("svg_sticker_adjust");
        transaction.commit();

    }
}

package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;

class StickerCategoryClickListener implements View.OnClickListener {

    final LongBottomBarFragment fragment;

    StickerCategoryClickListener(LongBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StickerFragment newFragment = new StickerFragment();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();


        // Replace whatever is in the bottom container with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        transaction.setCustomAnimations(R.anim.enter_left, 0,
                R.anim.enter_left,  R.anim.exit_right);
        // Puts the sticker category panel in the bottom container, under back stack name
        // stick_cate.
        transaction.replace(R.id.main_bottom_layout, newFragment);
        transaction.addToBackStack("stick_cate");

        // Commit the transaction
        transaction.commit();
    }
}

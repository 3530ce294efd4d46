package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;

class AdjustClickListener implements View.OnClickListener {

    final LongBottomBarFragment fragment;

    AdjustClickListener(LongBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Opens the margin adjustment panel under back stack name adjust.
        LongMarginFragment newFragment = new LongMarginFragment();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();

        // Replace whatever is in the bottom container with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        transaction.setCustomAnimations(R.anim.enter_left,
                fragment.imageView.getCollage().hasLayout() ? 0 : R.anim.exit_right,
                R.anim.enter_left, R.anim.exit_right);
        transaction.replace(R.id.main_bottom_layout, newFragment);
        transaction.addToBackStack("adjust");

        // Commit the transaction
        transaction.commit();
    }
}

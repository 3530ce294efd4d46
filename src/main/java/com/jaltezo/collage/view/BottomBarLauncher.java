/*
 * Reacts to a shape selection by sliding the shape bottom bar into the main bottom container,
 * unless that bar is already showing there. It reaches the fragment manager through the owning
 * view's image view context, so that context must be a FragmentActivity. The swap goes onto the
 * back stack, so Back removes the bar again.
 */
package com.jaltezo.collage.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.ShapeBottomBarFragment;

/**
 * 选中形状时打开形状底栏
 */
class BottomBarLauncher implements ShapeSelectionListener {
    final CollageView owner;

    BottomBarLauncher(CollageView owner) {
        this.owner = owner;
    }

    @Override
    public void onShapeSelected(CollageItem item, boolean updatePosition) {
        FragmentManager fragmentManager = ((FragmentActivity) owner.imageView.getContext()).getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_bottom_layout);
        // The type check keeps repeated selections from stacking duplicate bars on the back stack.
        if (!(fragment instanceof ShapeBottomBarFragment)) {
            fragment = new ShapeBottomBarFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                    R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            transaction.replace(R.id.main_bottom_layout, fragment);
            transaction.addToBackStack("bmpshape_bottom_bar");
            transaction.commit();
        }
    }
}

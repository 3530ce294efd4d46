/*
 * Opens TemplateFragment in the bottom panel when the template button is tapped. This button only
 * exists in the non-spb item set, so it always logs the same analytics event. The transaction goes
 * on the back stack as "template_cate", so Back returns to the bar.
 */
package com.jaltezo.collage.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.collage.R;
import com.umeng.analytics.MobclickAgent;

class CollageTemplateClickListener implements View.OnClickListener {

    final CollageBottomBarFragment fragment;

    CollageTemplateClickListener(CollageBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "collage_BtBar_Template");
        FragmentManager fragmentManager = fragment.getFragmentManager();
        TemplateFragment fg = new TemplateFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same slide-up pattern as the other panels, with no exit animation for the bar.
        transaction.setCustomAnimations(R.anim.slide_up, 0, R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.main_bottom_layout, fg);
        transaction.addToBackStack("template_cate");
        transaction.commit();

    }
}

/*
 * Listener on the outgoing banner's exit animation. When the animation ends it sets the view GONE,
 * so BannerLayout's visibility-based lookup then finds the incoming view.
 */
package me.melretix.opt.api;

import android.view.View;
import android.view.animation.Animation;

class BannerHideListener implements Animation.AnimationListener {
    final BannerLayout layout;
    final View view;

    BannerHideListener(BannerLayout bannerLayout, View  v) {
        layout = bannerLayout;
        view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

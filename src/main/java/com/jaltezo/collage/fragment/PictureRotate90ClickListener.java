/*
 * Rotates the focused bitmap shape and redraws the image view. When no shape has focus, only the
 * click is logged.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.BitmapImageShape;
import com.umeng.analytics.MobclickAgent;

  class PictureRotate90ClickListener implements View.OnClickListener {
    final ShapeBottomBarFragment fragment;
    PictureRotate90ClickListener(ShapeBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_90");
        BitmapImageShape iv=fragment.imageView.getFocusBitmapImageShape();
        if (iv!=null){
            iv.rotate();
            // The redraw is requested after rotate so the turned shape shows on screen.
            fragment.imageView.invalidate();
        }
    }
}

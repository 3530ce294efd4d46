/*
 * Removes the focused bitmap shape from the collage and then clears the selection by passing null
 * to onShapeSelected. When no shape has focus, only the click is logged.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.view.BitmapImageShape;
import com.jaltezo.collage.view.CollageView;
import com.umeng.analytics.MobclickAgent;

  class PictureDeleteClickListener implements View.OnClickListener {
    final ShapeBottomBarFragment fragment;
    PictureDeleteClickListener(ShapeBottomBarFragment parent){fragment=parent;}

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "collage_Picture_BtBar_Del");
        BitmapImageShape iv=fragment.imageView.getFocusBitmapImageShape();
        if (iv!=null){
            ((CollageView)(fragment.imageView.getCollage())).removeItem(iv);
            // Clearing the selection after removal means no shape stays selected.
            fragment.imageView.onShapeSelected(null);
        }
    }
}

/*
 * Starts the multi-photo picker when the bar's photo button is tapped, as long as the collage
 * still has free slots. It caps the selection at the number of free slots. It also sends a
 * Material whose SVG matches the view's aspect ratio, which comes back with the result. The result
 * is delivered to the fragment's onActivityResult under request code 1.
 */
package com.jaltezo.collage.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltezo.collage.R;
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.view.SvgSticker;
import com.jaltezo.common.photopick.PhotoPickActivity;
import com.umeng.analytics.MobclickAgent;

class PictureClickListener implements View.OnClickListener {

    final CollageBottomBarFragment fragment;

    PictureClickListener(CollageBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "spb_BtBar_Picture");
        // With zero or fewer free slots, only a toast is shown and the picker is not opened.
        if(fragment.editView.getCollage().countAvailableSlots()<=0){
            Toast.makeText(fragment.getActivity(),R.string.add_picture_error,Toast.LENGTH_LONG).show();
        }else {
            Material material = new Material();
            // The float cast keeps the fraction: 1200/900 gives 1.333 instead of the integer 1.
            material.layoutData = SvgSticker.buildSvg((float) fragment.editView.getHeight() / fragment.editView.getWidth());
            Intent intent = new Intent("picbox.ACTION_MULTIPLE_PICK");
            intent.putExtra("max", fragment.editView.getCollage().countAvailableSlots());
            intent.putExtra("picbox.REQ_DATA", material);
            intent.setClass(fragment.getActivity(), PhotoPickActivity.class);
            // Started through the fragment, so its onActivityResult receives the result; request
            // code 1 is the one it checks.
            fragment.startActivityForResult(intent, 1);
        }
    }
}

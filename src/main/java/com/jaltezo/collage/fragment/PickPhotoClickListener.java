/*
 * Opens the multi-photo picker for the long collage, limited to the number of free slots, or shows
 * a limit toast when no slot is free; an analytics event is logged first in both cases.
 */
package com.jaltezo.collage.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltezo.collage.R;
import com.jaltezo.common.photopick.PhotoPickActivity;
import com.umeng.analytics.MobclickAgent;

class PickPhotoClickListener implements View.OnClickListener {
    final LongBottomBarFragment fragment;

    PickPhotoClickListener(LongBottomBarFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(),"long_BtBar_Picture");
        // Zero or a negative count means no more photos can be added.
        if(fragment.imageView.getCollage().countAvailableSlots()<=0) {
            Toast.makeText(fragment.getActivity(), R.string.total_photo_limit_message, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent("picbox.ACTION_MULTIPLE_PICK");
            intent.putExtra("max", fragment.imageView.getCollage().countAvailableSlots());
            intent.setClass(fragment.getActivity(), PhotoPickActivity.class);
            // Started through the fragment, so the result returns to
            // LongBottomBarFragment.onActivityResult, which checks for request code 1.
            fragment.startActivityForResult(intent, 1);
        }
    }
}

/*
 * Handles a tap on a frame category. It looks up the category at the position held in the view's
 * tag and points the frame list at that category's URL. Nothing happens when frameAdapter has not
 * been created yet.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.MaterialCate;

class FrameCateClickListener implements OnItemClickListener {
    final FrameFragment fragment;

    FrameCateClickListener(FrameFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }

    @Override
    public void onItemClick(View v) {
        MaterialCate cate = fragment.cateAdapter.getItem((Integer) v.getTag());
        if(fragment.frameAdapter != null){
            fragment.frameAdapter.setUrl(cate.url);
        }
    }
}

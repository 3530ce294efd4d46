/*
 * Handles a tap on a frame. It resolves the material at the position held in the view's tag and
 * sets its url as the collage frame path.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.Material;

class FrameItemClickListener implements OnItemClickListener {
    final FrameFragment fragment;

    FrameItemClickListener(FrameFragment parent ) {
        // save reference to the outer object
        fragment=parent;
    }

    @Override
    public void onItemClick(View v) {
        Material material = fragment.frameAdapter.getItem((Integer) v.getTag());
        fragment.collageView.setCollageFramePath(material.url);
    }
}

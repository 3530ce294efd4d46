/*
 * Handles a tap on a background material. The clicked view's tag holds its adapter position as an
 * Integer, and the material at that position has its url applied through
 * BackgroundFragment.applyBackground.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.MaterialAdapter;
import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.Material;

class BackgroundItemClickListener implements OnItemClickListener {
    final BackgroundFragment fragment;
    private final MaterialAdapter adapter;

    BackgroundItemClickListener(BackgroundFragment parent, MaterialAdapter adapter ) {
        // save reference to the outer object
        fragment=parent;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v) {
        Material material = adapter.getItem((Integer)v.getTag());
        fragment.applyBackground(material.url);
    }
}

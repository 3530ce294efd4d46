/*
 * Turns a tap on a material grid cell into a call to the fragment's applyMaterial, so the subclass
 * in use decides what the tap changes.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.MaterialAdapter;
import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.Material;

class BgItemClickListener implements OnItemClickListener {

    final BgFragment fragment;
    final MaterialAdapter adapter;

    BgItemClickListener(BgFragment fragment, MaterialAdapter adapter) {
        this.fragment = fragment;
        this.adapter=adapter;
    }

    @Override
    public void onItemClick(View view) {
        // The tapped view's tag must hold its Integer adapter position: a null tag fails on
        // unboxing and a tag of another type fails the cast.
        int position = (Integer) view.getTag();
        Material item=adapter.getItem(position);
        fragment.applyMaterial(item);
    }
}

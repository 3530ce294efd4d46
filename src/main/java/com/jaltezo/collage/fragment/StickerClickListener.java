/*
 * Handles a material tap in the sticker screen. The clicked view's Integer tag selects an item in
 * the material adapter, and that item is passed to StickerFragment to be added as a new sticker.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.base.MaterialListAdapter;
import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.Material;

class StickerClickListener implements OnItemClickListener {
    final StickerFragment fragment;
    final MaterialListAdapter adapter;

    StickerClickListener(StickerFragment stickerFragment, MaterialListAdapter materialListAdapter) {
        this.fragment = stickerFragment;
        this.adapter = materialListAdapter;
    }

    @Override
    public void onItemClick(View view) {
        // The adapter field uses the raw type, so getItem yields Object and needs this cast.
        Material material = (Material) adapter.getItem((Integer) view.getTag());
        fragment.addMaterialSticker(material);
    }
}

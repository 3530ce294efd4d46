/*
 * Reuses BgFragment's grid with shape asset lists. A tapped shape replaces the source of the
 * currently focused sticker and redraws the view. Taps do nothing unless the focused sticker is an
 * SvgSticker.
 */
package com.jaltezo.collage.fragment;

import com.jaltezo.collage.R;
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;

public class ShapeFragment extends BgFragment {

    public static String SHAPE_SIMPLE_URL = "file:///android_asset/json/shape_simple.json";
    public static String SHAPE_CATE_URL = "file:///android_asset/json/shape_cate.json";

    @Override
    public String getDefaultUrl() {
        return SHAPE_SIMPLE_URL;
    }

    @Override
    public  void applyMaterial(Material item) {
        Sticker sticker = editView.getFocusSticker();
        // A focused sticker of any other type, or no focused sticker, leaves the collage
        // unchanged.
        if (sticker != null && sticker instanceof SvgSticker) {
            ((SvgSticker)sticker).replaceSource(item.layoutData, item.url);
            // Redraws the edit view so the replaced shape appears.
            editView.invalidate();
        }
    }


    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(R.string.shape_select);
    }

    @Override
    public String getCateUrl() {
        return SHAPE_CATE_URL;
    }

}

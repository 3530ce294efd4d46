/*
 * Reuses BgFragment's grid with text-background asset lists. A tapped item sets its url as the
 * background of the focused text sticker. Taps do nothing unless the focused sticker is a
 * TextSticker.
 */
package com.jaltezo.collage.fragment;

import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;

public class TextBgFragment extends BgFragment {

    public static String TEXT_BG_SIMPLE_URL = "file:///android_asset/json/text_bg_simple.json";
    public static String TEXT_BG_CATE_URL = "file:///android_asset/json/text_bg_cate.json";

    @Override
    public String getDefaultUrl() {
        return TEXT_BG_SIMPLE_URL;
    }

    @Override
    public  void applyMaterial(Material item) {
        Sticker sticker = editView.getFocusSticker();
        // Only a focused TextSticker takes the background path.
        if (sticker != null && sticker instanceof TextSticker) {
            ((TextSticker)sticker).setBgPath(item.url);
        }
    }

    @Override
    public String getCateUrl() {
        return TEXT_BG_CATE_URL;
    }
}

/*
 * Lets the user pick a background from a color seek bar or from a two-row horizontal grid of
 * materials loaded from a JSON URL. Both paths end in applyBackground. That method either sets the
 * whole collage's background path or, when the KEY_EDIT_STICKER_BG argument is true, sets the
 * background of the focused SvgSticker. The material and category URLs are kept across recreation
 * through onSaveInstanceState.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.adapter.MaterialAdapter;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.ColorSeekBar;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;

public class BackgroundFragment extends ToolbarFragment{

    /**
     * Argument key read in onCreateView; a missing key counts as false, and the arguments Bundle
     * itself must be present.
     */
    public static final String KEY_EDIT_STICKER_BG = "is_edit_sticker_bg";
    public static String DEFAULT_BG_URL = "file:///android_asset/json/bg.json";
    public static String DEFAULT_BG_CATE_URL = "file:///android_asset/json/bg_cate.json";
    private String bgUrl;
    private String bgCateUrl;

    CollageHost collageView;

    private boolean editSticker;

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getDefaultBgUrl() {
        return DEFAULT_BG_URL;
    }

    public void setBgCateUrl(String bgCateUrl) {
        this.bgCateUrl = bgCateUrl;
    }

    public String getDefaultBgCateUrl() {
        return DEFAULT_BG_CATE_URL;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each URL comes from the first source that has one: a value set through the setter before
        // the view is built, then the saved state, then the asset default. For example, with no
        // setter call and no saved state, bgUrl becomes DEFAULT_BG_URL.
        if(savedInstanceState != null){
            bgUrl = bgUrl==null?savedInstanceState.getString("bg_url"):bgUrl;
            bgCateUrl = bgCateUrl==null?savedInstanceState.getString("bg_cate_url"):bgCateUrl;
        }
        bgUrl = bgUrl==null?getDefaultBgUrl():bgUrl;
        bgCateUrl = bgCateUrl==null?getDefaultBgCateUrl():bgCateUrl;
        collageView = ((BaseCollageActivity)getActivity()).getCollageView();
        editSticker = getArguments().getBoolean(KEY_EDIT_STICKER_BG, false);
        View view = inflater.inflate(R.layout.fragment_background,null);
        ColorSeekBar colorSeekBar = (ColorSeekBar)view.findViewById(R.id.seekbar_background);
        colorSeekBar.setSeekBarListener(new ColorSeekListener(this));

        RecyclerView materialList = (RecyclerView)view.findViewById(R.id.material_list);

        MaterialAdapter adapter = new MaterialAdapter(getActivity(), bgUrl);

        materialList.setLayoutManager(new GridLayoutManager(getActivity(),2,GridLayoutManager.HORIZONTAL,false));
        materialList.setHasFixedSize(true);

        adapter.setUrl(bgUrl);
        // The listener reads the clicked item from this same adapter instance, so the adapter and
        // the listener must be paired.
        adapter.setItemClickListener(new BackgroundItemClickListener(this, adapter));
        materialList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null URLs are not written, so a restore finds no key and onCreateView falls back to the
        // defaults.
        if(this.bgUrl != null){
            outState.putString("bg_url",this.bgUrl);
        }
        if(this.bgCateUrl != null){
            outState.putString("bg_cate_url",this.bgCateUrl);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_background);
    }

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    public void applyBackground(String bg){
        if (editSticker) {
            // In sticker mode the pick is dropped when no sticker has focus or the focused one is
            // not an SvgSticker. Only this branch calls invalidate itself.
            Sticker sticker = collageView.getFocusSticker();
            if (sticker != null && sticker instanceof SvgSticker) {
                ((SvgSticker)sticker).setBgPath(bg);
                collageView.invalidate();
            }
        } else {
            collageView.setCollageBgPath(bg);
        }
    }
}

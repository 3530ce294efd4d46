/*
 * Shows a two-row grid of materials, scrolling sideways, loaded from an asset JSON URL; tapping
 * one sets the collage background to that item's url. The list URL comes from setBgUrl if set
 * before the view is built, otherwise from saved state, otherwise from getDefaultUrl. Subclasses
 * override getDefaultUrl, getCateUrl and applyMaterial to reuse the same grid for other targets.
 * editView is only fetched in onCreateView, so applyMaterial depends on that having run.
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
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.view.CollageHost;

public class BgFragment extends ToolbarFragment {

    /**
     * These are static and not final, so any assignment changes the default for every instance.
     */
    public static String BG_URL = "file:///android_asset/json/bg.json";
    public static String BG_CATE_URL = "file:///android_asset/json/bg_cate.json";
    private String bgUrl;
    private String cateUrl;
    /**
     * Stays null until onCreateView runs; the applyMaterial overrides in subclasses read it.
     */
    CollageHost editView;


    public String getDefaultUrl() {
        return BG_URL;
    }

    /**
     * Reached through BgItemClickListener when a grid cell is tapped.
     */
    public  void applyMaterial(Material item) {
        editView.setCollageBgPath(item.url);
    }

    public void setBgUrl(String url) {
        this.bgUrl = url;
    }


    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    @Override
    public String getTitle() {
        return getString(R.string.tab_bg);
    }
    /**
     * Returns the constant, not the cateUrl field, so subclasses change the category source by
     * overriding this method.
     */
    public String getCateUrl() {
        return BG_CATE_URL;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A URL set directly on this instance takes priority over saved state; after the fragment
        // is recreated the fields start null, so the saved values are used.
        if (savedInstanceState != null) {
            bgUrl = bgUrl != null ? bgUrl : savedInstanceState.getString("bg_url");
            cateUrl = cateUrl != null ? cateUrl : savedInstanceState.getString("bg_cate_url");
        }
        // Whatever is still null after restoring falls back to the defaults, so both fields are
        // non-null from here on.
        bgUrl = bgUrl != null ? bgUrl : getDefaultUrl();
        cateUrl = cateUrl != null ? cateUrl : getCateUrl();
        RecyclerView recyclerView;
        MaterialAdapter adapter;
        // The cast requires the host activity to be a BaseCollageActivity.
        editView = ((BaseCollageActivity)getActivity()).getCollageView();

        View view = inflater.inflate(R.layout.fragment_shape_list, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.shape_list);
        adapter = new MaterialAdapter(getActivity(), bgUrl);
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        adapter.setUrl(bgUrl);
        adapter.setItemClickListener(new BgItemClickListener(this,adapter));
        recyclerView.setAdapter(adapter);

        return view;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Only non-null URLs are saved; a missing key reads back as null, and onCreateView then
        // uses the defaults.
        if (bgUrl != null)
            out.putString("bg_url", bgUrl);

        if (cateUrl != null)
            out.putString("bg_cate_url", cateUrl);

        super.onSaveInstanceState(out);
    }

}

/*
 * Picks a collage frame from two horizontal lists: categories above and frames below, each loaded
 * from a JSON URL. Tapping a category re-points frameAdapter at that category's URL. Tapping a
 * frame sets the collage frame path. The adapters and collageView are package-private because the
 * two click listeners read them directly.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.adapter.CategoryAdapter;
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.view.CollageHost;

public class FrameFragment extends ToolbarFragment{
    public static final String TAG = "FrameFragment";
    /**
     * Initial source for the frame list; it is used before any category has been tapped.
     */
    public static String DEFAULT_FRAME_URL = "file:///android_asset/json/frame_cate5.json";
    public static String DEFAULT_FRAME_CATE_URL = "file:///android_asset/json/frame_cate.json";
    CollageHost collageView;
    /**
     * Read by FrameCateClickListener to change its URL and by FrameItemClickListener to resolve
     * the clicked frame.
     */
    com.jaltezo.collage.adapter.base.MaterialListAdapter<Material> frameAdapter;
    CategoryAdapter cateAdapter;

    public String getDefaultFrameUrl() {
        return DEFAULT_FRAME_URL;
    }

    public String getDefaultFrameCateUrl() {
        return DEFAULT_FRAME_CATE_URL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        collageView = ((BaseCollageActivity)getActivity()).getCollageView();
        View view = inflater.inflate(R.layout.fragment_frame, null);

        RecyclerView frame = (RecyclerView)view.findViewById(R.id.item_list);
        RecyclerView frame_cate = (RecyclerView)view.findViewById(R.id.pattern_frame_category);

        cateAdapter = new CategoryAdapter(getActivity(), getDefaultFrameCateUrl(), 0);

        frame_cate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        frame_cate.setHasFixedSize(true);
        frame_cate.setAdapter(cateAdapter);

        frameAdapter = new com.jaltezo.collage.adapter.base.MaterialListAdapter<>(getActivity(), getDefaultFrameUrl(), Material.class);
        frame.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        frame.setHasFixedSize(true);
        frame.setAdapter(frameAdapter);

        // Listeners are attached before fetchData, so items are clickable as soon as they load;
        // both lists start fetching here.
        cateAdapter.setItemClickListener(new FrameCateClickListener(this));
        frameAdapter.setItemClickListener(new FrameItemClickListener(this));

        cateAdapter.fetchData();
        frameAdapter.fetchData();

        return view;
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_frame);
    }

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

}

/*
 * Shows a horizontal list of filter previews for the collage's focused image. onCreateView takes
 * the collage host from the BaseCollageActivity and records the focused image URL and the context
 * in package fields. FilterAdapter, FilterClickListener and FilterTransformation read those fields
 * directly. It then attaches a FilterAdapter built from this fragment. Back pops the fragment back
 * stack.
 */
package com.jaltezo.collage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.CollageHost;

public class FilterFragment extends ToolbarFragment {


    /**
     * Read by FilterAdapter on every bind, and null or empty makes each bind do nothing; it is
     * captured once in onCreateView, so a later change of focus is seen only when the view is
     * recreated.
     */
    String focusImageUrl;
    /**
     * The activity, set in onCreateView; FilterTransformation uses it to build each GPUImage.
     */
    Context context;
    private RecyclerView filterList;
    CollageHost collageView;

    @Override
    public void goBack() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_filter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collageView = ((BaseCollageActivity) getActivity()).getCollageView();
        this.focusImageUrl = collageView.getFocusImage();
        this.context = getActivity();
        // Reuses the same bottom layout and list id as the sticker bar, inflated with a null
        // parent.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_bottom_common, null);
        filterList = (RecyclerView) root.findViewById(R.id.bottom_common_list);

        FilterAdapter adapter = new FilterAdapter(this, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterList.setLayoutManager(mLayoutManager);
        filterList.setHasFixedSize(true);
        filterList.setAdapter(adapter);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

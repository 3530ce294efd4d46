/*
 * Shows a horizontal list of ratio thumbnails, backed by a RatioListAdapter. The adapter receives
 * this fragment, the context and the icon width and height in pixels, taken from dimension
 * resources. The edit view comes from the host, which must be a MainActivity. Back navigation pops
 * the fragment back stack.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.view.CollageEditView;

public class BottomListFragment extends ToolbarFragment {

    public static final String TAG = "AdjustFragment";
    CollageEditView collageEditView;
    private RecyclerView thumbList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MainActivity; any other activity makes this cast throw a
        // ClassCastException.
        collageEditView = ((MainActivity)getActivity()).getCollageEditView();
        View view = inflater.inflate(R.layout.fragment_bottom_list, null);
        thumbList = (RecyclerView) view.findViewById(R.id.scroll_layout);
        RatioListAdapter adapter = new RatioListAdapter(this, getActivity(),getResources().getDimensionPixelSize(R.dimen.ratio_item_icon_width),getResources().getDimensionPixelSize(R.dimen.ratio_item_icon_height));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbList.setLayoutManager(manager);
        // setHasFixedSize tells the RecyclerView that changes to the adapter's content do not
        // change its own size, so it can skip a relayout.
        thumbList.setHasFixedSize(true);
        thumbList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_ratio);
    }

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }
}

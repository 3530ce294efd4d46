/*
 * Shows a vertical, divided list of fonts with two tabs. One FontAdapter is shared by both tab
 * listeners, which switch its source and reload it. The fragment starts on SOURCE_ASSETS with the
 * all tab selected. A picked font goes to FontSelectListener, which applies it to the focused text
 * sticker through collageView.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.adapter.FontAdapter;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.utils.DividerItemDecoration;

public class FontTypesFragment extends Fragment {

    public static final String TAG = "FontTypesFragment";
    RecyclerView fontTypeList;

    /**
     * Package-private so that FontSelectListener can reach the focused sticker.
     */
    CollageHost collageView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        collageView = ((BaseCollageActivity)getActivity()).getCollageView();

        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_font_type,null);
        fontTypeList = (RecyclerView) view.findViewById(R.id.item_list);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fontTypeList.setLayoutManager(manager);
        fontTypeList.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        fontTypeList.addItemDecoration(divider);

        // This single adapter is handed to both tab listeners, so a tab click changes what this
        // list shows.
        final FontAdapter adapter = new FontAdapter(getActivity(), FontAdapter.SOURCE_ASSETS);
        adapter.setListener(new FontSelectListener(this));
        fontTypeList.setAdapter(adapter);

        // Loads only after setAdapter, so the list is attached when the fonts arrive.
        adapter.loadFonts();

        View tab_favorite = view.findViewById(R.id.tab_favorite);
        View tab_all = view.findViewById(R.id.tab_all);
        // Matches the adapter's initial SOURCE_ASSETS source, which is the all tab.
        tab_favorite.setSelected(false);
        tab_all.setSelected(true);
        tab_favorite.setOnClickListener(new FavoriteTabClickListener(this,tab_favorite,tab_all,adapter));
        tab_all.setOnClickListener(new AllTabClickListener(this,tab_favorite,tab_all,adapter));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Bottom toolbar for the collage edit screen in MainActivity, built on CollageBottomBarFragment.
 * onCreateView stores the activity's CollageEditView in the inherited editView field, builds the
 * items with createItems(true) and shows them in one horizontal RecyclerView row. If the activity
 * has an action bar, its subtitle is cleared and its title set to this fragment's title.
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
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.model.BottomBarItem;

import java.util.List;

/**
 * 主工具栏
 */
public  class MainBottomBarFragment extends CollageBottomBarFragment {

    private RecyclerView recyclerView;
    private BottomBarAdapter adapter;


    public MainBottomBarFragment() {

    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_role_loop_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned first, so the inherited field already holds the activity's view when
        // createItems(true) builds the items.
        editView = ((MainActivity)getActivity()).getCollageEditView();
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_action_bar, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.action_bar_recycler_view);
        List<BottomBarItem> items = createItems(true);
        BottomBarAdapter adapter = new BottomBarAdapter(getActivity(), items);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        MainActivity activity = (MainActivity)getActivity();
        // The support action bar can be null here, so both title changes are guarded.
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setSubtitle(null);
            activity.getSupportActionBar().setTitle(getTitle());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a horizontal, scrollable bar of thirteen text-sticker actions below the collage.
 * onCreateView takes the collage view from the host activity and then builds the items. Most of
 * their listeners read that field from this fragment when clicked. createBottomBarItems pairs each
 * label and icon with a listener that receives this fragment, and BottomBarAdapter renders the
 * list in order. Leaving the bar clears the collage view's shape selection.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.view.CollageHost;

import java.util.LinkedList;
import java.util.List;

public class TextBottomBarFragment extends ToolbarFragment {
    private RecyclerView recyclerView;
    /**
     * Set in onCreateView and read by this package's bar listeners; it stays null until then.
     */
    CollageHost collageView;
    /**
     * Public no-argument constructor, which the framework uses to recreate the fragment.
     */
    public TextBottomBarFragment(){
    }

    /**
     * Builds the items in display order: font, color, edit, opacity, drop, rise, rotate90,
     * rotate_left5, rotate_right5, up, down, left, right. getString needs the fragment attached to
     * a context, so call this only after attachment, as onCreateView does.
     */
    public List<BottomBarItem> createBottomBarItems(){
        List<BottomBarItem> items=new LinkedList<BottomBarItem>();
        BottomBarItem item0=new BottomBarItem();
        item0.name=getString(R.string.font);
        item0.iconId= R.drawable.ic_text_font;
        item0.listener=new FontButtonClickListener(this);
        BottomBarItem item1=new BottomBarItem();
        item1.name=getString(R.string.color);
        item1.iconId=R.drawable.ic_text_color;
        item1.listener=new ColorButtonClickListener(this);
        BottomBarItem item2=new BottomBarItem();
        item2.name=getString(R.string.edit);
        item2.iconId=R.drawable.ic_text_edit;
        item2.listener=new EditButtonClickListener(this);
        BottomBarItem item3=new BottomBarItem();
        item3.name=getString(R.string.opacity);
        item3.iconId=R.drawable.ic_text_opacity;
        item3.listener=new TextOpacityClickListener(this);
        BottomBarItem item4=new BottomBarItem();
        item4.name=getString(R.string.drop);
        item4.iconId=R.drawable.ic_text_drop;
        item4.listener=new TextDropClickListener(this);
        BottomBarItem item5=new BottomBarItem();
        item5.name=getString(R.string.rise);
        item5.iconId=R.drawable.ic_text_rise;
        item5.listener=new TextRiseClickListener(this);
        BottomBarItem item6=new BottomBarItem();
        item6.name=getString(R.string.rotate90);
        item6.iconId=R.drawable.ic_text_rotate90;
        item6.listener=new Rotate90ClickListener(this);
        BottomBarItem item7=new BottomBarItem();
        item7.name=getString(R.string.rotate_left5);
        item7.iconId=R.drawable.ic_text_rotate_left5;
        item7.listener=new TiltLeftClickListener(this);
        BottomBarItem item8=new BottomBarItem();
        item8.name=getString(R.string.rotate_right5);
        item8.iconId=R.drawable.ic_text_rotate_right5;
        item8.listener=new TiltRightClickListener(this);
        BottomBarItem item9=new BottomBarItem();
        item9.name=getString(R.string.up);
        item9.iconId=R.drawable.ic_text_up;
        item9.listener=new UpClickListener(this);
        BottomBarItem item10=new BottomBarItem();
        item10.name=getString(R.string.down);
        item10.iconId=R.drawable.ic_text_down;
        item10.listener=new DownClickListener(this);
        BottomBarItem item11=new BottomBarItem();
        item11.name=getString(R.string.left);
        item11.iconId=R.drawable.ic_text_left;
        item11.listener=new TextLeftClickListener(this);
        BottomBarItem item12=new BottomBarItem();
        item12.name=getString(R.string.right);
        item12.iconId=R.drawable.ic_text_right;
        item12.listener=new TextRightClickListener(this);
        // The order of these adds is the on-screen order, since the LinkedList keeps insertion
        // order.
        items.add(item0);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item7);
        items.add(item8);
        items.add(item9);
        items.add(item10);
        items.add(item11);
        items.add(item12);
        return items;
    }

    /**
     * Deselects any shape on the collage view; the cast assumes the host is a BaseCollageActivity.
     */
    @Override
    public void goBack(){
        ((BaseCollageActivity) getActivity()).getCollageView().onShapeSelected(null);
    }

    @Override
    public String getTitle() {
        return getString(R.string.text);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// Taken from the host activity here, so it is set before any bar button can be clicked.
		collageView=((BaseCollageActivity)getActivity()).getCollageView();
        // Inflated with a null root, so the root's layout params are not resolved against a
        // parent.
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_text_bottom_bar, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.bottom_bar);
        List<BottomBarItem> data=createBottomBarItems();
        RecyclerView.Adapter mAdapter = new BottomBarAdapter(getActivity(),data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation turns the list into a side-scrolling bar.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter changes; the
        // item list is built once.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

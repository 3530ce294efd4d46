/*
 * Toolbar for editing one picture in the long collage, shown in LongCollageActivity. onCreateView
 * stores the LongImageView in imageView and builds items for changing the layout, applying a
 * filter, rotating by 90 degrees and deleting. The items appear in one horizontal row, and their
 * widths divide the screen by the number of items. The filter item appears only when the device
 * supports GLES 2. onActivityResult replaces the image of the focused bitmap shape with a picked
 * URI for REQUEST_PICK_IMAGE, and goBack clears the selected shape on the activity's collage view.
 */
package com.jaltezo.collage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.activity.LongCollageActivity;
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.config.ImageMetaUtils;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.view.BitmapImageShape;
import com.jaltezo.collage.view.CollageView;
import com.jaltezo.collage.view.LongImageView;
import com.jaltezo.utils.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 拼图主菜单
 *
 */
public class ShapeBottomBarFragment extends ToolbarFragment {

    private RecyclerView recyclerView;
    private BottomBarAdapter adapter;
    /**
     * Set in onCreateView; read by onActivityResult and by classes in this package that are given
     * this fragment.
     */
    LongImageView imageView;

    /**
     * The same value as CollageEditBottomBarFragment's code, but here the result carries a single
     * URI in getData instead of a path array.
     */
    public final static int REQUEST_PICK_IMAGE = 11;

    public ShapeBottomBarFragment() {

    }

    public List<BottomBarItem> getBottomBarItems() {
        int width = DisplayUtils.getScreenWidth(getActivity());
        boolean hasFilters = ImageMetaUtils.supportsGles2(getActivity());
        // With the filter item there are four items and each gets a quarter of the screen; without
        // it, three items get a third each. At 1080 px that is 270 px or 360 px.
        if(hasFilters) {
            width = width /4;
        } else {
            width = width / 3;
        }

        List<BottomBarItem> items = new LinkedList<>();

        BottomBarItem item = new BottomBarItem();
        item.name = getString(R.string.change_layout);
        item.iconId = R.drawable.ic_action_dock;
        item.listener = new LongCollageChangeListener(this);
        item.minWidth = width;
        items.add(item);

        //滤镜
        item = new BottomBarItem();
        item.name = getString(R.string.filter);
        item.iconId = R.drawable.ic_action_effect;
        item.listener = new PictureEffectClickListener(this);
        // supportsGles2 is checked again here; the item is always built, but it is sized and added
        // only when support is reported.
        if(ImageMetaUtils.supportsGles2(getActivity())) {
            item.minWidth = width;
            items.add(item);
        }

        //旋转
        item = new BottomBarItem();
        item.name = getString(R.string.rotate90);
        item.iconId = R.drawable.ic_action_clockwise;
        item.listener = new PictureRotate90ClickListener(this);
        item.minWidth = width;
        items.add(item);

        //删除
        item = new BottomBarItem();
        item.name = getString(R.string.delete_picture);
        item.iconId = R.drawable.ic_action_discard;
        item.listener = new PictureDeleteClickListener(this);
        item.minWidth = width;
        items.add(item);

        return  items;
    }

    /**
     * Going back only clears the shape selection, through the activity's collage view rather than
     * imageView.
     */
    @Override
    public void goBack() {
        ((BaseCollageActivity)getActivity()).getCollageView().onShapeSelected(null);
    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //替换拼图中的单图区域
        if(requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            BitmapImageShape shape = imageView.getFocusBitmapImageShape();
            // Nothing changes when no URI came back or no bitmap shape has focus.
            if(uri != null && shape != null) {
                ((CollageView)imageView.getCollage()).replaceItemImage(shape, uri.toString());
                imageView.invalidate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // imageView must be set before the items are built and before any result arrives.
        imageView = ((LongCollageActivity)getActivity()).getLongImageView();
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_action_bar, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.action_bar_recycler_view);
        List<BottomBarItem> items = getBottomBarItems();
        adapter = new BottomBarAdapter(getActivity(), items);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

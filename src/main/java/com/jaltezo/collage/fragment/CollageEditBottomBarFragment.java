/*
 * Builds the bottom toolbar for editing a collage in MainActivity. onCreateView stores the
 * activity's CollageEditView in collageView and then shows the items from getBottomBarItems in one
 * horizontal RecyclerView row. Each item pairs a string, an icon and a listener that receives this
 * fragment. The filter item is listed only when the device supports GLES 2. onActivityResult takes
 * the image paths returned under picbox.RES_DATA for REQUEST_PICK_IMAGE and assigns them to the
 * collage shapes in order, and goBack clears the shape selection on the edit view.
 */
package com.jaltezo.collage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.config.ImageMetaUtils;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.SvgShape;

import java.util.LinkedList;
import java.util.List;

/**
 * 模板套用主菜单
 *
 */
public class CollageEditBottomBarFragment extends ToolbarFragment {

    private RecyclerView recyclerView;
    BottomBarAdapter adapter;
    /**
     * Set in onCreateView and read by onActivityResult; it is package-private, so other classes in
     * this package can reach it.
     */
    CollageEditView collageView;

    /**
     * onActivityResult checks for this request code; a matching successful result replaces shape
     * images in order.
     */
    public final static int REQUEST_PICK_IMAGE = 11;

    /**
     * Returns a new list on each call, in the order the bar shows it: six items with GLES 2
     * support, five without.
     */
    public List<BottomBarItem> getBottomBarItems() {
        List<BottomBarItem> items = new LinkedList<>();
        BottomBarItem item = new BottomBarItem();

        item.name = getString(R.string.change_layout);
        item.iconId = R.drawable.ic_action_dock;
        item.listener = new CollageChangeListener(this);
        items.add(item);

        //特效
        item = new BottomBarItem();
        item.name = getString(R.string.filter);
        item.iconId = R.drawable.ic_action_effect;
        item.listener = new CollageEffectListener(this);

        //特效,需要GPU支持
        if(ImageMetaUtils.supportsGles2(getActivity())) {
            items.add(item);
        }

        //旋转
        item = new BottomBarItem();
        item.name = getString(R.string.rotate90);
        item.iconId = R.drawable.ic_action_clockwise;
        item.listener = new CollageRotateListener(this);
        items.add(item);

        item = new BottomBarItem();
        item.name = getString(R.string.zoom_out);
        item.iconId = R.drawable.ic_action_zoom;
        item.listener = new CollageZoomOutListener(this);
        items.add(item);

        item = new BottomBarItem();
        item.name = getString(R.string.unzoom);
        item.iconId = R.drawable.ic_action_zoom0;
        item.listener = new CollageZoomInListener(this);
        items.add(item);

        //删除
        item = new BottomBarItem();
        item.name = getString(R.string.delete_picture);
        item.iconId = R.drawable.ic_action_discard;
        item.listener = new CollageDeleteListener(this);
        items.add(item);

        return items;
    }

    /**
     * Going back here only clears the selected shape on the activity's edit view; no fragment is
     * popped.
     */
    @Override
    public void goBack() {
        ((MainActivity)getActivity()).getCollageEditView().onShapeSelected(null);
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
            String[] path = data.getStringArrayExtra("picbox.RES_DATA");
            List<SvgShape> shapes = collageView.getCollage().getShapes();
            if(path != null && shapes != null) {
                // Paths are matched to shapes by index, up to the shorter of the two lists: 3
                // paths and 2 shapes set shapes 0 and 1 and drop the third path, while any extra
                // shapes keep their images.
                for(int i = 0; i < path.length && i < shapes.size();i++) {
                    shapes.get(i).setImagePath(path[i]);
                }
                // The view is redrawn only when both the paths and the shapes were present.
                collageView.invalidate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // collageView is taken from the activity before the items are built, so it is set for as
        // long as the bar exists.
        collageView = ((MainActivity)getActivity()).getCollageEditView();
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_action_bar, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.action_bar_recycler_view);
        List<BottomBarItem> items = getBottomBarItems();
        adapter = new BottomBarAdapter(getActivity(), items);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the items out as a single row that scrolls sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

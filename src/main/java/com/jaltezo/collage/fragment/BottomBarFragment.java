/*
 * Builds a row of sticker actions and shows it as a horizontal RecyclerView. onCreateView first
 * stores the activity's collage host in collageView and then builds the item list. Each item's
 * listener keeps a reference to this fragment and reads collageView when clicked, so clicks depend
 * on onCreateView having run. Going back does not pop the fragment back stack; it clears the shape
 * selection on the collage host instead.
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
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.view.CollageHost;

import java.util.LinkedList;
import java.util.List;

public class BottomBarFragment extends ToolbarFragment {

    /**
     * Collage host shared with the item listeners, which read it directly from within the package;
     * it is null until onCreateView assigns it.
     */
    CollageHost collageView;
    private RecyclerView barList;
    private View barView;

    /**
     * Item order here sets the order of the bar.
     */
    public List<BottomBarItem> buildBarItems() {
        // Each call creates new items and new listeners, each pairing a string resource name, a
        // drawable id and a click listener bound to this fragment.
        List<BottomBarItem> barItems = new LinkedList<BottomBarItem>();


        // Drop and Rise change where the focused sticker sits in the stacking order, while Opacity
        // opens a separate adjust screen.
        BottomBarItem itemDrop = new BottomBarItem();
        itemDrop.name = getString(R.string.action_sticker_drop);
        itemDrop.iconId = R.drawable.icon_bottombar_drop;
        itemDrop.listener = new DropClickListener(this);
        barItems.add(itemDrop);

        BottomBarItem itemRise = new BottomBarItem();
        itemRise.name = getString(R.string.action_sticker_rise);
        itemRise.iconId = R.drawable.icon_bottombar_rise;
        itemRise.listener = new RiseClickListener(this);
        barItems.add(itemRise);

        BottomBarItem itemOpacity = new BottomBarItem();
        itemOpacity.name = getString(R.string.action_opacity);
        itemOpacity.iconId = R.drawable.icon_bottombar_opacity;
        itemOpacity.listener = new OpacityClickListener(this);
        barItems.add(itemOpacity);


        // The entries from here to Move Down act on the focused sticker: copy, rotate, tilt left
        // and right, and move up and down.
        BottomBarItem itemCopy = new BottomBarItem();
        itemCopy.name = getString(R.string.action_image_copy);
        itemCopy.iconId = R.drawable.icon_menu_copy;
        itemCopy.listener = new StickerCopyClickListener(this);
        barItems.add(itemCopy);

        BottomBarItem itemRotate = new BottomBarItem();
        itemRotate.name = getString(R.string.action_sticker_rotate);
        itemRotate.iconId = R.drawable.icon_menu_rotate;
        itemRotate.listener = new StickerRotateClickListener(this);
        barItems.add(itemRotate);

        BottomBarItem itemMoveLeft = new BottomBarItem();
        itemMoveLeft.name = getString(R.string.move_left);
        itemMoveLeft.iconId = R.drawable.icon_menu_move_left;
        itemMoveLeft.listener = new StickerTiltLeftClickListener(this);
        barItems.add(itemMoveLeft);

        BottomBarItem itemMoveRight = new BottomBarItem();
        itemMoveRight.name = getString(R.string.move_right);
        itemMoveRight.iconId = R.drawable.icon_menu_move_right;
        itemMoveRight.listener = new StickerTiltRightClickListener(this);
        barItems.add(itemMoveRight);

        BottomBarItem itemMoveUp = new BottomBarItem();
        itemMoveUp.name = getString(R.string.move_up);
        itemMoveUp.iconId = R.drawable.icon_menu_move_up;
        itemMoveUp.listener = new StickerMoveUpClickListener(this);
        barItems.add(itemMoveUp);

        BottomBarItem itemMoveDown = new BottomBarItem();
        itemMoveDown.name = getString(R.string.move_down);
        itemMoveDown.iconId = R.drawable.icon_bottombar_move_down;
        itemMoveDown.listener = new StickerMoveDownClickListener(this);
        barItems.add(itemMoveDown);

        // The Left item calls moveLeft and the Right item calls moveRight on the focused sticker.
        BottomBarItem itemLeft = new BottomBarItem();
        itemLeft.name = getString(R.string.left);
        itemLeft.iconId = R.drawable.icon_bottombar_lock;
        itemLeft.listener = new LeftClickListener(this);
        barItems.add(itemLeft);

        BottomBarItem itemRight = new BottomBarItem();
        itemRight.name = getString(R.string.right);
        itemRight.iconId = R.drawable.icon_bottombar_unlock;
        itemRight.listener = new RightClickListener(this);
        barItems.add(itemRight);
        return barItems;
    }




    /**
     * Unlike the other toolbar fragments, back hands null to the collage host's onShapeSelected
     * and leaves what happens next to that host.
     */
    @Override
    public void goBack() {
        ((BaseCollageActivity) getActivity()).getCollageView().onShapeSelected(null);
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_sticker);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before buildBarItems so that the listeners created there can reach the host;
        // the cast requires the hosting activity to be a BaseCollageActivity.
        collageView = ((BaseCollageActivity) getActivity()).getCollageView();
        // Inflated with a null parent, so the inflater does not apply layout parameters from the
        // layout's root element.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_bottom_common, null);
        barView = root;
        barList = (RecyclerView) root.findViewById(R.id.bottom_common_list);
        List<BottomBarItem> list = buildBarItems();
        BottomBarAdapter adapter = new BottomBarAdapter(getActivity(), list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // A horizontal layout shows the items in a single row, in the order buildBarItems added
        // them.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        barList.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that changes in adapter content do not change the list's own size, so
        // it can skip re-measuring.
        barList.setHasFixedSize(true);
        barList.setAdapter(adapter);
        return barView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

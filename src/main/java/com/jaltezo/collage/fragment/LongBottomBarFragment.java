/*
 * Main toolbar for the long-image collage screen in LongCollageActivity. onCreateView stores the
 * activity's LongImageView in imageView, builds four equally wide items (pick photo, add text,
 * sticker and adjust) whose listeners receive this fragment and read its package fields directly,
 * and sets the action bar title. The options menu adds a rows/columns toggle and a save action.
 * The saving flag is shared with SaveMenuItemListener and SaveCollageTask, so only one save runs
 * at a time. onActivityResult adds the images picked under request code 1 and resets the zoom, and
 * goBack hands control to the activity's confirmExit.
 */
package com.jaltezo.collage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.LongCollageActivity;
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.view.CollageView;
import com.jaltezo.collage.view.LongImageView;
import com.jaltezo.collage.view.TextSticker;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.ThemeUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 主工具栏
 */
public  class LongBottomBarFragment extends ToolbarFragment {

    public static final String TAG = "BottomBarFragment";

    private RecyclerView recyclerView;
    private BottomBarAdapter adapter;

    /**
     * Set in onCreateView; the click listeners and SaveCollageTask read it, so none of them can
     * work before the view has been created.
     */
    LongImageView imageView;

    /**
     * True while a save is in progress: SaveMenuItemListener sets it and ignores clicks while it
     * is set, and SaveCollageTask clears it when it finishes.
     */
    boolean saving = false;

    public LongBottomBarFragment() {

    }

    /**
     * Lays the sticker out with the collage's matrix, marks it editable, and makes it both the
     * selected sticker and the selected shape; AddTextClickListener passes null for both text and
     * paint.
     */
    final void addTextSticker(String text, Paint paint) {
        TextSticker sticker = new TextSticker(imageView);
        sticker.layoutText(imageView.getCollage().getMatrix(), paint, text);
        sticker.editable = true;
        imageView.onStickerSelected(sticker);
        imageView.onShapeSelected(sticker);
    }


    public List<BottomBarItem> getBottomBarItems() {
        // Each item's minimum width is a quarter of the screen, so the four items fill one screen
        // width: 1080 px gives 270 px each, and integer division drops any remainder.
        int itemWidth = DisplayUtils.getScreenWidth(getActivity()) / 4;

        List<BottomBarItem> items = new LinkedList<>();
        BottomBarItem item = new BottomBarItem();

        //选图
        item.name = getString(R.string.action_pick_photo);
        item.iconId = R.drawable.ic_action_choose;
        item.listener = new PickPhotoClickListener(this);
        item.minWidth = itemWidth;
        items.add(item);

        //文字
        item = new BottomBarItem();
        item.name = getString(R.string.action_add_text);
        item.iconId =R.drawable.ic_action_text;
        item.listener = new AddTextClickListener(this);
        item.minWidth = itemWidth;
        items.add(item);

        //贴纸
        item = new BottomBarItem();
        item.name = getString(R.string.sticker);
        item.iconId = R.drawable.ic_action_sticker;
        item.listener = new StickerCategoryClickListener(this);
        item.minWidth = itemWidth;
        items.add(item);

        //调整
        item = new BottomBarItem();
        item.name = getString(R.string.adjust);
        item.iconId = R.drawable.ic_action_adjust;
        item.listener = new AdjustClickListener(this);
        item.minWidth = itemWidth;
        items.add(item);

        return  items;
    }

    /**
     * Back on this toolbar does not pop a panel; it defers to the activity's confirmExit.
     */
    @Override
    public void goBack() {
        ((LongCollageActivity)getActivity()).confirmExit();
    }

    @Override
    public String getTitle() {
        return getString(R.string.main_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one PickPhotoClickListener starts the picker with. The picked
        // paths are added to the collage and the zoom is reset, which assumes the collage is a
        // CollageView. This override does not call the superclass.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String[] paths  = data.getStringArrayExtra("picbox.RES_DATA");
            ((CollageView)imageView.getCollage()).addImages(paths);
            ((CollageView)imageView.getCollage()).resetZoom();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // rows/columns toggle and save
        int bgColor = ThemeUtils.getThemeAttrColor(getActivity(), R.attr.actionButtonBackgroundColor);
        inflater.inflate(R.menu.collage_base_menu, menu);
        MenuItem clearItem = menu.findItem(R.id.action_clear);
        clearItem.getIcon().mutate().setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
        // The action_clear item is wired to the rows/columns toggle.
        clearItem.setOnMenuItemClickListener(new ToggleLayoutMenuItemListener(this));

        MenuItem saveItem = menu.findItem(R.id.action_save);
        saveItem.getIcon().mutate().setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
        saveItem.setOnMenuItemClickListener(new SaveMenuItemListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // imageView must be set before the items are built, because their listeners read it when
        // clicked.
        imageView = ((LongCollageActivity)getActivity()).getLongImageView();
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_action_bar, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.action_bar_recycler_view);
        List<BottomBarItem> items = getBottomBarItems();
        BottomBarAdapter itemAdapter = new BottomBarAdapter(getActivity(), items);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(itemAdapter);

        LongCollageActivity activity = (LongCollageActivity)getActivity();
        // The subtitle is cleared and the title reset each time this view is created.
        activity.getSupportActionBar().setSubtitle(null);
        activity.getSupportActionBar().setTitle(getTitle());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

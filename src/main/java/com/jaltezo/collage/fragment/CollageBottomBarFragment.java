/*
 * Runs the main collage editing bar: it builds the row of tool buttons and the toolbar's shuffle
 * and save actions, and places picked photos as stickers. onCreateView pulls editView and template
 * from MainActivity. The listener classes then read those fields directly, so they must only fire
 * after the view exists. The saving flag is shared with the save listener and SaveImageTask so
 * that only one save runs at a time. Photo picks started by PictureClickListener come back through
 * onActivityResult under request code 1.
 */
package com.jaltezo.collage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.SvgSticker;
import com.jaltezo.collage.view.TextSticker;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.ThemeUtils;

import java.util.LinkedList;
import java.util.List;

public class CollageBottomBarFragment extends ToolbarFragment {
    public static final String TAG = "BottomBarFragment";
    /**
     * Set true by CollageSaveMenuItemListener before a save starts, and set back to false by
     * SaveImageTask when the save finishes.
     */
    boolean saving=false;
    /**
     * Copied from MainActivity; when it is null or equals Template.EMPTY, the shuffle menu item is
     * hidden.
     */
    Template template;
    CollageEditView editView;
    private RecyclerView recyclerView;
    private BottomBarAdapter adapter;


    /**
     * Lays out the text with the given paint, marks the sticker editable, and makes it both the
     * selected sticker and the selected shape. TextClickListener passes null for both arguments.
     */
    final void addText(String text, Paint paint) {
        TextSticker sticker = new TextSticker(editView);
        sticker.layoutText(paint, text);
        sticker.editable = true;
        editView.onStickerSelected(sticker);
        editView.onShapeSelected(sticker);
    }
    /**
     * Each sticker is fitted into one third of the view's width and height, less 16dp of padding
     * on each side. Example: a 900x1200 view with 48px padding gives w=300 and h=400, so the
     * sticker fits 204x304. At index 4 the cell column is 4%3=1 (x=300) and the row is 4/3=1
     * (y=400), so the sticker's top-left is at (348,448).
     */
    private void addMaterialSticker(String layoutData, String url, String path, int index) {
        SvgSticker sticker = new SvgSticker(editView);

        int w = editView.getWidth()/3;
        int h = editView.getHeight()/3;
        Rect collageRect = new Rect(0, 0, editView.getWidth(), editView.getHeight());
        int padding = DisplayUtils.dpToPx(getActivity(), 16.0f);
        // The first two entries of the returned array are used as the sticker's rendered width and
        // height.
        int[] size = sticker.setSource(layoutData, url, path, w - padding*2, h - padding*2);

        // lay new stickers out in a grid three cells wide, one cell per index
        int x = editView.getWidth()/3*(index%3);
        int y = index/3*(editView.getHeight()/3);
        // The sticker takes the rendered size, inset by the padding from its cell's corner.
        RectF rect = new RectF(x+padding, y+padding, x+padding+size[0], y+padding+size[1]);

        // Starts from an identity matrix, bounded by the whole collage area.
        sticker.init(new Matrix(), collageRect, rect);
        editView.onStickerSelected(sticker);
        editView.onShapeSelected(sticker);
    }
    /**
     * With spb false the list has seven items: template, text, sticker, background, frame, adjust
     * and crop. With spb true it has six: photo replaces template, and adjust is dropped. The flag
     * is also passed to the listeners, which use it to pick their analytics event names.
     */
    public List<BottomBarItem> createItems(boolean spb) {
        List<BottomBarItem> items = new LinkedList<>();
        {
            BottomBarItem item;
            if (!spb) {
                item = new BottomBarItem();
                item.name = getString(R.string.tab_template);
                item.iconId = R.drawable.ic_grid_black_48dp;
                item.listener = new CollageTemplateClickListener(this);
                items.add(item);
            }else{
                item = new BottomBarItem();
                item.name = getString(R.string.tab_photo);
                item.iconId = R.drawable.ic_photo_black_48dp;
                item.listener = new PictureClickListener(this);
                items.add(item);
            }
            item = new BottomBarItem();
            item.name = getString(R.string.tab_text);
            item.iconId = R.drawable.ic_text_format_black_48dp;
            item.listener = new TextClickListener(this,spb);
            items.add(item);

            item = new BottomBarItem();
            item.name = getString(R.string.tab_sticker);
            item.iconId = R.drawable.ic_sticky_note_2_black_48dp;
            item.listener = new CollageStickerClickListener(this,spb);
            items.add(item);

            item = new BottomBarItem();
            item.name = getString(R.string.tab_bg);
            item.iconId = R.drawable.ic_format_color_fill_black_48dp;
            item.listener = new BackgroundClickListener(this,spb);
            items.add(item);

            item = new BottomBarItem();
            item.name = getString(R.string.tab_frame);
            item.iconId = R.drawable.ic_crop_portrait_black_48dp;
            item.listener = new FrameClickListener(this,spb);
            items.add(item);

            if (!spb) {
                item = new BottomBarItem();
                item.name = getString(R.string.tab_adjust);
                item.iconId = R.drawable.ic_aspect_ratio_black_48dp;
                item.listener = new MarginClickListener(this);
                items.add(item);
            }
            item = new BottomBarItem();
            item.name = getString(R.string.tab_crop);
            item.iconId = R.drawable.ic_crop_black_48dp;
            item.listener = new CollageRatioClickListener(this,spb);
            items.add(item);

        }


        return items;
    }
    @Override
    public String getTitle() {
        return getString(R.string.edit);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Back on this bar shows the activity's exit dialog instead of popping the back stack.
     */
    @Override
    public void goBack() {
        ((MainActivity)getActivity()).showExitDialog();

    }

    /**
     * Handles the result of PictureClickListener's picker request (code 1). The picker sends back
     * the paths together with the same Material under the request key. Numbering starts at the
     * current SVG sticker count, so new stickers continue the grid, and empty paths use no slot.
     * Example: with 2 stickers already placed, paths ["a","","b"] put a at index 2 and b at index
     * 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String[] pathArr = data.getStringArrayExtra("picbox.RES_DATA");
            Material material = (Material) data.getSerializableExtra("picbox.REQ_DATA");
            if(pathArr != null && editView != null && editView.getCollage() != null && material != null && pathArr.length > 0) {
                int index = editView.getCollage().getSvgStickerCount();
                for (String path : pathArr) {
                    if (!TextUtils.isEmpty(path)) {
                        addMaterialSticker(material.layoutData, material.url, path, index);
                        index++;
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // mutate gives each icon its own drawable state, so tinting it with the theme's toolbar
        // text color leaves other users of the same resource unchanged.
        int color = ThemeUtils.getThemeAttrColor(getActivity(), R.attr.toolbar_text_color);
        inflater.inflate(R.menu.menu_bottom, menu);

        MenuItem shuffleItem = menu.findItem(R.id.menu_shuffle);
        shuffleItem.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        shuffleItem.setOnMenuItemClickListener(new TemplateRandomListener(this));

        MenuItem saveItem = menu.findItem(R.id.menu_save);
        saveItem.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        saveItem.setOnMenuItemClickListener(new CollageSaveMenuItemListener(this));
        if (template == null || Template.EMPTY.equals(template) )
            shuffleItem.setVisible(false);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both casts require the host to be MainActivity.
        editView = ((MainActivity)getActivity()).getCollageEditView();

        template = ((MainActivity) getActivity()).template;

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_bottom_bar2, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.bottom_list);

        // Always builds the non-spb item set.
        List<BottomBarItem> items = createItems(false);
        BottomBarAdapter adapter = new BottomBarAdapter(getActivity(), items);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        MainActivity activity = ((MainActivity)getActivity());
        // The title is only set when the activity has a support action bar.
        if (activity.getSupportActionBar() != null) {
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

/*
 * Bottom toolbar shown for sticker editing. It fills a horizontal RecyclerView with labelled icon
 * buttons, each bound to a listener that receives this fragment and mostly works through its
 * collageView field. The change button starts a photo pick whose result comes back here and sets
 * the image on a focused SvgSticker. goBack clears the shape selection on the collage edit view.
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
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.adapter.BottomBarAdapter;
import com.jaltezo.collage.config.ImageMetaUtils;
import com.jaltezo.collage.model.BottomBarItem;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.SvgSticker;

import java.util.LinkedList;
import java.util.List;

public class StickerBottomBarFragment extends ToolbarFragment {

	public static final String TAG = "SvgStickerBottomBarFragment";

	private RecyclerView bottomBar;
	/**
	 * Package-visible so the listeners in this package can act on the focused sticker. It stays
	 * null until onCreateView runs.
	 */
	CollageEditView collageView;
	/**
	 * Request code shared with StickerChangeListener, which starts the pick; onActivityResult
	 * reacts only to this code.
	 */
	public static final int PICK_REQUEST = 21;

	public StickerBottomBarFragment() {
		super();
	}

	/**
	 * Builds a new list on every call, appending the items in a fixed order.
	 */
	public List<BottomBarItem> buildBottomBarItems() {
		List<BottomBarItem> items = new LinkedList<BottomBarItem>();
		BottomBarItem changeItem = new BottomBarItem();
		changeItem.name = getString(R.string.change);
		changeItem.iconId = R.drawable.puz_h;
		changeItem.listener = new StickerChangeListener(this);
		items.add(changeItem);
		BottomBarItem effectItem = new BottomBarItem();
		effectItem.name = getString(R.string.effect);
		effectItem.iconId = R.drawable.puz_c;
		// The effect listener is always built but is added only when ImageMetaUtils.supportsGles2
		// returns true. Otherwise the list has one item fewer, and every later item sits one
		// position earlier.
		effectItem.listener = new StickerEffectListener(this);
		if(ImageMetaUtils.supportsGles2(getActivity())) {
			items.add(effectItem);
		}
		BottomBarItem shapeItem = new BottomBarItem();
		shapeItem.name = getString(R.string.shape);
		shapeItem.iconId = R.drawable.puz_x;
		shapeItem.listener = new StickerShapeListener(this);
		items.add(shapeItem);
		BottomBarItem backgroundItem = new BottomBarItem();
		backgroundItem.name = getString(R.string.background);
		backgroundItem.iconId = R.drawable.puz_ch;
		backgroundItem.listener = new StickerBgListener(this);
		items.add(backgroundItem);
		BottomBarItem adjustItem = new BottomBarItem();
		adjustItem.name = getString(R.string.adjust);
		adjustItem.iconId = R.drawable.puz_e;
		adjustItem.listener = new StickerAdjustListener(this);
		items.add(adjustItem);
		BottomBarItem cropItem = new BottomBarItem();
		cropItem.name = getString(R.string.crop);
		cropItem.iconId = R.drawable.puz_p;
		cropItem.listener = new StickerRatioListener(this);
		items.add(cropItem);
		BottomBarItem dropItem = new BottomBarItem();
		dropItem.name = getString(R.string.drop);
		dropItem.iconId = R.drawable.puz_f;
		dropItem.listener = new StickerDropListener(this);
		items.add(dropItem);
		BottomBarItem riseItem = new BottomBarItem();
		riseItem.name = getString(R.string.rise);
		riseItem.iconId = R.drawable.puz_t;
		riseItem.listener = new StickerRiseListener(this);
		items.add(riseItem);
		BottomBarItem rotateItem = new BottomBarItem();
		rotateItem.name = getString(R.string.rotate);
		rotateItem.iconId = R.drawable.puz_z90;
		rotateItem.listener = new StickerRotateListener(this);
		items.add(rotateItem);
		BottomBarItem left5Item = new BottomBarItem();
		left5Item.name = getString(R.string.left5);
		left5Item.iconId = R.drawable.puz_l5;
		left5Item.listener = new StickerLeft5Listener(this);
		items.add(left5Item);
		BottomBarItem right5Item = new BottomBarItem();
		right5Item.name = getString(R.string.right5);
		right5Item.iconId = R.drawable.puz_r5;
		right5Item.listener = new StickerRight5Listener(this);
		items.add(right5Item);
		//左右翻转
		BottomBarItem upItem = new BottomBarItem();
		// Despite the flip_h label, this item's listener is StickerUpListener, whose click calls
		// moveUp on the focused sticker.
		upItem.name = getString(R.string.flip_h);
		upItem.iconId = R.drawable.puz_i;
		upItem.listener = new StickerUpListener(this);
		items.add(upItem);
		//上下翻转
		BottomBarItem downItem = new BottomBarItem();
		// Paired with StickerDownListener, whose click calls moveDown.
		downItem.name = getString(R.string.flip_v);
		downItem.iconId = R.drawable.puz_d;
		downItem.listener = new StickerDownListener(this);
		items.add(downItem);
		// The locked and unlocked items move the sticker left and right, through StickerLeftListener
		// and StickerRightListener.
		BottomBarItem lockItem = new BottomBarItem();
		lockItem.name = getString(R.string.locked);
		lockItem.iconId = R.drawable.puz_a;
		lockItem.listener = new StickerLeftListener(this);
		items.add(lockItem);
		BottomBarItem unLockItem = new BottomBarItem();
		unLockItem.name = getString(R.string.unlocked);
		unLockItem.iconId = R.drawable.puz_s;
		unLockItem.listener = new StickerRightListener(this);
		items.add(unLockItem);
		return items;
	}

	/**
	 * Leaving this bar clears the edit view's selection by passing null to onShapeSelected; the
	 * activity must be a MainActivity.
	 */
	@Override
	public void goBack() {
		((MainActivity) getActivity()).getCollageEditView().onShapeSelected(null);
	}

	@Override
	public String getTitle() {
		return getString(R.string.pictures);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the super call, a result with any other request code, or a cancelled pick, is
		// ignored.
		if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK) {
			// With RESULT_OK, the intent is expected to carry the picked image's Uri, and its
			// string form becomes the sticker's image path.
			final Uri uri = data.getData();
			final Sticker sticker = collageView
					.getFocusSticker();
			// If the focused sticker is not an SvgSticker, or nothing is focused, the picked image
			// is dropped. No redraw is requested here.
			if (sticker != null && sticker instanceof SvgSticker) {
				((SvgSticker) sticker).setImagePath(uri.toString());
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Set on every view creation, before any button can be clicked, so the listeners that read
		// fragment.collageView find it.
		collageView = ((MainActivity) getActivity())
				.getCollageEditView();
		// Inflated with a null parent, so layout attributes on the root of svgsticker_bottom_bar
		// are not applied.
		ViewGroup fl = (ViewGroup) inflater.inflate(R.layout.svgsticker_bottom_bar, null);

		bottomBar = (RecyclerView) fl.findViewById(R.id.bottom_bar);
		List<BottomBarItem> items = buildBottomBarItems();
		BottomBarAdapter adapter = new BottomBarAdapter(getActivity(),
				items);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		bottomBar.setLayoutManager(manager);
		// Tells the RecyclerView that adapter changes do not alter its own size, which lets it
		// skip re-measuring.
		bottomBar.setHasFixedSize(true);
		bottomBar.setAdapter(adapter);

		return fl;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

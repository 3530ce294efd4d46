/*
 * Interprets gestures on the collage edit view. A double tap passes the event to the sticker under
 * it, and a long press starts a drag unless it lands on a resize edge. A confirmed single tap
 * selects a sticker, else an image slot, else steps the bottom bar back. Tapping an empty slot
 * opens the multi-pick photo picker with request code 3.
 */
package com.jaltezo.collage.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.Page;
import com.jaltezo.common.photopick.PhotoPickActivity;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {
	
	final CollageEditView view;
	
	GestureHandler(CollageEditView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		Sticker sticker = view.collage.selectSticker(event);
		if (sticker != null) {
			sticker.onActionUp(event);
		}
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent event) {
		// If the press doesn't match a resize edge, assume it is starting a drag
		if (!view.collage.findResizeEdges(event.getX(), event.getY())) {
			view.startDrag(event);
		}
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
	
		// Stickers are tested first, so a sticker lying over an image slot takes the tap.
		Sticker sticker = view.collage.selectSticker(event, false);
		if (sticker != null) {
			view.onShapeSelected(sticker);
			if (sticker instanceof SvgSticker) {
				view.hoverShape = ((SvgSticker) sticker).getContent();
			}
			sticker.onDown(event);
		}
		else {
			// Default to image selection
			view.hoverShape = view.collage.findShapeAt(event.getX(), event.getY());
			if (view.hoverShape != null) {
				if (!TextUtils.isEmpty(view.hoverShape.getImagePath())) {
					view.onShapeSelected(view.hoverShape);
				}
				else {
					// Empty slot: pick images with the photo picker
					Intent intent = new Intent("picbox.ACTION_MULTIPLE_PICK");
					intent.setClass(view.context, PhotoPickActivity.class);
					intent.setType("image/*");
					// selectPosition is the slot's place in the shape list, or -1 if it is absent;
					// max caps the picks at the shape count; images carries the current paths.
					intent.putExtra("fixedCount", true);
					if (view.getCollage().getShapes() != null) {
						intent.putExtra("selectPosition", view.getCollage()
								.getShapes().indexOf(view.hoverShape));
					}
					intent.putExtra("max", view.getCollage().getShapeCount());
					intent.putExtra("images",
							view.getCollage().getShapeImagePaths());
					((Activity) view.getContext()).startActivityForResult(
							intent,
							3);
				}
			}
			else {
				FragmentManager fm = ((FragmentActivity) view.getContext())
						.getSupportFragmentManager();
	
				// Only go back when there is something on the back stack
				if (((FragmentActivity) view.getContext()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
					Page fragment = (Page) fm.findFragmentById(R.id.main_bottom_layout);
					if (fragment != null) {
						fragment.goBack();
					}
					else {
						fm.popBackStack();
					}
				}
			}
		}
	
		return false;
	}
}

/*
 * Turns gestures on the long image view into collage actions. Each handler first looks for a
 * sticker or a resize edge under the finger, then falls back to the item or the blank area. It
 * reads and writes the view's focusShape and reaches the collage through view.collage. Both
 * boolean handlers return false, so the events are not reported as consumed.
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

/**
 * 长图平面的事件处理
 */
class LongImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LongImageView view;

    LongImageGestureListener(LongImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap on a sticker ends its gesture; elsewhere it toggles between fit and fill
        // zoom.
        Sticker sticker = view.collage.selectSticker(e);
        if (sticker != null) {
            sticker.onActionUp(e);
        } else {
            view.collage.toggleZoom();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A photo drag starts only when the press is not on a resize edge, so edge dragging keeps priority.
        if (!view.collage.findResizeEdges(e.getX(), e.getY())) {
            view.startDrag(e);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A sticker tap wins over the item under it: the sticker is selected and then receives the
        // down event.
        Sticker sticker = view.collage.selectSticker(e, false);
        if (sticker != null) {
            view.onShapeSelected(sticker);
            sticker.onDown(e);
        } else {
            view.focusShape = view.collage.findItemAt(e.getX(), e.getY());
            if (view.focusShape != null) {
                // An item without a photo opens the photo picker in fixed-count mode, passing the
                // item's index, the shape count as the maximum and the current image paths; the
                // choice returns to the activity through startActivityForResult.
                if (TextUtils.isEmpty(view.focusShape.getImagePath())) {
                    Intent in = new Intent("picbox.ACTION_MULTIPLE_PICK");
                    in.setClass(view.context, PhotoPickActivity.class);
                    in.setType("image/*");
                    in.putExtra("fixedCount", true);
                    // The index is sent only when the shape list exists; indexOf yields -1 if the
                    // focused item is not in it.
                    if (view.getCollage().getShapes() != null) {
                        in.putExtra("selectPosition", view.getCollage().getShapes().indexOf(view.focusShape));
                    }
                    in.putExtra("max", view.getCollage().getShapeCount());
                    in.putExtra("images", view.getCollage().getShapeImagePaths());
                    ((Activity) view.getContext()).startActivityForResult(in, 3);
                } else {
                    view.onShapeSelected(view.focusShape);
                }
            } else {    // 点击空白处时返回上一级菜单
                FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                // With an empty back stack there is no menu to leave, so a tap on blank space does
                // nothing.
                if (((FragmentActivity) view.getContext()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // A Page in the bottom container handles its own back step; with no fragment
                    // there, the top back stack entry is popped directly.
                    Page page = (Page) fm.findFragmentById(R.id.main_bottom_layout);
                    if (page != null) {
                        page.goBack();
                    } else {
                        fm.popBackStack();
                    }
                }
            }
        }
        return false;
    }
}

/*
 * On every layout pass, measures the gap below the field et down to the screen bottom. Once that
 * gap exceeds 60 dp, it stores the gap, returns it with the original text under
 * RESULT_HEIGHT_CHANGED and finishes.
 */
package com.jaltezo.activity;

import android.content.Intent;
import android.view.ViewTreeObserver;

import com.jaltezo.utils.DisplayUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
     final MeasureKeyboardActivity activity;
    KeyboardLayoutListener(MeasureKeyboardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        int loc[] = new int[2];
        activity.et.getLocationOnScreen(loc);
        int height =DisplayUtils.getScreenHeight(activity) - loc[1] - activity.et.getHeight();
        // Example: screen height 1920, field top 1000, field height 80, giving 840, which passes.
        // A smaller gap means no keyboard yet, so the listener waits for the next layout.
        if (height > DisplayUtils.dpToPx(activity, 60.0F)) {
            activity.measuredHeight = height;
            Intent intent = new Intent();
            intent.putExtra(MeasureKeyboardActivity.EXTRA_HEIGHT, height);
            intent.putExtra(MeasureKeyboardActivity.EXTRA_TEXT, activity.text);
            activity.setResult(MeasureKeyboardActivity.RESULT_HEIGHT_CHANGED, intent);
            activity.finish();
        }
    }
}

/*
 * Opens an unanimated screen with a transparent background that holds one text field; three
 * listeners use that field to measure the soft keyboard. A caller uses start, then in
 * onActivityResult for REQUEST_CODE reads EXTRA_HEIGHT and EXTRA_TEXT when the result is
 * RESULT_HEIGHT_CHANGED. A touch on the root cancels instead.
 */
package com.jaltezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jaltezo.R;

/**
 * Get keyboard's height
 */

public class MeasureKeyboardActivity extends ThemedActivity{


    @Bind(R.id.root_view)
    View rootView;
    @Bind(R.id.text_input)
    EditText et;

    public static final int REQUEST_CODE = 8888;

    public static final String EXTRA_HEIGHT = "height";
    public static final String EXTRA_TEXT = "text";
    public static final int RESULT_HEIGHT_CHANGED = 1;

    /**
     * Carried through untouched and sent back with the measured height.
     */
    String text;

    /**
     * Static, so the last measured height can be read without the result Intent; it stays 0 until
     * a measurement passes the 60 dp check.
     */
    public static int measuredHeight = 0;

    public static void start(Activity activity, String text){
        Intent intent = new Intent(activity, MeasureKeyboardActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQUEST_CODE);
        // Zero animations here and in finish mean no transition shows when the screen opens or
        // closes.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public static String INPUT_TEXT_DIALOG_TAG = "InputTextDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_keyboard);
        text = getIntent().getStringExtra(EXTRA_TEXT);

        // A transparent window and no decor background let the calling screen show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        // The focus listener opens the keyboard, and the touch listener on the root is the way out
        // without a measurement.
        et.setOnFocusChangeListener(new KeyboardFocusListener(this));
        rootView.setOnTouchListener(new KeyboardTouchListener(this));

        // Fires on each global layout pass; KeyboardLayoutListener finishes the activity on the
        // first pass where the gap exceeds 60 dp.
        et.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

}

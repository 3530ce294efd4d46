/*
 * A popup text editor for text stickers. The constructor that takes a Paint copies its colour,
 * typeface and text size (through DisplayUtils.pxToDp), and init inflates the layout, styles the
 * EditText and attaches the focus and touch listeners that manage the keyboard. Each call to show
 * builds a new full-width PopupWindow at screen height, closing any earlier one, and the dismiss
 * listener hides the keyboard. createPaint turns the stored style back into a Paint, and getText
 * reads the current input.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jaltezo.R;
import com.jaltezo.utils.DisplayUtils;

public class TextInputDialog {
    public static String TAG = "InputTextDialog";
    Context context;
    private View contentView;
    private PopupWindow popupWindow;
    EditText editText;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    private int textColor = Color.BLACK;
    /**
     * Kept in the units from DisplayUtils.pxToDp and turned back through dpToPx in createPaint; 24
     * is used when no Paint is given.
     */
    private float textSize = 24;
    private View.OnClickListener clickListener;

    public TextInputDialog(Context context) {
        init(context);
    }
    public TextInputDialog(Context context, String text, Paint paint) {
        this.text = text;
        this.textColor = paint.getColor();
        this.textSize = DisplayUtils.pxToDp(context, paint.getTextSize());
        this.typeface = paint.getTypeface();
        // The style is stored before init, which applies the typeface and colour to the EditText;
        // the text is set after it.
        init(context);
        editText.setText(text);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_measure_keyboard, null);
        editText = (EditText)contentView.findViewById(R.id.text_input);
        editText.setTypeface(typeface);
        editText.setTextColor(textColor);
        editText.setOnFocusChangeListener(new InputFocusListener(this, context));
        contentView.setOnTouchListener(new InputTouchListener(this, context));
    }

    /**
     * Hides the keyboard even when the popup was never shown.
     */
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show(final View anchor, final PopupWindow.OnDismissListener listener) {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // The popup is focusable, so its EditText can take keyboard input.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(context), true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWindowLayoutMode(0, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new InputDismissListener(this, anchor, listener));

        // Asks for the keyboard to be visible and the popup to resize above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        popupWindow.update();
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // Placed at the bottom-left of the anchor's window with no offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Rebuilds a text Paint from the stored style, passing the size through DisplayUtils.dpToPx,
     * the counterpart of the constructor's pxToDp call.
     */
    public Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtils.dpToPx(context, textSize));
        return paint;
    }

    public String getText() {
        View view = contentView.findViewById(R.id.text_input);
        return ((EditText)view).getText().toString();
    }
}

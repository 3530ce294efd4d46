// Stand-in for cocosw's BottomSheet: a small working replacement, a dialog showing the items in a grid.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's sheet, this is a plain Dialog pinned to the window bottom that shows the
 * items in a scrolling GridView, three columns after grid() or one otherwise; tapping an item
 * passes its id to the listener and dismisses the dialog.
 */
public class BottomSheet extends Dialog {

    BottomSheet(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<Integer> ids = new ArrayList<Integer>();
        private final List<Drawable> icons = new ArrayList<Drawable>();
        private final List<CharSequence> titles = new ArrayList<CharSequence>();
        private boolean grid;
        private CharSequence title;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder grid() {
            grid = true;
            return this;
        }

        public Builder sheet(int id, Drawable icon, CharSequence title) {
            ids.add(id);
            icons.add(icon);
            titles.add(title);
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Takes the integer resource with the number of rows shown at first; here every item is
         * in the grid, which scrolls.
         */
        public Builder limit(int integerRes) {
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(activity);
            if (title == null) {
                sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                sheet.setTitle(title);
            }
            final int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
            GridView gridView = new GridView(activity);
            gridView.setNumColumns(grid ? 3 : 1);
            gridView.setPadding(padding, padding, padding, padding);
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return ids.size();
                }

                @Override
                public Object getItem(int position) {
                    return titles.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return ids.get(position);
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    LinearLayout item = new LinearLayout(activity);
                    item.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    item.setGravity(grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                    item.setPadding(padding, padding, padding, padding);
                    ImageView icon = new ImageView(activity);
                    icon.setImageDrawable(icons.get(position));
                    item.addView(icon, new LinearLayout.LayoutParams(padding * 6, padding * 6));
                    TextView text = new TextView(activity);
                    text.setText(titles.get(position));
                    text.setGravity(Gravity.CENTER);
                    item.addView(text);
                    return item;
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onClick(sheet, ids.get(position));
                    sheet.dismiss();
                }
            });
            sheet.setContentView(gridView);
            sheet.getWindow().setGravity(Gravity.BOTTOM);
            return sheet;
        }
    }
}

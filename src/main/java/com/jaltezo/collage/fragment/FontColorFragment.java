/*
 * Shows a grid of font colours read from the fontColors string array and attaches a click listener
 * to each colour cell. onCreateView first calls initColorRows to parse the colours into rows, then
 * takes the collage view from the host activity. It then inflates the colour-bar layout and fills
 * the cells of row i from entry i of colorRows, storing each colour int as its cell's tag.
 */
package com.jaltezo.collage.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontColorFragment extends Fragment {
    public static final String TAG = "FontColorFragment";

    private List<int[]> colorRows;
    private Context context;
    CollageHost collageView;
    public FontColorFragment() {
        // Required empty public constructor
    }


    /**
     * Splits the colours only when there are more than 8; with 8 or fewer, colorRows stays empty.
     * Odd passes (x starts at 1) take 8 entries and even passes take 7, so 23 colours give [0,8),
     * [8,15) and [15,23). Arrays.copyOfRange pads past the end with 0, so 20 colours give a last
     * row of 5 colours followed by 3 zeros.
     */
    public void initColorRows() {

        colorRows = new ArrayList<int[]>();

        String[] colStrs = getActivity().getResources().getStringArray(R.array.fontColors);
        if (null != colStrs) {
            int[] cols = new int[colStrs.length];
            for (int i = 0; i < colStrs.length; i++) {
                cols[i] = Color.parseColor(colStrs[i]);
            }

            boolean breakFlag = false;
            if (cols.length > 8) {
                breakFlag = true;
            }

            //分多行显示颜色值
            int x = 1;
            int start = 0;
            int end;
            while (breakFlag) {
                if (x % 2 == 0) {
                    end = start + 7;
                } else {
                    end = start + 8;
                }


                int[] row = Arrays.copyOfRange(cols, start, end);

                colorRows.add(row);

                x++;
                if (end < cols.length) {
                    breakFlag = true;
                } else {
                    breakFlag = false;
                }

                start = end;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.context = getActivity();

        initColorRows();


        // The host activity must be a BaseCollageActivity, or this cast throws.
        collageView = ((BaseCollageActivity)getActivity()).getCollageView();

        //Inflate the layout for this fragment

        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ui_sticker_color_bar, null);

        // Requires every child of the inflated layout to be a LinearLayout row with a matching
        // entry in colorRows. Each row array must hold at least as many colours as its row has
        // cells, and each cell's first child must be a CircleImageView.
        for (int i = 0; i < view.getChildCount(); i++) {

            LinearLayout rowLayout = (LinearLayout) view.getChildAt(i);

            int[] colGroup = colorRows.get(i);

            for (int j = 0; j < rowLayout.getChildCount(); j++) {

                ViewGroup cell = ((ViewGroup) rowLayout.getChildAt(j));

                ((CircleImageView)cell.getChildAt(0)).setImageDrawable(new ColorDrawable(colGroup[j]));

                (cell).setTag(colGroup[j]);
                // The tag set above carries the colour int to ColorCellClickListener, which
                // receives this fragment.
                cell.setOnClickListener(new ColorCellClickListener(this));
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

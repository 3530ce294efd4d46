/*
 * Margin panel for the long image. A DiscreteSeekBar with a maximum of 24dp in pixels drives
 * imageView's margin through MarginSeekListener. onStart fetches the LongImageView from
 * LongCollageActivity and moves the bar to the current margin, and goBack pops the back stack.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.LongCollageActivity;
import com.jaltezo.collage.view.LongImageView;
import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * 拼图边距处理
 */
public  class LongMarginFragment extends ToolbarFragment {

    public static final String TAG = "LongCollageMargin";

    private DiscreteSeekBar marginSeekBar;

    LongImageView imageView;

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(R.string.enter_title_edit_margin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_long_image_margin, null);

        //边距
        marginSeekBar = (DiscreteSeekBar) view.findViewById(R.id.margin_seekbar);
        // The maximum is in pixels, so it depends on screen density: 24dp is 72 px at density 3.
        marginSeekBar.setMax(DisplayUtils.dpToPx(getActivity(), 24.0F));
        marginSeekBar.setOnProgressChangeListener(new MarginSeekListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // imageView is set here in onStart, not in onCreateView, so MarginSeekListener can use it
        // only after onStart has run.
        imageView = ((LongCollageActivity)getActivity()).getLongImageView();
        int margin = imageView.getMargin();
        marginSeekBar.setProgress(margin);
    }
}

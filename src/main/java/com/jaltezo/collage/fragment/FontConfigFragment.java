/*
 * Edits the focused text sticker. Two buttons scale the text by ten percent up or down, two call
 * rotateRight5 or rotateLeft5, a reset button restores full opacity, and a seek bar sets the
 * opacity. The focused sticker is read once when the view is created, and every control acts on
 * that captured sticker. ButterKnife fills the view fields before any listener is attached.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.Sticker;
import com.jaltezo.collage.view.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FontConfigFragment extends Fragment implements View.OnClickListener{

    /**
     * Shares FontTypesFragment's tag value, so lookups by TAG reach the same string.
     */
    public static final String TAG = FontTypesFragment.TAG;
    @Bind(R.id.font_scale_max)
    ImageView fontScaleMax;
    @Bind(R.id.font_scale_min)
    ImageView fontScaleMin;
    @Bind(R.id.font_rotation_right)
    ImageView fontRotationRight;
    @Bind(R.id.font_rotation_left)
    ImageView fontRotationLeft;
    @Bind(R.id.font_opacity_seekbar)
    DiscreteSeekBar opacitySeekBar;
    @Bind(R.id.font_reset)
    ImageView reset;

    CollageHost collageView;

    /**
     * Captured once in onCreateView. A focus change made later is not seen, and
     * FontOpacityChangeListener also reads this field.
     */
    Sticker focusSticker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        collageView = ((BaseCollageActivity)getActivity()).getCollageView();
        focusSticker = collageView.getFocusSticker();

        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_font_config,null);
        // Must run before setupListeners, because the bound fields stay null until now.
        ButterKnife.bind(this,view);

        setupListeners();

        return view;
    }

    private void setupListeners(){
        fontScaleMax.setOnClickListener(this);
        fontScaleMin.setOnClickListener(this);
        fontRotationRight.setOnClickListener(this);
        fontRotationLeft.setOnClickListener(this);
        reset.setOnClickListener(this);
        opacitySeekBar.setOnProgressChangeListener(new FontOpacityChangeListener(this));
        // Progress is a transparency percentage. Alpha 255 gives 255/2.55 = 100 and progress 0,
        // while alpha 128 gives 50.19, cast to 50, and progress 50. focusSticker must be non-null
        // here.
        opacitySeekBar.setProgress(100-((int)(focusSticker.getAlpha()/2.55)));
    }

    @Override
    public void onClick(View v) {
        // Every button, including reset, does nothing unless the captured sticker is a
        // TextSticker.
        if(focusSticker instanceof TextSticker){
            TextSticker sticker = (TextSticker)focusSticker;
            switch (v.getId()){
                case R.id.font_scale_max:
                    // Sets the text to 1.1 times its current size, for example 20 to 22; the
                    // matrix is rebuilt before the redraw.
                    sticker.fitToSize(sticker.getTextSize() * 1.1f);
                    sticker.updateMatrix();
                    collageView.invalidate();
                    break;
                case R.id.font_scale_min:
                    sticker.fitToSize(sticker.getTextSize() * 0.9f);
                    sticker.updateMatrix();
                    collageView.invalidate();
                    break;
                case R.id.font_rotation_right:
                    focusSticker.rotateRight5();
                    collageView.invalidate();
                    break;
                case R.id.font_rotation_left:
                    focusSticker.rotateLeft5();
                    collageView.invalidate();
                    break;
                case R.id.font_reset:
                    // Progress 0 makes the listener set full opacity.
                    opacitySeekBar.setProgress(0);
                    break;
            }
        }
    }
}

package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.utils.DisplayUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Adjusts the collage margin and, when it has a layout, its corner radius with two seek bars.
 */
public class AdjustFragment extends ToolbarFragment {

    public static final String TAG = "AdjustFragment";
    CollageHost collageView;
    private DiscreteSeekBar scaleSeekBar;
    private DiscreteSeekBar rotationSeekBar;
    private View rotationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust, null);

        rotationLayout = view.findViewById(R.id.rotation_layout);

        scaleSeekBar = (DiscreteSeekBar) view.findViewById(R.id.seekbar_scale);
        scaleSeekBar.setOnProgressChangeListener(new ScaleSeekListener(this));

        rotationSeekBar = (DiscreteSeekBar) view.findViewById(R.id.seekbar_rotation);
        rotationSeekBar.setOnProgressChangeListener(new RotationSeekListener(this));

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The collage view is fetched in onStart, so the seek bars show current values each time
        // the page becomes visible.
        collageView = ((BaseCollageActivity)getActivity()).getCollageView();

        float margin = collageView.getCollage().getMargin();
        int progress = DisplayUtils.valueToProgress(getActivity(), margin);
        // This setProgress also fires ScaleSeekListener, which writes the same margin back to the
        // collage.
        scaleSeekBar.setProgress(progress);

        // The radius controls are hidden when hasLayout() is false, so their seek bar is not synced
        // then.
        if(!collageView.getCollage().hasLayout()) {
            rotationLayout.setVisibility(View.GONE);
        } else {
            rotationLayout.setVisibility(View.VISIBLE);

            float round = collageView.getCollage().getRound();
            int roundProgress = DisplayUtils.valueToProgress(getActivity(), round);
            rotationSeekBar.setProgress(roundProgress);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_adjust);
    }

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }
}

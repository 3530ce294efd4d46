/*
 * Shows a color picker wired to an opacity bar and a saturation/value bar, and passes each color
 * change to a listener supplied by the caller. The listener is only attached to the picker in
 * onCreateView, so setColorListener has to be called before the view is created; a later call does
 * not reach the current picker. Back pops this panel off the fragment back stack.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.view.CollageEditView;

public class ColorFragment extends ToolbarFragment {
    public static final String TAG = "ColorFragment";


    private CollageEditView editView;
    /**
     * Held here until onCreateView hands it to the picker.
     */
    private ColorPicker.OnColorChangedListener colorListener;

    public void setColorListener(ColorPicker.OnColorChangedListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(R.string.background_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity.
        editView = ((MainActivity)getActivity()).getCollageEditView();

        View view = inflater.inflate(R.layout.fragment_color, null);
        ColorPicker picker = (ColorPicker) view.findViewById(R.id.picker);
        OpacityBar opacity = (OpacityBar) view.findViewById(R.id.opacitybar);
        SVBar sv = (SVBar) view.findViewById(R.id.svbar);

        // Links both bars to the picker so that adjusting them changes the picked color.
        picker.addOpacityBar(opacity);
        picker.addSVBar(sv);

        picker.setOnColorChangedListener(colorListener);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

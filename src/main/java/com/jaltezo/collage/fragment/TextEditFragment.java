/*
 * Hosts the text-sticker editor, an edit field with four tabs (keyboard, font types, color,
 * config) above a panel area sized to the keyboard height. onCreateView restores the saved height
 * and text and reads the starting tab from the "default_item" argument. It then wires this
 * package's listeners and opens that tab through showPanel. Typing flows through TextChangeWatcher
 * into the focused sticker. showPanel depends on the views and activity set in onCreateView.
 */
package com.jaltezo.collage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.EditTextBackEvent;
import com.jaltezo.utils.ThemeUtils;

public class TextEditFragment extends ToolbarFragment {
	/**
	 * Back-stack name that ImeBackListener pops, inclusively, to close the editor.
	 */
	public static final String TAG_TEXT_CUSTOM = "TextCustom";
	/**
	 * Panel names accepted by showPanel; any other string matches no case and changes nothing.
	 */
	public static final String FONT_INPUT="font_input";
	public static final String FONT_TYPES="font_types";
	public static final String FONT_COLOR="font_color";
	public static final String FONT_CONFIG="font_config";

	BaseCollageActivity activity;
	CollageHost collageView;
	View container;
	EditTextBackEvent editText;
	ImageButton inputButton;

	ImageButton typesButton;
	ImageButton colorButton;
	ImageButton configButton;
    /**
     * Height of the panel area; zero until setKeyboardHeight or a saved state sets it, and saved
     * across recreation.
     */
    private int keyboardHeight=0;
    private int normalColor;
    private int selectedColor;
    String text;
    /**
     * Panel opened first; it is replaced by the "default_item" argument whenever arguments are
     * present.
     */
    private String defaultItem=FONT_INPUT;

    public TextEditFragment(){
	}
    /**
     * Takes effect only if called before onCreateView, since the height is applied to the panel
     * area only there.
     */
    public void setKeyboardHeight(int height){
        keyboardHeight=height;
    }
    /**
     * Resets all four tabs to unselected with the normal tint, then marks the given one; null
     * leaves all four unselected.
     */
    public void selectButton(ImageButton button){
        inputButton.setSelected(false);
        inputButton.setColorFilter(normalColor);
        typesButton.setSelected(false);
        typesButton.setColorFilter(normalColor);
        colorButton.setSelected(false);
        colorButton.setColorFilter(normalColor);
        configButton.setSelected(false);
        configButton.setColorFilter(normalColor);
        if (button!=null){
            button.setSelected(true);
            button.setColorFilter(selectedColor);
        }
    }
    public void setText(String text){
        this.text=text;
    }

    @Override
    public void goBack(){
        ((BaseCollageActivity) getActivity()).getCollageView().onShapeSelected(null);
	}
    
	/**
	 * Marks the matching tab, then either asks for the soft keyboard (FONT_INPUT) or hides it and
	 * puts a new font-types, color or config fragment in the panel area. These swaps are committed
	 * without addToBackStack, so back does not step between panels. For example, FONT_COLOR tints
	 * colorButton and places a FontColorFragment in empty_view.
	 */
	public void showPanel(String name){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	FragmentManager fm = getFragmentManager();
    	FragmentTransaction ft = fm.beginTransaction();
		switch (name){
			case FONT_INPUT:
                selectButton(inputButton);
		    	// SHOW_IMPLICIT marks the request as implicit, not made directly by the user.
		    	imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
				break;
			case FONT_TYPES:{
                selectButton(typesButton);
				imm.hideSoftInputFromWindow(typesButton.getWindowToken(), 0);
				Fragment fragmentFontTypes = new FontTypesFragment();
				ft.replace(R.id.empty_view, fragmentFontTypes);
				ft.commit();
			}
				break;
			case FONT_COLOR:{
                selectButton(colorButton);
				imm.hideSoftInputFromWindow(colorButton.getWindowToken(), 0);
		    	Fragment fragmentFontColor = new FontColorFragment();
				ft.replace(R.id.empty_view, fragmentFontColor);
				ft.commit();
				break;
			}
			case FONT_CONFIG:{
                selectButton(configButton);
				imm.hideSoftInputFromWindow(typesButton.getWindowToken(), 0);
		    	Fragment fragmentFontConfig = new FontConfigFragment();
				ft.replace(R.id.empty_view, fragmentFontConfig);
				ft.commit();
				break;
			}
		}
	}

    @Override
    public String getTitle() {
        return getString(R.string.text);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
    	super.onActivityCreated(savedInstanceState);
    	FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.addOnBackStackChangedListener(new BackStackListener(this, fragmentManager));
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		activity=(BaseCollageActivity)getActivity();
		collageView= activity.getCollageView();
		View view = inflater.inflate(R.layout.fragment_text_edit, null);
		if(savedInstanceState!=null){
			keyboardHeight=savedInstanceState.getInt("keyboardHeight", 0);
			text=savedInstanceState.getString("text");
		}
		if(getArguments()!=null){
			defaultItem=getArguments().getString("default_item");
		}

		container=view.findViewById(R.id.empty_view);
		inputButton=(ImageButton)view.findViewById(R.id.keyboard);
		typesButton=(ImageButton)view.findViewById(R.id.font_type);
		colorButton=(ImageButton)view.findViewById(R.id.font_color);
		editText=(EditTextBackEvent) view.findViewById(R.id.edit_text);
		configButton=(ImageButton)view.findViewById(R.id.font_conf);
		// the panel container takes the measured keyboard height
		ViewGroup.LayoutParams lp=container.getLayoutParams();
		lp.height=keyboardHeight;
		container.setLayoutParams(lp);
		if(!TextUtils.isEmpty(text)){
            editText.setText(text);
            editText.setSelection(text.length());
        }
        // Focus is requested before showPanel, so a FONT_INPUT start has a focused field for the
        // keyboard.
        editText.requestFocus();
		// The watcher is added after setText, so filling in the starting text does not push an
		// update to the sticker.
		editText.addTextChangedListener(new TextChangeWatcher(this));
		editText.setOnEditTextImeBackListener(new ImeBackListener(this));
		inputButton.setOnClickListener(new FontInputClickListener(this));
		typesButton.setOnClickListener(new FontTypesClickListener(this));
		configButton.setOnClickListener(new FontConfigClickListener(this));
		colorButton.setOnClickListener(new FontColorClickListener(this));


		collageView.onKeyboardShown(keyboardHeight);

		// Both colors are read before showPanel, which tints the tabs with them; read any later,
		// the first tint would use zero.
		selectedColor= ThemeUtils.getThemeAttrColor(getActivity(), R.attr.text_tab_selected_color);
        normalColor= ThemeUtils.getThemeAttrColor(getActivity(), R.attr.text_tab_normal_color);

		showPanel(defaultItem);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("keyboardHeight",keyboardHeight);
        outState.putString("text",text);
        super.onSaveInstanceState(outState);
    }

    @Override
	public void onStart() {
		super.onStart();
	}

}

/*
 * Shared base for the two collage editors: it opens the text editing page in the bottom container
 * and requires each subclass to expose its collage view as a CollageHost. Both text methods do
 * nothing when that container already shows a TextEditFragment. Otherwise they replace the current
 * bottom page and push a back-stack entry named "TextCustom", so the back handlers can return to
 * the previous page.
 */
package com.jaltezo.collage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jaltezo.activity.ThemedActivity;
import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.TextEditFragment;
import com.jaltezo.collage.view.CollageHost;

public abstract class BaseCollageActivity extends ThemedActivity {

	public void showTextFragment(int height, String text) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.main_bottom_layout);
		// Avoid initiate twice
		if(fragment instanceof TextEditFragment) return;
		TextEditFragment page = new TextEditFragment();
		page.setKeyboardHeight(height);
		page.setText(text);

		FragmentTransaction trans = fm.beginTransaction();
		trans.replace(R.id.main_bottom_layout, page);
		// The back-stack entry is what lets back restore the replaced bottom page instead of
		// leaving the screen.
		trans.addToBackStack("TextCustom");
		trans.commit();
	}
	public void showTextFragmentWithDefault(int height, String text,
			String defaultItem) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm
				.findFragmentById(R.id.main_bottom_layout);
		// Avoid initiate twice
		if (fragment instanceof TextEditFragment)
			return;
		TextEditFragment page = new TextEditFragment();
		page.setKeyboardHeight(height);
		page.setText(text);
		Bundle b = new Bundle();
		b.putString("default_item", defaultItem);
		page.setArguments(b);
		FragmentTransaction trans = fm.beginTransaction();
		trans.replace(R.id.main_bottom_layout, page);
		trans.addToBackStack("TextCustom");
		trans.commit();

	}
	
	public abstract CollageHost getCollageView();
}

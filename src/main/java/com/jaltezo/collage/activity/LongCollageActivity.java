/*
 * Editor for a long collage built from image paths passed in the launching intent. The bottom
 * container holds a stack of Page fragments, and both back and the top back view step back through
 * that stack. Back with nothing stacked leads to exit, confirmed by a dialog only when the collage
 * has items. Picker results (request 3) add images, and the keyboard-measuring screen's result
 * opens the text page.
 */
package com.jaltezo.collage.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.LongBottomBarFragment;
import com.jaltezo.collage.fragment.Page;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.CollageView;
import com.jaltezo.collage.view.LongImageView;
import com.jaltezo.utils.StatusBarUtils;

public class LongCollageActivity extends BaseCollageActivity {

	private static final String TAG = "LongCollageActivity";
	
	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Returns true in every case after acting: with stacked pages the current Page handles its own
	 * goBack, an empty container just pops, and an empty stack goes to confirmExit.
	 */
	@Override
	public boolean onBackNavigation() {
		FragmentManager fm = getSupportFragmentManager();
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			Page page = (Page) fm
					.findFragmentById(R.id.main_bottom_layout);
			if (page != null)
				page.goBack();
			else
				fm.popBackStack();
		}else{
			confirmExit();
		}
		return true;
	}
	
	@Override
	public CollageHost getCollageView() {
		return getLongImageView();
	}

	private View backButton;
	/**
	 * Set in onCreate; onDestroy releases its collage.
	 */
	private LongImageView collageView;

	//if the template has user created items
	public void confirmExit(){
		// A null view, a missing collage or one with no items finishes at once; the dialog's leave
		// button finishes through LongCollageExitCallback.
		if (collageView != null && collageView.getCollage() != null && collageView.getCollage().hasItems()){
			new MaterialDialog.Builder(this)
			.title(R.string.sure)
			.content(R.string.confirm_quit_message)
			.positiveText(R.string.keep_editing)
			.negativeText(R.string.feather_yes_leave)
			.callback(new LongCollageExitCallback(this)).show();
		}else{
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// pick photo
		if (requestCode == 3) {
			// A cancelled pick or an empty selection leaves the collage unchanged.
			if (resultCode != RESULT_OK)
				return;
			String[] array = data
					.getStringArrayExtra("picbox.RES_DATA");
			if (array == null || array.length == 0)
				return;
			// Before the first layout there is no collage yet: the view builds it from these paths.
			if (collageView.getCollage() == null)
				collageView.setImagePaths(array);
			else
				((CollageView) collageView.getCollage()).setImages(array);
			// Redraws so the new images appear.
			collageView.invalidate();
		}
		// The keyboard screen's result carries the keyboard height (0 if absent) and the text to
		// open the editor with.
		if (requestCode == MeasureKeyboardActivity.REQUEST_CODE && resultCode == MeasureKeyboardActivity.RESULT_HEIGHT_CHANGED) {
			int height = data.getIntExtra("height", 0);
			String defaultItem = data.getStringExtra("text");
			showTextFragment(height, defaultItem);
		}

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

		// On old devices, lay out under the status bar and pad the content by its height
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			getWindow().getDecorView().setPadding(0, statusBarHeight, 0, 0);
		}

		setContentView(R.layout.activity_long_collage);

		// The collage_layout view acts as a back button; unlike the back key it never exits when
		// the stack is empty.
		this.backButton = findViewById(R.id.collage_layout);
		this.backButton.setOnClickListener(new LongCollageBackListener(this));
		this.collageView = (LongImageView) findViewById(R.id.collage_view);
		// TemplateActivity forwards the picker's array under this same key.
		String[] fileNames = getIntent().getStringArrayExtra("picbox.RES_DATA");
		collageView.setImagePaths(fileNames);

		FragmentManager fm = getSupportFragmentManager();
		// Only a fresh start adds the bottom bar; the four animations cover enter, exit and their
		// back-stack reversals.
		if (savedInstanceState == null) {
			LongBottomBarFragment page = new LongBottomBarFragment();
			FragmentTransaction trans = fm.beginTransaction();
			trans.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
					R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
			trans.replace(R.id.main_bottom_layout, page);
			trans.commit();
		} else {
			// On recreation, popping inclusively from entry 0 clears the whole back stack, so the
			// restored bottom layout is back at its base page.
			fm.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}



	/**
	 * Releases the collage before destruction completes; the null check covers destruction before
	 * the field is set.
	 */
	@Override
	public void onDestroy() {
		if(collageView!=null){
			collageView.releaseCollage();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public LongImageView getLongImageView() {
		return collageView;
	}

}

/*
 * Template-based collage editor. On first start onCreate applies the template from the intent, and
 * after recreation the one from saved state, with Template.EMPTY as fallback, to the
 * CollageEditView. It also installs a bottom bar chosen by the "scrapbook" extra, preloads an
 * interstitial and shows one after 200 ms. Back steps through the bottom Page stack; with an empty
 * stack, an empty collage exits behind an interstitial and a collage with items asks first. The
 * view's collage is released in both finish and onDestroy.
 */
package com.jaltezo.collage.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.activity.MeasureKeyboardActivity;
import com.jaltezo.collage.R;
import com.jaltezo.collage.fragment.CollageBottomBarFragment;
import com.jaltezo.collage.fragment.MainBottomBarFragment;
import com.jaltezo.collage.fragment.Page;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.view.CollageEditView;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.SvgShape;
import com.jaltezo.utils.StatusBarUtils;
import me.melretix.opt.api.AdManager;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseCollageActivity{
	
	

	private static final String TAG = "CollageView";

	/**
	 * Set only in onCreate here; onSaveInstanceState saves the view's template instead.
	 */
	public Template template;

	/**
	 * After a save, offers to share the file at path; the positive button shares it through
	 * MainFileCallback and the negative one does nothing.
	 */
	public void showSaveDialog(String path){
		new MaterialDialog.Builder(this)
		.title(R.string.save_success_title)
		.content(R.string.save_success_tip)
		.positiveText(R.string.sure)
		.negativeText(R.string.cancel).callback(new MainFileCallback(this, path)).show();
	}

	private View backButton;
	private CollageEditView collageEditView;
	/**
	 * Picked paths kept when the result arrives with collageEditView still null; onCreate passes
	 * this list to applyTemplate and may pass null.
	 */
	private List<String> pendingImages;

	public void checkCollageState() {
		if (collageEditView != null && collageEditView.getCollage() != null
				&& !collageEditView.getCollage().hasItems()) {
		}
	}

	

	// if the template has user created items
	public void showExitDialog() {
			// An absent view or collage counts as empty, so exit goes straight to the
			// interstitial, whose callback finishes on close or failure.
			if (collageEditView == null || collageEditView.getCollage() == null
			|| !collageEditView.getCollage().hasItems()) {
				AdManager.getInstance().showInterstitial(this, new MainAdCallback(this));
			} else {
				new MaterialDialog.Builder(this).title(R.string.sure)
						.content(R.string.confirm_quit_message).positiveText(R.string.keep_editing)
						.negativeText(R.string.feather_yes_leave).callback(new MainExitCallback(this)).show();
			}
	}

	@Override
	public void finish() {
		// Releases the collage's bitmaps and stickers before finishing.
		if (collageEditView != null) {
			collageEditView.release();
		}
		super.finish();
	}

	public CollageEditView getCollageEditView() {
		return collageEditView;
	}
	
	public Template getTemplate() {
		return template;
	}

	/**
	 * Same step as MainBackListener, but an empty stack leads to showExitDialog; always returns
	 * true.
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
		} else {
			showExitDialog();
		}
		return true;
	}

	@Override
	public CollageHost getCollageView() {
		return getCollageEditView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// pick photo
		if (requestCode == 3) {
			if (resultCode != RESULT_OK)
				return;
			String[] array = data
					.getStringArrayExtra("picbox.RES_DATA");
			if (array == null || array.length == 0)
				return;
			if (collageEditView == null) {
				pendingImages = Arrays.asList(array);
			} else {
				// Before the collage exists, the whole list goes to the view to build it from.
				if (collageEditView.getCollage() == null) {
					collageEditView.setImageList(Arrays.asList(array));
				} else {
					List<SvgShape> shapeList = collageEditView.getCollage()
							.getShapes();
					if (shapeList == null)
						return;
					// Paths fill shapes in order and extras are dropped: 5 paths over 3 shapes set
					// shapes 0 to 2 and ignore paths 3 and 4.
					for (int i = 0; i < array.length; i++) {
						if (i >= shapeList.size())
							break;
						SvgShape shape = shapeList.get(i);
						shape.setImagePath(array[i]);
					}
					collageEditView.invalidate();
				}

			}
		}
		if (requestCode == MeasureKeyboardActivity.REQUEST_CODE && resultCode == MeasureKeyboardActivity.RESULT_HEIGHT_CHANGED) {
			// A missing height extra gives 0.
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

		setContentView(R.layout.activity_main);

		this.backButton = findViewById(R.id.collage_layout);
		this.backButton.setOnClickListener(new MainBackListener(this));
		this.collageEditView = (CollageEditView) findViewById(R.id.collage_view);
		// A null or absent template extra falls back to Template.EMPTY.
		if (savedInstanceState == null) {
			template = (Template) getIntent().getSerializableExtra(
					"template");
			if (template == null)
				template = Template.EMPTY;
			collageEditView.applyTemplate(template, pendingImages);

		} else {
			// After recreation the template comes from the bundle written by onSaveInstanceState
			// instead.
			template = (Template) savedInstanceState
					.getSerializable("template");
			if (template == null)
				template = Template.EMPTY;
			collageEditView.applyTemplate(template, pendingImages);
		}

		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
			// The scrapbook entry point gets MainBottomBarFragment, a CollageBottomBarFragment
			// subtype; any other start gets the plain bar.
			boolean isFromScrapbook = getIntent().getBooleanExtra("scrapbook", false);
			CollageBottomBarFragment page;
			if(isFromScrapbook){
				page = new MainBottomBarFragment();
			}else{
				page = new CollageBottomBarFragment();
			}
			FragmentTransaction trans = fm.beginTransaction();
			trans.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
					R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
			trans.replace(R.id.main_bottom_layout, page);
			trans.commit();
		} else {
			// Clears the whole back stack so the restored bottom bar starts from its base page.
			fm.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		// Preloaded so an interstitial can be ready for exit; the delayed runnable also shows one
		// 200 ms after creation.
		AdManager.getInstance().preloadInterstitial(this);
		new Handler().postDelayed(new MainDelayedRunnable(this), 200L);
	}

	@Override
	public void onDestroy() {
		if (collageEditView != null) {
			collageEditView.release();
		}
		// Tells the ad manager this activity is going away, before super.
		AdManager.getInstance().onActivityDestroyed(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the view's current template, which the else branch of onCreate reads back; a null
		// template writes nothing, so recreation falls back to Template.EMPTY.
		Template t = collageEditView.getTemplate();
		if (t != null) {
			outState.putSerializable("template", t);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}

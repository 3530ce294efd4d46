/*
 * Home screen that lists templates in two pagers, normal ones and drag ones split by isDrag, and
 * launches the editors. Templates come from the application's cached list or, when that is empty,
 * from TemplateLoader, whose listener feeds setTemplateList. Buttons open the scrapbook editor, an
 * external coloring app or its store page, a photo picker and a long collage flow.
 * onActivityResult routes a picked photo to the image editor, picked paths to LongCollageActivity
 * and an edited image to a save-or-share dialog. Back always goes through an interstitial.
 */
package com.jaltezo.collage.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltezo.activity.ThemedActivity;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.R;
import com.jaltezo.collage.adapter.HomePagerAdapter;
import com.jaltezo.collage.config.TemplateLoader;
import com.jaltezo.collage.aviary.AviaryLauncher;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.view.CirclePageIndicator;
import com.jaltezo.collage.view.SaveOrShareDialog;
import me.melretix.opt.api.AdManager;

public class TemplateActivity extends ThemedActivity {

	/**
	 * Bundled asset JSON locations used when no URL is saved.
	 */
	public static String DEFAULT_TEMPLATE_URL = "file:///android_asset/json/tpl.json";
	public static String DEFAULT_TEMPLATE_CATE_URL = "file:///android_asset/json/tpl_cate.json";

	/**
	 * Built by setupPagers on every create.
	 */
	private HomePagerAdapter templateAdapter;
	/**
	 * Built from DEFAULT_TEMPLATE_URL whatever templateUrl holds.
	 */
	private HomePagerAdapter dragAdapter;

	/**
	 * Taken from saved state or the defaults in onCreate and written back in onSaveInstanceState.
	 */
	private String templateUrl;
	private String templateCateUrl;

	private ViewPager templatePager;
	private CirclePageIndicator templateIndicator;

	private ViewPager dragPager;
	private CirclePageIndicator dragIndicator;

	private View scrapbookButton;
	private View coloringButton;
	private View photoPickButton;
	private View longCollageButton;

	/**
	 * Null or empty names return false without a lookup; otherwise getApplicationInfo throws
	 * NameNotFoundException for an unknown package.
	 */
	boolean isPackageInstalled(String packagename) {
		if (packagename == null || "".equals(packagename))
			return false;
		try {
			getPackageManager().getApplicationInfo(packagename,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Built during construction, before onCreate; load is only called when the application has no
	 * cached templates.
	 */
	TemplateLoader templateLoader = TemplateLoader.create(this,
			DEFAULT_TEMPLATE_URL).setListener(new TemplateListCallback(this));

	/**
	 * Needs initViews first, since it uses every view field; the template pager gets templateUrl.
	 */
	private void setupPagers() {
		templateAdapter = new HomePagerAdapter(TemplateActivity.this,
				templateUrl);
		templatePager.setAdapter(templateAdapter);
		templateIndicator.setViewPager(templatePager);
		dragAdapter = new HomePagerAdapter(TemplateActivity.this,
				DEFAULT_TEMPLATE_URL);
		dragPager.setAdapter(dragAdapter);
		dragIndicator.setViewPager(dragPager);

		scrapbookButton.setOnClickListener(new TemplateScrapbookListener(this));
		coloringButton.setOnClickListener(new TemplateColoringListener(this));
		photoPickButton.setOnClickListener(new TemplatePhotoPickListener(this));
		longCollageButton.setOnClickListener(new TemplateLongCollageListener(this));
		// The photo pick button is hidden on Gingerbread and older.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
			photoPickButton.setVisibility(View.GONE);
		}
	}

	public void setTemplateList(MaterialList<Template> list) {

		// A null or empty list leaves the pagers' current data alone.
		if (list == null || list.items == null || list.items.size() == 0)
			return;
		MaterialList<Template> normalList = new MaterialList<Template>();
		MaterialList<Template> dragList = new MaterialList<Template>();
		// Example: 5 templates of which 2 have isDrag give the drag pager 2 and the normal pager
		// 3.
		for (Template template : list.items) {
			if (template.isDrag)
				dragList.items.add(template);
			else
				normalList.items.add(template);
		}
		// Null checks skip a pager whose adapter setupPagers has not built.
		if (templateAdapter != null) {
			templateAdapter.setData(normalList);
		}
		if (dragAdapter != null) {
			dragAdapter.setData(dragList);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public boolean onBackNavigation() {
		// Finishing happens in TemplateAdCallback, on close or failure of the ad.
		AdManager.getInstance().showInterstitial(this, new TemplateAdCallback(this));
		return true;
	}

	public void initViews() {
		templatePager = (ViewPager) findViewById(R.id.vpNormalTpl);
		templateIndicator = (CirclePageIndicator) findViewById(R.id.vpNormalTplIndicator);

		dragPager = (ViewPager) findViewById(R.id.diyTpl);
		dragIndicator = (CirclePageIndicator) findViewById(R.id.vpDiyTplIndicator);

		scrapbookButton = findViewById(R.id.iv_diy);
		coloringButton = findViewById(R.id.iv_coloring);
		photoPickButton = findViewById(R.id.iv_single);
		longCollageButton = findViewById(R.id.iv_long);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 is the photo picker started by TemplatePhotoPickListener; its URI opens the
		// image editor.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				AviaryLauncher.launchEditor(this, data.getData());
			}
		} else {
			if (requestCode == 3) {
				if (resultCode != RESULT_OK)
					return;
				// The paths go to LongCollageActivity unchanged under the same extra key.
				String[] array = data
						.getStringArrayExtra("picbox.RES_DATA");
				Intent intent = new Intent();
				intent.setClass(TemplateActivity.this, LongCollageActivity.class);
				intent.putExtra("picbox.RES_DATA", array);
				startActivity(intent);
			}
			if (requestCode == 10 && resultCode == RESULT_OK) {

				// Without extras the image counts as changed; with extras, a missing
				// "bitmap-changed" key reads as false and skips the dialog.
				boolean changed = true;
				Uri in = data.getData();
				if (data != null && data.getExtras() != null) {
					Bundle extras = data.getExtras();
					changed = extras
							.getBoolean("bitmap-changed");
				}

				if (changed) {

					// The media scan makes the saved file visible to other apps.
					MediaScannerConnection.scanFile(getApplicationContext(),
							new String[] { in.getPath() }, null, null);
					String fid;
					String fval = in.toString();
					if (fval.startsWith("file:")) {
						fid = fval;
					} else {
						fid = "file://" + fval;
					}
					new SaveOrShareDialog(this, fid).show(
							findViewById(android.R.id.content).getRootView(),
							null);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_template);

		if (savedInstanceState != null) {
			String url = savedInstanceState.getString("template_url");
			// A field already set wins over the saved value; then each URL falls back to its asset
			// default.
			templateUrl = templateUrl == null ? url : templateUrl;
			String url2 = savedInstanceState.getString("template_cate_url");
			templateCateUrl = templateCateUrl == null ? url2 : templateCateUrl;
		}
		templateUrl = templateUrl == null ? DEFAULT_TEMPLATE_URL : templateUrl;
		templateCateUrl = templateCateUrl == null ? DEFAULT_TEMPLATE_CATE_URL
				: templateCateUrl;

		initViews();
		setupPagers();
		// An empty cache starts the loader, whose listener delivers the list later.
		MaterialList<Template> list = BaseApplication.getInstance().getData();
		if (list == null || list.items == null || list.items.size() <= 0) {
			templateLoader.load();
		} else {
			setTemplateList(BaseApplication.getInstance().materialList);
		}

		AdManager.getInstance().preloadInterstitial(TemplateActivity.this);
	}

	@Override
	public void onDestroy() {
		AdManager.getInstance().onActivityDestroyed(this);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Null URLs are not written, so recreation falls back to the defaults.
		if (templateUrl != null) {
			outState.putString("template_url", templateUrl);
		}
		if (templateCateUrl != null) {
			outState.putString("template_cate_url", templateCateUrl);
		}
		super.onSaveInstanceState(outState);
	}
}

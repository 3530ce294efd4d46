/*
 * Application subclass that, in onCreate, publishes itself as a static singleton, builds the
 * shared AppConfig, prepares two output folders, obtains a Picasso instance, sets layout spacing
 * and starts the ad manager in the main process only. Other classes reach this state through
 * getInstance(), which returns null until onCreate has run. It also holds template data set from
 * outside, which getTemplateListForCount filters, and supplies wallpaper size hints when the
 * platform reports none.
 */
package com.jaltezo.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.layout.LayoutConfig;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;
import com.jaltezo.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.melretix.opt.api.AdManager;

public class BaseApplication extends Application {

	private Picasso picasso;
	protected AppConfig configuration;
	private static BaseApplication app;

	public static String SAVE_PATH;
	public static String SINGLE_SAVE_PATH;
	public static final String TAG = "BaseApplication";

	public static BaseApplication getInstance() {
		return app;
	}

	/**
	 * Scans the running processes for the given pid and returns its name; returns null if the list
	 * is unavailable or the pid is absent.
	 */
	public static String getProcessName(Context cxt, int pid) {
		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	/**
	 * For each folder, tries external storage first and falls back to the app's private files
	 * directory when the external path cannot be made a directory; the static fields keep
	 * whichever path was chosen.
	 */
	public void createWorkDirectory() {
		SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "PhotoCollage";
		File dir = new File(SAVE_PATH);
		dir.mkdirs();
		if (!dir.isDirectory()) {
			SAVE_PATH = getFilesDir().getPath() + File.separator + "PhotoCollage";
			File f = new File(SAVE_PATH);
			f.mkdirs();
		}
		File storageDir = new File(SAVE_PATH);
		storageDir.mkdirs();

		SINGLE_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "PhotoEditor";
		File singlePath = new File(SINGLE_SAVE_PATH);
		singlePath.mkdirs();
		if (!singlePath.isDirectory()) {
			SINGLE_SAVE_PATH = getFilesDir().getPath() + File.separator + "PhotoEditor";
			File f = new File(SINGLE_SAVE_PATH);
			f.mkdirs();
		}
		File storageSinglePath = new File(SINGLE_SAVE_PATH);
		storageSinglePath.mkdirs();
	}

	public AppConfig getConfiguration() {
		return configuration;
	}

	public MaterialList<Template> getData() {
		return materialList;
	}
	public Picasso getPicasso() {
		return picasso;
	}

	/**
	 * Returns null when no data is loaded; otherwise returns a new list of templates whose
	 * imageCount equals count, which may be empty. For example, count 3 keeps only three-image
	 * templates.
	 */
	public List<Template> getTemplateListForCount(int count) {
		if(materialList == null || materialList.items == null || materialList.items.isEmpty()) {
			return null;
		}
		List<Template> results = new ArrayList<Template>();
		for(Template temp : materialList.items) {
			if(temp.imageCount == count) {
				results.add(temp);
			}
		}
		return results;
	}

	
	@Override
    public int getWallpaperDesiredMinimumHeight() {
		int height = super.getWallpaperDesiredMinimumHeight();
		// A non-positive hint means no preference was set, so the full screen height is used.
		if(height<=0){
			height = DisplayUtils.getScreenHeight(this);
		}
        return height;
    }
    @Override
    public int getWallpaperDesiredMinimumWidth() {
    	int width = super.getWallpaperDesiredMinimumWidth();
		// Falls back to twice the screen width; for example, a 1080 px wide screen gives 2160.
		if(width<=0){
			width = DisplayUtils.getScreenWidth(this)*2;
		}
        return width;
    }
	public boolean isMainProcess() {
		String processName = BaseApplication.getProcessName(this, android.os.Process.myPid());
		if (processName != null) {
			// The main process is the one named after the package; if no name is found, the
			// process does not count as main.
			return processName.equals(getPackageName());
		}
		return false;
	}

	@Override
	public void onCreate() {
		// Assigned first so that code run from here on, such as AppConfig.refreshPreferences, can
		// reach getInstance().
		app = this;
		configuration = new AppConfig(app);
		createWorkDirectory();
		picasso = Picasso.with(this);
		super.onCreate();
		LayoutConfig.spacing = DisplayUtils.dpToPx(this, 5.0F);

		// Every process of the app runs onCreate, so this guard limits ad initialization to the
		// main process.
		if (this.isMainProcess()) {
			AdManager.getInstance().init(this);
		}
	}
	
	public MaterialList<Template> materialList;
	public Map<Integer, List<Template>> materialTemplateMap;
	
	public void setMaterialListData(MaterialList<Template> data) {
		this.materialList = data;
	}
	public void setMaterialTemplateMap(Map<Integer, List<Template>> materialTemplateMap) {
		this.materialTemplateMap = materialTemplateMap;
	}

}

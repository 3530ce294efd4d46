/*
 * Loads typefaces once per process into two static caches keyed by font name: one from the app's
 * fonts asset folder and one from system font folders. Each loader uses double-checked locking on
 * one shared lock and publishes a fully built map by replacing the volatile field, so readers
 * never see a half-filled map. An empty result leaves the cache empty, so the next call scans
 * again.
 */
package com.jaltezo.collage.adapter;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import com.jaltezo.CoreConstants;
import com.jaltezo.base.BaseApplication;

import java.io.File;
import java.util.HashMap;

public class FontLoader{

	private static volatile HashMap<String, Typeface> assetFonts = new HashMap<String,Typeface>();
	private static volatile HashMap<String, Typeface> systemFonts = new HashMap<String,Typeface>();
	private static Object lock = new Object();
	
	public static Typeface getAssetFont(String name) {
		loadAssetFonts();
		return assetFonts.get(name);
	}
	
	public static HashMap<String, Typeface> loadAssetFonts() {
		if(assetFonts.isEmpty()) {
			synchronized(lock) {
				if(assetFonts.isEmpty()) {
					HashMap<String,Typeface> localFonts = new HashMap<String,Typeface>();
					try {
						AssetManager assets = BaseApplication.getInstance().getAssets();
						for (String file : BaseApplication.getInstance().getAssets().list("fonts")) {
							Typeface tf = Typeface.createFromAsset(assets, "fonts/" + file);
							// Keys are lowercase file names without a .ttf suffix; for example,
							// Roboto.TTF becomes roboto, while x.otf keeps its extension.
							String name = file.toLowerCase();
							if(name.endsWith(".ttf")) {
								name = name.substring(0, name.length() - 4);
							}
							localFonts.put(name, tf);
						}
					} catch (Exception e) {
						if(CoreConstants.DEBUG){						
							Log.e("Font", e.getMessage(), e);
						}
					}
					assetFonts = localFonts;
					return localFonts;
				}else {
					return assetFonts;
				}
			}
		}else {
			return assetFonts;
		}
	}
	
	public static Typeface getSystemFont(String name) {
		loadSystemFonts();
		return systemFonts.get(name);
	}

	public static HashMap<String, Typeface> loadSystemFonts() {
		if(systemFonts.isEmpty()) {
			synchronized(lock) {
				if(systemFonts.isEmpty()) {
					String[] fontDirs = new String[]{"/system/fonts", "/system/font", "/data/fonts"};
					FontNameReader reader = new FontNameReader();
					HashMap<String, Typeface> localFonts = new HashMap<String, Typeface>();
					for(String path : fontDirs) {
						File dir = new File(path);
						if(!dir.exists()) {
							continue;
						}
						File[] files = dir.listFiles();
						if(files == null) {
							continue;
						}
						for(File f : files) {
							// System fonts are keyed by the name stored inside the file. Files
							// whose name cannot be read are skipped, and a later file with the
							// same name replaces an earlier one.
							String realFontName = reader.readFontName(f.getAbsolutePath());
							if(realFontName != null) {								
								localFonts.put(realFontName, Typeface.createFromFile(f.getAbsolutePath()));
							}
						}
					}
					systemFonts = localFonts;
					return localFonts;
				}else {
					return systemFonts;
				}
			}
		}else {
			return systemFonts;
		}
	}
}

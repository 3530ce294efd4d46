/*
 * Lazily builds one map of typefaces from the assets fonts folder plus the default and bold system
 * faces, and answers lookups from it. loadTypefaces uses a double-checked lock: a quick
 * unsynchronized non-empty test, then a second test under the lock. The finished map is published
 * in one volatile write, so readers never see it half filled.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import com.jaltezo.AppConfig;

import java.util.HashMap;

/**
 * Caches the typefaces found in the assets' fonts folder, keyed by lower-case
 * file name without ".ttf"
 * 
 */
public class FontCache {

	private static volatile HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();
	private static Object lock = new Object();
	
	/**
	 * Keys are lower case, so "Arial" misses where "arial" hits; unknown names return null.
	 */
	public static Typeface getTypeface(Context context, String font) {
		loadTypefaces(context);
		return typefaces.get(font);
	}

	public static HashMap<String, Typeface> loadTypefaces(Context context) {
		if (!typefaces.isEmpty()) {
			return typefaces;
		}

		synchronized(lock) {
			if (!typefaces.isEmpty()) {
				return typefaces;
			}
			
			HashMap<String, Typeface> freshSet = new HashMap<String, Typeface>();
			
			freshSet.put("default", Typeface.DEFAULT);
			freshSet.put("bold", Typeface.DEFAULT_BOLD);

			try {
				AssetManager amgr = context.getAssets();
				String[] files = context.getAssets().list("fonts");
				for (String file : files) {
					// The asset is opened under its original name before lower-casing, so
					// "Lobster.TTF" becomes the key "lobster"; a file named default.ttf would
					// replace the built-in entry.
					Typeface typeface = Typeface.createFromAsset(amgr, "fonts/" + file);
					file = file.toLowerCase();
					
					if (file.endsWith(".ttf")) {
						file = file.substring(0, file.length() - 4);
					}
					freshSet.put(file, typeface);
				}
			} catch (Exception e) {
				// After a failure the faces loaded so far are still published, and the map,
				// holding at least two entries, is never rebuilt.
				if (AppConfig.DEBUG) {
					Log.e("Font", e.getMessage(), e);
				}
			}
			
			typefaces = freshSet;
			return typefaces;
		}
	}

}

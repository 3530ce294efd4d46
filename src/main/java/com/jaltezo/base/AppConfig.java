/*
 * Wraps one SharedPreferences file named after the package, opened in multi-process mode. Each put
 * or remove commits synchronously, so the value is on disk when the call returns.
 */
package com.jaltezo.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppConfig {

	protected SharedPreferences preferences = null;

	public AppConfig(Context context) {
		// Multi-process mode reloads the file across processes on each getSharedPreferences call.
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
	}

	public void remove(String key) {
		Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public String getString(String key) {
		// Fetching the preferences again before the read lets a value written by another process
		// be seen; the other getters read the cached instance.
		refreshPreferences();
		// A missing key yields an empty string, not null.
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int getIntOrZero(String key) {
		return preferences.getInt(key, 0);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBooleanOrFalse(String key) {
		return preferences.getBoolean(key, false);
	}
	
	
	/**
	 * Uses the application singleton, so BaseApplication.onCreate must have run first.
	 */
	public synchronized void refreshPreferences() {
		preferences = BaseApplication.getInstance().getSharedPreferences(
				BaseApplication.getInstance().getPackageName(), Context.MODE_MULTI_PROCESS);
	}
}

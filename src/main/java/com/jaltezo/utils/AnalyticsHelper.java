/*
 * Reports download, set-wallpaper and favorite actions on an item id as Umeng events, splitting
 * the id into an event name and a parameter key and sending the full id as the value. The three
 * record methods share this scheme and send nothing for a null id or -1.
 */
package com.jaltezo.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

	/*
	 * The event name groups ids by their ten-thousands, the parameter key by the
	 * thousands digit; the value is the id itself.
	 */
	public static void recordDownload(final Context context, final Integer id) {
		if (id != null && id != -1) {
			// For example, id 12345 gives event "download1" and key "id2" with value "12345",
			// while id 999 gives "download0" and "id0".
			String event = "download" + (id / 10000);
			String param = "id" + ((id % 10000) / 1000);
			Map<String, String> map = new HashMap<String, String>();
		    map.put(param, id + "");
			MobclickAgent.onEvent(context, event, map);
		}
	}

	public static void recordSetWallpaper(final Context context, final Integer id) {
		if (id != null && id != -1) {
			String event = "set_wallpaper" + (id / 10000);
			String param = "id" + ((id % 10000) / 1000);
			Map<String, String> map = new HashMap<String, String>();
		    map.put(param, id + "");
			MobclickAgent.onEvent(context, event, map);
		}
	}

	public static void recordFavorite(final Context context, final Integer id) {
		if (id != null && id != -1) {
			String event = "favorite" + (id / 10000);
			String param = "id" + ((id % 10000) / 1000);
			Map<String, String> map = new HashMap<String, String>();
		    map.put(param, id + "");
			MobclickAgent.onEvent(context, event, map);
		}
	}

	public static void logFavorite(final Context context, final String event) {
	}

	public static void logDownload(final Context context, final String event) {
	}

	public static void logSetWallpaper(final Context context, final String event) {
	}
}

/*
 * Static app-wide settings: a fixed asset prefix and log tag, plus a debug flag and default folder
 * name that can be reassigned.
 */
package com.jaltezo;

public class AppConfig {
    public static final String ASSET_PREFIX = "assets://";
    public static boolean DEBUG = false;
    public static final String LOG_TAG = "wallpaper";
    public static String defaultFolder = "wallpaper";
}

/*
 * Singleton wrapper over one SharedPreferences file named after the package plus _sdk_opt. init
 * must run first, because every getter and putter dereferences prefs, which stays null until then.
 * Each put commits synchronously. The file also holds the first-init timestamp, show times per
 * combination and the last strategy version string.
 */
package me.melretix.opt.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPrefs {
    private static SdkPrefs instance = new SdkPrefs();
    protected SharedPreferences prefs = null;

    private SdkPrefs() {
    }

    public static SdkPrefs getInstance() {
        return instance;
    }

    /**
     * Missing keys read as 0 here, false for booleans, null for strings and -1 for longs.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int i) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, i);
        editor.commit();
    }

    public void putBoolean(String key, boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }



    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void init(Context context) {
        if (prefs == null) {
            // The preferences object is fetched only once, and later init calls keep it. The
            // multi-process flag asks the platform to reload the file across processes.
            prefs = context.getSharedPreferences(context.getPackageName() + "_sdk_opt", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        // A missing installTime reads as -1, so the first init records the current time and later
        // inits keep it.
        if(getInstallTime()<=0){
            recordInstallTime();
        }
    }

    private void recordInstallTime() {
        putLong("installTime", System.currentTimeMillis());
    }

    public void putLong(String key, long ts) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, ts);
        editor.commit();
    }

    public void recordShowTime(String type, String source, String strategy) {
        // Builds the key showtime_<type>_<source>_<strategy>, with null parts as empty; ("inst",
        // null, "v2") gives showtime_inst__v2. getShowTime builds the same key.
        StringBuffer key = new StringBuffer("showtime_");
        type = type == null ? "" : type;
        source = source == null ? "" : source;
        strategy = strategy == null ? "" : strategy;
        key.append(type).append("_");
        key.append(source).append("_");
        key.append(strategy);

        putLong(key.toString(), System.currentTimeMillis());
    }

    public long getShowTime(String type, String source, String strategy) {
        StringBuffer key = new StringBuffer("showtime_");
        type = type == null ? "" : type;
        source = source == null ? "" : source;
        strategy = strategy == null ? "" : strategy;
        key.append(type).append("_");
        key.append(source).append("_");
        key.append(strategy);
        // Returns -1 when no show was recorded for this combination.
        return getLong(key.toString());
    }

    public long getInstallTime(){
        return getLong("installTime");
    }

    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public String getLastStrategy(){
        return getString("lasttime_strategy");
    }

    public void setLastStrategy(String stragegyVersion){
        putString("lasttime_strategy", stragegyVersion);
    }
}

/*
 * Singleton that keeps one interstitial AdItem ready. init stores the context, sets up SdkPrefs,
 * joins the online config chunks into a JSON string, hands it to Strategy and preloads a weighted
 * pick. showInterstitial wraps the caller's callback in AdManagerCallback, so closing or failure
 * picks and preloads the next item and keeps interstitial filled. AdManagerCallback's reload and
 * Strategy's install check both read the context stored by init, so init comes first.
 */
package me.melretix.opt.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

import me.melretix.opt.model.AdItem;

public class AdManager {

    private static AdManager instance = new AdManager();
    Context context;

    private AdManager() {

    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Reads config_count, which defaults to 1 when blank, then joins the trimmed values of config0
     * through config{count-1} and skips empty ones; a count of 3 joins config0, config1 and
     * config2. Any exception, such as a non-numeric count, yields null, which initByJson ignores.
     */
    private static String loadConfigString(Context context) {

        String result = null;
        try {
            String countString = OnlineConfigAgent.getInstance().getConfigParams(context, "config_count");
            int count = 1;
            if (TextUtils.isEmpty(countString) || countString.trim().length() == 0) {
                count = 1;
            } else {
                count = Integer.parseInt(countString.trim());
            }
            StringBuffer result_buffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                String s = OnlineConfigAgent.getInstance().getConfigParams(context, "config" + i);
                if (!TextUtils.isEmpty(s)) {
                    result_buffer.append(s.trim());
                }
            }
            result = result_buffer.toString();
        } catch (Exception e) {

        }
        return result;
    }

    AdItem interstitial;
    private Object lock = new Object();

    public void preloadInterstitial(Activity activity) {
        // Picks only when nothing is held yet, so an item that is already preloaded is not
        // replaced.
        if (interstitial == null) {
            interstitial = Strategy.getInstance().getNextInterstitial();
            interstitial.preLoadData(activity);
        }
    }

    public void showInterstitial(Activity activity, AdCallback cb) {
        AdItem item = interstitial;
        cb = new AdManagerCallback(this, cb);
        if (item == null) {
            cb.onFailed();
            return;
        }
        item.showInterstitial(activity, cb);
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void init(Context context) {
        //1.初始化preferences
        //2.init strategy
        //3.preload inst ad
        this.context = context;
        SdkPrefs.getInstance().init(context);
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);

        String jsonString = loadConfigString(context);
        synchronized (lock) {
            Strategy.getInstance().initByJson(jsonString);
            interstitial = Strategy.getInstance().getNextInterstitial();
            interstitial.preLoadData(context);
        }
    }

    public Context getContext() {
        return context;
    }
}

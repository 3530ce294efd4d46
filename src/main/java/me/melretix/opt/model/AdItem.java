package me.melretix.opt.model;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import me.melretix.opt.api.AdCallback;
import me.melretix.opt.api.InstAdPopup;
import me.melretix.opt.api.Strategy;

/**
 * One entry of the ad list: type 0 is a promoted app, type 1 AdMob, type 2 Facebook.
 */
public class AdItem {
    public int type;
    public String bannerId;
    public int bannerWeight;
    public String descript;
    public String iconUrl;
    public String instId;
    public String instUrl;
    public int instWeight;
    public String pkgName;
    public String title;
    public boolean isInstalled;

    /**
     * The AdMob interstitial loaded by preLoadData; it can be shown once.
     */
    private transient InterstitialAd interstitialAd;

    public AdItem() {
    }

    public void preLoadData(Context context) {
        // Type 2 preloads nothing here, so showInterstitial always ends in onFailed for it.
        if (type == 0) {
            // Only warms Picasso's cache with the popup image; nothing is kept on the item.
            Picasso.with(context).load(instUrl).fetch();
        } else if (type == 1) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Strategy.getInstance().getAdmobInstId());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Ends in exactly one callback.onClosed() or callback.onFailed().
     */
    public void showInterstitial(Activity activity, AdCallback callback) {
        if (type == 0) {
            // The popup's dismiss listener reports onClosed.
            if (!new InstAdPopup(activity, this, callback).show()) {
                callback.onFailed();
            }
        } else if (type == 1 && interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is set only now, so it hears the close of this showing.
            interstitialAd.setAdListener(callback.createAdListener());
            interstitialAd.show();
            // Cleared after showing, so a second call reports onFailed instead of reusing a shown
            // ad; preLoadData must run again to load another.
            interstitialAd = null;
        } else {
            callback.onFailed();
        }
    }
}

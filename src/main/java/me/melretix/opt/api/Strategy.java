/*
 * Singleton that holds the ad list parsed from JSON and chooses items by weight. initByJson, or
 * initByZipString after decompressing, replaces ads as a whole and flags type 0 items whose
 * package is installed, which drops them from weighted picks. getNextInterstitial and
 * getNextBanner draw a random number below the total weight of uninstalled items and return the
 * item whose cumulative range holds it. When no pick is possible they fall back to the first type
 * 1 entry or a built-in type 1 item. The id getters return the first type 1 or type 2 entry's id
 * when it is non-empty, or else a fixed default.
 */
package me.melretix.opt.api;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.Random;

import me.melretix.opt.model.AdItem;
import me.melretix.opt.util.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Strategy {
    private Strategy() {
        // The built-in fallback has only type 1 set, so refreshBanner shows the AdView when no
        // weighted pick exists.
        defaultAdItem = new AdItem();
        defaultAdItem.type = 1;
    }

    private static Strategy instance = new Strategy();

    private AdItem defaultAdItem = null;

    public static Strategy getInstance() {
        return instance;
    }

    /**
     * Null until a parse succeeds; a parse that throws before assignment leaves the previous array
     * in place.
     */
    public AdItem[] ads;


    public void initByZipString(String zipString) {
        if (TextUtils.isEmpty(zipString))
            return;
        try {
            String des = ZipUtils.decompress(zipString);
            initByJson(des);
        } catch (Exception e) {
        }

    }

    public void initByJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString))
            return;
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray jsonArray = obj.getJSONArray("ads");
            AdItem[] items = new AdItem[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject itemJson = jsonArray.getJSONObject(i);
                AdItem item = new AdItem();
                // type is required: a missing or non-integer value throws and abandons the whole
                // parse. Weights default to 1 and strings to empty.
                item.type = itemJson.getInt("type");
                item.bannerId = itemJson.optString("bannerId");
                item.bannerWeight = itemJson.optInt("bannerWeight", 1);

                item.descript = itemJson.optString("descript");
                item.iconUrl = itemJson.optString("iconUrl");
                item.instId = itemJson.optString("instId");
                item.instUrl = itemJson.optString("instUrl");
                item.instWeight = itemJson.optInt("instWeight", 1);
                item.pkgName = itemJson.optString("pkgName");
                item.title = itemJson.optString("title");

                items[i] = item;
            }
            ads = items;
            //检查是否已安装
            if (ads != null) {
                // The install check needs AdManager's stored context, so it is accurate only after
                // AdManager.init has set it; a failed lookup counts as not installed.
                for (AdItem item : ads) {
                    if (item.type == 0) {
                        boolean installed = isAppInstalled(item);
                        item.isInstalled = installed;
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    public String getAdmobInstId() {
        String defaultId = "YOUR_ADMOB_INST_ID";
        // Only the first type 1 entry is consulted. If its instId is empty the default stays, even
        // when a later type 1 entry has one.
        if (ads != null) {
            for (AdItem item : ads) {
                if (item.type == 1) {
                    if (!TextUtils.isEmpty(item.instId)) {
                        defaultId = item.instId;
                    }
                    break;
                }
            }
        }
        return defaultId;
    }

    public String getAdmobBannerId() {
        String defaultId = "YOUR_ADMOB_BANNER_ID";
        if (ads != null) {
            for (AdItem item : ads) {
                if (item.type == 1) {
                    if (!TextUtils.isEmpty(item.bannerId)) {
                        defaultId = item.bannerId;
                    }
                    break;
                }
            }
        }
        return defaultId;
    }

    public String getFacebookInstId() {
        String defaultId = "YOUR_FACEBOOK_INST_ID";
        if (ads != null) {
            for (AdItem item : ads) {
                if (item.type == 2) {
                    if (!TextUtils.isEmpty(item.instId)) {
                        defaultId = item.instId;
                    }
                    break;
                }
            }
        }
        return defaultId;
    }

    public String getFacebookBannerId() {
        String defaultId = "YOUR_FACEBOOK_BANNER_ID";
        if (ads != null) {
            for (AdItem item : ads) {
                if (item.type == 2) {
                    if (!TextUtils.isEmpty(item.bannerId)) {
                        defaultId = item.bannerId;
                    }
                    break;
                }
            }
        }
        return defaultId;
    }

    /**
     * Returns the first type 1 entry, or the built-in fallback when there is none or ads is null.
     */
    public AdItem getDefaultApp() {
        if (ads != null) {
            for (AdItem item : ads) {
                if (item.type == 1) {
                    return item;
                }
            }
            return defaultAdItem;
        } else {
            return defaultAdItem;
        }
    }

    private int getBannerTotalWeight() {
        int total = 0;
        if (ads != null) {
            for (AdItem item : ads) {
                // Installed items add no weight; type 0 is the only type ever flagged installed.
                if (!item.isInstalled) {
                    total += item.bannerWeight;
                }
            }
        }
        return total;
    }

    private int getInstTotalWeight() {
        int total = 0;
        if (ads != null) {
            for (AdItem item : ads) {
                if (!item.isInstalled) {
                    total += item.instWeight;
                }
            }
        }
        return total;
    }

    public AdItem getNextInterstitial() {
        int total = getInstTotalWeight();
        // A total of zero or less, as with null ads or every item installed, skips the draw,
        // because nextInt needs a positive bound.
        if (total <= 0) {
            return getDefaultApp();
        } else {
            Random random = new Random();
            // With uninstalled weights 2, 1 and 3 the total is 6: r of 0 or 1 picks the first
            // item, 2 picks the second, and 3 to 5 pick the third.
            int r = random.nextInt(total);

            int section = 0;
            for (AdItem item : ads) {
                if (!item.isInstalled) {
                    section += item.instWeight;
                    if (r < section) {
                        return item;
                    }
                }
            }
            // With non-negative weights the loop always returns first, since the final cumulative
            // sum equals the total, which exceeds r.
            return getDefaultApp();
        }
    }

    public AdItem getNextBanner() {
        int total = getBannerTotalWeight();
        if (total <= 0) {
            return getDefaultApp();
        } else {
            Random random = new Random();
            // Uses the same cumulative draw as getNextInterstitial, with bannerWeight.
            int r = random.nextInt(total);

            int section = 0;
            for (AdItem item : ads) {
                if (!item.isInstalled) {
                    section += item.bannerWeight;
                    if (r < section) {
                        return item;
                    }
                }
            }
            return getDefaultApp();
        }
    }

    /**
     * Any lookup failure, including a missing package or a null context, counts as not installed.
     */
    private boolean isAppInstalled(AdItem item) {
        PackageInfo info = null;
        try {
            info = AdManager.getInstance().getContext().getPackageManager().getPackageInfo(item.pkgName, 0);
        } catch (Exception e) {
        }
        if (info == null)
            return false;
        else return true;
    }
}

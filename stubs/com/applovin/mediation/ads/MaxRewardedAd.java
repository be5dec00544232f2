/* Stand-in for the AppLovin MAX SDK's MaxRewardedAd (not served by any registry): the rewarded ad of
   one ad unit, one instance per ad unit. It never fills: loadAd reports a no-fill failure to its
   listener on the main thread, as the SDK reports its results. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The rewarded ad of one MAX ad unit.
 */
public class MaxRewardedAd {

    private static final String TAG = "MaxRewardedAd";
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    public final String adUnitId;
    public Activity activity;
    public MaxRewardedAdListener listener;
    /** The loaded ad; stays null, as nothing ever fills. */
    public MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    /** The one instance for this ad unit, now tied to the given activity. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            instances.put(adUnitId, ad);
        } else {
            ad.activity = activity;
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Asks for an ad; without an ad network there is none, so the listener hears a no-fill. */
    public void loadAd() {
        MaxError.postNoFill(TAG, adUnitId, listener);
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        if (!isReady()) {
            Log.w(TAG, "showAd: no ad loaded for ad unit " + adUnitId);
        }
    }
}

/* Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (not served by any registry): a full-screen
   ad for one ad unit. It never fills: loadAd reports a no-fill failure to its listener on the main
   thread, as the SDK reports its results. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * An interstitial ad of one MAX ad unit, shown over the given activity.
 */
public class MaxInterstitialAd {

    private static final String TAG = "MaxInterstitialAd";

    public final String adUnitId;
    public final Activity activity;
    public MaxAdListener listener;
    /** The loaded ad; stays null, as nothing ever fills. */
    public MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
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

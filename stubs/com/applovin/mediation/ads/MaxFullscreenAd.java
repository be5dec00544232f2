/* Stand-in for what the AppLovin MAX SDK's MaxInterstitialAd and MaxRewardedAd (not served by any
   registry) have in common: a full-screen ad of one ad unit. It never fills: loadAd reports a
   no-fill failure to its listener on the main thread, as the SDK reports its results. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * A full-screen ad of one MAX ad unit, shown over the given activity, with a listener of type L.
 */
public abstract class MaxFullscreenAd<L extends MaxAdListener> {

    private final String tag = getClass().getSimpleName();

    public final String adUnitId;
    public Activity activity;
    public L listener;
    /** The loaded ad; stays null, as nothing ever fills. */
    public MaxAd loadedAd;

    protected MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Asks for an ad; without an ad network there is none, so the listener hears a no-fill. */
    public void loadAd() {
        MaxError.postNoFill(tag, adUnitId, listener);
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        if (!isReady()) {
            Log.w(tag, "showAd: no ad loaded for ad unit " + adUnitId);
        }
    }
}

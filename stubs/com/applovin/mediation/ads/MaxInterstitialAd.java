/* Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (not served by any registry): a full-screen
   ad for one ad unit that never fills (see MaxFullscreenAd). */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * An interstitial ad of one MAX ad unit, shown over the given activity.
 */
public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}

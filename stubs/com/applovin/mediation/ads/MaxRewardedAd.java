/* Stand-in for the AppLovin MAX SDK's MaxRewardedAd (not served by any registry): the rewarded ad of
   one ad unit, one instance per ad unit, that never fills (see MaxFullscreenAd). */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The rewarded ad of one MAX ad unit.
 */
public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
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
}

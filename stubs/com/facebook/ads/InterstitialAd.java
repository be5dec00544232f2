/* Stand-in for the Facebook Audience Network SDK's InterstitialAd (not served by any registry): a
   full-screen ad of one placement that never fills (see FullScreenAd). */
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial ad of one Audience Network placement.
 */
public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }
}

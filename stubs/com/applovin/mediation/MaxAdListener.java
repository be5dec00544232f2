/* Stand-in for the AppLovin MAX SDK's MaxAdListener (not served by any registry): the callbacks of a
   MAX ad load. The stand-in ads never fill, so they only ever call onAdLoadFailed. */
package com.applovin.mediation;

/**
 * Told when a MAX ad has loaded or failed to load.
 */
public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}

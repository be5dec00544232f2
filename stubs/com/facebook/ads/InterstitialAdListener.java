/* Stand-in for the Facebook Audience Network SDK's InterstitialAdListener (not served by any
   registry): the listener type an InterstitialAd's load config takes. Only the load callbacks of
   AdListener are used. */
package com.facebook.ads;

/**
 * Listener of an Audience Network interstitial ad.
 */
public interface InterstitialAdListener extends AdListener {
}

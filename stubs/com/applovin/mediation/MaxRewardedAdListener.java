/* Stand-in for the AppLovin MAX SDK's MaxRewardedAdListener (not served by any registry): the
   listener type a MaxRewardedAd takes. Only the load callbacks of MaxAdListener are used. */
package com.applovin.mediation;

/**
 * Listener of a rewarded MAX ad.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
}

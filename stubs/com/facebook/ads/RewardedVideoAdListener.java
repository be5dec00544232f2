/* Stand-in for the Facebook Audience Network SDK's RewardedVideoAdListener (not served by any
   registry): the listener type a RewardedVideoAd's load config takes. Only the load callbacks of
   AdListener are used. */
package com.facebook.ads;

/**
 * Listener of an Audience Network rewarded video ad.
 */
public interface RewardedVideoAdListener extends AdListener {
}

/* Stand-in for the Facebook Audience Network SDK's RewardedVideoAd (not served by any registry): a
   rewarded video ad of one placement that never fills (see FullScreenAd). */
package com.facebook.ads;

import android.content.Context;

/**
 * A rewarded video ad of one Audience Network placement.
 */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }
}

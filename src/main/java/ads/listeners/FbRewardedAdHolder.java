package ads.listeners;

import com.facebook.ads.RewardedVideoAd;

/**
 * Holds the Facebook rewarded video ad that AdHelper last started loading, so that
 * FbRewardedListener can show it once it has loaded.
 */
public class FbRewardedAdHolder {

    public static RewardedVideoAd rewardedVideoAd;
}

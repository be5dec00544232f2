package ads.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Shows the Facebook rewarded video ad kept in FbRewardedAdHolder.rewardedVideoAd as soon as it
 * has loaded, and logs a failed load.
 */
public class FbRewardedListener implements RewardedVideoAdListener {

    private static final String TAG = "FbRewarded";

    @Override
    public void onAdLoaded(Ad ad) {
        RewardedVideoAd rewardedVideoAd = FbRewardedAdHolder.rewardedVideoAd;
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Rewarded video " + ad.getPlacementId() + " failed to load: "
                + adError.getErrorCode() + " " + adError.getErrorMessage());
    }
}

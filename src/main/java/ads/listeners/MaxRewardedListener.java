package ads.listeners;

import android.util.Log;

import app.ads.helper.AdHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Shows the AppLovin rewarded ad (AdHelper.rewardedAd) as soon as it has loaded, and logs a failed
 * load.
 */
public class MaxRewardedListener implements MaxRewardedAdListener {

    private static final String TAG = "MaxRewarded";

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdHelper.maxAd = ad;
        if (AdHelper.rewardedAd != null && AdHelper.rewardedAd.isReady()) {
            AdHelper.rewardedAd.showAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(TAG, "Rewarded ad " + adUnitId + " failed to load: " + error.getCode() + " " + error.getMessage());
    }
}

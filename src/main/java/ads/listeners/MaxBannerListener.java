package ads.listeners;

import android.util.Log;

import app.ads.helper.AdHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Listens to the AppLovin banner (AdHelper.bannerAdView), which shows itself once loaded: keeps
 * the loaded ad and logs a failed load.
 */
public class MaxBannerListener implements MaxAdViewAdListener {

    private static final String TAG = "MaxBanner";

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdHelper.maxAd = ad;
        Log.d(TAG, "Banner " + ad.getAdUnitId() + " loaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(TAG, "Banner " + adUnitId + " failed to load: " + error.getCode() + " " + error.getMessage());
    }
}

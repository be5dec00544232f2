package ads.listeners;

import android.util.Log;

import app.ads.helper.AdHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Shows the AppLovin interstitial (AdHelper.interstitialAd) through its adapter as soon as it has
 * loaded, and logs a failed load.
 */
public class MaxInterstitialListener implements MaxAdListener {

    private static final String TAG = "MaxInterstitial";

    public final MaxInterstitialAdapter adapter;

    public MaxInterstitialListener(MaxInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdHelper.maxAd = ad;
        adapter.show(AdHelper.interstitialAd);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(TAG, "Interstitial " + adUnitId + " failed to load: " + error.getCode() + " " + error.getMessage());
    }
}

package ads.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows its Facebook interstitial through the adapter as soon as it has loaded, and logs a failed
 * load. The listener is what keeps the ad alive while it loads.
 */
public class FbInterstitialListener implements InterstitialAdListener {

    private static final String TAG = "FbInterstitial";

    public final InterstitialAdapter adapter;
    public final InterstitialAd interstitialAd;

    public FbInterstitialListener(InterstitialAdapter adapter, InterstitialAd interstitialAd) {
        this.adapter = adapter;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.show(interstitialAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Interstitial " + ad.getPlacementId() + " failed to load: "
                + adError.getErrorCode() + " " + adError.getErrorMessage());
    }
}

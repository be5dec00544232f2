package ads.listeners;

import com.facebook.ads.InterstitialAd;

/**
 * Holds the Facebook interstitial ad that has loaded and shows it.
 */
public class InterstitialAdapter {

    public InterstitialAd interstitialAd;

    public void show(InterstitialAd ad) {
        interstitialAd = ad;
        if (ad.isAdLoaded()) {
            ad.show();
        }
    }
}

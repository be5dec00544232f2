package ads.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Holds the AppLovin interstitial ad that has loaded and shows it.
 */
public class MaxInterstitialAdapter {

    public MaxInterstitialAd interstitialAd;

    public void show(MaxInterstitialAd ad) {
        interstitialAd = ad;
        if (ad.isReady()) {
            ad.showAd();
        }
    }
}

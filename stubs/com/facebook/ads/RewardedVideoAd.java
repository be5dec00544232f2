/* Stand-in for the Facebook Audience Network SDK's RewardedVideoAd (not served by any registry): a
   rewarded video ad of one placement, with its load-config builder. It never fills: loadAd reports
   AdError.NO_FILL to the config's listener on the main thread, as the SDK reports its results. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * A rewarded video ad of one Audience Network placement.
 */
public class RewardedVideoAd implements Ad {

    private static final String TAG = "RewardedVideoAd";

    public final Context context;
    public final String placementId;
    /** Set when an ad has loaded; stays false, as nothing ever fills. */
    public boolean adLoaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    /** Asks for an ad; without an ad network there is none, so the listener hears a no-fill. */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        AdError.postNoFill(TAG, this, config.listener);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows a loaded ad; returns false when there is none to show. */
    public boolean show() {
        if (!adLoaded) {
            Log.w(TAG, "show: no ad loaded for placement " + placementId);
        }
        return adLoaded;
    }

    /** Collects the settings of one load. */
    public class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    /** The settings of one load. */
    public static class RewardedVideoLoadAdConfig {
        public final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}

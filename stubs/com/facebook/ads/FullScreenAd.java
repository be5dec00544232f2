/* Stand-in for what the Facebook Audience Network SDK's InterstitialAd and RewardedVideoAd (not
   served by any registry) have in common: a full-screen ad of one placement, with its load-config
   builder. It never fills: loadAd reports AdError.NO_FILL to the config's listener on the main
   thread, as the SDK reports its results. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad of one Audience Network placement, loaded with a listener of type L.
 */
public abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final String tag = getClass().getSimpleName();

    public final Context context;
    public final String placementId;
    /** Set when an ad has loaded; stays false, as nothing ever fills. */
    public boolean adLoaded;

    protected FullScreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfigBuilder<L> buildLoadAdConfig() {
        return new LoadAdConfigBuilder<>();
    }

    /** Asks for an ad; without an ad network there is none, so the listener hears a no-fill. */
    public void loadAd(LoadAdConfig<L> config) {
        AdError.postNoFill(tag, this, config.listener);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows a loaded ad; returns false when there is none to show. */
    public boolean show() {
        if (!adLoaded) {
            Log.w(tag, "show: no ad loaded for placement " + placementId);
        }
        return adLoaded;
    }

    /** Collects the settings of one load. */
    public static class LoadAdConfigBuilder<L extends AdListener> {
        private L listener;

        public LoadAdConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }

    /** The settings of one load. */
    public static class LoadAdConfig<L extends AdListener> {
        public final L listener;

        LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }
}

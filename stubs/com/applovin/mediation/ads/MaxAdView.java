/* Stand-in for the AppLovin MAX SDK's MaxAdView (not served by any registry): the banner view of one
   ad unit. It never fills: loadAd reports a no-fill failure to its listener on the main thread, and
   the view stays empty. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * A banner view of one MAX ad unit.
 */
public class MaxAdView extends View {

    private static final String TAG = "MaxAdView";

    public final String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Asks for a banner; without an ad network there is none, so the listener hears a no-fill. */
    public void loadAd() {
        MaxError.postNoFill(TAG, adUnitId, listener);
    }
}

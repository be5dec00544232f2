/* Stand-in for the Facebook Audience Network SDK's AdView (not served by any registry): the banner
   view of one placement. It never fills: loadAd logs the no-fill (no listener is set on it) and the
   view stays empty, as high as its AdSize. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * A banner view of one Audience Network placement.
 */
public class AdView extends View implements Ad {

    private static final String TAG = "AdView";

    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Measures to the AdSize in dp; a width of -1 takes the width the parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.width * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
    }

    /** Asks for a banner; without an ad network there is none, which is logged on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.NO_FILL;
                Log.d(TAG, "Banner " + adSize.height + "dp for placement " + placementId + ": "
                        + error.getErrorCode() + " " + error.getErrorMessage());
            }
        });
    }
}

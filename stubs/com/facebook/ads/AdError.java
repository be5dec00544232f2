/* Stand-in for the Facebook Audience Network SDK's AdError (not served by any registry): the code
   and message a failed Audience Network load reports to its listener. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Why an Audience Network ad did not load.
 */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;
    /** The error every stand-in load ends with: no ad to show. */
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * What every stand-in load ends with: NO_FILL, told to the listener on the main thread, as the
     * SDK reports its results.
     */
    public static void postNoFill(final String tag, final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(tag, "No fill for placement " + ad.getPlacementId());
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

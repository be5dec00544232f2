/* Stand-in for the AppLovin MAX SDK's MaxError (not served by any registry): the code and message a
   failed MAX load reports to its listener. */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Why a MAX ad did not load.
 */
public class MaxError {

    /** MAX's code for "no ad to show" (MaxErrorCode.NO_FILL). */
    public static final int NO_FILL = 204;

    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * What every stand-in load ends with: a no-fill, told to the listener on the main thread, as
     * the SDK reports its results.
     */
    public static void postNoFill(final String tag, final String adUnitId, final MaxAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MaxError error = new MaxError(NO_FILL, "No fill for ad unit " + adUnitId);
                Log.d(tag, error.toString());
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                }
            }
        });
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}

/* Stand-in for com.applovin.impl.sdk.y, the (obfuscated) logger of the AppLovin SDK (not served by
   any registry). Only b(tag, message) (debug) and c(tag, message) (info). */
package com.applovin.impl.sdk;

import android.util.Log;

/**
 * The SDK's logger.
 */
public class y {

    /** Logs a debug line. */
    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs an info line. */
    public void c(String tag, String message) {
        Log.i(tag, message);
    }
}

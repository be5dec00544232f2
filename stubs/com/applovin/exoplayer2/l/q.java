/* Stand-in for com.applovin.exoplayer2.l.q, the ExoPlayer log helper bundled (obfuscated) in the
   AppLovin SDK (not served by any registry). Only c(tag, message), which logs a warning. */
package com.applovin.exoplayer2.l;

import android.util.Log;

/**
 * ExoPlayer's log helper.
 */
public final class q {

    private q() {
    }

    /** Logs a warning. */
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}

/* Stand-in for com.google.android.gms.measurement.internal.zzey of Google Play services measurement
   (internal, obfuscated; not served as source): a writer of the measurement log at one level. Only
   zza(message). */
package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * Writes measurement log lines at one priority.
 */
public class zzey {

    public final int priority;

    zzey(int priority) {
        this.priority = priority;
    }

    public void zza(String message) {
        Log.println(priority, zzfa.TAG, message);
    }
}

/* Stand-in for com.google.android.gms.measurement.internal.zzfa of Google Play services measurement
   (internal, obfuscated; not served as source): the measurement log, one writer per level. Only the
   levels DialogStringUtils uses: zzd() (warning), zzj() (info), zzk() (debug). */
package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The measurement log.
 */
public class zzfa {

    static final String TAG = "FA";

    private final zzey warning = new zzey(Log.WARN);
    private final zzey info = new zzey(Log.INFO);
    private final zzey debug = new zzey(Log.DEBUG);

    public zzey zzd() {
        return warning;
    }

    public zzey zzj() {
        return info;
    }

    public zzey zzk() {
        return debug;
    }
}

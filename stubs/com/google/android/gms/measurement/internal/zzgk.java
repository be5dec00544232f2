/* Stand-in for com.google.android.gms.measurement.internal.zzgk of Google Play services measurement
   (internal, obfuscated; not served as source): the measurement service. Only zzay(), its log. */
package com.google.android.gms.measurement.internal;

/**
 * The measurement service, as far as its log.
 */
public class zzgk {

    private final zzfa log = new zzfa();

    /** The service's log. */
    public zzfa zzay() {
        return log;
    }
}

/* Stand-in for com.google.android.gms.internal.measurement.zzh of Google Play services measurement
   (internal, obfuscated; not served as source). Only zzh(name, count, args): the check that an
   operation got exactly the number of arguments it needs. */
package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * Argument checks of the measurement script evaluator.
 */
public final class zzh {

    private zzh() {
    }

    /** Throws IllegalArgumentException unless args holds exactly count items. */
    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    name, count, args.size()));
        }
    }
}

/* Stand-in for com.google.android.gms.internal.measurement.zzbl of Google Play services measurement
   (internal, obfuscated; not served as source): the names of the operations its script evaluator
   runs. Only name() is used, to name an operation in zzh.zzh's argument check. */
package com.google.android.gms.internal.measurement;

/**
 * Operations of the measurement script evaluator.
 */
public enum zzbl {
    ADD,
    AND,
    APPLY,
    ASSIGN,
    EQUALS,
    GET,
    NOT,
    OR,
    SET,
    SUBTRACT
}

/* Stand-in for com.applovin.impl.mediation.g, an internal (obfuscated) class of the AppLovin MAX SDK
   (not served by any registry): a mediation part that writes log lines under its own prefix.
   Only b(g), which reads that prefix. */
package com.applovin.impl.mediation;

/**
 * A mediation part with its log prefix.
 */
public class g {

    public final String a;

    public g(String prefix) {
        this.a = prefix;
    }

    /** The log prefix of the given part. */
    public static String b(g part) {
        return part.a;
    }
}

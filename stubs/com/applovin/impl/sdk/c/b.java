/* Stand-in for com.applovin.impl.sdk.c.b, the (obfuscated) settings key of the AppLovin SDK (not
   served by any registry): a setting's name with its default value. Only a(name, value). */
package com.applovin.impl.sdk.c;

/**
 * A setting: its name and its default value.
 */
public class b {

    public final String name;
    public final long defaultValue;

    private b(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** A setting named name whose default is value. */
    public static b a(String name, long value) {
        return new b(name, value);
    }
}

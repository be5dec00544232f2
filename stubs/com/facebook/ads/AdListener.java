/* Stand-in for the Facebook Audience Network SDK's AdListener (not served by any registry): the
   callbacks of an Audience Network ad load. The stand-in ads never fill, so they only call onError. */
package com.facebook.ads;

/**
 * Told when an Audience Network ad has loaded or failed to load.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}

/* Stand-in for the Facebook Audience Network SDK's Ad (not served by any registry): what every
   Audience Network ad is, as its listeners are told about it. */
package com.facebook.ads;

/**
 * An Audience Network ad of one placement.
 */
public interface Ad {

    String getPlacementId();
}

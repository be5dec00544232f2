/* Stand-in for the AppLovin MAX SDK's MaxAd (not served by any registry): the ad a MAX listener is
   told about. The stand-ins never fill, so no MaxAd is ever handed out. */
package com.applovin.mediation;

/**
 * An ad that MAX has loaded.
 */
public interface MaxAd {

    /** The ad unit the ad was loaded for. */
    String getAdUnitId();
}

/* Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (not served by any registry): the project
   only declares a field of this type (AdHelper.nativeAdLoader) and never creates or calls one. */
package com.applovin.mediation.nativeAds;

/**
 * Loader of MAX native ads; the project calls none of its members.
 */
public class MaxNativeAdLoader {
}

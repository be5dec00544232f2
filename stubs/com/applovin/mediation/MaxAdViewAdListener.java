/* Stand-in for the AppLovin MAX SDK's MaxAdViewAdListener (not served by any registry): the
   listener type a MaxAdView (banner) takes. Only the load callbacks of MaxAdListener are used. */
package com.applovin.mediation;

/**
 * Listener of a MAX banner view.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
}

/* Stand-in for the Facebook Audience Network SDK's AdSize (not served by any registry): the size of
   a banner AdView. */
package com.facebook.ads;

/**
 * A banner size in dp; a width of -1 means the full width of the parent.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

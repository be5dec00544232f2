/* Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not among the libraries this build
   takes from a registry): an animated loading indicator. Here a plain ProgressBar (indeterminate by
   default), made from a layout. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading indicator.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

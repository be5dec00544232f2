/*
 * Holds a RelativeLayout root, a ProgressBar and a WebView as public final fields, each assigned
 * once from the constructor argument of the same name.
 */
package app.ui.bindings;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class WebProgressBinding {

    public final RelativeLayout root;

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebProgressBinding(RelativeLayout rootView, ProgressBar progressBar,
                              WebView webView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}

/*
 * Pairs a RelativeLayout root with its WebView in two public final fields set once by the
 * constructor.
 */
package app.ui.bindings;

import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class WebviewBinding {

    public final RelativeLayout root;

    public final WebView webView;

    public WebviewBinding(RelativeLayout rootView, WebView webView) {
        this.root = rootView;
        this.webView = webView;
    }

}

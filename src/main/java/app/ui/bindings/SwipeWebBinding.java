/*
 * Holds a LinearLayout root, a SwipeRefreshLayout and a WebView as public final fields, each set
 * once in the constructor.
 */
package app.ui.bindings;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeWebBinding {

    public final LinearLayout root;

    public final SwipeRefreshLayout swipeRefresh;

    public final WebView webView;

    /**
     * Each stored argument goes to the field of the same name, with no null check.
     */
    public SwipeWebBinding(LinearLayout rootView,
                           SwipeRefreshLayout swipeRefresh, ToolbarHolder toolbar,
                           WebView webView) {
        this.root = rootView;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

}

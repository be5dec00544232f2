/*
 * Holds a RelativeLayout root, a FloatingActionButton, a ProgressBar and a WebView as public final
 * fields.
 */
package app.ui.bindings;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabWebviewBinding {

    public final RelativeLayout root;

    public final FloatingActionButton fab;

    public final ProgressBar progressBar;

    public final WebView webView;

    /**
     * Each argument goes to the field of the same name without a null check, so a null argument is
     * stored as null.
     */
    public FabWebviewBinding(RelativeLayout rootView,
                             FloatingActionButton fab, ProgressBar progressBar,
                             WebView webView) {
        this.root = rootView;
        this.fab = fab;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}

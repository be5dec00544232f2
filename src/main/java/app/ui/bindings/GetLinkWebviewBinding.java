/*
 * Inflates activity_get_link_through_webview and binds its single required WebView, browser. If
 * the view is absent, it throws a NullPointerException that names the id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melterio.webpostegro.R;

public final class GetLinkWebviewBinding {

    public final ConstraintLayout root;

    public final WebView browser;

    public GetLinkWebviewBinding(ConstraintLayout rootView, WebView browser) {
        this.root = rootView;
        this.browser = browser;
    }

    
    /**
     * The layout's top element must be a ConstraintLayout for the cast to succeed. The inflated
     * root has no parent, so the caller must attach it.
     */
    public static GetLinkWebviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_get_link_through_webview, null, false);

        int id = R.id.browser;
        WebView browser = root.findViewById(R.id.browser);
        if (browser != null) {
            return new GetLinkWebviewBinding((ConstraintLayout) root, browser);
        }

        // This line runs only when browser is null, so the message always names R.id.browser.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

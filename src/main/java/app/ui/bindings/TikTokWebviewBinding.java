/*
 * Inflates activity_tik_tok_download_webview and binds an ImageView, a ProgressBar, an AppCompat
 * Toolbar and a WebView to public final fields. inflate looks the views up in the order
 * opentiktok, progressBar, tool12, webViewscan, and each lookup runs only after the previous one
 * succeeded. If a view is missing, it throws a NullPointerException naming the first missing id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.melterio.webpostegro.R;

public final class TikTokWebviewBinding {

    public final RelativeLayout root;

    public final ImageView openButton;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final WebView webView;

    public TikTokWebviewBinding(RelativeLayout rootView, ImageView openButton,
                                ProgressBar progressBar, Toolbar toolbar,
                                WebView webView) {
        this.root = rootView;
        this.openButton = openButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    
    /**
     * The returned root has no parent, so the caller must add it to a container or pass it to
     * setContentView before anything is shown.
     */
    public static TikTokWebviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_tik_tok_download_webview, null, false);

        // id is reassigned ahead of each lookup. If, say, tool12 is absent, the message after the
        // nesting names tool12 and webViewscan is never checked.
        int id = R.id.opentiktok;
        ImageView openButton = root.findViewById(R.id.opentiktok);
        if (openButton != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = root.findViewById(R.id.progressBar);
            if (progressBar != null) {
                id = R.id.tool12;
                Toolbar toolbar = root.findViewById(R.id.tool12);
                if (toolbar != null) {
                    id = R.id.webViewscan;
                    WebView webView = root.findViewById(R.id.webViewscan);
                    if (webView != null) {
                        // The layout's top element must be a RelativeLayout. Otherwise a
                        // ClassCastException escapes before any binding exists.
                        return new TikTokWebviewBinding(
                                (RelativeLayout) root,

                                openButton, progressBar,
                                toolbar, webView
                        );
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Inflates the activity_facebook_private_webview layout and binds its views to typed public final
 * fields. inflate looks up twelve ids one after another, and each lookup runs only when the
 * previous one found its view. The binding is built only when all twelve are present. If any
 * lookup returns null, the id of the first missing view is turned into its resource name and
 * reported in a NullPointerException.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterio.webpostegro.R;

public final class FacebookWebviewBinding {

    public final RelativeLayout root;

    public final LinearLayout backButton;

    public final ImageView closeButton;

    public final ImageView homeButton;

    public final LinearLayout nextButton;

    public final ImageView pasteUrlButton;

    public final ImageView logoutButton;

    public final TextView linkWebText;

    public final TextView clipboardCountText;

    public final WebView webView;

    /**
     * The arguments follow the lookup order in inflate, so a change to either the argument list or
     * the lookups must be mirrored in the other.
     */
    public FacebookWebviewBinding(RelativeLayout rootView, LinearLayout backButton,
                                  ImageView closeButton, ImageView homeButton,
                                  LinearLayout nextButton, ImageView pasteUrlButton,
                                  ImageView logoutButton, RelativeLayout linkWebLayout,
                                  RelativeLayout bottomLayout, TextView linkWebText,
                                  TextView clipboardCountText, View statusBarView,
                                  WebView webView) {
        this.root = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.homeButton = homeButton;
        this.nextButton = nextButton;
        this.pasteUrlButton = pasteUrlButton;
        this.logoutButton = logoutButton;
        this.linkWebText = linkWebText;
        this.clipboardCountText = clipboardCountText;
        this.webView = webView;
    }

    
    /**
     * Returns a binding whose root has no parent, so the caller must attach root itself, for
     * example through setContentView, before anything is shown.
     */
    public static FacebookWebviewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned View is the layout's own top
        // element, and its layout parameters are not resolved against any container.
        View root = inflater.inflate(R.layout.activity_facebook_private_webview, null, false);

        // id is reassigned just before each lookup. When a lookup fails and control falls out of
        // the nesting, id still names the view that was missing.
        int id = R.id.btnBackBrowse;
        LinearLayout backButton = root.findViewById(R.id.btnBackBrowse);
        // Each check guards the next lookup, so the first null stops all later ones. For example,
        // if btnHomeBrowse is absent, id equals R.id.btnHomeBrowse when the nesting ends, and
        // btnNextBrowse and the ids after it are never tried.
        if (backButton != null) {
            id = R.id.btnCloseBrowse;
            ImageView closeButton = root.findViewById(R.id.btnCloseBrowse);
            if (closeButton != null) {
                id = R.id.btnHomeBrowse;
                ImageView homeButton = root.findViewById(R.id.btnHomeBrowse);
                if (homeButton != null) {
                    id = R.id.btnNextBrowse;
                    LinearLayout nextButton = root.findViewById(R.id.btnNextBrowse);
                    if (nextButton != null) {
                        id = R.id.btnPasteUrl;
                        ImageView pasteUrlButton = root.findViewById(R.id.btnPasteUrl);
                        if (pasteUrlButton != null) {
                            id = R.id.btnlogoutfb;
                            ImageView logoutButton = root.findViewById(R.id.btnlogoutfb);
                            if (logoutButton != null) {
                                id = R.id.llLinkWeb;
                                RelativeLayout linkWebLayout = root.findViewById(R.id.llLinkWeb);
                                if (linkWebLayout != null) {
                                    id = R.id.rlBottom;
                                    RelativeLayout bottomLayout = root.findViewById(R.id.rlBottom);
                                    if (bottomLayout != null) {
                                        id = R.id.txtLinkWeb;
                                        TextView linkWebText = root.findViewById(R.id.txtLinkWeb);
                                        if (linkWebText != null) {
                                            id = R.id.txtNumberClipboard;
                                            TextView clipboardCountText = root.findViewById(R.id.txtNumberClipboard);
                                            if (clipboardCountText != null) {
                                                id = R.id.view_status_bar;
                                                View statusBarView = root.findViewById(R.id.view_status_bar);
                                                if (statusBarView != null) {
                                                    id = R.id.webViewFacebook;
                                                    WebView webView = root.findViewById(R.id.webViewFacebook);
                                                    if (webView != null) {
                                                        // The root is cast to RelativeLayout, so the
                                                        // layout's top element must be a RelativeLayout.
                                                        // Otherwise a ClassCastException escapes here.
                                                        return new FacebookWebviewBinding(
                                                                (RelativeLayout) root,
                                                                backButton,
                                                                closeButton, homeButton, nextButton, pasteUrlButton,
                                                                logoutButton, linkWebLayout, bottomLayout, linkWebText,
                                                                clipboardCountText, statusBarView, webView
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing home button is
        // reported with a name ending in id/btnHomeBrowse.
        String missingId = root.getResources().getResourceName(id);
        // This line is reached only when some lookup returned null, so a binding is never returned
        // with some views missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

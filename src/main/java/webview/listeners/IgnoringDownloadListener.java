/*
 * Single shared WebView download listener with an empty body; since it holds no state, INSTANCE
 * can be reused by every WebView.
 */
package webview.listeners;

import android.webkit.DownloadListener;

public final class IgnoringDownloadListener implements DownloadListener {
    public static final IgnoringDownloadListener INSTANCE = new IgnoringDownloadListener();

    // The download is not handled.
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}

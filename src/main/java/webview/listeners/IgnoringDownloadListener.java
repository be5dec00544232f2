package webview.listeners;

import android.webkit.DownloadListener;

import com.melterio.webpostegro.extraFeatures.TikTokWebview;

/**
 * Holds no state, so the one shared instance can serve as the download listener of any WebView.
 */
public final class IgnoringDownloadListener implements DownloadListener {
    public static final IgnoringDownloadListener INSTANCE = new IgnoringDownloadListener();

    // Only reads the static field; the download itself is not handled.
    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        int i = TikTokWebview.mode;
    }
}

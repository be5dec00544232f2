package webview.listeners;

import android.webkit.DownloadListener;

import com.melterio.webpostegro.extraFeatures.TikTokWebview;

/**
 * Holds no state, so one shared instance is enough for every WebView that uses it.
 */
public final class DefaultDownloadListener implements DownloadListener {
    public static final DefaultDownloadListener INSTANCE = new DefaultDownloadListener();

    // Only reads the static field; the download itself is not handled.
    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        int i = TikTokWebview.mode;
    }
}

/*
 * WebView download handler for the method_3 activity that saves every started download as an .mp4
 * named "Tiktok_video_" plus the current milliseconds.
 */
package download.listeners;

import app.download.core.FileSaver;

import android.webkit.DownloadListener;

import com.melterio.webpostegro.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;

public final class TiktokCloudDownloadListener implements DownloadListener {
    public final TikTokDownloadCloudBypassWebview_method_3 activity;

    public TiktokCloudDownloadListener(TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3) {
        this.activity = tikTokDownloadCloudBypassWebview_method_3;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The user agent, disposition, MIME type and length are ignored, and two downloads in the
        // same millisecond get the same name.
        FileSaver.downloadFile(this.activity, url, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
    }
}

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
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        // Every download the WebView offers is saved as .mp4, whatever its MIME type. Only the URL
        // and current milliseconds shape the file.
        FileSaver.downloadFile(this.activity, str, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
    }
}

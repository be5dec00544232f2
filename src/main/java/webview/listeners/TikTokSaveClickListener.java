/*
 * Click handler that saves the activity's current videoUrl as an .mp4 named "TikTokWeb_" plus the
 * current milliseconds.
 */
package webview.listeners;

import app.common.text.helpers.DialogStringUtils;
import app.download.core.FileSaver;

import android.view.View;

import com.melterio.webpostegro.extraFeatures.TikTokWebview;

public final class TikTokSaveClickListener implements View.OnClickListener {
    public final TikTokWebview activity;

    public TikTokSaveClickListener(TikTokWebview tikTokWebview) {
        this.activity = tikTokWebview;
    }

    @Override
    public final void onClick(View v) {
        // A download starts only when videoUrl is non-null, non-empty and contains "http"
        // anywhere; for example, "about:blank" is skipped and the click does nothing.
        if (!(this.activity.videoUrl == null || this.activity.videoUrl.equals("") || !this.activity.videoUrl.contains("http"))) {
            FileSaver.downloadFile(this.activity, this.activity.videoUrl, DialogStringUtils.newBuilder("TikTokWeb_").append(System.currentTimeMillis()).toString(), ".mp4");
        }
    }
}

/*
 * Click handler for one format in the download list: it removes the floating overlay, starts a
 * download of the URL and then closes the shared download dialog.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;
import app.download.core.FileSaver;

import android.util.Log;
import android.view.View;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public class DownloadItemClickListener implements View.OnClickListener {
    public final String format;

    public final String url;

    public final String title;

    public DownloadItemClickListener(String format, String url, String title) {
        this.format = format;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Removing the overlay is guarded twice: skipped when there is no window manager, and any
        // failure (for example, the view not being attached) is logged rather than stopping the
        // download.
        if (DownloadVideosMain.windowManager != null) {
            try {
                DownloadVideosMain.windowManager.removeView(DownloadVideosMain.overlayView);
            } catch (Exception e) {
                Log.i("LOGClipboard111111", DialogStringUtils.newBuilder("error is ").append(e.getMessage()).toString());
            }
        }
        // Only the exact string "audio/mp4" gets the .mp3 extension; for example, title "clip"
        // with format "audio/mp4" gives base name "clip_audio/mp4" plus ".mp3", while "video/mp4"
        // gives "clip_video/mp4" plus ".mp4".
        if (this.format.equals("audio/mp4")) {
            FileSaver.downloadFile(DownloadVideosMain.context, this.url, this.title + "_" + this.format, ".mp3");
        } else {
            FileSaver.downloadFile(DownloadVideosMain.context, this.url, this.title + "_" + this.format, ".mp4");
        }
        // The dialog is dismissed only after the download call returns.
        DownloadVideosMain.downloadDialog.dismiss();
    }
}

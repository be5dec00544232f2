/*
 * Click handler that closes a dialog and starts a new TikTokDownloadThread for the URL, kept in
 * the static DownloadVideosMain.downloadThread field.
 */
package app.video.aux.tiktok;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public final class VideoDownloadThreadStarter implements View.OnClickListener {
    public final Dialog dialog;

    public final String url;

    public final Context context;

    public VideoDownloadThreadStarter(Dialog dialog, String str, Context context) {
        this.dialog = dialog;
        this.url = str;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Only one thread is tracked: a live earlier thread is interrupted before the field is
        // replaced, but interrupt does not wait for it to stop.
        if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive()) {
            DownloadVideosMain.downloadThread.interrupt();
        }
        DownloadVideosMain.downloadThread = new TikTokDownloadThread(this.url, this.context);
        DownloadVideosMain.downloadThread.start();
    }
}

/*
 * Dialog-button handler that closes the clicked dialog and, outside the service flow, also the
 * shared progress dialog; the handler argument is not kept.
 */
package app.video.aux.tiktok;

import android.content.DialogInterface;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public class DownloadDismissListener implements DialogInterface.OnClickListener {
    public DownloadDismissListener(VideoLinkFetcher.ResponseHandler handler) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The progress dialog is dismissed only when fromService is false.
        if (!DownloadVideosMain.fromService) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        dialogInterface.dismiss();
    }
}

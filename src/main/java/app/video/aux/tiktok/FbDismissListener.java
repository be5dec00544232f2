/*
 * Dialog-button handler that just dismisses the dialog it is attached to; the FetchTask argument
 * is not kept.
 */
package app.video.aux.tiktok;

import android.content.DialogInterface;

import com.melterio.webpostegro.webservices.FbVideoDownloader;

public class FbDismissListener implements DialogInterface.OnClickListener {
    public FbDismissListener(FbVideoDownloader.FetchTask task) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Shared, stateless dialog-button handler that only calls DownloadVideosMain.finishRequest,
 * ignoring the button index, so it acts exactly like DownloadCancelClickListener.
 */
package app.video.aux.tiktok;

import android.content.DialogInterface;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
    public static final DownloadConfirmClickListener INSTANCE = new DownloadConfirmClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadVideosMain.finishRequest();
    }
}

/*
 * Shared, stateless dialog-button handler that only calls DownloadVideosMain.finishRequest; it
 * ignores which button was pressed and does not dismiss anything itself.
 */
package app.video.aux.tiktok;

import android.content.DialogInterface;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    public static final DownloadCancelClickListener INSTANCE = new DownloadCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadVideosMain.finishRequest();
    }
}

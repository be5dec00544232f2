/*
 * Shared, stateless click handler that dismisses the dialog held in the static
 * DownloadVideosMain.downloadDialog field, so that field must be set before a click.
 */
package app.video.aux.tiktok;

import android.view.View;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public final class DialogCloseClickListener implements View.OnClickListener {
    public static final DialogCloseClickListener INSTANCE = new DialogCloseClickListener();

    @Override
    public final void onClick(View view) {
        DownloadVideosMain.downloadDialog.dismiss();
    }
}

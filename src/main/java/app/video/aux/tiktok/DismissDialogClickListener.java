/*
 * Click handler that dismisses the dialog it was built with and then calls
 * DownloadVideosMain.finishRequest, so closing the dialog also ends the pending request.
 */
package app.video.aux.tiktok;

import android.app.Dialog;
import android.view.View;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        DownloadVideosMain.finishRequest();
    }
}

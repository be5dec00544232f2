package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainLauncherActivity.MediaDownload.WorkerThread.DEFAULT_INDEX;
        dialog.dismiss();
    }
}

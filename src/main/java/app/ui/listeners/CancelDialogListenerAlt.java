package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class CancelDialogListenerAlt implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerAlt instance = new CancelDialogListenerAlt();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainLauncherActivity.MediaDownload.WorkerThread.DEFAULT_INDEX;
        dialog.dismiss();
    }
}

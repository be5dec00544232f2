package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.MainLauncherActivity.MediaDownloadThread;

public final class DismissWithFlagListener implements DialogInterface.OnClickListener {
    public static final DismissWithFlagListener INSTANCE = new DismissWithFlagListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value is read but not used.
        int flag = MediaDownloadThread.DEFAULT_FLAG;
        dialog.dismiss();
    }
}

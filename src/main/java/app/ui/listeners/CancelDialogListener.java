package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.UserAgentFetchThread;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = UserAgentFetchThread.DEFAULT_USER_AGENT_INDEX;
        dialog.dismiss();
    }
}

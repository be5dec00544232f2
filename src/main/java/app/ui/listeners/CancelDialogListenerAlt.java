package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.UserAgentFetchThread;

public final class CancelDialogListenerAlt implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerAlt instance = new CancelDialogListenerAlt();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = UserAgentFetchThread.DEFAULT_USER_AGENT_INDEX;
        dialog.dismiss();
    }
}

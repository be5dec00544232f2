package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.UserAgentFetchThread;

public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyListener instance = new DismissOnlyListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = UserAgentFetchThread.DEFAULT_USER_AGENT_INDEX;
        dialog.dismiss();
    }
}
